/*
 * Shows a full-screen dialog for one basket item that cannot be cancelled by the user, in redeem
 * mode when bean.type is 1 and in pick-up mode for any other value. onCreate binds that mode,
 * fills the text and image, starts a three-second countdown before the close icon appears, and
 * attaches a banner ad whose listener toggles a pulsing backdrop. The main button either chains an
 * assessment request into an acceptSell request, or in pick-up mode may play a video ad before
 * posting the item coordinates to getItem. Every request outcome ends in closeAndRecycle, which
 * posts DialogCloseEventBus. A successful pick-up also posts RemoveFruitEventBus for the item's x
 * and y.
 */
package app.basket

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
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.bumptech.glide.Glide
import com.draravia.commlib.BaseApplication
import com.draravia.fruit.bean.AcceptSellBean
import com.draravia.fruit.bean.AssessmentSellBean
import com.draravia.fruit.bean.BasketBean
import com.draravia.fruit.bean.GetItemBean
import com.draravia.fruit.eventbus.RemoveFruitEventBus
import com.draravia.ydd.R
import com.draravia.ydd.activity.ad.OnBannerShowListener
import com.draravia.ydd.activity.ad.VideoStateListener
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpKtApi
import com.draravia.ydd.databinding.DialogBasketBinding
import com.draravia.ydd.dialog.LoadingDialog
import com.draravia.ydd.evenbus.DialogCloseEventBus
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.http.YddRetrofitClient
import com.draravia.ydd.widget.AdsBannerWidget
import com.draravia.ydd.widget.AdsVideoWidget
import app.json2.ResponseFetcher
import app.json.JsonUtils
import app.toast.CustomToast
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is used for the loading dialog, the ad widgets and the finishing check; bean
 * supplies the mode, the image URL, the fruit name and count, the collected totals and the x/y
 * coordinates.
 */
class BasketDialog(val activity: Activity, val bean: BasketBean) : Dialog(activity) {

    /**
     * Inflated with no parent on first access, which normally happens in setContentView inside
     * onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<DialogBasketBinding>(layoutInflater, R.layout.dialog_basket, null, false)
    }

    /**
     * Shown by the main button and dismissed by the video callbacks and by closeAndRecycle.
     */
    val loadingDialog = LoadingDialog(activity)

    /**
     * Holds 1 for redeem and any other value for pick-up; it is set once from bean.type in
     * bindState and read by populateViews and the button click.
     */
    val state = ObservableInt()

