/*
 * Carries the Map<String, String> type, which is erased at runtime, for parseMap.
 */
package app.json;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, String>> {
}
