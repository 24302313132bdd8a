/*
 * Converts between JSON text, Gson tree elements and Java objects using one shared Gson and one
 * shared JsonParser. Most parse methods first run TypeValidator on the target type. That check
 * throws outside any try, so only parse failures are caught. A caught failure is printed and the
 * method returns null, or, for the list methods, the elements parsed so far. Several methods pass
 * failures to reportParseError, which does nothing unless a shared preference flag is on. When the
 * flag is on, it pulls the expected token, found token, line and last key out of Gson's message
 * into a JsonParseError and hands it to the single static errorListener.
 */
package app.json;

import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.draravia.commlib.BaseApplication;
import com.draravia.commlib.tool.JsonInterface;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonUtils {
    /**
     * One listener is shared by every caller, and a later setErrorListener call replaces it. With
     * null, the error is still built but goes nowhere.
     */
    public static JsonErrorListener errorListener;
    /**
     * Shared by all methods; a Gson instance can be used from several threads at once.
     */
    public static final Gson gson = new Gson();
    public static final JsonParser parser = new JsonParser();
    /**
     * Validation throws a RuntimeException for an unsupported class before the try, so only parse
     * failures turn into a null return. A failure is reported with the element's text as the JSON.
     */
    public static <T extends JsonInterface> T fromJsonElement(JsonElement json, @NonNull Class<T> classOfT) {
        TypeValidator.validate(classOfT);
        try {
            return (T) gson.fromJson(json, classOfT);
        } catch (Exception e) {
            reportParseError(json.toString(), e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * TypeValidator accepts Serializable targets without requiring JsonInterface. Failures here
     * are only printed, never reported to the listener.
     */
    public static <T extends Serializable> T fromJsonElementSerializable(JsonElement json, Type typeOfT) {
        TypeValidator.validate(typeOfT);
        try {
            return (T) gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a JSON object into a Map<String, String> through StringMapTypeToken, with no type
     * validation; invalid JSON gives null.
     */
    public static Map parseMap(String json) {
        try {
            return gson.fromJson(json, new StringMapTypeToken().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns null when the text fails to parse or its root is not an object, since
     * getAsJsonObject throws IllegalStateException for arrays and primitives.
     */
    public static JsonObject parseJsonObject(String json) {
        try {
            return parser.parse(json).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as parseJsonObject but for a root array. The list parsers use its null result to return
     * an empty list.
     */
    public static JsonArray parseJsonArray(String json) {
        try {
            return parser.parse(json).getAsJsonArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A failure is logged, reported to the listener and printed, and null is returned; fromJson
     * forwards here.
     */
    public static <T extends JsonInterface> T fromJsonStringClass(String json, @NonNull Class<T> classOfT) {
        TypeValidator.validate(classOfT);
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            Log.d("getData1", "sssss" + e.getMessage());
            reportParseError(json, e);
            e.printStackTrace();

            timber.log.Timber.e("json parse  %s", e.getMessage());
            Log.d("getData1", "sssss" + e.getMessage());
        }
        return null;
    }

    /**
     * Both catches do the same work, so Gson's type-mismatch IllegalStateException and any other
     * exception end the same way: reported, with null returned. The type is not bound to
     * JsonInterface here and is only checked by TypeValidator.
     */
    @SuppressWarnings("TryWithIdenticalCatches")
    public static <T> T fromJsonElementType(JsonElement json, Type typeOfT) {
        TypeValidator.validate(typeOfT);
        try {
            return gson.fromJson(json, typeOfT);
        } catch (IllegalStateException e) {
            reportParseError(json.toString(), e);
            e.printStackTrace();
        } catch (Exception e) {
            reportParseError(json.toString(), e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as fromJsonElementType, but for text input and Serializable results.
     */
    @SuppressWarnings("TryWithIdenticalCatches")
    public static <T extends Serializable> T fromJsonStringSerializable(String json, Type typeOfT) {
        TypeValidator.validate(typeOfT);
        try {
            return gson.fromJson(json, typeOfT);
        } catch (IllegalStateException e) {
            reportParseError(json, e);
            e.printStackTrace();
        } catch (Exception e) {
            reportParseError(json, e);
            e.printStackTrace();
        }
        return null;
    }

    public static void setErrorListener(JsonErrorListener errorListener) {
        JsonUtils.errorListener = errorListener;
    }

    /**
     * Key read from the default shared preferences. While it is false, which is its default,
     * reportParseError returns at once.
     */
    public static final String PREF_SHOW_JSON_TOAST = "pref_show_json_toast"; //显示Json解析错误

    public static void reportParseError(String json, Exception originError) {
        if (!PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext()).getBoolean(PREF_SHOW_JSON_TOAST, false)) {
            return;
        }
        String error = originError.getMessage();
        Pattern pattern = Pattern.compile("java.lang.IllegalStateException: Expected (a )*(\\w+) but was (\\w+)(?: at line (\\d+) column (\\d+))*");
        Matcher matcher = pattern.matcher(error);
        JsonParseError parseError = new JsonParseError();
        parseError.message = error;
        if (matcher.find()) {
            // groups is zero-based, so groups[i] holds group i + 1; group 0, the whole match, is
            // left out.
            String[] groups = new String[matcher.groupCount()];
            for (int i = 0; i < matcher.groupCount(); i++) {
                groups[i] = matcher.group(i + 1);
            }
            parseError.expected = groups[1];
            parseError.found = groups[2];
            // When the message has no position, groups[3] is null and parseInt throws into the
            // catch below, so line stays 0 and key stays null.
            if (matcher.groupCount() > 4) {
                //有行号信息
                try {
                    parseError.line = Integer.parseInt(groups[3]);
                    // The JSON is cut at the column. substring throws when the column exceeds the
                    // JSON length. The catch keeps the expected and found values already set.
                    String partialJson = json.substring(0, Integer.parseInt(groups[4]));
                    // Keeps the last quoted word-character key followed by a colon before the
                    // error column. For the prefix {"id":1,"user": the loop ends with key user.
                    // Keys containing characters outside \w are not matched.
                    pattern = Pattern.compile("\"(\\w+)\":");
                    matcher = pattern.matcher(partialJson);
                    while (matcher.find()) {
                        parseError.key = matcher.group(matcher.groupCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The listener runs on the thread that hit the parse failure.
        if (errorListener != null) {
            errorListener.onError(parseError);
        }
    }

    public static class JsonParseError {
        public String message = "";
        public int line;
        public String expected;
        public String found;
        public String key;
    }

    /**
     * Validates typeOfT, but failures are only printed and nothing goes to the listener.
     */
    public static <T extends JsonInterface> T fromJsonStringType(String json, Type typeOfT) {
        TypeValidator.validate(typeOfT);
        try {
            return gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Never returns null: unparsable text or a non-array root gives an empty list. Each element
     * becomes a Map with Gson's default types, so JSON numbers come back as Double. If one element
     * fails, the loop stops and the elements before it are kept, so [a, bad, c] yields only a.
     */
    @NonNull
    public static List<Map> parseMapList(String json) {
        List<Map> list = new ArrayList<>();
        JsonArray array = parseJsonArray(json);
        if (array == null) {
            return list;
        }
        try {
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, Map.class));
            }
        } catch (Exception e) {
            reportParseError(json, e);
            e.printStackTrace();
        }
        return list;
    }

    /**
     * typeOfT is only passed to TypeValidator; gson.toJson(object) serializes by the object's
     * runtime class. A failure returns null.
     */
    public static String toJsonWithType(Object object, @NonNull Type typeOfT) {
        TypeValidator.validate(typeOfT);
        try {
            return gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same empty-list and partial-result rules as parseMapList, with each element read
     * as ofT.
     */
    @NonNull
    public static <T extends JsonInterface> List<T> parseList(String json, @NonNull Class<T> ofT) {
        TypeValidator.validate(ofT);
        List<T> out = new ArrayList<>();
        JsonArray array = parseJsonArray(json);
        if (array == null) {
            return out;
        }
        try {
            for (JsonElement element : array) {
                out.add(gson.fromJson(element, ofT));
            }
        } catch (Exception e) {
            reportParseError(json, e);
            e.printStackTrace();
        }
        return out;
    }


    /**
     * Each element goes through Gson's String reading, so a JSON number such as 5 becomes "5". An
     * object element throws and ends the loop.
     */
    @NonNull
    public static List<String> parseStringList(String json) {
        List<String> out = new ArrayList<>();
        JsonArray array = parseJsonArray(json);
        if (array == null) {
            return out;
        }
        try {
            for (JsonElement element : array) {
                out.add(gson.fromJson(element, String.class));
            }
        } catch (Exception e) {
            reportParseError(json, e);
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Like parseList, but takes a Type, so a parameterized element type can be given.
     */
    @NonNull
    public static <T extends JsonInterface> List<T> parseListType(String json, Type ofT) {
        TypeValidator.validate(ofT);
        List<T> out = new ArrayList<>();
        JsonArray array = parseJsonArray(json);
        if (array == null) {
            return out;
        }
        try {
            for (JsonElement element : array) {
                out.add(gson.<T>fromJson(element, ofT));
            }
        } catch (Exception e) {
            reportParseError(json, e);
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Returns null if Gson throws while serializing; objectToJsonString forwards here.
     */
    public static String toJson(Object object) {
        try {
            return gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String objectToJsonString(Object object) {
        return toJson(object);
    }

    public static <T extends JsonInterface> T fromJson(String json, @NonNull Class<T> classOfT) {
        return fromJsonStringClass(json, classOfT);
    }

    /**
     * Serializes the object to text and then reparses that text into a tree; a failure at either
     * step ends in null.
     */
    public static JsonObject toJsonObject(Object src, @NonNull Type typeOfSrc) {
        try {
            return parseJsonObject(toJsonWithType(src, typeOfSrc));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String jsonObjectToString(@NonNull JsonObject object) {
        return object.toString();
    }

    public static String jsonArrayToString(@NonNull JsonArray array) {
        return array.toString();
    }

    /**
     * Callers of setErrorListener implement this. It receives each error that reportParseError
     * builds while the preference is on.
     */
    public interface JsonErrorListener {
        void onError(JsonParseError error);
    }
}
