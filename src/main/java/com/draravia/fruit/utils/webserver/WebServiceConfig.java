package com.draravia.fruit.utils.webserver;

import com.draravia.commlib.BaseApplication;

import app.util2.SpUtils;

/**
 * The pages LocalWebServer (port 9088 on this device) serves. Its root is the unzipped game
 * folder AppConfig.webDir + sp_game_dir, so a page's address is the server's address plus its
 * path, and its folder is that game folder plus the same path.
 */
public enum WebServiceConfig {
    /** The fruit-garden game: index.html at the root of the game folder. */
    game("");

    public static final String SERVER_URL = "http://127.0.0.1:9088/";

    private final String path;

    WebServiceConfig(String path) {
        this.path = path;
    }

    public String getUrl() {
        return SERVER_URL + path;
    }

    /** The page's folder under AppConfig.webDir: the game folder the last unzip saved as sp_game_dir. */
    public String getUrlDir() {
        return SpUtils.get(BaseApplication.getContext(), "sp_game_dir", "") + "/" + path;
    }
}
