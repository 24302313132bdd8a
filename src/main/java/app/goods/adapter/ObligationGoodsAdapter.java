/*
 * Binds one order line to each row of item_oblication_fruit: goods name, spec label, real price
 * rounded to two decimals, quantity and image.
 */
package app.goods.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.goods.GoodsDiscount;

import app.util2.ImageLoader2;
import app.util2.MoneyUtils;

import java.text.NumberFormat;

public class ObligationGoodsAdapter extends BaseQuickAdapter<GoodsDiscount.ResBean.SkuListBean, BaseViewHolder> {
    public ObligationGoodsAdapter() {
        super(R.layout.item_oblication_fruit);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsDiscount.ResBean.SkuListBean item) {
        helper.setText(R.id.itemObligationTvGoodsName, item.getGoodsName());
        // setText takes the StringBuffer as a CharSequence, so no toString call is needed.
        helper.setText(R.id.itemObligationTvGoodsGui, new StringBuffer().append("规格:").append(item.getSkuName()));
        helper.setText(R.id.itemObligationTvGoodsPrice,MoneyUtils.formatAmount(MoneyUtils.roundTo((double) item.getRealPrice(),2)));
        // Uses the default locale's number format, so grouping may apply. In a US locale, 1234
        // becomes 1,234 and is shown as x1,234.
        String amount = NumberFormat.getInstance().format(item.getSku_amount());
        helper.setText(R.id.itemObligationTvGoodsCount, new StringBuffer().append("x").append(amount));
        ImageLoader2.loadImage((ImageView) helper.getView(R.id.itemObligationIvGoods), item.getGoodsImageUrl(), R.drawable.goods_bg, 0);

    }
}
