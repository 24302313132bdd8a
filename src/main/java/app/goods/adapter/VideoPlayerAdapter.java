/*
 * Binds each video record to a row of item_video_player: author avatar and name, title, an
 * optional goods card, and a nested horizontal list of buyer avatars with a buyer count. Empty
 * fields hide their views instead of showing blanks. The goods card is filled by bindGoodsInfo
 * only when a goods name exists, and its coupon label and button text follow one shared rule based
 * on discount and platform.
 */
package app.goods.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.fruit.bean.VideoBean;
import com.draravia.ydd.R;
import com.draravia.ydd.utils.DataBindingAdapters;
import com.draravia.ydd.widget.ScrollSpeedLinearLayoutManger;

import app.util2.ImageLoader2;
import app.util2.MoneyUtils;

public class VideoPlayerAdapter extends BaseQuickAdapter<VideoBean.ResBean.ListBean, BaseViewHolder> {
    public VideoPlayerAdapter() {
        super(R.layout.item_video_player);
    }

    private void bindGoodsInfo(BaseViewHolder helper, VideoBean.ResBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        TextView goodsName = helper.getView(R.id.tv_goods_name);
        TextView disPrice = helper.getView(R.id.tv_dis_price);
        TextView price = helper.getView(R.id.tv_o_price);
        TextView goCoub = helper.getView(R.id.tv_go_coupon);

        disPrice.setText(MoneyUtils.formatAmount(MoneyUtils.roundTo(item.getPrice(), 2)));
        // The coupon label shows only for a nonzero discount on a platform other than 4. For
        // example, a discount of 10 on platform 1 shows the amount rounded to two decimals
        // followed by the coupon suffix.
        if(item.getDiscount() != 0 && item.getPlatform() != 4){
            helper.setVisible(R.id.tv_coupon, true);
            helper.setText(R.id.tv_coupon, MoneyUtils.roundTo((double)item.getDiscount(), 2) + "元券");
        }else{
            helper.setVisible(R.id.tv_coupon, false);
        }
        DataBindingAdapters.setTextLeftImage(goodsName, item.getGoodsName(), item.getPlatform());
        // Mirrors the label rule above. Platform 4 or a zero discount gets the buy text, and every
        // other case gets the coupon text, so the button offers a coupon exactly when the label is
        // visible.
        if(item.getPlatform() == 4){
            goCoub.setText("购买");
        }else if(item.getDiscount() == 0){
            goCoub.setText("购买");
        }else{
            goCoub.setText("领券");
        }

        ImageLoader2.loadCornerImage(item.getGoodsPicUrl(), imageView, R.drawable.goods_item_bg, R.drawable.goods_item_bg, new int[]{5, 5, 0, 0, 0, 0, 5, 5});
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void convert(BaseViewHolder helper, VideoBean.ResBean.ListBean item) {
        RecyclerView userAvatar = helper.getView(R.id.itme_video_player_user_purchase_rv);
        RadiusTextView moreBus = helper.getView(R.id.itme_video_player_rtv);
        // A new layout manager and avatar adapter are made on every bind and replace those of the
        // recycled row, so no avatar list from a previous item stays attached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userAvatar.setLayoutManager(linearLayoutManager);

        VideoUserAvatarAdapter adapter = new VideoUserAvatarAdapter();
        userAvatar.setAdapter(adapter);

        ScrollSpeedLinearLayoutManger mLayoutManager =
                new ScrollSpeedLinearLayoutManger(mContext);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);

        ImageView headPortrait = helper.getView(R.id.hrad_portrait);
        ImageView thumb = helper.getView(R.id.thumb);
        Glide.with(mContext).load("")
                .placeholder(android.R.color.black)
                .into(thumb);
        TextView videoPalyerTvName = helper.getView(R.id.video_palyer_name_tv);
        // An empty or null author field hides its view with GONE so the row collapses. VISIBLE is
        // set again in the else branch because the holder may be recycled in a hidden state.
        if (TextUtils.isEmpty(item.getAuthorImage())) {
            headPortrait.setVisibility(View.GONE);
        } else {
            headPortrait.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageWithError(headPortrait, item.getAuthorImage(), R.drawable.head_portrait, R.drawable.head_portrait, -1);
        }
        if (TextUtils.isEmpty(item.getAuthorName())) {
            videoPalyerTvName.setVisibility(View.GONE);
        } else {
            videoPalyerTvName.setVisibility(View.VISIBLE);
            videoPalyerTvName.setText(item.getAuthorName());
        }
        helper.setText(R.id.tv_comm_reason,  item.getTitle());
        // Without a goods name the whole card is hidden and bindGoodsInfo is skipped, so the
        // card's inner views keep whatever they were last bound with.
        if(TextUtils.isEmpty(item.getGoodsName())){
            helper.getView(R.id.layout_goods).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.layout_goods).setVisibility(View.VISIBLE);
            bindGoodsInfo(helper, item);
        }

        // Feeds the buyer avatar URLs to the nested adapter created above.
        adapter.setNewData(item.getBuysImages());
        // The buyer count is joined to a fixed suffix. For example, 12 gives 12 followed by that
        // text.
        moreBus.setText(item.getBuysAmount() + "人购买");

        // Registers these views for item-child clicks, which reach the item-child click listener
        // set on this adapter.
        helper.addOnClickListener(R.id.tv_go_coupon, R.id.layout_goods, R.id.tv_download);


    }
}
