/*
 * Shows a full-screen, non-cancelable dialog for one fruit at grid position (bean.x, bean.y), and
 * its content and main button depend on the state copied from bean.type. In state 0 the main
 * button plays a full-screen video and, unless it was skipped, asks the server to pick the item;
 * in state 1 it closes and posts an event to open the basket. The abandon button asks the server
 * to delete the item. Every exit goes through closeDialog, which posts a DialogCloseEventBus with
 * two flags, recycles the banner ad and dismisses. A successful pick or abandon also posts a
 * JavaScript call that removes the fruit from the page.
 */
package com.draravia.fruit.dialog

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
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation

import app.json.JsonUtils as JsonUtil
import app.toast.ToastUtils2 as ToastUtil
import com.app.core.http.fromJson
import com.bumptech.glide.Glide
import com.draravia.commlib.BaseApplication
import com.draravia.corelib.bean.ApiResponse
import com.draravia.fruit.bean.BasketBean
import com.draravia.fruit.bean.GetItemBean
import com.draravia.fruit.eventbus.RemoveFruitEventBus
import com.draravia.ydd.R
import com.draravia.ydd.activity.ad.FullScreenVideo
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpKtApi
import com.draravia.ydd.databinding.DialogBasketBinding
import com.draravia.ydd.dialog.LoadingDialog
import com.draravia.ydd.evenbus.DialogCloseEventBus
import com.draravia.ydd.evenbus.YddOpenFruitBasketEventBus
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.http.YddRetrofitClient
import com.draravia.ydd.widget.AdsBannerWidget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import java.util.HashMap

/**
 * Suppresses the lint warning for setText with built strings such as "X3" and the countdown
 * digits.
 */
@SuppressLint("SetTextI18n")
class BasketDialog(val activity: Activity, val bean: BasketBean) : Dialog(activity) {

    /**
     * Inflated on first use, which happens in onCreate through setContentView, so every later
     * viewBinding access gets the same binding.
     */
    private val viewBindingLazy = lazy { DataBindingUtil.inflate<DialogBasketBinding>(layoutInflater, R.layout.dialog_basket, null, false) }
    private val viewBinding get() = viewBindingLazy.value

    /**
     * Shown while the video loads and dismissed by every video callback.
     */
    private val loadingDialog = LoadingDialog(activity)

    //0 回收了 1 回收满了
    private val state = ObservableInt()

    /**
     * state is passed as a dependency, so a change to state makes bound views call get() again;
     * get() stores nothing and returns the redeem text for state 1 and the receive text for any
     * other value.
     */
    val btnReceiveText = object : ObservableField<String>(state) {
        override fun get(): String? {
            return if (state.get() == 1) context.getString(R.string.dialog_basket_redeem) else context.getString(R.string.dialog_basket_receive)
        }
    }

    /**
     * bindState must run before bindContent, because bindContent reads state.get() to choose its
     * text; otherwise it would still see the default 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // A ColorDrawable of 0 is fully transparent, so only the layout's own views are drawn over
        // the match-parent window.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back and outside touches do not dismiss, so the dialog only closes through closeDialog.
        setCancelable(false)
        bindState()
        bindContent()
        bindListeners()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }


    private fun bindState() {
        viewBinding.state = state
        viewBinding.btnReceiveText = btnReceiveText
        // Set after the bindings are assigned, so the bound views and btnReceiveText pick up the
        // new value.
        state.set(bean.type)
    }

    private fun bindListeners() {
        //激励视频
        viewBinding.btnReceive.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (state.get() == 0) {
                    loadingDialog.showDialog()
                    // The listener is registered before init so the callbacks for this load reach
                    // this dialog; each one dismisses the loading dialog.
                    FullScreenVideo.setVideoStateListener(object : FullScreenVideo.Companion.VideoStateListener {
                        override fun onAdShow() {
                            loadingDialog.dismissDialog()
                        }

                        override fun onAdClose() {
                            loadingDialog.dismissDialog()
                            // The pick request is sent only when the video was closed without
                            // being skipped.
                            if (!FullScreenVideo.mSkip) {
                                //观看完毕给服务器请求
                                requestPickItem()
                            }
                        }

                        override fun onVideoError() {
                            loadingDialog.dismissDialog()
                            ToastUtil.show(BaseApplication.getContext(), "视频加载失败")
                        }

                        override fun onVideoComplete() {
                            loadingDialog.dismissDialog()
                            //视频完整播放完毕

                        }

                        override fun onSkippedVideo() {
                            loadingDialog.dismissDialog()
                        }
                    })
                    FullScreenVideo.init(activity)
                } else {

                    // State 1 closes with both flags false, then asks the basket to open.
                    closeDialog()
                    EventBus.getDefault().post(YddOpenFruitBasketEventBus())
                }

            }
        })

        viewBinding.btnAbandon.setOnClickListener(AbandonClickListener())

        viewBinding.ivTopClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                closeDialog()
            }
        })
    }

    /**
     * Sends the item coordinates as JSON to deleteItem. Every outcome closes with close=true and
     * picked=false: success also removes the fruit, a server error shows its msg, and an exception
     * shows a network-failure toast.
     */
    private inner class AbandonClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            var map = HashMap<String, Any>()
            map.put("item_x", bean.x)
            map.put("item_y", bean.y)
            val data = JsonUtil.toJson(map)

