/*
 * Bottom sheet for choosing a product's spec (SKU) and quantity before adding it to the cart or
 * buying it now, depending on the type passed in. onCreateView flattens the goods' nested
 * attribute tree into one row list per level for the SkuAdapter. It also shows the default SKU's
 * stock and prices and loads the product image, falling back to the gallery. When the adapter
 * reports a selected key, the key is looked up in the goods' SKU map; a hit updates specBean, the
 * stock, price and count views, and allows confirming. The confirm button reports the selection to
 * either or both listeners, and count changes recompute the amount to pay.
 */
package com.draravia.ydd.dialog;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravia.ydd.R;
import com.draravia.ydd.adapter.goods.SkuAdapter;
import com.draravia.ydd.bean.goods.GoodsSpecBean;
import com.draravia.ydd.bean.main.GoodsSpecInfoBean;
import com.draravia.ydd.bean.main.YddGoodsInfoBean;
import com.draravia.ydd.utils.YddUtils;
import com.draravia.ydd.widget.GoodsCountView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import app.toast.CustomToast;
import app.util2.ImageLoader2;
import app.util2.StringUtil;
import app.util2.AndroidUtils;
import app.util2.MoneyUtils;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车sku选取
 * 立即购买
 */
public class SpecSelectionDialog extends BottomBaseDialog<SpecSelectionDialog> {

    public ImageView mCloseView;
    public ImageView mGoodsImageView;
    public TextView mCommonPriceTextView;
    public TextView mPriceTextView;
    public TextView mStokTextView;
    public TextView mSpecTextView;
    public TextView mNameTextView;
    public GoodsCountView mGoodsCountView;
    public Button mSureButton;
    public TextView mActually;
    //加入购物车
    public static int TYPE_ADD_CART = 1;
    //立即购买
    public static int TYPE_BUY = 2;
    //类型
    public int mType = TYPE_ADD_CART;
    //零售价格
    public long mGoodsPrice;
    //商品库存
    public int mStock = 1;
    //回调
    public OnAddShopCartListener mOnAddShopCartListener;
    public OnAddShoppingListener onAddShopingListener;

    public YddGoodsInfoBean mGoodsBean;
    public List<List<GoodsSpecInfoBean>> mSkuList = new ArrayList<>();
    public List<String> mTitleList = new ArrayList<>();
    public boolean isSelectSku = false;

    //当前选取的规格
    public String mSpecId;
    //零售价格
    public TextView mTvPriceLabel;
    //商品图片
    public String mGoodsImg;
    public NestedScrollView mScrollView;
    public long mGoodsCommonPrice;
    public List<GoodsSpecInfoBean> list = new ArrayList<>();
    //商品的规格
    public GoodsSpecBean specBean;
    public SpecSelectionDialog(Context context, YddGoodsInfoBean goodsBean, int type) {
        super(context);
        this.mGoodsBean = goodsBean;
        this.mType = type;
    }

    /**
     * 内部递归
     */
    private void handlerData(List<GoodsSpecInfoBean> goodsSpecInfoBeans) {
        // Walks the attribute tree down its first branch only. Each call records the first entry's
        // key name as a row title, copies the whole sibling list as that row, then recurses into
        // the first entry's children. For example, colours whose first colour has sizes yield two
        // rows: colours, then sizes. Sizes under other colours are never visited, so the rows
        // describe other branches only if those hold the same children. mTitleList and mSkuList
        // grow in step and are never cleared here, so a second call appends duplicate rows.
        if (goodsSpecInfoBeans.size() > 0) {
            List<GoodsSpecInfoBean> tempList = new ArrayList<>();
            //取出第一个
            GoodsSpecInfoBean goodsSpecInfoBean = goodsSpecInfoBeans.get(0);
            mTitleList.add(goodsSpecInfoBean.getKey_name());
            for (int i = 0; i < goodsSpecInfoBeans.size(); i++) {
                tempList.add(goodsSpecInfoBeans.get(i));
            }
            mSkuList.add(tempList);

            if (goodsSpecInfoBean.getGoods_attr_key_val_list().size() > 0) {
                handlerData(goodsSpecInfoBean.getGoods_attr_key_val_list());
            }
        }

    }

