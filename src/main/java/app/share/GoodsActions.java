/*
 * Goods-page actions: a static current-goods holder, opening the order page for one SKU, the
 * add-to-cart button, and requesting a share image. For goods on sale, both spec types end on the
 * order page: single-spec goods go through buyNow, and multi-spec goods go there after a spec
 * selection dialog.
 */
package app.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.draravia.fruit.activity.LoginTypeActivity;
import com.draravia.fruit.bean.SkuBean;
import com.draravia.ydd.activity.mine.ObligationOrderActivity;
import com.draravia.ydd.bean.goods.AddCartRequestBean;
import com.draravia.ydd.bean.main.YddGoodsInfoBean;
import com.draravia.ydd.dialog.LoadingDialog;
import com.draravia.ydd.dialog.SpecSelectionDialog;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.utils.YddUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.http.HttpHelper2;
import app.toast.ToastUtils2;

public class GoodsActions {
    /**
     * Static, so one value is shared by every caller in the process.
     */
    public static YddGoodsInfoBean currentGoods;

    public static YddGoodsInfoBean getCurrentGoods() {
        return currentGoods;
    }

    public static void setCurrentGoods(YddGoodsInfoBean goods) {
        currentGoods = goods;
    }

    /**
     * 购买
     */
    public static void buyNow(Activity activity, String spuId, String skuId, int skuNum) {
        // The single SKU goes into a one-element ArrayList, which is stored in the Bundle as
        // Serializable under "extras.skuList".
        SkuBean skuBean = new SkuBean();
        skuBean.setSpuId(spuId);
        skuBean.setSkuId(skuId);
        skuBean.setSkuAmount(skuNum);
        Bundle bundle = new Bundle();
        ArrayList<SkuBean> skuBeans = new ArrayList<>();
        skuBeans.add(skuBean);
        bundle.putSerializable("extras.skuList", skuBeans);
        ActivityNavigator.navigate(activity, ObligationOrderActivity.class, bundle);
    }

    /**
     * 加入购物车
     */
    public static void addToCart(final Activity activity, final YddGoodsInfoBean goodsBean) {
        // A null activity returns silently, before any toast is shown.
        if (activity == null) {
            return;
        }
        if (goodsBean == null) {
            ToastUtils2.showCenteredLong("商品信息错误");
            return;
        }
        // Status 2 or 3 only shows a toast; any status other than 1, 2 or 3 does nothing.
        if (goodsBean.getGoods_status() == 2) {
            ToastUtils2.showCenteredLong("商品已售完");
        } else if (goodsBean.getGoods_status() == 3) {
            ToastUtils2.showCenteredLong("店铺已打烊");
        } else if (goodsBean.getGoods_status() == 1) {
            // When YddUtils.isMianLogin() is true or the token is empty, the user goes to
            // LoginTypeActivity and nothing is bought.
            if (YddUtils.isMianLogin() || TextUtils.isEmpty(YddUtils.getToken())) {
                ActivityNavigator.navigate(activity, LoginTypeActivity.class);
                return;
            }
            // Sku type 1 uses the goods' one SKU, type 2 opens a spec picker, and other types do
            // nothing.
            if (goodsBean.getSku_type() == 1) {
                // 单规格商品
                String goodsImg = "";
                // Uses the first gallery image, or an empty string when the list is null or empty.
                if (goodsBean.getGoods_gallery_urls()!= null && goodsBean.getGoods_gallery_urls().size() > 0) {
                    goodsImg = goodsBean.getGoods_gallery_urls().get(0);
                }
                List<AddCartRequestBean> list = new ArrayList<>();
                list.add(new AddCartRequestBean(goodsBean.getGoods_title(), goodsBean.getGoods_id(), goodsBean.getGoods_sku().getGoods_sku_id(), goodsImg, 1));

                // Quantity is fixed at 1; getGoods_sku() is dereferenced here, so it must be
                // non-null.
                buyNow(activity, goodsBean.getGoods_id(), goodsBean.getGoods_sku().getGoods_sku_id(), 1);
            } else if (goodsBean.getSku_type() == 2) {
                // 多规格商品
                final SpecSelectionDialog selectionDialog = new SpecSelectionDialog(activity, goodsBean, SpecSelectionDialog.TYPE_ADD_CART);
                selectionDialog.show();
                // Of the values the dialog reports, only spuId, skuId and skuNum reach the order
                // page.
                selectionDialog.setOnAddShopingListener((spuId, skuId, skuNum, type, skuPrices, totalPrices, postIntegral, imgPath, skuNameStr) -> {
                    if (type == SpecSelectionDialog.TYPE_ADD_CART) {
                        SkuBean skuBean = new SkuBean();
                        skuBean.setSpuId(spuId);
                        skuBean.setSkuId(skuId);
                        skuBean.setSkuAmount(skuNum);
                        Bundle bundle = new Bundle();
                        ArrayList<SkuBean> skuBeans = new ArrayList<>();
                        skuBeans.add(skuBean);
                        bundle.putSerializable("extras.skuList", skuBeans);
                        ActivityNavigator.navigate(activity, ObligationOrderActivity.class, bundle);
                    }
                });
            }
        }
    }

    //分享商品
    public static void shareGoods(Activity activity, String id) {
        // GoodsShareCallback dismisses this dialog on either response; a JSON error dismisses it
        // here instead.
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showDialog("请求中...");
        JSONObject object = new JSONObject();
        try {
            object.put("goods_id", id);
            // The body is {"goods_id": id}, sent with request id 0.
            HttpHelper2.request(HttpHelper.service().getGoodsShareImg(HttpHelper.getRequestBody(object.toString())), new GoodsShareCallback(dialog, activity), 0);
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismissDialog();
        }
    }
}
