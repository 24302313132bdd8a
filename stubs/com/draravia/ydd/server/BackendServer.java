// Backend stand-in: the app's server (AppConfig.URL) can't be had, so this small NanoHTTPD server
// answers the app's calls from in-memory state (Store, seeded from backend/seed.json). It listens
// on the port that AppConfig.SERVER names and also serves the H5 game zip and the pictures and
// videos that the seed links to.
package com.draravia.ydd.server;

import com.draravia.ydd.config.AppConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

public class BackendServer extends NanoHTTPD {

    /** One endpoint: answers a Map/JsonElement (sent as JSON), a String (sent as is) or a Response. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One request as the handlers see it. */
    public static class Call {
        public final IHTTPSession session;
        /** The request body as text (decrypted for the encrypted endpoints). */
        public String body;
        public JsonObject json = new JsonObject();
        /** The user the "token" header names; set for endpoints that need a login. */
        public Store.User user;
        /** Multipart parts as NanoHTTPD saved them: part name -> temporary file (read while handling). */
        public Map<String, String> files = new HashMap<>();

        Call(IHTTPSession session, String body) {
            this.session = session;
            this.body = body;
        }

        public String str(String name) {
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int num(String name) {
            String s = str(name);
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        }

        public boolean has(String name) {
            return json.has(name) && !json.get(name).isJsonNull();
        }
    }

    public static final String GAME_ZIP_PATH = "/game/garden.zip";

    public final Store store;
    /** The shop's state (goods, accounts, orders); its ship/paid/rejectRefund are the store's and payers' side. */
    public final Shop shop;
    private final Map<String, Handler> routes = new HashMap<>();
    private final byte[] gameZip;
    private final String gameEtag;

    public BackendServer(Store store) {
        this(URI.create(AppConfig.SERVER).getPort(), store);
    }

    public BackendServer(int port, Store store) {
        super("127.0.0.1", port);
        this.store = store;
        gameZip = zip("index.html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>果园</title></head>"
                + "<body><h1>果园</h1><p>游戏页占位</p></body></html>");
        gameEtag = "\"" + md5(gameZip) + "\"";
        route(GAME_ZIP_PATH, call -> gameZip());
        // the pictures and videos the seed links to: a plain PNG in a colour of its name, a stand-in video
        route("/img/", call -> {
            byte[] image = png(call.session.getUri().hashCode() | 0x404040);
            return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(image), image.length);
        });
        route("/video/", call -> {
            byte[] video = video(call.session.getUri());
            return newFixedLengthResponse(Response.Status.OK, "video/mp4", new ByteArrayInputStream(video), video.length);
        });
        new DictEndpoints(this);
        new UserEndpoints(this);
        new FruitEndpoints(this);
        shop = new Shop(store);
        new GoodsEndpoints(this, shop);
        new PayEndpoints(this, shop);
        new AddressEndpoints(this, shop);
        new OrderEndpoints(this, shop);
        new UploadEndpoints(this, shop);
        // analytics: each report is kept as it came
        route("/analyze/trackEvent", call -> {
            store.events.add(call.json);
            return okMsg("");
        });
        route("/analyze/trackRequest", call -> {
            store.requestLogs.add(call.json);
            return okMsg("");
        });
    }

    /** Starts a server on AppConfig's port with a fresh store from the seed. */
    public static BackendServer startDefault() throws IOException {
        BackendServer server = new BackendServer(new Store());
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return server;
    }

    // ---- router

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The endpoint needs the "token" header of a logged-in user; without it answers code 2007. */
    public void routeUser(String path, Handler handler) {
        routes.put(path, call -> {
            call.user = store.byToken(call.session.getHeaders().get("token"));
            return call.user == null ? needLogin() : handler.handle(call);
        });
    }

    /** The body and the answer are encrypted with the app's YddUtils.encryptData/decryptData. */
    public void routeEncrypted(String path, boolean needsUser, Handler handler) {
        Handler plain = call -> {
            call.json = parse(call.body = crypt("decryptData", call.body));
            Object reply = handler.handle(call);
            return crypt("encryptData", reply instanceof String ? (String) reply : store.gson.toJson(reply));
        };
        if (needsUser) {
            routeUser(path, plain);
        } else {
            route(path, plain);
        }
    }

    /** Each answer closes its connection: a kept-alive one would go on reaching this store after stop(). */
    @Override
    public Response serve(IHTTPSession session) {
        Response response = answer(session);
        response.closeConnection(true);
        return response;
    }

    private Response answer(IHTTPSession session) {
        String path = session.getUri();
        try {
            Handler handler = routes.get(path);
            if (handler == null) {
                // a route ending in "/" answers every path under it (uploaded files, share links)
                handler = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
            }
            if (handler == null) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no endpoint " + path);
            }
            Map<String, String> files = new HashMap<>();
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
                session.parseBody(files);
            }
            String body = files.containsKey("postData") ? files.get("postData") : "";
            Call call = new Call(session, body);
            call.json = parse(body);
            call.files = files;
            Object reply;
            synchronized (store) {
                try {
                    reply = handler.handle(call);
                } catch (Refused r) {
                    reply = fail(r.getMessage());
                }
            }
            if (reply instanceof Response) {
                return (Response) reply;
            }
            String text = reply instanceof String ? (String) reply : store.gson.toJson(reply);
            return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", text);
        } catch (Exception e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    private Response gameZip() {
        Response r = newFixedLengthResponse(Response.Status.OK, "application/zip",
                new ByteArrayInputStream(gameZip), gameZip.length);
        r.addHeader("ETag", gameEtag);
        return r;
    }

    // ---- answers: {"status","code","msg","tm","res"}

    public static Map<String, Object> ok(Object res) {
        Map<String, Object> m = reply("ok", 0, "");
        m.put("res", res);
        return m;
    }

    public static Map<String, Object> okMsg(String msg) {
        return reply("ok", 0, msg);
    }

    public static Map<String, Object> fail(String msg) {
        return reply("fail", 1, msg);
    }

    /** Thrown by refuseIf: the endpoint answers fail(msg) (for the plain, not the encrypted ones). */
    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    /** When refused, stops the handler: it answers fail(msg). */
    public static void refuseIf(boolean refused, String msg) {
        if (refused) {
            throw new Refused(msg);
        }
    }

    public static Map<String, Object> needLogin() {
        return reply("fail", 2007, "请登录");
    }

    private static Map<String, Object> reply(String status, int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("code", code);
        m.put("msg", msg);
        m.put("tm", System.currentTimeMillis() / 1000);
        return m;
    }

    /** {k1, v1, k2, v2, ...} as an ordered map. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    // ---- helpers

    /** The body as a JSON object; empty for any other body (e.g. a still encrypted one). */
    private static JsonObject parse(String body) {
        if (body == null || !body.trim().startsWith("{")) {
            return new JsonObject();
        }
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /**
     * The app's own com.draravia.ydd.utils.YddUtils.encryptData/decryptData, looked up when first
     * called (that class is compiled with the app, not with this stand-in).
     */
    static String crypt(String method, String text) throws ReflectiveOperationException {
        return (String) Class.forName("com.draravia.ydd.utils.YddUtils")
                .getMethod(method, String.class).invoke(null, text);
    }

    static byte[] zip(String name, String text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(text.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 48x48 PNG of one RGB colour. */
    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[48 * 48];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 48, 48, pixels, 0, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A video's bytes: an MP4 "ftyp" box followed by its path. */
    private static byte[] video(String path) {
        byte[] name = path.getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(24 + name.length).putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII))
                .putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII)).put(name).array();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
