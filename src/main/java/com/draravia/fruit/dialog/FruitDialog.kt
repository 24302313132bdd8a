/*
 * Shows a full-screen reward dialog for a ReceiveBean; its text, image and buttons follow an
 * observable state that starts as bean.alert_type. onCreate attaches the layout, runs a
 * three-second countdown before the top close button appears, and fades a banner background in
 * when the ad banner reports it is shown. In state 4 the receive button posts x and y to a recycle
 * endpoint. In other states it plays a video and then asks the server to double the reward, moving
 * to state 5 or 6. DialogContentField redraws on each state change, and each close posts a
 * DialogCloseEventBus first.
 */
package com.draravia.fruit.dialog

import android.app.Activity
import android.app.Dialog
import android.databinding.DataBindingUtil
import android.databinding.Observable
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
import android.view.animation.Animation
import com.bumptech.glide.Glide
import com.draravia.commlib.BaseApplication
import com.draravia.fruit.bean.AssessmentSellBean
import com.draravia.fruit.bean.GoldSeedDoubleBean
import com.draravia.fruit.bean.ReceiveBean
import com.draravia.ydd.R
import com.draravia.ydd.activity.ad.FullScreenVideo
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpKtApi
import com.draravia.ydd.databinding.DialogFruitBinding
import com.draravia.ydd.dialog.LoadingDialog
import com.draravia.ydd.evenbus.DialogCloseEventBus
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.http.YddRetrofitClient
import com.draravia.ydd.utils.YddUtils
import com.draravia.ydd.widget.AdsBannerWidget
import app.toast.ToastUtils2 as ToastUtil
import shared.base.util.param.ParamUtil
import shared.base.util.window.WindowUtil
import shared.base.net.http.ResponseParser
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

/**
 * activity serves as the dialog context and also hosts the loading dialog and the video ad; bean
 * supplies every value that is shown or sent to the server.
 */