    //设置用户选择的信息
    private void setGoodsInfoBySpec(GoodsSpecBean bean) {
        // Shows the chosen SKU's stock and prices, then sets the quantity back to 1 with the SKU's
        // amount as the counter's limit.
        setGoodsStock(bean.getAmount(), bean.getSku_unit(), bean.getMember_goods_price(), bean.getGoods_price());
        mSpecTextView.setText(bean.getSku_name());
        // The double amount is truncated, e.g. 2.7 becomes 2. mStock is what the confirm listeners
        // receive.
        mStock = (int) bean.getAmount();
        mGoodsCountView.setStock(mStock);
        mGoodsCountView.setCount(1);
        Timber.i(" img %s",bean.getSku_img());
    }

    //设置用户的库存信息
    private void setGoodsStock(double amount, String sku_unit, long member_price, long coupon_price) {
        // A zero or negative amount shows a fixed label instead of the formatted amount and unit.
        if (amount > 0) {
            mStokTextView.setText(String.format(mContext.getResources().getString(R.string.goods_stock_label),
                    amount, sku_unit));
        } else {
            mStokTextView.setText("库存数量");
        }

        // Both prices go through MoneyUtils.convertPrice and formatPrice. The coupon_price
        // argument, which both callers fill with the regular goods price, feeds the 现价 line;
        // member_price feeds the main price view.
        mCommonPriceTextView.setText("现价  " + MoneyUtils.formatPrice(MoneyUtils.convertPrice((double) coupon_price, 2)));
        mPriceTextView.setText(MoneyUtils.formatPrice(MoneyUtils.convertPrice((double) member_price, 2)));
    }

    //用户改变数量的时候显示的价格
    private void showActually(int currentNum) {

        // The unit price is chosen case by case. With no SKU chosen, the bean's goods price is
        // shown whatever the count. With a SKU and a positive count, the member price is used for
        // VIP users and the goods price otherwise, times the count. A count of zero or less shows
        // one unit of the SKU's goods price. Example: a VIP choosing 3 of a SKU with member price
        // 1000 is charged on 3000 before conversion.
        if (specBean != null) {
            if (currentNum > 0) {
                if (YddUtils.isVip()) {
                    long price = specBean.getMember_goods_price() * currentNum;
                    mActually.setText("实付：" + MoneyUtils.formatPrice(MoneyUtils.convertPrice((double)
                            (price), 2)));
                } else {
                    long price = (specBean.getGoods_price() * currentNum);
                    mActually.setText("实付：" + MoneyUtils.formatPrice(MoneyUtils.convertPrice((double)
                            (price), 2)));
                }
            } else {
                mActually.setText("实付：" + MoneyUtils.formatPrice(MoneyUtils.convertPrice((double)
                        (specBean.getGoods_price()), 2)));
            }
        } else {
            mActually.setText("实付：" + MoneyUtils.formatPrice(MoneyUtils.convertPrice((double)
                    (mGoodsBean.getGoods_price()), 2)));
        }
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_spec_selection, null);
        mCloseView = view.findViewById(R.id.iv_close);
        mGoodsImageView = view.findViewById(R.id.iv_goods);
        mCommonPriceTextView = view.findViewById(R.id.tv_common_price);
        mPriceTextView = view.findViewById(R.id.tv_coupon_price);
        mStokTextView = view.findViewById(R.id.tv_stock);
        mSpecTextView = view.findViewById(R.id.tv_spec);
        mNameTextView = view.findViewById(R.id.tv_spec_name);
        mActually = view.findViewById(R.id.tv_reason_actually);
        RecyclerView mRecyclerView = view.findViewById(com.fruitgarden.ydd.R.id.recyclerView);
        mTvPriceLabel = view.findViewById(R.id.tv_coupon_text);
        mGoodsCountView = view.findViewById(R.id.view_reduce_add);
        mSureButton = view.findViewById(R.id.btn_sure);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //动态修改大小
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // The spec list is fixed at 15% of screen height, e.g. 288 px on a 1920 px screen. Longer
        // lists scroll inside the RecyclerView.
        layoutParams.height = (int) (AndroidUtils.getScreenHeight() * 0.15);
        mRecyclerView.setLayoutParams(layoutParams);
        //sku 根据数据动态加载
        if (mGoodsBean.getGoods_attr_key_val_list() != null && mGoodsBean.getGoods_attr_key_val_list().size() > 0) {
            handlerData(mGoodsBean.getGoods_attr_key_val_list());
            SkuAdapter adapter = new SkuAdapter(mTitleList);
            mRecyclerView.setAdapter(adapter);
            adapter.setNewData(mSkuList);
            adapter.setSkuSelectListener(new SkuAdapter
                    .OnSkuSelectListener() {
                @Override
                public void onSkuSelect(String key) {
                    // The key reported by SkuAdapter must match a key of the goods' SKU map. A
                    // miss clears specBean and blocks confirming, but leaves the previous spec
                    // text, mSpecId, stock and prices in place.
                    specBean = mGoodsBean.getGoods_sku_map().get(key);
                    isSelectSku = specBean != null;
                    if (specBean != null) {
                        mSpecId = "" + specBean.getGoods_sku_id();
                        setGoodsInfoBySpec(specBean);
                        mGoodsPrice = specBean.getGoods_price();
                        mTvPriceLabel.setText("零售价");

                    }
                    // This also runs on a miss, so the pay line falls back to the bean's goods
                    // price.
                    showActually(mGoodsCountView.getCount());
                }
            });
        }

