/*
 * Keeps the locally unpacked web game in step with the game URL from the app's dictionary data.
 * verifyGame decides whether a download is needed, and downloadGame starts one with the last saved
 * ETag. Once GameDownloadCallback and DownloadProgressTask report completion, unzipDownloaded
 * unpacks the archive and records its directory name. A single shared instance holds one
 * GameListener that receives progress, finish and init results.
 */
package app.ad;

import android.text.TextUtils;

import com.draravia.commlib.BaseApplication;
import com.draravia.fruit.utils.webserver.WebServiceConfig;
import com.draravia.ydd.YddApp;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.utils.FileDownload;
import com.draravia.ydd.utils.YddUtils;

import app.util2.FileUtils;
import app.util2.SpUtils;
import app.util2.StringUtil;

import java.io.File;

import lib.log.Logger;

public class WebGameManager {
    public interface GameListener {
        void onInitFinished(boolean success);

        void onDownloadProgress(int progress);

        void onDownloadFinished(boolean success);
    }

    public static WebGameManager instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static WebGameManager getInstance() {
        if (instance == null)
            instance = new WebGameManager();
        return instance;
    }

    public String getGameDir() {
        return AppConfig.webDir + WebServiceConfig.game.getUrlDir();
    }

    public String toDirName(String url) {
        if (StringUtil.isEmpty(url)) return String.valueOf(System.nanoTime());
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public GameListener listener;

    public void setListener(GameListener l) {
        this.listener = l;
    }

    public void verifyGame() {
        String defDir = (String) SpUtils.get(BaseApplication.getContext(), "sp_game_dir", "");
        String gameUrl = YddApp.getDictBean().getRes().getGameRecFile().getSrc();
        if (TextUtils.isEmpty(gameUrl)) {
            return;
        }
        String rDir = WebGameManager.getInstance().toDirName(gameUrl);
        // A stored name that differs from the URL's name means the URL changed since the last
        // unpack, so the archive is downloaded again.
        if (!rDir.equals(defDir)) {
            WebGameManager.getInstance().downloadGame(gameUrl);
            return;
        }
        File file = new File(WebGameManager.getInstance().getGameDir());
        if (!file.exists()) {
            WebGameManager.getInstance().downloadGame(gameUrl);
            return;
        }
        File[] files = file.listFiles();
        // A null listing, or an empty directory without index.html, triggers a download; a
        // non-empty directory is kept.
        if (files == null || (files.length <= 0 && !new File(file, "index.html").exists())) {
            WebGameManager.getInstance().downloadGame(gameUrl);
        }
    }

    void unzipDownloaded() {
        String gameUrl = YddApp.getDictBean().getRes().getGameRecFile().getSrc();
        if (TextUtils.isEmpty(gameUrl)) {
            if (listener != null) listener.onInitFinished(false);
            return;
        }
        String zipFilePath = AppConfig.webDir + YddUtils.getFileNameFromUrl(gameUrl);
        File file = new File(zipFilePath);
        if (!file.exists()) {
            if (listener != null)
                listener.onInitFinished(false);
            return;
        }

        String dirName = toDirName(gameUrl);
        // Unpacks into webDir plus the derived name. Only on success is that name stored and the
        // archive deleted, while the listener hears the result either way.
        boolean success = YddUtils.unZip(file, AppConfig.webDir + dirName);
        Logger.info("%s", success);
        if (success) {
            SpUtils.put(BaseApplication.getContext(), "sp_game_dir", dirName);
            FileUtils.deleteRecursively(zipFilePath);
        }
        if (listener != null) listener.onInitFinished(success);
    }

    public void downloadGame(String gameUrl) {
        String defHeaderVal = (String) SpUtils.get(BaseApplication.getContext(), "sp_game_etag", "");
        FileDownload.fileDownload(gameUrl, AppConfig.webDir, defHeaderVal, new GameDownloadCallback(this));
    }
}