            // Runs on Main so toasts and dismiss happen on the UI thread, while the request itself
            // runs on IO.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    var s = withContext(Dispatchers.IO) {
                        var httpKtApi = YddRetrofitClient.getStringService(HttpKtApi::class.java, AppConfig.URL)
                        // A null service makes !! throw, which the catch below turns into close
                        // plus toast, the same as a network or parse error.
                        httpKtApi!!.deleteItem(RetrofitManager.getInstance().getRequestBody(data))
                    }
                    val resultBean = fromJson(ApiResponse::class.java, s)
                    if (resultBean.status == "ok") {
                        //扔了以后同时也要移除js端的水果
                        removeFruit(bean.x, bean.y)
                        closeDialog(true)
                    } else {
                        ToastUtil.show(BaseApplication.getContext(), resultBean.msg)
                        closeDialog(true)
                    }
                } catch (e: Throwable) {
                    closeDialog(true)
                    ToastUtil.show(BaseApplication.getContext(), "网络请求失败")
                }
            }


        }
    }

    /**
     * Called only from onAdClose. Success removes the fruit, shows a toast and closes with
     * close=true and picked=true; a server error or an exception closes with both flags false.
     */
    private fun requestPickItem() {
        var map = HashMap<String, Any>()
        map.put("item_x", bean.x)
        map.put("item_y", bean.y)
        val data = JsonUtil.toJson(map)

        CoroutineScope(Dispatchers.Main).launch {
            try {
                val s = withContext(Dispatchers.IO) {
                    var httpKtApi = YddRetrofitClient.getStringService(HttpKtApi::class.java, AppConfig.URL)
                    httpKtApi!!.getItem(RetrofitManager.getInstance().getRequestBody(data))
                }

                val resultBean = fromJson(GetItemBean::class.java, s)

                if (resultBean.status == "ok") {
                    //回收成功以后也要移除js端的水果
                    removeFruit(bean.x, bean.y)
                    ToastUtil.show(BaseApplication.getContext(), "拾取成功")
                    closeDialog(true, true)
                } else {
                    ToastUtil.show(BaseApplication.getContext(), resultBean.msg)
                    closeDialog()
                }
            } catch (e: Throwable) {
                closeDialog()
                ToastUtil.show(BaseApplication.getContext(), "网络请求失败")
            }
        }

    }

    private fun bindContent() {

        // The peach drawable is shown while bean.url loads.
        val fruitRequest = Glide.with(context).load(bean.url)
        fruitRequest.placeholder(R.drawable.fruit_peach).into(viewBinding.iv)

        val color = Color.parseColor("#FF5207")
        val foregroundColorSpan = ForegroundColorSpan(color)
        val sp = if (state.get() == 1) {
            //回收变满
            val total = context.resources.getString(R.string.dialog_basket_full)
            val sp = SpannableString(total)
            // Highlights characters 4 to 7 of the full text, so the resource string must be at
            // least 8 characters long or setSpan throws.
            sp.setSpan(foregroundColorSpan, 4, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sp
        } else {
            //捡来一个水果
            var total = context.resources.getString(R.string.dialog_basket_not_full, bean.fruit_name, bean.fruit_num)
            val sp = SpannableString(total)

            viewBinding.tvCount.setText("X${bean.fruit_num}")
            val m = bean.fruit_name.length
            // The fruit name is expected to start at index 5 of the formatted text; a name of
            // length 2 gives the span 5..7.
            sp.setSpan(foregroundColorSpan, 5, 5 + m, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


            //购物车回收进度
            val foregroundColorSpan1 = ForegroundColorSpan(Color.parseColor("#F4DB00"))
            total = context.resources.getString(R.string.dialog_basket_collect, bean.collected, bean.collect_full)
            val sp1 = SpannableString(total)
            // wrap gives each setSpan its own object, because setting the same span twice on one
            // text would only move it. With collected = 12 (two digits) the span is 5..9.
            sp1.setSpan(CharacterStyle.wrap(foregroundColorSpan1), 5, 7 + bean.collected.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Covers the last seven characters except the final one; a text of length 20 gives
            // 13..19.
            sp1.setSpan(CharacterStyle.wrap(foregroundColorSpan1), sp1.length - 7, sp1.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            viewBinding.tvCollect.setText(sp1)
            sp
        }

        viewBinding.tvContent.setText(sp)

        //倒计时三秒
        CoroutineScope(Dispatchers.Main).launch {
            for (i in 0..2) {
                viewBinding.countView.setText("${3 - i}")
                    withContext(Dispatchers.IO) {
                        delay(1000)
                    }
                if (i>=2){
                    viewBinding.countView.visibility=View.GONE
                    viewBinding.ivTopClose.visibility=View.VISIBLE
                }
            }
        }

        // mRenderSuccess is read right after adding, so a banner that has already rendered is
        // shown at once, and later renders are handled by the listener below.
        AdsBannerWidget.getInstance(activity).addToView(viewBinding.bannerContainer)

        viewBinding.adBg.visibility=View.VISIBLE
        viewBinding.adBanner.visibility = if (AdsBannerWidget.mRenderSuccess) View.VISIBLE else View.GONE
        if(AdsBannerWidget.mRenderSuccess){
            // Fades from 0 to 1 over 400 ms, with -1 meaning repeat forever and 2 meaning reverse
            // on each repeat, so the background pulses.
            val animation1 = AlphaAnimation(0f, 1f)
            animation1.setDuration(400)
            animation1.setRepeatCount(-1)
            animation1.setRepeatMode(2)
            viewBinding.adBg.setAnimation(animation1)
            animation1.start()
        }
        // Covers a banner that finishes after the dialog opens and applies the same visibility and
        // pulse.
        AdsBannerWidget.getInstance(activity).setOnBannerShowListener(object : AdsBannerWidget.OnBannerShowListener {
            override fun onBannerShow(isSucceed: Boolean) {
                viewBinding.adBanner.visibility = if (isSucceed) View.VISIBLE else View.GONE
                if (isSucceed) {
                    viewBinding.adBg.visibility=View.VISIBLE
                    val animation = AlphaAnimation(0f, 1f)
                    animation.setDuration(400)
                    animation.setRepeatCount(-1)
                    animation.setRepeatMode(2)
                    viewBinding.adBg.setAnimation(animation)
                    animation.start()
                }
            }
        })
    }

    /**
     * close is true after an abandon (whatever the outcome) and after a successful pick; picked is
     * true only after a successful pick. The event is posted and the banner recycled even when the
     * activity is finishing, and only dismiss is skipped then.
     */
    private fun closeDialog(close: Boolean = false, picked: Boolean = false) {
        EventBus.getDefault().post(DialogCloseEventBus(close, picked))
        AdsBannerWidget.getInstance(activity).recycleAds(viewBinding.bannerContainer)
        if (!activity.isFinishing) {
            dismiss()
        }
    }

    private fun removeFruit(x: Int, y: Int) {
        // For x=3 and y=5 this gives "javascript:yddFruitRemove(3,5)", which is posted for an
        // event subscriber to run.
        val s = "javascript:yddFruitRemove($x,$y)"
        EventBus.getDefault().post(RemoveFruitEventBus(s))
    }



}
