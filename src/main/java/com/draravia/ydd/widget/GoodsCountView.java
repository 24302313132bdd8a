/*
 * A quantity stepper with minus and plus buttons that keeps mCount between mMinCount and mStock
 * and reports a change once the taps pause. Each tap updates the label at once and reposts a
 * delayed message to MyHandler, so a burst of taps ends in a single message. With a positive cart
 * id the handler posts the new quantity to the cart endpoint through updateCartNum, and the
 * listener hears of it only after the server answers ok; with a zero id the listener is called
 * directly. setGoodsInfo and setStock belong before the first tap, since the request and the plus
 * check read them.
 */
package com.draravia.ydd.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draravia.ydd.R;
import com.draravia.ydd.bean.BaseBean;
import com.draravia.ydd.bean.goods.AddCartRequestBean;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.utils.YddUtils;

import app.json.JsonUtils;
import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.toast.CustomToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lib.log.Logger;

public class GoodsCountView extends FrameLayout {


    public TextView mCountViewMinus;
    public TextView countViewCount;
    public TextView mCountViewPlus;
    /**
     * Quantity on screen; changed by taps and setCount, and read by the handler when a message
     * fires rather than captured at tap time.
     */
    public int mCount = 1;
    public String mStoreId;
    public String mGoodsTitle;
    public String mGoodsSpuId;
    public String mGoodsSkuId;
    public String mGoodsThumbnailUrl;
    public CountChangeListener mCountChangeListener;
    /**
     * Upper bound for plus; with the defaults mStock 1 and mCount 1, plus refuses until setStock
     * raises it.
     */
    public int mStock = 1;
    /**
     * Zero means plain mode, a positive id routes changes through the server, and a negative id
     * makes the handler do nothing.
     */
    public long mCartId = 0;
    public MyHandler mHandler;
    /**
     * Last quantity the server accepted, written only in the success branch of updateCartNum.
     */
    public int mSourceCount;
    /**
     * Floor for minus: at or below it a minus tap changes nothing and shows no message.
     */
    public int mMinCount = 1;

    public GoodsCountView(Context context) {
        this(context, null);
    }