class FruitDialog(val activity: Activity, val bean: ReceiveBean) :
    Dialog(activity) {

    /**
     * Inflated on first access, which is setContentView in onCreate; DialogContentField.get also
     * writes to these views, so the binding exists before any content is computed.
     */
    private val viewBinding by lazy {
        DataBindingUtil.inflate<DialogFruitBinding>(
            layoutInflater,
            R.layout.dialog_fruit,
            null,
            false
        )
    }

    private val loadingDialog = LoadingDialog(activity)

    /** 弹窗当前状态，初始为 bean.alert_type */
    private val state = ObservableInt()

    /** Shows a message when a request coroutine fails. */
    private val requestErrorHandler = CoroutineExceptionHandler { _, _ ->
        ToastUtil.show(BaseApplication.getContext(), "网络请求失败")
    }
    /**
     * Built with state as its dependency, so every state.set makes the binding call get() again
     * and refresh the message, image and button.
     */
    private val dialogContent = DialogContentField(state)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(viewBinding.root)
        WindowUtil.setFullScreen(window)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back presses and outside touches do not close the dialog; in this class it closes only
        // through postCloseEventAndDismiss.
        setCancelable(false)
        bindData()
        startCountdownAndAds()
        bindClickListeners()
    }

    /**
     * Full-screen mode is applied again on every focus change, not only once in onCreate.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        WindowUtil.setFullScreen(window)
    }

    private fun bindData() {
        viewBinding.state = state
        viewBinding.bean = bean
        viewBinding.dialogContent = dialogContent
        // State is set last. Until then it holds ObservableInt's default of 0, and setting it
        // fires the notification that makes dialogContent recompute for the real alert type.
        state.set(bean.alert_type)
    }

    /**
     * The coroutine runs on Main because it touches views; only the one-second wait moves to the
     * IO dispatcher.
     */
    private fun startCountdownAndAds() {
        CoroutineScope(Dispatchers.Main).launch {
            // The three passes show 3, 2 and 1, each followed by one second, so the close button
            // appears about three seconds after onCreate.
            for (i in 0..2) {
                viewBinding.countView.text = (3 - i).toString()
                withContext(Dispatchers.IO) {
                    delay(1000)
                }
                if (i >= 2) {
                    viewBinding.countView.visibility = View.GONE
                    viewBinding.ivTopClose.visibility = View.VISIBLE
                }
            }
        }

        // The banner row follows the widget's report. When it is shown, adBg fades between
        // transparent and opaque over 400 ms, reversing without end. When it is not shown, only
        // adBanner is hidden.
        viewBinding.bannerContainer.setOnBannerShowListener(object :
            AdsBannerWidget.OnBannerShowListener {
            override fun onBannerShow(isShow: Boolean) {
                viewBinding.adBanner.visibility = if (isShow) View.VISIBLE else View.GONE
                if (isShow) {
                    viewBinding.adBg.visibility = View.VISIBLE
                    val animation =
                        AlphaAnimation(0f, 1.0f).apply {
                            duration = 400
                            repeatCount = Animation.INFINITE
                            repeatMode = Animation.REVERSE
                        }
                    viewBinding.adBg.animation = animation
                    animation.start()
                }
            }

        })
    }

    private fun bindClickListeners() {
        viewBinding.ivTopClose.setOnClickListener {
            // In state 4, closing posts success=false and refresh=false; in any other state it
            // posts refresh=true with success left false.
            if (state.get() == 4) {
                postCloseEventAndDismiss(refresh = false)
            } else {
                postCloseEventAndDismiss(refresh = true)
            }
        }
        viewBinding.btnReceive.setOnClickListener(ReceiveClickListener())
    }

    /** 点击激励视频 */
    private inner class ReceiveClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // State 4 sells the fruit by sending the bean's x and y to treeRecycle. Any other
            // state plays a video first, and the request is made in VideoAdCallback.onAdClose.
            if (state.get() == 4) {
                val map = HashMap<String, Any>()
                map["x"] = bean.x
                map["y"] = bean.y
                val params = ParamUtil.encode(map)
                // The request runs on IO and its result is handled on Main. A thrown exception
                // goes to requestErrorHandler, which only shows a toast and leaves the dialog
                // open.
                CoroutineScope(Dispatchers.Main).launch(requestErrorHandler) {
                    val response = withContext(Dispatchers.IO) {
                        YddRetrofitClient.getStringService(HttpKtApi::class.java, AppConfig.URL)
                            .treeRecycle(RetrofitManager.getInstance().getRequestBody(params))
                    }
                    val result = ResponseParser.parse(AssessmentSellBean::class.java, response)
                    // On success, success and refresh are both posted as true; any other status
                    // shows the server message and closes with both set to false.
                    if (result.status == "ok") {
                        ToastUtil.show(BaseApplication.getContext(), "回收成功")
                        postCloseEventAndDismiss(true, true)
                    } else {
                        ToastUtil.show(BaseApplication.getContext(), result.msg)
                        postCloseEventAndDismiss(
                            success = false,
                            refresh = false
                        )
                    }
                }
            } else {
                // The loading dialog stays up until the ad reports show, skip, complete, close or
                // error, each of which dismisses it.
                loadingDialog.showDialog()
                FullScreenVideo.setVideoStateListener(VideoAdCallback())
                FullScreenVideo.init(activity, 5)
            }
        }

        private inner class VideoAdCallback : FullScreenVideo.Companion.VideoStateListener {
            override fun onAdClose() {
                loadingDialog.dismissDialog()
                val map = HashMap<String, Any>()
                // gold_seed_type follows the current state: 2 when the dialog is in the seed state
                // 2, otherwise 1.
                map["gold_seed_type"] = if (state.get() == 2) 2 else 1
                map["number"] = bean.num
                map["user_id"] = YddUtils.getUserId()
                map["coin_id"] = bean.coin_id
                val params = ParamUtil.encode(map)
                // Unlike treeRecycle, this body passes through YddUtils.encryptData, and the
                // response through decryptData before it is parsed.
                CoroutineScope(Dispatchers.Main).launch(requestErrorHandler) {
                    val response = withContext(Dispatchers.IO) {
                        YddRetrofitClient.getStringService(HttpKtApi::class.java, AppConfig.URL)
                            .videoDouble(
                                RetrofitManager.getInstance().getRequestBody(
                                    YddUtils.encryptData(
                                        params
                                    )
                                )
                            )
                    }
                    val data = YddUtils.decryptData(response)
                    val result = ResponseParser.parse(GoldSeedDoubleBean::class.java, data)
                    if (result.status == "ok") {
                        // The next state comes from the server's gold_seed_type, not from the
                        // value sent. A 1 gives state 5, a 2 gives state 6, and any other value
                        // leaves state unchanged.
                        when (result.res.gold_seed_type) {
                            1 -> {
                                state.set(5)
                            }
                            2 -> {
                                state.set(6)
                            }
                        }
                    } else {
                        ToastUtil.show(BaseApplication.getContext(), result.msg)
                        postCloseEventAndDismiss(
                            success = false,
                            refresh = false
                        )
                    }
                }
            }

            /**
             * onAdShow, onSkippedVideo and onVideoComplete only hide the loading dialog; the
             * reward request waits for onAdClose.
             */
            override fun onAdShow() {
                loadingDialog.dismissDialog()
            }

            override fun onSkippedVideo() {
                loadingDialog.dismissDialog()
            }

            override fun onVideoComplete() {
                loadingDialog.dismissDialog()
            }

            /**
             * The dialog stays open in its current state, and the receive button remains, so the
             * user can try again.
             */
            override fun onVideoError() {
                loadingDialog.dismissDialog()
                ToastUtil.show(BaseApplication.getContext(), "视频加载失败")
            }
        }
    }

    /**
     * The event is posted before dismissing, so subscribers get the success and refresh flags;
     * both default to false.
     */
    private fun postCloseEventAndDismiss(
        success: Boolean = false,
        refresh: Boolean = false
    ) {
        EventBus.getDefault()
            .post(DialogCloseEventBus(success, refresh))
        dismiss()
    }

    /**
     * get() builds a new SpannableString from state on every call. It also sets the image and the
     * button visibility on the binding.
     */
    inner class DialogContentField(vararg dependencies: Observable) : ObservableField<SpannableString>(*dependencies) {
        override fun get(): SpannableString {
            val spannableString: SpannableString
            // One colour span covers the inserted value, and each branch's start offset is where
            // that value sits in its resource template. For example, state 1 with num 25 spans
            // characters 8 to 10.
            val color = Color.parseColor("#FF5207")
            val fontColorSpan = ForegroundColorSpan(color)
            when (state.get()) {
                1 -> {
                    // Only state 1 loads a remote image, from bean.url. States 2 to 4 use fixed
                    // drawables, and the later branches keep whatever image is already set.
                    Glide.with(context).load(bean.url).into(viewBinding.iv)
                    val content = context.resources.getString(R.string.dialog_fruit_type1, bean.num.toString())
                    spannableString = SpannableString(content)
                    spannableString.setSpan(fontColorSpan, 8, bean.num.toString().length + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                2 -> {
                    viewBinding.iv.setImageResource(R.drawable.fruit_seed)
                    // A null desc becomes an empty string, so the span covers no characters: start
                    // and end are both 5.
                    val desc = bean.desc ?: ""
                    val content = context.resources.getString(R.string.dialog_fruit_type2, desc)
                    spannableString = SpannableString(content)
                    spannableString.setSpan(fontColorSpan, 5, desc.length + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                3 -> {
                    viewBinding.iv.setImageResource(R.drawable.fruit_red)
                    val content = context.resources.getString(R.string.dialog_fruit_type3, bean.num.toString())
                    spannableString = SpannableString(content)
                    spannableString.setSpan(fontColorSpan, 5, bean.num.toString().length + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // Each call to get() in state 4 shows a fixed message and starts an assessment
                // request for sell_x and sell_y. On success it reveals tvSell with the gold amount
                // and its money value.
                4 -> {
                    viewBinding.iv.setImageResource(R.drawable.fruit_red)
                    val content = context.resources.getString(R.string.dialog_sell_fruit)
                    spannableString = SpannableString(content)
                    val map = HashMap<String, Any>()
                    map["sell_x"] = bean.x
                    map["sell_y"] = bean.y
                    val params = ParamUtil.encode(map)
                    CoroutineScope(Dispatchers.Main).launch(requestErrorHandler) {
                        val response = withContext(Dispatchers.IO) {
                            YddRetrofitClient.getStringService(HttpKtApi::class.java, AppConfig.URL)
                                .assessmentSell(RetrofitManager.getInstance().getRequestBody(params))
                        }
                        val result =
                            ResponseParser.parse(AssessmentSellBean::class.java, response)
                        if (result.status == "ok") {
                            viewBinding.tvSell.visibility = View.VISIBLE
                            viewBinding.tvSellGold.text = result.res.gold_num.toString()
                            // Money is gold_num divided by 10000 and shown to one decimal, so
                            // 12345 gold shows 1.2. String.format uses the default locale, so the
                            // decimal mark may differ.
                            viewBinding.tvSellMoney.text = context.resources.getString(R.string.dialog_sell_money, (String.format("%.1f", (result.res.gold_num.toDouble() / 10000.0))))
                        } else {
                            ToastUtil.show(BaseApplication.getContext(), result.msg)
                            postCloseEventAndDismiss(
                                success = false,
                                refresh = false
                            )
                        }
                    }
                }
                // State 5 is reached after a successful video; the reward is shown and the receive
                // button is hidden.
                5 -> {
                    val content = context.resources.getString(R.string.dialog_video_gold, bean.num.toString())
                    spannableString = SpannableString(content)
                    spannableString.setSpan(fontColorSpan, 7, bean.num.toString().length + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    viewBinding.btnReceive.visibility = View.GONE
                }
                else -> {
                    // This branch is reached by state 6 and by any value not matched above,
                    // including the initial 0.
                    val desc = bean.desc ?: ""
                    val content = context.resources.getString(R.string.dialog_video_seed, desc)
                    spannableString = SpannableString(content)
                    spannableString.setSpan(fontColorSpan, 7, desc.length + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    viewBinding.btnReceive.visibility = View.GONE
                }
            }
            return spannableString
        }
    }
}
