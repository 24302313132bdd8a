/*
 * Binds each shopping-cart SKU row: thumbnail, title, paid price, struck-through original price,
 * stock or availability notices, and a quantity stepper. The stock-status and goods-status codes
 * decide which notice text appears, and later checks overwrite the out-of-stock label set by
 * earlier ones. A stepper change updates the bean and reports the row position and new count to
 * the listener. Every stepper receives whatever store id setStoreId last stored, or 0 if it was
 * never called.
 */
package com.draravia.ydd.adapter.goods;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.goods.CartAddListBean;
import com.draravia.ydd.widget.GoodsCountView;

import app.util2.MoneyUtils;

public class GoodsCartAdapter extends BaseQuickAdapter<CartAddListBean.ResBean.SkuListBean, BaseViewHolder> {
    public static final int STATUS_GOODS_NORMAL = 0x01; //商品正常
    public static final int STATUS_STOCK_SOLD_OUT = 0x03; //已抢光
    public static final int STATUS_STOCK_NOT_ENOUGH = 0x04; //门店商品不足
    public Context mContext;
    public long mStoreId;

    public GoodsCartAdapter(Context context) {
        super(R.layout.item_shopping_cart);
        this.mContext = context;
    }

    public GoodsCheckedChangeListener mGoodsCheckedChangeListener;

    public void setOnGoodsCheckChangeListener(GoodsCheckedChangeListener listener) {
        this.mGoodsCheckedChangeListener = listener;
    }

    public void setStoreId(long storeId){
        this.mStoreId=storeId;
    }

    @Override
    public void convert(BaseViewHolder helper, CartAddListBean.ResBean.SkuListBean item) {
        ImageView goodsIcon = helper.getView(R.id.itemCartIv);
        Glide.with(mContext)
                .load(item.getCart().getGoodsThumbnailUrl()).into(goodsIcon);
        // The tomorrow tag is hidden on every cart row.
        helper.setGone(R.id.itemCartIvTagTomorrow, false);
        helper.setText(R.id.itemCartName, item.getCart().getGoodsTitle());
        //实际购买价格
        helper.setText(R.id.itemCartMoney, MoneyUtils.format(item.getRealPay(), 2));
        //原始价格，需要添加划线
        String normalPrice = mContext.getString(R.string.shopping_cart_goods_normal_price) +
                MoneyUtils.format(item.getRealTotal(), 2);
        TextView noramlPriceView = helper.getView(R.id.itemCartMoneyNormal);
        // setFlags replaces the whole flag set, so anti-aliasing is passed in together with the
        // strike-through.
        noramlPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        noramlPriceView.setText(normalPrice);
        /*
         * stockStatus：商品库存状态，3: 已抢光,4: 库存不足
         * goodStatus：商品状态，1 正常
         * 已抢光、库存不足或商品状态不正常时显示提示
         */
        if ((item.getStockStatus() == STATUS_STOCK_SOLD_OUT
                || item.getStockStatus() == STATUS_STOCK_NOT_ENOUGH)
                || item.getGoodsStatus() != STATUS_GOODS_NORMAL) {
            // Shown when the item is sold out (3), short of stock (4), or its goods status is not
            // normal (1). It is hidden otherwise, so a recycled row does not keep the label.
            helper.setGone(R.id.itemCartGoodsOut, true);
        } else {
            helper.setGone(R.id.itemCartGoodsOut, false);
        }

        //门店商品数量不足，添加提示语
        if (item.getStockStatus() == STATUS_STOCK_SOLD_OUT) {
            helper.setVisible(R.id.itemCartGoodsDesc, true);
            // For sold-out items this description text does not last: status 3 fails the status-4
            // test below, so the description is replaced with getStockStatusDesc.
            helper.setText(R.id.itemCartGoodsDesc, mContext.getString(R.string.shopping_cart_store_goods_count_low));
            helper.setText(R.id.itemCartGoodsOut, mContext.getString(R.string.shopping_cart_store_goods_sold_out));
        }
        if (item.getStockStatus() == STATUS_STOCK_NOT_ENOUGH) {
            helper.setText(R.id.itemCartGoodsOut, mContext.getString(R.string.shopping_cart_store_goods_count_low));
        }

        /*
         * 库存不足且sku_amount小于或等于购物车数量时，不显示提示语
         */

        if (item.getStockStatus() == STATUS_STOCK_NOT_ENOUGH && (item.getSku_amount() <= item.getCart().getSkuAmount())) {
            // Example: status 4 with sku_amount 2 and a cart amount of 3 gives 2 <= 3, so the
            // description is cleared. With sku_amount 5 the description shows the status text.
            helper.setText(R.id.itemCartGoodsDesc, "");
        } else {
            helper.setText(R.id.itemCartGoodsDesc, item.getStockStatusDesc());
        }

        //商品状态不正常，显示下架提示
        if (item.getGoodsStatus() != STATUS_GOODS_NORMAL) {
            // Runs last, so for status 3 with a goods status of 2 the label ends up as the
            // off-shelf text.
            helper.setText(R.id.itemCartGoodsOut, mContext.getString(R.string.shopping_cart_store_goods_out));
        }

        //设置购买数量
        GoodsCountView goodsCountView = helper.getView(R.id.itemCartCountView);
        goodsCountView.setMinCount(0);
        // The cart amount is a long and is cast to int for the stepper.
        goodsCountView.setCount((int) item.getCart().getSkuAmount());
        goodsCountView.setCartId(item.getCart().getId());
        goodsCountView.setGoodsInfo(item.getGoodsThumbnailUrl(), item.getGoodsTitle(),String.valueOf( item.getGoodsSpuId()),String.valueOf(item.getSkuId()),String.valueOf(mStoreId));
        //设置库存
        goodsCountView.setStock((int) item.getStock());
        // The closure captures this row's bean and holder. Only sku_amount takes the new count, so
        // the check below compares it against the unchanged cart amount. getAdapterPosition can be
        // -1 if the row is no longer in the adapter.
        goodsCountView.setOnCountChangeListener((int count) -> {
            item.setSku_amount(count);
            //门店商品数量不足，添加提示语
            if (item.getStockStatus() == STATUS_STOCK_NOT_ENOUGH && (item.getSku_amount() <= item.getCart().getSkuAmount())) {
                helper.setText(R.id.itemCartGoodsDesc, "");
            } else {
                helper.setText(R.id.itemCartGoodsDesc, item.getStockStatusDesc());
            }
            if (mGoodsCheckedChangeListener != null) {
                mGoodsCheckedChangeListener.onGoodsCheckedChange(helper.getAdapterPosition(), count);
            }
        });
    }

    /**
     * Reports a row's adapter position and its new quantity after a stepper change.
     */
    public interface GoodsCheckedChangeListener {
        /**
         * 商品列表选中状态改变
         */
        void onGoodsCheckedChange(int position, int goodsCount);
    }
}