        //加载图片
        mGoodsImg = mGoodsBean.getGoods_thumbnail_url();
        mNameTextView.setText(mGoodsBean.getGoods_title());
        if (StringUtil.isEmpty(mGoodsImg)) {
            if (mGoodsBean.getGoods_gallery_urls() != null && mGoodsBean.getGoods_gallery_urls().size() > 0) {
                mGoodsImg = mGoodsBean.getGoods_gallery_urls().get(0);
            }
        }

        ImageLoader2.loadImage(mGoodsImageView, mGoodsImg, R.drawable.goods_item_bg, R.drawable.goods_item_bg, 5);

        //默认展示第一个价格
        YddGoodsInfoBean.GoodsSkuBean goodsSkuBean = mGoodsBean.getGoods_sku();
        // Before any selection, stock comes from the bean's default SKU and prices from the goods
        // level. goods_sku must be present, because its getters are called directly.
        setGoodsStock(goodsSkuBean.getAmount(), goodsSkuBean.getSku_unit(), mGoodsBean.getMember_goods_price(),
                mGoodsBean.getGoods_price());

        return view;
    }

    public void setOnAddShopCartListener(OnAddShopCartListener onAddShopCartListener) {
        mOnAddShopCartListener = onAddShopCartListener;
    }

    public void setOnAddShopingListener(OnAddShoppingListener onAddShopingListener) {
        this.onAddShopingListener = onAddShopingListener;
    }

    @Override
    public void setUiBeforShow() {
        mCloseView.setOnClickListener(v -> dismiss());
        mSureButton.setOnClickListener(v -> {
            // Confirming needs a SKU that was found in the map. Both listeners are called when
            // both are set, and nothing here dismisses the dialog afterwards.
            if (isSelectSku) {
                if (mOnAddShopCartListener != null) {
                    mOnAddShopCartListener.onAddShopCartClick(mGoodsBean.getGoods_id(),
                            mSpecId, mGoodsCountView.getCount(),
                            mType, mGoodsPrice, mStock, mGoodsBean.getGoods_title(),
                            mGoodsImg);
                }
                if (onAddShopingListener != null) {
                    // This listener also gets the SKU's member price. specBean is non-null here
                    // because isSelectSku is only true after a successful lookup.
                    onAddShopingListener.onAddShopCartClick(mGoodsBean.getGoods_id(),
                            mSpecId, mGoodsCountView.getCount(),
                            mType, mGoodsPrice,specBean.getMember_goods_price(), mStock,
                            mGoodsBean.getGoods_title(),
                            mGoodsImg);
                }

            } else {
                CustomToast.showMessage(mContext, "请选择规格");
            }

        });
        // Every quantity change recomputes the pay line from the new count.
        mGoodsCountView.setOnCountChangeListener(new GoodsCountView.CountChangeListener() {
            @Override
            public void onCountChange(int currentNum) {
                showActually(currentNum);

            }
        });
    }

    /**
     * price is the selected SKU's goods price, mStock its truncated stock, and type the value
     * given to the constructor.
     */
    public interface OnAddShopCartListener {
        void onAddShopCartClick(String goodsId, String specId, int num, int type, long price, int mStock, String goodsName, String mGoodsImg);
    }

    public interface OnAddShoppingListener {
        void onAddShopCartClick(String goodsId, String specId, int num, int type, long goods_price, long price,int mStock, String goodsName, String goodsImg);
    }

}
