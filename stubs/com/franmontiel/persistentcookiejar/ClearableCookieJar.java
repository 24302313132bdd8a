// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar)
// com.franmontiel.persistentcookiejar.ClearableCookieJar: an OkHttp cookie jar that can be emptied.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    /** Drops the session cookies: the cache is rebuilt from the persisted cookies. */
    void clearSession();

    /** Drops every cookie, kept or not. */
    void clear();
}
