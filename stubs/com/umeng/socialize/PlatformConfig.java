// Stand-in for Umeng share SDK (com.umeng.umsdk:share-core) com.umeng.socialize.PlatformConfig.
// No platform is reached, so the platform keys are not kept.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
