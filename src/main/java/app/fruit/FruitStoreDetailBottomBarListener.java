/*
 * Wires the bottom bar to shared goods actions, as on the comment screen, but for the detail
 * screen. Buy adds the detail activity's goods info to the cart, and share passes its goods id to
 * the share action.
 */
package app.fruit;

import com.draravia.fruit.activity.FruitStoreDetailActivity;
import com.draravia.fruit.widget.FruitStoreDetailBottomBarView;

import app.share.GoodsActions;

public class FruitStoreDetailBottomBarListener implements FruitStoreDetailBottomBarView.OnDetailBottomListener {

    public final FruitStoreDetailActivity activity;

    public FruitStoreDetailBottomBarListener(FruitStoreDetailActivity act) {

        this.activity = act;
    }

    @Override
    public void onBuyClick() {
        GoodsActions.addToCart(activity, FruitStoreDetailActivity.getGoodsInfo(activity));
    }

    @Override
    public void onShareClick() {
        GoodsActions.shareGoods(activity, FruitStoreDetailActivity.getGoodsId(activity));
    }
}
