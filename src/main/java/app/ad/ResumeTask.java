/*
 * Restarts video playback at the fragment's current position when run.
 */
package app.ad;

public class ResumeTask implements Runnable {

    public final VideoListFragment fragment;

    public ResumeTask(VideoListFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        VideoListFragment.playVideoAt(fragment, VideoListFragment.getCurrentPosition(fragment));
    }
}
