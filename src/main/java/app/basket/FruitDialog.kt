/*
 * Shows a full-screen, non-cancelable dialog that announces a reward described by a ReceiveBean.
 * The reward type comes from bean.alert_type and is held in the observable state. The layout binds
 * state, bean and dialogContent. Because dialogContent is built with state as a dependency, each
 * change to state makes the binding call its get() again. That rebuilds the highlighted text,
 * updates the image and receive button, and for type 4 starts a sell-info fetch. closeDialog
 * announces the close over EventBus, releases the banner ads and dismisses.
 */
package app.basket

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.databinding.DataBindingUtil
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation

import com.draravia.fruit.bean.ReceiveBean
import com.draravia.ydd.R
import com.draravia.ydd.activity.ad.OnBannerShowListener
import com.draravia.ydd.activity.ad.VideoStateListener
import com.draravia.ydd.databinding.DialogFruitBinding
import com.draravia.ydd.dialog.LoadingDialog
import com.draravia.ydd.evenbus.DialogCloseEventBus
import com.draravia.ydd.widget.AdsBannerWidget

import com.bumptech.glide.Glide
import app.json.JsonUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

@SuppressLint("CheckResult")
class FruitDialog(
    val activity: Activity,
    val bean: ReceiveBean
) : Dialog(activity) {
    /**
     * Inflated on first access. setContentView, dialogContent.get() and the listeners all use this
     * one instance.
     */
    private val binding: DialogFruitBinding by lazy {
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_fruit,
            null,
            false
        ) as DialogFruitBinding
    }
    /**
     * Public so FruitVideoListener can dismiss it from its ad callbacks.
     */
    val loadingDialog = LoadingDialog(activity)
    val state = ObservableInt()
    /**
     * Passing state to the ObservableField constructor makes this field notify observers whenever
     * state changes. This refreshes the bound text without a separate set call.
     */
    private val dialogContent = object : ObservableField<SpannableString>(state), SellCallback {
        override val host get() = this@FruitDialog
        // Rebuilds the text on every read and, as side effects, sets the image and button
        // visibility. These side effects repeat on each binding refresh.
        override fun get(): SpannableString? {
            val blackColor: Int = Color.parseColor("#FF5207")
            val blackSpan = ForegroundColorSpan(blackColor)
            val text: SpannableString
            when (state.get()) {
                1 -> {
                    Glide.with(context).load(bean.url).into(binding.iv)
                    text = SpannableString(
                        context.resources.getString(
                            R.string.dialog_fruit_type1,
                            bean.num
                        )
                    )
                    // Colors bean.num from character 8 of the formatted string, so the resource
                    // must put the number exactly there. For example, num "50" colors characters 8
                    // and 9.
                    text.setSpan(
                        blackSpan,
                        8,
                        8 + bean.num.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                2 -> {
                    var seedName = bean.desc ?: ""
                    binding.iv.setImageResource(R.drawable.fruit_seed)
                    text = SpannableString(
                        context.resources.getString(
                            R.string.dialog_fruit_type2,
                            seedName
                        )
                    )
                    text.setSpan(
                        blackSpan,
                        5,
                        5 + seedName.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                3, 5 -> {
                    binding.iv.setImageResource(R.drawable.fruit_red)
                    var result = bean.num
                    // Amounts of 10000 or more are shown in units of 10000 using integer division.
                    // For example, "25000" becomes "2万" and "9999" stays as it is. bean.num must
                    // be numeric, or parseInt throws.
                    if (Integer.parseInt(bean.num) >= 10000) result =
                        (Integer.parseInt(bean.num) / 10000).toString() +"万"
                    text = SpannableString(
                        context.resources.getString(R.string.dialog_fruit_type3, result)
                    )
                    text.setSpan(
                        blackSpan,
                        5,
                        5 + result.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                4 -> {
                    binding.iv.setImageResource(R.drawable.fruit_red)
                    text = SpannableString(
                        context.resources.getString(R.string.dialog_sell_fruit)
                    )
                    //获得出售信息
                    val params = HashMap<String, Any>()
                    params["sell_x"] = bean.x
                    params["sell_y"] = bean.y
                    val body = JsonUtils.toJson(params)
                    val contentField = this
                    // Launched again each time get() runs in state 4, with this field passed as
                    // the SellCallback.
                    CoroutineScope(Dispatchers.Main).launch {
                        SellInfoFetcher(contentField, body).fetch()
                    }
                }

                6 -> {
                    text = SpannableString(
                        context.resources.getString(R.string.dialog_video_gold, bean.num)
                    )
                    // Offset 7 assumes the number sits at that position in the formatted string.
                    val startIndex = 7
                    text.setSpan(
                        blackSpan,
                        startIndex,
                        startIndex + bean.num.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // This case and the else branch hide the receive button, so only types 1 to 5
                    // keep it.
                    binding.btnReceive.visibility = View.GONE
                }

                else -> {
                    // Any other type, including 0, shows the seed text with desc, or with an empty
                    // name when desc is null.
                    val seedName = bean.desc ?: ""
                    text = SpannableString(
                        context.resources.getString(R.string.dialog_video_seed, seedName)
                    )
                    val startIndex = 7
                    text.setSpan(
                        blackSpan,
                        startIndex,
                        startIndex + seedName.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.btnReceive.visibility = View.GONE
                }
            }
            return text
        }
    }
    /**
     * Passed to the video ad loaders. It reads state and bean when an ad closes.
     */
    val videoListener: VideoStateListener = FruitVideoListener(this)
    val viewBinding: DialogFruitBinding get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Back presses and outside touches do not dismiss the dialog. It closes only through
        // closeDialog or dismiss.
        setCancelable(false)
        bindViewModel()
        setupAds()
        bindClickListeners()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    private fun bindViewModel() {
        binding.state = state
        binding.bean = bean
        binding.dialogContent = dialogContent
        // Set after dialogContent is bound, so this change makes the binding read the text for the
        // initial type.
        state.set(bean.alert_type)
    }

    private fun setupAds() {
        CoroutineScope(Dispatchers.Main).launch {
            CountdownLambda(this@FruitDialog).invoke()
        }
        val ads = AdsBannerWidget.getInstance(activity)
        ads.addToView(binding.bannerContainer)
        binding.adBg.visibility = View.VISIBLE
        // mRenderSuccess is a static flag read once here. Later changes arrive through the
        // listener set below.
        binding.adBanner.visibility =
            if (AdsBannerWidget.mRenderSuccess) View.VISIBLE else View.GONE
        if (AdsBannerWidget.mRenderSuccess) {
            //闪烁动画
            val aa = AlphaAnimation(0.0f, 1.0f).apply {
                duration = 400
                repeatCount = AlphaAnimation.INFINITE
                repeatMode = AlphaAnimation.REVERSE
            }
            binding.adBg.animation = aa
            aa.start()
        }

        AdsBannerWidget.getInstance(activity)
            .setOnBannerShowListener(object : OnBannerShowListener {
                // Once the banner reports, the blinking background is hidden. The banner is shown
                // only when show is true and is never hidden here.
                override fun onBannerShow(show: Boolean) {
                    binding.adBg.visibility = View.GONE
                    if (show) binding.adBanner.visibility = View.VISIBLE
                }
            })
    }

    private fun bindClickListeners() {

        binding.ivTopClose.setOnClickListener(
            SellButtonClickListener(
                this
            )
        )
        binding.btnReceive.setOnClickListener(
            VideoAdClickListener(
                this
            )
        )
    }

    /**
     * Both flags default to false and only travel in the DialogCloseEventBus event for its
     * subscribers.
     */
    fun closeDialog(doAction: Boolean = false, doAd: Boolean = false) {
        EventBus.getDefault().post(
            DialogCloseEventBus(
                doAction,
                doAd
            )
        )
        AdsBannerWidget.getInstance(activity).recycleAds(binding.bannerContainer)
        // Skips dismiss when the activity is already finishing, but the event is posted and the
        // ads recycled either way.
        if (!activity.isFinishing)
            dismiss()
    }

}
