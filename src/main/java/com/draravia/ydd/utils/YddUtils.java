/*
 * Static helpers for the app's login session, clipboard, H5 links, downloads and dictionary-driven
 * settings. Login and user info are parsed lazily from SharedPreferences JSON into two static
 * cache fields and shared by every getter. Logout clears those caches, preferences, the database
 * and WebView storage, then restarts MainActivity. Downloads go through Retrofit callbacks:
 * downloadZip saves a body to disk and passes the file to unZip. updateApp keeps at most one
 * download per URL by keying progress listeners on the URL in HttpHelper.
 */
package com.draravia.ydd.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.draravia.commlib.BaseApplication;
import com.draravia.fruit.bean.DictBean;
import com.draravia.fruit.config.FlavorConfig;
import com.draravia.ydd.YddApp;
import com.draravia.ydd.activity.MainActivity;
import com.draravia.ydd.bean.LoginInfoBean;
import com.draravia.ydd.bean.mine.UserInfoBean;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.db.DbUtil;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.http.ProgressListener;
import com.draravia.ydd.http.RetrofitManager;

import app.json.JsonUtils;
import app.toast.ToastUtils2;
import app.util2.AndroidUtils;
import common.core.app.util2.CryptoUtils;
import app.util2.EmptyUtils;
import app.util2.DensityUtil;
import app.util2.SpUtils;
import app.util2.StringUtil;
import app.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.ResponseBody;
import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YddUtils {

    /**
     * Cached login result; null means not loaded yet. getLoginInfo fills it from preferences,
     * updateLoginInfo reloads it, and exitLogin drops it.
     */
    public static LoginInfoBean.ResBean mLoginInfo;
    /**
     * Cached user profile, filled by getUserInfo from the "sp_user_info" JSON. It stays null while
     * that JSON is absent or unparsable, so each getter retries reading preferences.
     */
    public static UserInfoBean.ResBean mUserInfo;

    /**
     * 清楚剪切板内容
     */
    public static void clearClipContent() {
        // Puts an empty plain-text clip on the clipboard.
        ClipboardManager cm = (ClipboardManager) BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("", "");
        cm.setPrimaryClip(mClipData);
    }

    public static String clipData(String str) {
        // A non-empty build channel takes priority and is returned without looking at the text.
        if (!StringUtil.isEmpty(FlavorConfig.Companion.getInstance().getChannel())){
            return FlavorConfig.Companion.getInstance().getChannel();
        }else {
            // The text must hold both markers. indexOf finds the first one of each; if the closing
            // marker comes first, substring throws, and getClipContent catches that and returns
            // "".
            if (str.contains("【》") && str.contains("《】")){
                String url = str.substring(str.indexOf("【》") + 2, str.indexOf("《】"));
                if (StringUtil.isUrl(url)){
                    return url;
                }else {
                    return "";
                }
            }else {
                return "";
            }
        }
    }

    /**
     * 复制
     *
     * @param content 复制内容
     */
    public static void copyContent(String content) {

        ClipboardManager cm = (ClipboardManager) BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", content);// text:复制内容
        cm.setPrimaryClip(mClipData);
    }

    /**
     * @param data 加密数据
     * @return 解密数据
     */
    public static String decryptData(String data) {
        return CryptoUtils.decrypt(data, "YOUR_DATA_ENCRYPTION_KEY");
    }

    public static void downloadZip(final Context context, String url) {
        // The files are stored in the app's private files directory. The name comes from the URL,
        // and the unzip folder is the part before the first dot: "a/pack.v2.zip?t=1" gives file
        // "pack.v2.zip" and folder "pack".
        final String rootDir=context.getFilesDir().getAbsolutePath()+ File.separator;
        final String fileName=getFileNameFromUrl(url);
        final int dotIndex=fileName.indexOf(".");
        final String dir=rootDir+(dotIndex<0?fileName:fileName.substring(0,dotIndex));
        Timber.i("fileName  ---%s", dir);
        RetrofitManager.getInstance().createService(HttpApi.class).downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only an exact 200 saves the body. Other codes, save or unzip failures and
                // network failures are all dropped silently, with no callback to the caller.
                if (response.code()==200){//文件下载成功
                    boolean success=saveFile(rootDir+fileName,response.body());
                    if (success){
                        //unzip
                        if (unZip(new File(rootDir+fileName),dir)){//解压成功
                            // The loop only logs the files unpacked at the top level of the
                            // folder. It does not descend into subfolders.
                            File parent=new File(dir);
                            for (File file:parent.listFiles()){
                                if (!file.isDirectory()){
                                    Timber.i("unzip %s",file.getAbsolutePath());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * @param data 数据
     * @return 加密数据
     */
    public static String encryptData(String data) {
        return CryptoUtils.encrypt(data, "YOUR_DATA_ENCRYPTION_KEY");
    }

    /**
     * Order matters. The caches are nulled first so later getters reload from the soon-empty
     * preferences, the WeChat authorization held by UMShareAPI is revoked, local data and WebView
     * storage are wiped, and only then is MainActivity started.
     */
    public static void exitLogin(Activity activity) {
        mUserInfo = null;
        mLoginInfo = null;
        if (com.umeng.socialize.UMShareAPI.get(activity).isAuthorize(activity, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)) {
            com.umeng.socialize.UMShareAPI.get(activity).deleteOauth(activity, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, null);
        }
        clearAllData();
        //将webview 本地存储清空
        android.webkit.WebStorage webStorage = android.webkit.WebStorage.getInstance();
        webStorage.deleteAllData();
        killAllAndJumpLoginActivity(activity);
    }

    public static File getCachePath(Context context) {
        java.io.File cacheDir = null;
        // The external cache is used only when external storage is mounted and the SDK is KitKat
        // or newer. Otherwise, or when getExternalCacheDir returns null, the internal cache dir is
        // used.
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT)
                cacheDir = context.getCacheDir();
            else
                cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null)
            cacheDir = context.getCacheDir();
        return cacheDir;
    }

    /**
     * type 0 returns the channel or the URL extracted by clipData. Any other type returns the raw
     * first clip item. Every failure, including a clip item without text, ends in "".
     */
    public static String getClipContent(int type) {
        try {
            if (!StringUtil.isEmpty(FlavorConfig.Companion.getInstance().getChannel()) && type == 0){
                return FlavorConfig.Companion.getInstance().getChannel();
            }
            ClipboardManager cm = (ClipboardManager) BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm.hasPrimaryClip()) {
                ClipData clipData = cm.getPrimaryClip();
                if (clipData!=null&&clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    String clipStr = item.getText().toString();
                    if (!TextUtils.isEmpty(clipStr)) {
                        if (type == 0) {
                            return clipData(clipStr);
                        } else {
                            return clipStr;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static DictBean.ResBean getDictResBean() {
        DictBean dictBean = YddApp.getDictBean();
        return dictBean != null ? dictBean.getRes() : null;
    }

    /**
     * Like the other user getters, this returns "" when no profile is cached or stored.
     */
    public static String getEkey() {
        if (getUserInfo() != null)
            return getUserInfo().getEkey();
        return "";
    }

    /**
     * An empty URL gets a unique name from nanoTime with ".mp4". Otherwise the last path segment
     * is kept and everything after its last "?" is dropped, e.g. "x/v.mp4?a=1" becomes "v.mp4".
     */
    public static String getFileNameFromUrl(String url){
        //通过 ‘？’ 和 ‘/’ 判断文件名
        if (StringUtil.isEmpty(url)){
            return System.nanoTime()+".mp4";
        }
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        if(fileName.contains("?")){
            return fileName.substring(0, fileName.lastIndexOf("?"));
        }
        return fileName;
    }

    public static DictBean.ResBean.FruitConfigBean getFruitConfigBean() {
        DictBean.ResBean dictResBean = getDictResBean();
        return dictResBean != null ? dictResBean.getFruitConfig() : null;
    }

    /**
     * 51 is the fixed fallback while the dictionary or its fruit config is not loaded.
     */
    public static long getGoodsCategroyId() {
        DictBean.ResBean.FruitConfigBean fruitConfigBean = getFruitConfigBean();
        return fruitConfigBean != null ? fruitConfigBean.getGoodsCategroyId() : 51;
    }

    public static String getH5Url() {
        DictBean.ResBean.FruitConfigBean fruitConfigBean = getFruitConfigBean();
        return fruitConfigBean != null ? fruitConfigBean.getGameH5() : "";
    }

    public static long getInstallLongHour() {
        // Whole hours since the stored install time, computed by integer division by 3,600,000 ms.
        // If setUserHasLogin never stored a time, the default 0 makes this the hours since the
        // epoch.
        return (System.currentTimeMillis() - (Long) SpUtils.get(BaseApplication.getContext(), "sp_global_install_time", 0L)) / (60 * 60 * 1000);
    }

    public static DictBean.ResBean.LicencePageBean getLicencePageBean() {
        DictBean.ResBean dictResBean = getDictResBean();
        return dictResBean != null ? dictResBean.getLicencePage() : null;
    }

    /**
     * Double-checked lazy load under the class lock, so concurrent first calls parse the stored
     * JSON once. A missing or unparsable entry leaves the cache null and returns null.
     */
    public static LoginInfoBean.ResBean getLoginInfo() {
        if (mLoginInfo == null) {
            synchronized (YddUtils.class) {
                if (mLoginInfo == null) {
                    String s = (String) SpUtils.getString(BaseApplication.getContext(), "sp_login_info", "");
                    if (!EmptyUtils.isEmptyString(s)) {
                        LoginInfoBean loginInfoBean = JsonUtils.fromJsonStringClass(s, LoginInfoBean.class);
                        if (loginInfoBean != null) {
                            mLoginInfo = loginInfoBean.getRes();
                        }
                    }
                }
            }
        }
        return mLoginInfo;
    }

    public static String getMainToken() {
        return (String) SpUtils.getString(BaseApplication.getContext(), "mian_token", "");
    }

    public static String getMainUserId() {
        return (String) SpUtils.getString(BaseApplication.getContext(), "mian_user_id", "");
    }

    /**
     * Falls back to the Android ID, and logs the OAID error code, when OAID is unsupported or
     * empty.
     */
    public static String getOaid() {
        if (YddApp.isSupportOaid() && !EmptyUtils.isEmptyString(YddApp.getOaid())) {
            return YddApp.getOaid();
        }
        String error = "获取失败，ErrorCode: " + YddApp.getErrorCode();
        LogUtils.logLong("getOaid", error);
        return AndroidUtils.getAndroidId();
    }

    /**
     * Same as getOaid() but falls back to the device ID obtained through the given context.
     */
    public static String getOaid(Context context) {
        if (YddApp.isSupportOaid() && !EmptyUtils.isEmptyString(YddApp.getOaid())) {
            return YddApp.getOaid();
        }
        String error = "获取失败，ErrorCode: " + YddApp.getErrorCode();
        LogUtils.logLong("getOaid", error);
        return AndroidUtils.getDeviceId(context);
    }

    public static String getPramsH5Url(String url) {
        // -1 marks "no version", so no v parameter is added, and the empty order number adds
        // nothing.
        return getPramsH5Url(url, "", -1);
    }

    public static String getPramsH5Url(String url, String orderNumber, int version) {
        // Only the last path segment is checked for "?", to pick the separator. In a release build
        // this appends a bare "?" or "&", and the following "&" parameters rely on the final
        // replace.
        url += (url.substring(url.lastIndexOf("/") + 1).contains("?") ? "&" : "?") + (AppConfig.IS_DEBUG ? "vconsole=1" : "");
        url += (version == -1 ? "" : String.format("&v=%s", version));
        url += TextUtils.isEmpty(getToken()) ? "" : String.format("&token=%s", getToken());
        // The status bar height is converted from px to dp so the page can pad itself.
        url += String.format("&height=%s", DensityUtil.pxToDp(BaseApplication.getContext(), AndroidUtils.getStatusBarHeight()));
        url += TextUtils.isEmpty(orderNumber) ? "" : String.format("&orderNumber=%s", orderNumber);
        // "?&" appears when the query was started here without vconsole. E.g. "h/p.html" with
        // token t and height 24 becomes "h/p.html?&token=t&height=24" and then
        // "h/p.html?token=t&height=24".
        return url.replace("?&", "?");
    }

    /**
     * Uses the dictionary's licence page only when it has a path. The fallback bundle has no
     * "extras.version" key, so readers get their getInt default.
     */
    public static Bundle getPrivacyProtocolBundle() {
        DictBean.ResBean.LicencePageBean licencePageBean = getLicencePageBean();
        Bundle bundle = new Bundle();
        if (licencePageBean != null && licencePageBean.getPath() != null) {
            bundle.putString("extras.title", licencePageBean.getName());
            bundle.putString("extras.url", licencePageBean.getPath());
            bundle.putInt("extras.version", licencePageBean.getVersion());
        } else {
            bundle.putString("extras.title", "隐私协议");
            bundle.putString("extras.url", AppConfig.H5_URL + "copyright/licence.html");
        }
        return bundle;
    }

    public static DictBean.ResBean.ProtocolPageBean getProtocolPageBean() {
        DictBean.ResBean dictResBean = getDictResBean();
        return dictResBean != null ? dictResBean.getProtocolPage() : null;
    }

    /**
     * Same shape as getPrivacyProtocolBundle, built from the protocol page and its own fallback
     * URL.
     */
    public static Bundle getServiceAgreementBundle() {
        DictBean.ResBean.ProtocolPageBean protocolPageBean = getProtocolPageBean();
        Bundle bundle = new Bundle();
        if (protocolPageBean != null && protocolPageBean.getPath() != null) {
            bundle.putString("extras.title", protocolPageBean.getName());
            bundle.putString("extras.url", protocolPageBean.getPath());
            bundle.putInt("extras.version", protocolPageBean.getVersion());
        } else {
            bundle.putString("extras.title", "用户协议");
            bundle.putString("extras.url", AppConfig.H5_URL + "copyright/protocol.html");
        }
        return bundle;
    }

    /**
     * 0 stands for "no user" when no profile is available.
     */
    public static int getShareUserId() {
        return getUserInfo() != null ? getUserInfo().getUid() : 0;
    }

    /**
     * 10004 is the fixed fallback while no fruit config is loaded.
     */
    public static long getStoreId() {
        DictBean.ResBean.FruitConfigBean fruitConfigBean = getFruitConfigBean();
        return fruitConfigBean != null ? fruitConfigBean.getStoreId() : 10004;
    }

    public static String getToken() {
        if (getLoginInfo() != null) {
            return getLoginInfo().getToken();
        }
        return "";
    }

    public static String getUserAvatar() {
        if (getUserInfo() != null)
            return getUserInfo().getAvatar();
        return "";
    }

    public static String getUserId() {
        if (getUserInfo() != null)
            return getUserInfo().getUid() + "";
        return "";
    }

    /**
     * Same lazy, lock-guarded load as getLoginInfo, reading the "sp_user_info" key.
     */
    public static UserInfoBean.ResBean getUserInfo() {
        if (mUserInfo == null) {
            synchronized (YddUtils.class) {
                if (mUserInfo == null) {
                    String s = (String) SpUtils.getString(BaseApplication.getContext(), "sp_user_info", "");
                    if (!StringUtil.isEmpty(s)) {
                        UserInfoBean userInfoBeanFromJson = JsonUtils.fromJsonStringClass(s, UserInfoBean.class);
                        if (userInfoBeanFromJson != null) {
                            mUserInfo = userInfoBeanFromJson.getRes();
                        }
                    }
                }
            }
        }
        return mUserInfo;
    }

    public static String getUserName() {
        if (getUserInfo() != null)
            return getUserInfo().getNickname();
        return "";
    }

    /**
     * True only for a stored login whose user_type is 2.
     */
    public static boolean isMianLogin() {
        return getLoginInfo() != null && getLoginInfo().getUser_type() == 2;
    }

    /**
     * Treats a missing login as a new user.
     */
    public static boolean isNewUser() {
        if (getLoginInfo() != null)
            return getLoginInfo().isIfnew();
        return true;
    }

    /**
     * Reads a persisted flag, independent of the cached login info.
     */
    public static boolean isUserHasLogin() {
        return (boolean) SpUtils.get(BaseApplication.getContext(), "sp_global_flag_login", false);
    }

    /**
     * Returns the raw is_teacher value, or 0 without a profile.
     */
    public static int isUserTeacher() {
        return getUserInfo() != null ? getUserInfo().getIs_teacher() : 0;
    }

    /**
     * Only is_vip equal to 1 counts as VIP.
     */
    public static boolean isVip() {
        return getUserInfo() != null && getUserInfo().getIs_vip() == 1;
    }

    /**
     * 拼接
     */
    public static String jointUrl(String url, HashMap<String, Object> params) {
        // Each entry is appended as "&key=value", with no "?" added and no encoding. The order
        // follows HashMap iteration, and a null value is appended as "null".
        if (params != null && !params.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder(url);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                stringBuilder.append("&").append(key).append("=").append(value);
            }
            url = stringBuilder.toString();
        }
        return url;
    }

    public static void jumpToQq(Activity activity) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            // getLaunchIntentForPackage returns null when the app is not installed. The
            // getComponent call then throws, and the catch shows the toast.
            Intent tempIntent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(tempIntent.getComponent());
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils2.showCenteredShort("请检查是否安装QQ");
            e.printStackTrace();
        }
    }

    public static void jumpToWx(Activity activity) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            // Same launch path as jumpToQq, for another package.
            Intent tempIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(tempIntent.getComponent());
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils2.showCenteredShort("请检查是否安装微信");
            e.printStackTrace();
        }
    }

    /**
     * Starts MainActivity with a flag extra and no extra intent flags. Handling of
     * "intent_key_finish_main_act" is left to that activity.
     */
    public static void killAllAndJumpLoginActivity(@android.support.annotation.NonNull Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("intent_key_finish_main_act", true);
        context.startActivity(intent);
    }

    /**
     * Streams the body to the path in 4 KB chunks and returns true after the flush. An IOException
     * while writing gives false, and a failure while closing either stream also turns the result
     * into false, even after a complete write.
     */
    public static boolean saveFile(String fileName,ResponseBody responseBody) {
        InputStream is = null;
        byte[] buf = new byte[4096];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = responseBody.byteStream();

            fos = new FileOutputStream(fileName);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Writes the flag and install time only the first time, so the install time marks the first
     * login and never moves afterwards.
     */
    public static void setUserHasLogin() {
        if (!isUserHasLogin()) {
            SpUtils.put(BaseApplication.getContext(), "sp_global_flag_login", true);
            SpUtils.put(BaseApplication.getContext(), "sp_global_install_time", System.currentTimeMillis());
        }
    }

    public static boolean showGDTAd() {
        // True once more than 24 whole hours have passed since the stored install time.
        return getInstallLongHour() > 24;
    }

    /**
     * Instance method that wipes all preferences. Unlike exitLogin it leaves the static caches
     * untouched, so getters still return the old data.
     */
    public void clearLoginInfo() {
        SpUtils.clear(BaseApplication.getContext());
    }

    /**
     * A missing zip throws RuntimeException before any work. Every later exception, including a
     * rejected entry path, returns false, and files written before the failure stay on disk.
     */
    public static boolean unZip(File zipFile, String descDir) throws RuntimeException {
        long start = System.currentTimeMillis();
        if (!zipFile.exists()) {
            throw new RuntimeException(zipFile.getPath() + "所指文件不存在");
        }
        ZipFile zf = null;
        try {
            zf = new ZipFile(zipFile);
            Enumeration entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                System.out.println("解压" + entry.getName());
                // Each entry's canonical target must lie inside descDir. A name such as "../x"
                // resolves outside it and aborts the whole extraction.
                if (!new File(descDir, entry.getName()).getCanonicalPath().startsWith(new File(descDir).getCanonicalPath() + File.separator)) {
                    throw new IOException("非法路径: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    String dirPath = descDir + "/" + entry.getName();
                    File dir = new File(dirPath);
                    dir.mkdirs();
                } else {
                    File targetFile = new File(descDir + "/" + entry.getName());
                    if (!targetFile.getParentFile().exists()) {
                        targetFile.getParentFile().mkdirs();
                    }
                    // Parents are created first so createNewFile and the stream can open the
                    // target. Existing files are overwritten by FileOutputStream.
                    targetFile.createNewFile();
                    //将压缩文件内容写入到这个文件中
                    InputStream is = zf.getInputStream(entry);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(targetFile);
                        int len;
                        byte[] buf = new byte[2048];
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                    } finally {
                        //关流顺序，先打开的后关闭
                        if (fos != null) {
                            fos.close();
                        }
                        is.close();
                    }
                }
            }
            long end = System.currentTimeMillis();
            System.out.println("解压完成，耗时：" + (end - start) + " ms");
        } catch (Exception e) {
            return false;
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    public static void updateApp(Context context, final String url, final ProgressListener progressListener) {
        // A listener already registered for this URL means a download is in progress, so the
        // second request is ignored and its listener is never called.
        if (HttpHelper.getProgressListener(url) != null) {
            return;
        }
        // The listener is registered before the call is enqueued, so a second updateApp for the
        // same URL is rejected even before any response arrives.
        HttpHelper.setProgressListener(url, progressListener);
        final String rootDir = YddUtils.getCachePath(context).getAbsolutePath() + File.separator;
        // nanoTime gives each download its own file name in the cache directory.
        final String dstFile = rootDir + System.nanoTime();
        HttpHelper.downloadStream(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200 && response.body() != null) {
                    // On success the stream, URL and destination are handed to FileDownload. This
                    // method does not remove the listener on that path.
                    FileDownload.saveStreamFile(response, url, dstFile, true);
                } else {
                    // Removing the listener on failure lets a later updateApp for the same URL
                    // start again.
                    HttpHelper.removeProgressListener(url);
                    progressListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                HttpHelper.removeProgressListener(url);
                progressListener.onFailure();
            }
        });
    }

    /**
     * Call this after new login JSON is written to preferences. Nulling first forces getLoginInfo
     * to parse the stored JSON again.
     */
    public static void updateLoginInfo(){
        mLoginInfo=null;
        getLoginInfo();
    }

    /**
     * Same reload pattern as updateLoginInfo, for the user profile.
     */
    public static void updateUserInfo(){
        mUserInfo=null;
        getUserInfo();
    }


    /**
     * Clears preferences and the database but not the static caches; exitLogin nulls those itself.
     */
    public static void clearAllData() {
        SpUtils.clear(BaseApplication.getContext());
        DbUtil.clear();
    }
}
