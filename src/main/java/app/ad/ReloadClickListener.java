/*
 * Asks the fragment to request the red packet again whenever the bound view is clicked.
 */
package app.ad;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    public final VideoListFragment fragment;

    public ReloadClickListener(VideoListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        VideoListFragment.requestRedPacket(fragment);
    }
}
