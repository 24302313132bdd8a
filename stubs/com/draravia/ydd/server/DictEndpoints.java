// Part of the backend stand-in: dictionary, app update and the static H5 pages (agreements).
package com.draravia.ydd.server;

import static com.draravia.ydd.server.BackendServer.fail;
import static com.draravia.ydd.server.BackendServer.map;
import static com.draravia.ydd.server.BackendServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

class DictEndpoints {

    private final Store store;

    DictEndpoints(BackendServer server) {
        store = server.store;
        server.route("/dict/getHtmlData", this::dict);
        server.route("/dict/GetDict", this::dict);
        server.route("/app/checkUpdate", this::checkUpdate);
        // the update's APK, at the path of its url: a placeholder package
        byte[] apk = BackendServer.zip("AndroidManifest.xml", "<manifest package=\"com.fruitgarden.ydd\" />");
        server.route(URI.create(store.seed.getAsJsonObject("update").get("url").getAsString()).getPath(),
                call -> NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK,
                        "application/vnd.android.package-archive", new ByteArrayInputStream(apk), apk.length));
        for (Map.Entry<String, JsonElement> page : store.seed.getAsJsonObject("pages").entrySet()) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                    + page.getValue().getAsString() + "</body></html>";
            server.route("/" + page.getKey(), call -> NanoHTTPD.newFixedLengthResponse(
                    NanoHTTPD.Response.Status.OK, "text/html; charset=utf-8", html));
        }
    }

    /** {label} -> the dictionary entry of that label as res. */
    Object dict(BackendServer.Call call) {
        JsonObject entry = store.dict(call.str("label"));
        return entry == null ? fail("没有该字典: " + call.str("label")) : ok(entry);
    }

    /** {imei, vercode, os} -> res {need_update, force, vername, summary, url}. */
    Object checkUpdate(BackendServer.Call call) {
        JsonObject latest = store.seed.getAsJsonObject("update");
        boolean needUpdate = call.num("vercode") < latest.get("vercode").getAsInt();
        return ok(map("need_update", needUpdate,
                "force", needUpdate ? latest.get("force").getAsInt() : 0,
                "vername", latest.get("vername").getAsString(),
                "summary", latest.get("summary").getAsString(),
                "url", latest.get("url").getAsString()));
    }
}