    /**
     * Passing state as a dependency makes this field notify its observers whenever state changes,
     * so the bound button text is recomputed through get().
     */
    private val buttonText = object : ObservableField<String>(state) {
        override fun get(): String? = if (state.get() == 1)
            context.getString(R.string.dialog_basket_redeem)
        else
            context.getString(R.string.dialog_basket_receive)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With a transparent background and a MATCH_PARENT size, the layout itself covers the
        // whole screen.
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        // Back presses and outside touches do nothing, so the dialog closes only through the close
        // icon, the abandon listener or a request outcome.
        setCancelable(false)
        // bindState must run before populateViews, which branches on state.get().
        bindState()
        populateViews()
        bindClicks()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    private fun bindState() {
        binding.state = state
        binding.btnReceiveText = buttonText
        state.set(bean.type)
    }

    private fun populateViews() {
        Glide.with(context).load(bean.url).placeholder(R.drawable.fruit_peach).into(binding.iv)
        val orangeColor = Color.parseColor("#FF5207")
        val orange = ForegroundColorSpan(orangeColor)

        val contentText: SpannableString
        if (state.get() == 1) {
            // 兑换

            contentText = SpannableString(context.resources.getString(R.string.dialog_basket_full))
            // Colours the characters at indices 4 to 7 of the redeem text, because the end index 8
            // is exclusive.
            contentText.setSpan(orange, 4, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            // 拾取:
            contentText = SpannableString(
                    context.resources.getString(R.string.dialog_basket_not_full, bean.fruit_name, bean.fruit_num)
            )
            binding.tvCount.text = "X" + bean.fruit_num
            // Relies on the fruit name starting at index 5 of the formatted text; a three-letter
            // name colours indices 5 to 7.
            contentText.setSpan(orange, 5, 5 + bean.fruit_name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


            val collectColor = Color.parseColor("#F4DB00")
            val spanCollect = ForegroundColorSpan(collectColor)
            val collectContent = SpannableString(context.resources.getString(R.string.dialog_basket_collect, bean.collected, bean.collect_full))
            // CharacterStyle.wrap gives each setSpan call its own object, because setting the same
            // span object twice would only move it. With collected = 12, the span covers indices 5
            // to 8.
            collectContent.setSpan(CharacterStyle.wrap(spanCollect), 5, 7 + bean.collected.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Colours the six characters before the last one; for a text of length 20 that is
            // indices 13 to 18.
            collectContent.setSpan(CharacterStyle.wrap(spanCollect), collectContent.length - 7, collectContent.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvCollect.text = collectContent
        }
        binding.tvContent.text = contentText

        // 倒计时
        CoroutineScope(Dispatchers.Main).launch {
            for (i in 0..2) {
                val count = i
                binding.countView.text = (3 - count).toString()
                withContext(Dispatchers.IO) {
                    delay(1000L)
                }
                if (count >= 2) {
                    binding.countView.visibility = View.GONE
                    binding.ivTopClose.visibility = View.VISIBLE
                }
            }
        }

        // The banner attached here is recycled from the same container in closeAndRecycle.
        AdsBannerWidget.getInstance(activity).addToView(binding.bannerContainer)

        // The backdrop is made visible in either case, but it only pulses when the banner has
        // already rendered.
        binding.adBg.visibility = View.VISIBLE
        binding.adBanner.visibility = if (AdsBannerWidget.mRenderSuccess) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (AdsBannerWidget.mRenderSuccess) {
            val alphaAnimation = AlphaAnimation(0f, 1f)
            alphaAnimation.duration = 400
            // A 400 ms fade that reverses and repeats without end, giving a pulse cycle of 0.8 s.
            alphaAnimation.repeatCount = Animation.INFINITE
            alphaAnimation.repeatMode = Animation.REVERSE
            binding.adBg.animation = alphaAnimation
            alphaAnimation.start()
        }
        //获取回调
        AdsBannerWidget.getInstance(activity).setOnBannerShowListener(object : OnBannerShowListener {
            override fun onBannerShow(show: Boolean) {
                binding.adBanner.visibility = if (show) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (show) {
                    binding.adBg.visibility = View.VISIBLE
                    val alphaAnimation = AlphaAnimation(0f, 1f)
                    alphaAnimation.duration = 400
                    alphaAnimation.repeatCount = Animation.INFINITE
                    alphaAnimation.repeatMode = Animation.REVERSE
                    binding.adBg.animation = alphaAnimation
                    alphaAnimation.start()
                }

            }
        })

    }

    /**
     * Every callback except setBusType dismisses the loading dialog. Only onAdClose goes on to
     * collect, so a skip, a show or an error alone neither collects nor closes the dialog.
     */
    val videoListener = object : VideoStateListener {
        override fun setBusType(busType: String?) {
        }

        override fun onSkippedVideo() {
            loadingDialog.dismissDialog()
        }

        override fun onAdShow() {
            loadingDialog.dismissDialog()
        }

        override fun onVideoComplete() {
            loadingDialog.dismissDialog()
        }

        override fun onVideoError() {
            loadingDialog.dismissDialog()
            CustomToast.showMessage(BaseApplication.getContext(), "视频加载失败")
        }

        override fun onAdClose() {
            loadingDialog.dismissDialog()
            collectFruit()
        }

    }

    /**
     * Sends the item's x and y as a JSON body on the IO dispatcher and parses the reply on the
     * main thread. A status of "ok" removes the fruit and closes with both flags set. Any other
     * status shows the server message and closes without flags. A thrown network, parse or cast
     * error closes first and then shows a toast.
     */
    private fun collectFruit() {

        //获取果树信息并收集
        val map = hashMapOf<String, Any>("item_x" to bean.x, "item_y" to bean.y)
        val collectParams = JsonUtils.toJson(map)
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    YddRetrofitClient.getStringService<HttpKtApi>(HttpKtApi::class.java, AppConfig.URL)
                            .getItem(RetrofitManager.getInstance().getRequestBody(collectParams))
                }
                // The cast throws if the parsed result is null or of another type, and the catch
                // below handles that.
                val resp = ResponseFetcher.fetchResponse(GetItemBean::class.java, result) as GetItemBean

                when (resp.status) {
                    "ok" -> {
                        postRemoveFruit(bean.x, bean.y)
                        CustomToast.showMessage(BaseApplication.getContext(), "拾取成功")

                        // isRemove and isCollect are both true only on this successful pick-up
                        // path.
                        closeAndRecycle(true, true)
                    }
                    else -> {
                        CustomToast.showMessage(BaseApplication.getContext(), resp.msg)
                        closeAndRecycle()
                    }
                }
            } catch (t: Throwable) {
                closeAndRecycle()
                CustomToast.showMessage(BaseApplication.getContext(), "网络请求失败")
            }
        }
    }

    private fun bindClicks() {

        //领取按钮
        binding.btnReceive.setOnClickListener {
            when (state.get()) {
                1 -> {
                    //兑换
                    loadingDialog.showDialog("正在获取验收值......")//初始化等待窗口
                    // The assessment request is sent with an empty JSON object as its body.
                    val params = HashMap<String, String>()
                    val data = JsonUtils.toJson(params)
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            val result = withContext(Dispatchers.IO) {
                                YddRetrofitClient.getStringService<HttpKtApi>(HttpKtApi::class.java, AppConfig.URL)
                                        .assessmentSell(RetrofitManager.getInstance().getRequestBody(data))
                            }
                            val asResp = ResponseFetcher.fetchResponse(AssessmentSellBean::class.java, result) as AssessmentSellBean

                            when (asResp.status) {
                                "ok" -> {
                                    //验收收购
                                    val mParams = JsonUtils.toJson(hashMapOf("num" to asResp.assessNum))

                                    CoroutineScope(Dispatchers.Main).launch {
                                        try {
                                            val result = withContext(Dispatchers.IO) {
                                                YddRetrofitClient.getStringService<HttpKtApi>(HttpKtApi::class.java, AppConfig.URL)
                                                        .acceptSell(RetrofitManager.getInstance().getRequestBody(mParams))
                                            }
                                            val acResp = ResponseFetcher.fetchResponse(AcceptSellBean::class.java, result) as AcceptSellBean

                                            when (acResp.status) {
                                                "ok" -> {
                                                    CustomToast.showMessage(BaseApplication.getContext(), "兑换成功")
                                                    // A successful redeem sets isRemove but not
                                                    // isCollect; closeAndRecycle also dismisses the
                                                    // loading dialog.
                                                    closeAndRecycle(true)
                                                }
                                                else -> {
                                                    loadingDialog.dismissDialog()
                                                    CustomToast.showMessage(BaseApplication.getContext(), acResp.msg)
                                                    closeAndRecycle()
                                                }
                                            }
                                        } catch (t: Throwable) {
                                            loadingDialog.dismissDialog()
                                            closeAndRecycle()
                                            CustomToast.showMessage(BaseApplication.getContext(), "网络请求失败")
                                        }
                                    }
                                }
                                else -> {
                                    loadingDialog.dismissDialog()
                                    CustomToast.showMessage(BaseApplication.getContext(), asResp.msg)
                                    closeAndRecycle()
                                }
                            }
                        } catch (t: Throwable) {
                            loadingDialog.dismissDialog()
                            closeAndRecycle()
                            CustomToast.showMessage(BaseApplication.getContext(), "网络请求失败")
                        }
                    }
                }
                else -> {
                    // The loading dialog stays up until a video callback or closeAndRecycle
                    // dismisses it.
                    loadingDialog.showDialog()//初始化等待窗口

                    // When ads may be shown, a ready ad plays at once; if caching is allowed, the
                    // two static flags are set before playing. Otherwise, as when ads are not
                    // allowed, collection runs without a video.
                    if (AdsVideoWidget.getInstance(activity).isCanShowAd) {
                        when {
                            AdsVideoWidget.isObtainADReady() -> {
                                // 设置广告监听
                                AdsVideoWidget.getInstance(activity).startShowAd(videoListener)
                            }
                            AdsVideoWidget.isAllowCache() -> {
                                AdsVideoWidget.getInstance(activity).mTTAid = true
                                AdsVideoWidget.mShowLoadingPage = false
                                // 设置广告监听
                                AdsVideoWidget.getInstance(activity).startShowAd(videoListener)
                            }
                            else -> {
                                collectFruit()
                            }
                        }
                    } else {
                        collectFruit()
                    }
                }
            }
        }

        // The abandon button is handled by ItemSubmitClickListener, which receives this dialog.
        binding.btnAbandon.setOnClickListener(ItemSubmitClickListener(this))

        //关闭
        binding.ivTopClose.setOnClickListener {
            // Closes with both flags false, so subscribers see neither a removal nor a collection.
            closeAndRecycle()
        }
    }

