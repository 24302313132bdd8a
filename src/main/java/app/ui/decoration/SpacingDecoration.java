package app.ui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

//设置RecyclerView分割线
public class SpacingDecoration  extends RecyclerView.ItemDecoration{
    public final Context context;
    public float topSpacing;
    public float leftSpacing;
    public float rightSpacing;
    public float bottomSpacing;
    /**
     * Values are in dp. -1 leaves that side of the offsets unchanged.
     */
    public SpacingDecoration(Context context,float topSpacing, float leftSpacing, float rightSpacing, float bottomSpacing){
        this.context = context;
        this.topSpacing = topSpacing;
        this.leftSpacing = leftSpacing;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    private int toPx(float spacing){
        // Truncates to whole pixels. For example, 8dp at density 2.0 gives 16px, and 8dp at 1.5
        // gives 12px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(topSpacing != -1) {
            outRect.top = toPx(topSpacing);
        }
        if(leftSpacing != -1) {
            outRect.left = toPx(leftSpacing);
        }
        if(rightSpacing != -1) {
            outRect.right = toPx(rightSpacing);
        }
        if(bottomSpacing != -1) {
            outRect.bottom = toPx(bottomSpacing);
        }
        // With a LinearLayoutManager, only the first item gets the leading gap, taken from
        // topSpacing: as its left edge when horizontal, as its top edge when vertical. Every other
        // item gets 0 on that edge. With no layout manager, or one that is not linear, the
        // exception is caught and the per-side offsets stay.
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL){
                if (topSpacing != -1 && parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = toPx(topSpacing);
                }else {
                    outRect.left = 0;
                }
            }else if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL){
                if (topSpacing != -1 && parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = toPx(topSpacing);
                }else {
                    outRect.top = 0;
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (ClassCastException e){
            e.printStackTrace();
        }
    }
}
