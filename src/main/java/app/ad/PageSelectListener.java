/*
 * Drives video playback from page changes in the fragment's pager, reading and updating its
 * current position through VideoListFragment's static accessors.
 */
package app.ad;

import com.draravia.commlib.widget.OnViewPagerListener;

public class PageSelectListener implements OnViewPagerListener {

    public final VideoListFragment fragment;

    public PageSelectListener(VideoListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onInitComplete() {

    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // Only a release of the page at the current position has an effect; releases of other
        // pages are ignored.
        if (VideoListFragment.getCurrentPosition(fragment) == position) {

            // After a refresh, the release restarts playback from the first item instead of
            // releasing the video view.
            if (VideoListFragment.isRefreshing(fragment)) {
                VideoListFragment.setRefreshing(fragment, false);
                VideoListFragment.setCurrentPosition(fragment, 0);
                VideoListFragment.playVideoAt(fragment, 0);
            } else {
                VideoListFragment.getVideoView(fragment).release();
            }
        }
    }

    @Override
    public void onPageSelected(int position, boolean bottom) {
        // Selecting the page that is already current does nothing, so its playback is not
        // restarted.
        if (VideoListFragment.getCurrentPosition(fragment) == position) return;
        VideoListFragment.setCurrentPosition(fragment, position);
        VideoListFragment.playVideoAt(fragment, position);
    }
}
