/*
 * Fills each goods row of item_fruit_store from one goods record: image, title, tag chips, current
 * price, member price and sales count. Both prices are rounded to two decimals before they are
 * formatted, and the tag colors are read from resources.
 */
package app.goods.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.commlib.widget.TagTextView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.main.YddGoodsInfoBean;

import app.util2.ImageLoader2;
import app.util2.MoneyUtils;

public class FruitStoreAdapter extends BaseQuickAdapter<YddGoodsInfoBean, BaseViewHolder> {
    public FruitStoreAdapter() {
        super(R.layout.item_fruit_store);
    }

    @Override
    public void convert(BaseViewHolder helper, YddGoodsInfoBean item) {
        ImageView goodsImage = helper.getView(R.id.iv_item_goods_img);
        TextView goodsName = helper.getView(R.id.tv_item_text);
        TagTextView tags = helper.getView(R.id.tv_item_tags);
        TextView originPrice = helper.getView(R.id.tv_item_price);
        TextView disPrice = helper.getView(R.id.tv_item_vip_price);
        TextView saleNum = helper.getView(R.id.tv_item_sale);

        // Colors are resolved through the tag view's own context, so this adapter needs no context
        // of its own here.
        tags.setContentAndBgTag(item.getTags(),"",ContextCompat.getColor(tags.getContext(),R.color.color_b98e33),
                ContextCompat.getColor(tags.getContext(),R.color.color_fef4e5),
                ContextCompat.getColor(tags.getContext(),R.color.color_fef4e5),1);
        goodsName.setText(item.getGoods_title());
        // Only the current price gets the fixed text prefix with its two spaces. The member price
        // below is shown with no prefix.
        originPrice.setText("现价  " + MoneyUtils.formatAmount(MoneyUtils.roundTo(item.getGoods_price(), 2)));
        disPrice.setText(MoneyUtils.formatAmount(MoneyUtils.roundTo(item.getMember_goods_price(), 2)));
        saleNum.setText(String.format("已售%d", item.getSales_volume()));
        ImageLoader2.loadImage(goodsImage, item.getGoods_thumbnail_url(),
                R.drawable.goods_item_bg, 0);
    }
}
