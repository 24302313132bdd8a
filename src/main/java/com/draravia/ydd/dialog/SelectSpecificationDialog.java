/*
 * Bottom-sheet dialog that shows one goods item's image, title, prices and attribute list, lets
 * the user pick a quantity and opens order checkout. onCreateView binds the views and sets up a
 * two-column grid. setUiBeforShow fills them from the YddGoodsInfoBean each time before the dialog
 * shows. The buy button packs the goods id, SKU id and chosen count into a one-element SkuBean
 * list and starts ObligationOrderActivity with it.
 */
package com.draravia.ydd.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravia.fruit.bean.SkuBean;
import com.draravia.ydd.R;
import com.draravia.ydd.activity.mine.ObligationOrderActivity;
import com.draravia.ydd.adapter.SelectSpecificationAdapter;
import com.draravia.ydd.bean.main.YddGoodsInfoBean;
import com.draravia.ydd.widget.GoodsCountView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import app.util2.ImageLoader2;
import app.util2.StringUtil;
import app.util2.MoneyUtils;

import java.util.ArrayList;

public class SelectSpecificationDialog extends BottomBaseDialog<SelectSpecificationDialog> implements View.OnClickListener {

    public ImageView ivCommodity;
    public TextView tvCommodity;
    public TextView tvCommodityPrice;
    public TextView tvCommodityVipPrice;
    public RecyclerView recyclerViewReason;
    public YddGoodsInfoBean bean;
    public GoodsCountView reduceAdd;
    public SelectSpecificationAdapter specificationAdapter;
    /**
     * Kept as an Activity, separate from mContext, because overridePendingTransition needs one.
     */
    public Activity context;


    /**
     * bean must be non-null, because setUiBeforShow and the buy click read it without checks.
     */
    public SelectSpecificationDialog(Activity context, YddGoodsInfoBean bean) {
        super(context);
        this.context = context;
        this.bean = bean;
    }


    @Override
    public View onCreateView() {
        //获取填充后的布局
        View inflate = getLayoutInflater().inflate(R.layout.dialog_select_specification, null);

        inflate.findViewById(R.id.logistics_info_close).setOnClickListener(this);
        ivCommodity = (ImageView) inflate.findViewById(R.id.cancel_reason_commodity_iv);
        tvCommodity = (TextView) inflate.findViewById(R.id.cancel_reason_commodity_title);
        tvCommodityPrice = (TextView) inflate.findViewById(R.id.cancel_reason_commodity_price);
        tvCommodityVipPrice = (TextView) inflate.findViewById(R.id.cancel_reason_commodity_vip_price);
        recyclerViewReason = (RecyclerView) inflate.findViewById(R.id.cancel_reason_recyclerView);
        reduceAdd = (GoodsCountView) inflate.findViewById(R.id.cancel_reason_title_reduce_add);

        inflate.findViewById(R.id.cancel_reason_buy).setOnClickListener(this);
        specificationAdapter = new SelectSpecificationAdapter();
        recyclerViewReason.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerViewReason.setAdapter(specificationAdapter);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The thumbnail URL is preferred; the first gallery URL is used only when the thumbnail is
        // empty and the gallery has at least one entry.
        String url = bean.getGoods_thumbnail_url();
        // Both prices are rounded to 2 places before formatting; only the current price gets a
        // text prefix.
        tvCommodityPrice.setText("现价  " + MoneyUtils.formatPrice(MoneyUtils.roundDouble((double) bean.getGoods_price(), 2)));
        tvCommodityVipPrice.setText(MoneyUtils.formatPrice(MoneyUtils.roundDouble((double) bean.getMember_goods_price(), 2)));
        tvCommodity.setText(bean.getGoods_title());

        if (StringUtil.isEmpty(url) && bean.getGoods_gallery_urls() != null && bean.getGoods_gallery_urls().size() > 0)
            url = bean.getGoods_gallery_urls().get(0);
        ImageLoader2.loadImage(ivCommodity, url, R.drawable.goods_item_bg, R.drawable.goods_item_bg, 5);
        // The quantity resets to 1 on every show, so reopening the dialog does not keep the last
        // count.
        reduceAdd.setCount(1);
        // The attribute grid is display only here; the buy click reads no selection from the
        // adapter.
        specificationAdapter.setNewData(bean.getGoods_attr_key_val_list());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_reason_buy:
                //立即购买
                SkuBean skuBean = new SkuBean();
                skuBean.setSpuId(bean.getGoods_id());
                // The SKU id comes from the bean's single goods_sku, not from the grid, so
                // getGoods_sku() must be non-null.
                skuBean.setSkuId(bean.getGoods_sku().getGoods_sku_id());
                skuBean.setSkuAmount(reduceAdd.getCount());
                Bundle bundle = new Bundle();
                ArrayList<SkuBean> skuList = new ArrayList<>();
                skuList.add(skuBean);
                // extras.skuList is the key the checkout screen reads; the list always holds
                // exactly one SkuBean built here.
                bundle.putSerializable("extras.skuList", skuList);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(context, ObligationOrderActivity.class);
                // Started through getContext(), while the slide animation is applied to the stored
                // Activity; the dialog is not dismissed here.
                getContext().startActivity(intent);
                context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.logistics_info_close:
                //关闭
                dismiss();
                break;
        }
    }
}
