package com.draravia.ydd.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.server.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The dictionary through the app's HttpApi from the backend stand-in, then the game zip it names.
 * HttpApi is created on AppConfig.URL as RetrofitManager does (RetrofitManager itself needs
 * YddUtils and BaseApplication, which don't compile yet).
 */
public class DictionaryApiTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.startDefault();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loadsGlobalConfigAndDownloadsTheGameItNames() throws Exception {
        HttpApi api = new Retrofit.Builder().baseUrl(AppConfig.URL).build().create(HttpApi.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"label\":\"globalConfig\"}");
        Response<ResponseBody> response = api.getHtmlData(body).execute();
        JsonObject dict = JsonParser.parseString(response.body().string()).getAsJsonObject();
        assertEquals("ok", dict.get("status").getAsString());
        assertTrue(dict.get("tm").getAsLong() > 0);
        String gameUrl = dict.getAsJsonObject("res").getAsJsonObject("gameRecFile").get("src").getAsString();
        assertTrue(gameUrl, gameUrl.startsWith(AppConfig.URL + "game/garden.zip"));

        Response<ResponseBody> zip = api.downloadStream(gameUrl).execute();
        assertEquals(200, zip.code());
        assertNotNull(zip.headers().get("ETag"));
        try (ZipInputStream in = new ZipInputStream(zip.body().byteStream())) {
            ZipEntry entry = in.getNextEntry();
            assertEquals("index.html", entry.getName());
        }
    }
}
