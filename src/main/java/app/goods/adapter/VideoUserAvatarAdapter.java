/*
 * Shows one buyer avatar URL in each row of adapter_video_user, passing head_portrait as both the
 * placeholder and the error image. VideoPlayerAdapter creates a fresh instance for each video row
 * it binds.
 */
package app.goods.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.ydd.R;

import app.util2.ImageLoader2;

public class VideoUserAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public VideoUserAvatarAdapter() {
        super(R.layout.adapter_video_user);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.adapter_video_user_im);
        ImageLoader2.loadImageWithError(imageView,
                item, R.drawable.head_portrait,
                R.drawable.head_portrait, -1);
    }
}
