package com.draravia.ydd.http;

import static com.draravia.ydd.http.ApiSession.body;
import static com.draravia.ydd.http.ApiSession.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.draravia.ydd.config.AppConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** The dictionary through the app's HttpHelper from the backend stand-in, then the game zip it names. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryApiTest {

    @Rule
    public final ApiSession s = new ApiSession();

    @Test
    public void loadsGlobalConfigAndDownloadsTheGameItNames() throws Exception {
        JsonObject dict = JsonParser.parseString(call(s.api.getHtmlData(body("label", "globalConfig")))).getAsJsonObject();
        assertEquals("ok", dict.get("status").getAsString());
        assertTrue(dict.get("tm").getAsLong() > 0);
        String gameUrl = dict.getAsJsonObject("res").getAsJsonObject("gameRecFile").get("src").getAsString();
        assertTrue(gameUrl, gameUrl.startsWith(AppConfig.URL + "game/garden.zip"));

        Response<ResponseBody> zip = HttpHelper.downloadStream(gameUrl).execute();
        assertEquals(200, zip.code());
        assertNotNull(zip.headers().get("ETag"));
        try (ZipInputStream in = new ZipInputStream(zip.body().byteStream())) {
            ZipEntry entry = in.getNextEntry();
            assertEquals("index.html", entry.getName());
        }
    }
}
