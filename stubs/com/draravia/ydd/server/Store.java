// Part of the backend stand-in (the app's server can't be had): the in-memory state, seeded from
// the class path resource backend/seed.json ("{server}" in it becomes AppConfig.URL).
package com.draravia.ydd.server;

import com.draravia.ydd.config.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {

    /** A garden item (basket) or tree at x,y. */
    public static class Item {
        public int x;
        public int y;
        public String fruit_name;
        public int fruit_num;
    }

    public static class User {
        public long uid;
        public String key;
        public String token;
        public boolean ifnew = true;
        public int user_type = 1;
        public long reg_time = System.currentTimeMillis() / 1000;
        public String phone = "";
        public String nickname;
        public String avatar;
        public String ekey = "";
        public int is_vip;
        public int is_teacher;
        public long pea_blance;
        public String push_token;
        /** Gold, seeds and fruit picked into the basket. */
        public long gold;
        public long seeds;
        public int basket;
        public final Map<String, Item> items = new LinkedHashMap<>();
        public final Map<String, Item> trees = new LinkedHashMap<>();
    }

    public final Gson gson = new Gson();
    /** What the app's AnalyzeUtils reports, in order: events {event_id, page, attribute}, request logs {page, request}. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    public final List<JsonObject> requestLogs = new CopyOnWriteArrayList<>();
    public final JsonObject seed;
    public final int fruitPrice;
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private long nextUid = 10001;

    public Store() {
        this(read("backend/seed.json"));
    }

    public Store(String seedJson) {
        seed = JsonParser.parseString(seedJson.replace("{server}", AppConfig.URL)).getAsJsonObject();
        fruitPrice = seed.getAsJsonObject("garden").get("fruit_price").getAsInt();
    }

    private static String read(String resource) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("missing class path resource " + resource);
            }
            StringBuilder sb = new StringBuilder();
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            char[] buf = new char[4096];
            for (int n; (n = reader.read(buf)) > 0; ) {
                sb.append(buf, 0, n);
            }
            return sb.toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dictionary entry for label, or null. */
    public synchronized JsonObject dict(String label) {
        JsonObject dict = seed.getAsJsonObject("dict");
        return dict.has(label) ? dict.getAsJsonObject(label).deepCopy() : null;
    }

    public synchronized User byToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    public synchronized User byPhone(String phone) {
        for (User u : usersByKey.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Logs in the user stored under key, creating it (with the seed's profile and garden) the
     * first time; each login hands out a new token.
     */
    public synchronized User login(String key, int userType) {
        User u = usersByKey.get(key);
        if (u == null) {
            u = newUser(key, userType);
            usersByKey.put(key, u);
        } else {
            u.ifnew = false;
            usersByToken.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(u.token, u);
        return u;
    }

    private User newUser(String key, int userType) {
        JsonObject profile = seed.getAsJsonObject("user");
        User u = new User();
        u.uid = nextUid++;
        u.key = key;
        u.user_type = userType;
        u.nickname = profile.get("nickname").getAsString() + u.uid;
        u.avatar = profile.get("avatar").getAsString();
        u.is_vip = profile.get("is_vip").getAsInt();
        u.is_teacher = profile.get("is_teacher").getAsInt();
        u.pea_blance = profile.get("pea_blance").getAsLong();
        JsonObject garden = seed.getAsJsonObject("garden");
        for (Item item : gson.fromJson(garden.get("items"), Item[].class)) {
            u.items.put(item.x + "," + item.y, item);
        }
        for (Item tree : gson.fromJson(garden.get("trees"), Item[].class)) {
            u.trees.put(tree.x + "," + tree.y, tree);
        }
        return u;
    }

    /** Issues a new 6-digit SMS code for phone (the stand-in's "SMS" is the log line). */
    public synchronized String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The code last sent to phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True once when code is the one sent to phone; the code is then used up. */
    public synchronized boolean useCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }
}
