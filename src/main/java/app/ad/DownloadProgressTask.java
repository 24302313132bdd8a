/*
 * Runs on the UI thread to turn one byte count into a whole percent, pass it to the game manager's
 * listener and, at 100 percent, report success and start the unpack.
 */
package app.ad;

import lib.log.Logger;

public class DownloadProgressTask implements Runnable {
    public final GameDownloadCallback owner;
    public final long downloaded;
    public final long total;

    public DownloadProgressTask(GameDownloadCallback owner, long downloaded, long total) {
        this.owner = owner;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        // Multiplies before dividing, in long arithmetic: 512 of 2048 bytes gives 51200 / 2048 =
        // 25, and a total of 0 or less gives 0.
        int p = total > 0 ? (int) (downloaded * 100 / total) : 0;
        Logger.info("download  %d", p);
        if (owner.manager.listener != null)
            owner.manager.listener.onDownloadProgress(p);

        // Because a total of 0 or less keeps p at 0, the unpack starts only when the byte count
        // reaches the known total.
        if (p == 100) {
            if (owner.manager.listener != null)
                owner.manager.listener.onDownloadFinished(true);
            owner.manager.unzipDownloaded();
        }
    }
}
