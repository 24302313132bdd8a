package app.fruit;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.draravia.fruit.activity.FruitStoreDetailActivity;
import com.draravia.ydd.R;
import com.draravia.ydd.databinding.ActFruitStoreDetailBinding;

public class FruitStoreDetailScrollListener implements NestedScrollView.OnScrollChangeListener {

    public final FruitStoreDetailActivity activity;
    public int toolbarColor;

    public FruitStoreDetailScrollListener(FruitStoreDetailActivity activity) {
        this.activity = activity;
        // Keeps only the RGB bits of white so the alpha byte can be filled in from the scroll
        // position.
        toolbarColor = ContextCompat.getColor(activity.getApplicationContext(), R.color.white) &0x00ffffff;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Scroll distance at which the toolbar's bottom reaches the video's bottom; the fade runs
        // over this range.
        int velocityPadding =
                FruitStoreDetailActivity.getBinding1(activity).lyVideo.getBottom()
                        - FruitStoreDetailActivity.getBinding2(activity).detailToolbar.getHeight();
        if (scrollY < velocityPadding) {
            // E.g. padding 600 and scrollY 300 give view alpha 0.5 and background alpha 127.
            float alpha = scrollY * 1f / velocityPadding;
            FruitStoreDetailActivity.getBinding3(activity).detailToolbar.setAlpha(alpha);
            int colorAlpha = scrollY * 255 / velocityPadding;
            FruitStoreDetailActivity.getBinding4(activity).detailToolbar.setBackgroundColor(toolbarColor |(colorAlpha<<24));
        } else {
            FruitStoreDetailActivity.getBinding5(activity).tvTitleGoods.setVisibility(View.VISIBLE);
            FruitStoreDetailActivity.getBinding6(activity).tvTitleComment.setVisibility(View.VISIBLE);
            FruitStoreDetailActivity.getBinding7(activity).tvTitleDetail.setVisibility(View.VISIBLE);
            FruitStoreDetailActivity.getBinding8(activity).detailToolbar.setAlpha(1f);
            FruitStoreDetailActivity.getBinding9(activity).detailToolbar
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            int v1 = FruitStoreDetailActivity.getBinding10(activity).line1.getBottom()
                    - FruitStoreDetailActivity.getBinding11(activity).detailToolbar.getHeight();
            int v2 = FruitStoreDetailActivity.getBinding12(activity).line2.getBottom()
                    - FruitStoreDetailActivity.getBinding13(activity).detailToolbar.getHeight();
            // Tab 1 until line1 passes under the toolbar, 2 until line2 does, then 3; line2 is
            // checked first.
            int index = 1;
            if (scrollY >= v2) {
                index = 3;
            } else {
                if (scrollY >= v1) {
                    index = 2;
                }
            }
            FruitStoreDetailActivity.selectTabFor(activity, index);
        }
        // At the very top this overrides the fade above: toolbar fully opaque but with a
        // transparent background and hidden titles.
        if (scrollY == 0) {
            FruitStoreDetailActivity.getBinding14(activity).detailToolbar.setAlpha(1f);
            FruitStoreDetailActivity.getBinding15(activity).tvTitleGoods.setVisibility(View.INVISIBLE);
            FruitStoreDetailActivity.getBinding16(activity).tvTitleComment.setVisibility(View.INVISIBLE);
            FruitStoreDetailActivity.getBinding17(activity).tvTitleDetail.setVisibility(View.INVISIBLE);
            FruitStoreDetailActivity.getBinding18(activity).detailToolbar
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
        }

        // Hands scrolling to the list once the outer view can't scroll further down, and takes it
        // back once the list is at its top.
        if (!FruitStoreDetailActivity.getBinding19(activity).scrollView.canScrollVertically(1)) {
            FruitStoreDetailActivity.getBinding20(activity).recyclerView.setNestedScrollingEnabled(true);
        } else if (!FruitStoreDetailActivity.getBinding21(activity).recyclerView.canScrollVertically(-1)) {
            FruitStoreDetailActivity.getBinding22(activity).recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
