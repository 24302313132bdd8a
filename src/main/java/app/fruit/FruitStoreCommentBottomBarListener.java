/*
 * Connects the comment screen's bottom bar to shared goods actions. A buy tap adds the activity's
 * current goods info to the cart, and a share tap shares the goods by the activity's goods id.
 */
package app.fruit;

import com.draravia.fruit.activity.FruitStoreCommentActivity;
import com.draravia.fruit.widget.FruitStoreDetailBottomBarView;

import app.share.GoodsActions;

public class FruitStoreCommentBottomBarListener implements FruitStoreDetailBottomBarView.OnDetailBottomListener {

    public final FruitStoreCommentActivity activity;

    public FruitStoreCommentBottomBarListener(FruitStoreCommentActivity act) {

        this.activity = act;
    }

    @Override
    public void onBuyClick() {
        GoodsActions.addToCart(activity, FruitStoreCommentActivity.getGoodsInfo(activity));
    }

    @Override
    public void onShareClick() {
        GoodsActions.shareGoods(activity, FruitStoreCommentActivity.getGoodsId(activity));
    }
}