    /**
     * Posts the close event, closes the loading dialog and frees the banner on every path; dismiss
     * is skipped while the activity is finishing, when its window may already be going away.
     */
    fun closeDialog(isRemove: Boolean = false, isCollect: Boolean = false) = closeAndRecycle(isRemove, isCollect)

    /**
     * Public entry point that posts the same removal event as a successful pick-up.
     */
    fun removeFruit(x: Int, y: Int) = postRemoveFruit(x, y)

    private fun closeAndRecycle(isRemove: Boolean = false, isCollect: Boolean = false) {
        // Posted before any dismissal, so subscribers receive the flags even when the activity is
        // finishing.
        EventBus.getDefault().post(DialogCloseEventBus(isRemove, isCollect))
        loadingDialog.dismissDialog()
        AdsBannerWidget.getInstance(activity).recycleAds(binding.bannerContainer)
        if (!activity.isFinishing) {
            dismiss()
        }
    }

    private fun postRemoveFruit(x: Int, y: Int) {
        // The coordinates are formatted into a JavaScript call string; x = 3 and y = 5 give
        // javascript:yddFruitRemove(3,5), which is then posted on the default EventBus.
        val redeemUrl = "javascript:yddFruitRemove($x,$y)"
        val eventBus = RemoveFruitEventBus(redeemUrl)
        EventBus.getDefault().post(eventBus)
    }
}
