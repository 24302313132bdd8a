// Stand-in for com.danikula:videocache (AndroidVideoCache) HttpProxyCacheServer: no local caching proxy
// runs; getProxyUrl hands back the original url, so players stream from the source.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
