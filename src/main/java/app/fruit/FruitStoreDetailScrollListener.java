/*
 * Drives the goods-detail header from the page's scroll position. Until the video area's bottom
 * reaches the toolbar, the toolbar fades in with the scroll. After that it is opaque white, the
 * section titles show, and a tab is chosen by which divider has passed under the toolbar. At the
 * top the toolbar is transparent, and the inner list's nested scrolling follows the outer view's
 * ends.
 */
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
        // White with its alpha byte cleared, so the scroll code can OR in its own alpha.
        toolbarColor = ContextCompat.getColor(activity.getApplicationContext(), R.color.white) &0x00ffffff;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int velocityPadding =
                activity.mViewBinding.lyVideo.getBottom()
                        - activity.mViewBinding.detailToolbar.getHeight();
        if (scrollY < velocityPadding) {
            // This branch runs only when scrollY is below the threshold, so with non-negative
            // scroll the divisor is positive. For example, scrollY 100 and threshold 400 give
            // alpha 0.25 and colorAlpha 63.
            float alpha = scrollY * 1f / velocityPadding;
            activity.mViewBinding.detailToolbar.setAlpha(alpha);
            int colorAlpha = scrollY * 255 / velocityPadding;
            activity.mViewBinding.detailToolbar.setBackgroundColor(toolbarColor |(colorAlpha<<24));
        } else {
            activity.mViewBinding.tvTitleGoods.setVisibility(View.VISIBLE);
            activity.mViewBinding.tvTitleComment.setVisibility(View.VISIBLE);
            activity.mViewBinding.tvTitleDetail.setVisibility(View.VISIBLE);
            activity.mViewBinding.detailToolbar.setAlpha(1f);
            activity.mViewBinding.detailToolbar
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            int v1 = activity.mViewBinding.line1.getBottom()
                    - activity.mViewBinding.detailToolbar.getHeight();
            int v2 = activity.mViewBinding.line2.getBottom()
                    - activity.mViewBinding.detailToolbar.getHeight();
            // Tab 1 is selected until line1 passes under the toolbar, tab 2 from there, and tab 3
            // once line2 does.
            int index = 1;
            if (scrollY >= v2) {
                index = 3;
            } else {
                if (scrollY >= v1) {
                    index = 2;
                }
            }
            activity.selectTab(index);
        }
        // Runs after the branches above and overrides their toolbar state at the top of the page.
        if (scrollY == 0) {
            activity.mViewBinding.detailToolbar.setAlpha(1f);
            activity.mViewBinding.tvTitleGoods.setVisibility(View.INVISIBLE);
            activity.mViewBinding.tvTitleComment.setVisibility(View.INVISIBLE);
            activity.mViewBinding.tvTitleDetail.setVisibility(View.INVISIBLE);
            activity.mViewBinding.detailToolbar
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
        }

        // The list scrolls on its own once the outer view can't scroll further down, and hands
        // scrolling back once the list is at its top.
        if (!activity.mViewBinding.scrollView.canScrollVertically(1)) {
            activity.mViewBinding.recyclerView.setNestedScrollingEnabled(true);
        } else if (!activity.mViewBinding.recyclerView.canScrollVertically(-1)) {
            activity.mViewBinding.recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