    public GoodsCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.goods_count_view, this);
        mCountViewMinus = view.findViewById(R.id.count_view_minus);
        countViewCount = view.findViewById(R.id.count_view_count);
        mCountViewPlus = view.findViewById(R.id.count_view_plus);
        mHandler = new MyHandler(this);
        // With mMinCount 1 and mCount 2 a tap shows 1 and schedules MSG_MINUS; at 1 the tap is
        // ignored.
        mCountViewMinus.setOnClickListener((v) -> {
            if (mCount > mMinCount) {
                mCount--;
                countViewCount.setText(String.valueOf(mCount));

                Message msgMinus = new Message();
                msgMinus.what = MSG_MINUS;
                // 一点要先移除
                mHandler.removeMessages(MSG_MINUS);
                // Removing first restarts the delay, so with a 400 ms interval taps at 0, 300 and
                // 600 ms fire one message at 1000 ms carrying the final count.
                mHandler.sendMessageDelayed(msgMinus, timeInterval);
            }

        });

        mCountViewPlus.setOnClickListener((v) -> {

            // Plus refuses at or above stock with two different toasts; with mStock 3 and mCount 3
            // the second toast shows and the count stays 3.
            if (mCount > mStock) {
                CustomToast.showMessage(getContext(), "库存不足");
                return;
            }

            if (mCount == mStock) {
                CustomToast.showMessage(getContext(), "不能超过库存");
                return;
            }


            countViewCount.setText(String.valueOf(++mCount));

            Message msgPlus = new Message();
            msgPlus.what = MSG_PLUS;
            // 一点要先移除
            mHandler.removeMessages(MSG_PLUS);
            // MSG_PLUS and MSG_MINUS are removed separately, so a plus tap followed within the
            // delay by a minus tap leaves both pending, and both then send the same final mCount.
            mHandler.sendMessageDelayed(msgPlus, timeInterval);

        });
    }

    /**
     * Sends the absolute quantity for this one SKU, not a difference, as a single-item goods array
     * together with storeId and the current user id, to ORDER_URL plus cart/add.
     */
    private void updateCartNum(int count) {
        List<AddCartRequestBean> cartItems = new ArrayList<>();
        AddCartRequestBean cartItem = new AddCartRequestBean(mGoodsTitle, mGoodsSpuId, mGoodsSkuId, mGoodsThumbnailUrl, count);
        cartItems.add(cartItem);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeId", mStoreId);
            jsonObject.put("userId", YddUtils.getUserId());
            jsonObject.put("goods", new JSONArray(JsonUtils.toJson(cartItems)));
            Logger.log("  %s", jsonObject.toString());
            // Both buttons stay unclickable until httpSuccess or httpFail re-enables them, so no
            // tap can change mCount while the request is in flight.
            mCountViewPlus.setClickable(false);
            mCountViewMinus.setClickable(false);
            String postBase = AppConfig.ORDER_URL + "cart/add";
            // JSONObject.toString can escape forward slashes as \/, so they are turned back into
            // plain slashes, such as those in the thumbnail URL, before the request body is built.
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).addBuyCart(postBase, RetrofitManager.getInstance().getRequestBody(jsonObject.toString().replace("\\/", "/"))), new HttpResultListener() {
                @Override
                public void httpSuccess(String result, int what) {
                    BaseBean baseBean = JsonUtils.fromJsonStringClass(result, BaseBean.class);
                    mCountViewPlus.setClickable(true);
                    mCountViewMinus.setClickable(true);
                    // Only status "ok" updates mSourceCount and notifies the listener; any other
                    // status shows its msg, and a body that parses to null only re-enables the
                    // buttons.
                    if (baseBean != null && "ok".equals(baseBean.status)) {
                        mSourceCount = count;
                        if (mCountChangeListener != null && mCartId > 0) {
                            mCountChangeListener.onCountChange(count);
                        }
                    } else if (baseBean != null) {
                        CustomToast.showMessage(getContext(), "" + baseBean.msg);
                    }
                }

                @Override
                public void httpFail(String msg, int what) {
                    CustomToast.showMessage(getContext(), "" + msg);
                    mCountViewPlus.setClickable(true);
                    mCountViewMinus.setClickable(true);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public int getCount() {
        return mCount;
    }

    /**
     * 如果有该值就是购物车操作
     *
     * @param cartId
     */
    public void setCartId(long cartId) {
        this.mCartId = cartId;
    }

    /**
     * Sets the quantity and label directly, without checking mMinCount or mStock and without
     * posting a message, so neither the server nor the listener hears of it.
     */
    public void setCount(int count) {
        this.mCount = count;
        countViewCount.setText(String.valueOf(mCount));
    }


    public void setGoodsInfo(String goodsThumbnailUrl, String goodsTitle, String goodsSpuId, String goodSkuId, String storeId) {
        this.mGoodsThumbnailUrl = goodsThumbnailUrl;
        this.mGoodsTitle = goodsTitle;
        this.mGoodsSpuId = goodsSpuId;
        this.mGoodsSkuId = goodSkuId;
        this.mStoreId = storeId;
    }

    public void setMinCount(int count) {
        this.mMinCount = count;
    }

    public void setOnCountChangeListener(CountChangeListener countChangeListener) {
        mCountChangeListener = countChangeListener;
    }

    public interface CountChangeListener {
        void onCountChange(int count);
    }

    public void setStock(int stock) {
        this.mStock = stock;
    }


    public static final int MSG_MINUS = 1;
    public static final int MSG_PLUS = 2;

    /**
     * Holds the view weakly so queued messages do not keep a detached view alive, and a message
     * arriving after the view is collected is dropped. The no-argument Handler constructor binds
     * it to the looper of the thread that creates the view.
     */
    static class MyHandler extends Handler {
        public WeakReference<GoodsCountView> countViewWeakReference;

        private MyHandler(GoodsCountView view) {
            countViewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countViewWeakReference.get() == null) {
                return;
            }
            // Both message kinds take the same path: a positive mCartId goes through
            // updateCartNum, zero calls the listener directly with the current mCount, and a
            // negative id does neither.
            if (msg.what == MSG_PLUS) {
                //购物车操作
                if (countViewWeakReference.get().mCartId > 0) {
                    countViewWeakReference.get().updateCartNum(countViewWeakReference.get().mCount);
                }

                //普通操作
                if (countViewWeakReference.get().mCartId == 0) {
                    if (countViewWeakReference.get().mCountChangeListener != null) {
                        countViewWeakReference.get().mCountChangeListener.onCountChange(countViewWeakReference.get().mCount);
                    }
                }
            }


            if (msg.what == MSG_MINUS) {
                //购物车操作
                if (countViewWeakReference.get().mCartId > 0) {
                    countViewWeakReference.get().updateCartNum(countViewWeakReference.get().mCount);
                }

                //普通操作
                if (countViewWeakReference.get().mCartId == 0) {
                    if (countViewWeakReference.get().mCountChangeListener != null) {
                        countViewWeakReference.get().mCountChangeListener.onCountChange(countViewWeakReference.get().mCount);
                    }
                }

            }
        }
    }

    /**
     * Delay in milliseconds before a tap's message fires; it is read at each tap, so a new value
     * applies to later taps.
     */
    public long timeInterval = 400;

}
