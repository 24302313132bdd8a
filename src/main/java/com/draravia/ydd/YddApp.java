/*
 * Sets up process-wide state for the app and exposes it through static fields and accessors.
 * onCreate first stores this object in mInstance. Only in the process named "com.fruitgarden.ydd"
 * does it then start a background thread that opens the database, initialises modules, analytics
 * and push, the media player and the image picker. In that same process, Flutter, the Kepler and
 * trade SDKs, ARouter and the device-ID lookup are started on the calling thread. Other code reads
 * the shared beans, OAID and error code through the static getters, and posts work through
 * mHandler.
 */
package com.draravia.ydd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.bun.miitmdid.core.JLibrary;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.draravia.fruit.bean.DictBean;
import com.draravia.fruit.utils.AnalyzeUtils;
import com.draravia.ydd.bean.HtmlDataBean;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.config.ad.TTAdManagerHolder;
import com.draravia.ydd.db.YddDbHelper;
import com.draravia.ydd.ijk.IjkPlayerFactory;
import com.draravia.ydd.utils.MiitHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.socialize.PlatformConfig;

import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.ISNav;
import modules.flutter.bridge.FlutterBridge;
import modules.flutter.bridge.FlutterConfig;
import modules.common.lib.media.player.PlayerConfig;
import modules.common.lib.media.player.PlayerManager;
import app.util2.MoneyUtils;
import app.util2.SpUtils;
import modules.common.lib.helper.ModuleManager;
import app.data.dao.DaoMaster;
import app.data.dao.DaoSession;
import app.log.LogUtils;
import lib.log.Logger;

import io.flutter.embedding.android.FlutterView;
import io.flutter.view.FlutterMain;

public class YddApp extends KtApp {

    /**html页面实体对象 */
    public static HtmlDataBean htmlDataBean = new HtmlDataBean();
    /**字典数据**/
    public static DictBean dictBean;

    /**
     * A no-argument Handler binds to the looper of the thread that first loads this class, and
     * both runOnUiThread overloads post through it.
     */
    public static Handler mHandler = new Handler();

    /**
     * These four database fields stay null until the background thread from initThreadService
     * reaches setDatabase, so getDaoSession and getDb can return null early in startup.
     */
    public YddDbHelper mHelper;
    public DaoMaster mDaoMaster;
    public SQLiteDatabase db;
    public DaoSession mDaoSession;

    /**
     * Assigned at the top of onCreate and null before it, so getInstance is only usable after the
     * application has been created.
     */
    public static YddApp mInstance;

    public static YddApp getInstance() {
        return mInstance;
    }

    /**
     * Never returns null: an empty DictBean is created on the first read, or on the next read
     * after setDictBean(null).
     */
    public static DictBean getDictBean() {
        if (dictBean == null) {
            dictBean = new DictBean();
        }
        return dictBean;
    }

    public static void setDictBean(DictBean getDictBean) {
        dictBean = getDictBean;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public static HtmlDataBean getHtmlDataBean() {
        return htmlDataBean;
    }

    public static void setHtmlDataBean(HtmlDataBean getHtmlDataBean) {
        htmlDataBean = getHtmlDataBean;
    }

    /**
     * Runs when the framework instantiates the application, so the share platform keys are
     * registered before onCreate and before any activity can start a share.
     */
    public YddApp() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.fruitgarden.ydd.fileprovider");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initialisation so that the background thread's initModule(mInstance) and
        // ARouter.init(mInstance) receive a non-null instance.
        mInstance = this;
        AppConfig.init(this);
        String processName = MoneyUtils.getProcessName(this, android.os.Process.myPid());
        // An empty process name, or any process other than the main one, skips this whole block
        // and gets only AppConfig and the ad manager.
        if (!TextUtils.isEmpty(processName) && "com.fruitgarden.ydd".equals(processName)) {
            initThreadService();
            initFlutterPlugin();
            initJDSDK();
            initAlibcSDK();
            ARouter.init(mInstance);
            AnalyzeUtils.a(mInstance);
            // The lookup runs asynchronously and delivers its result to appIdsUpdater, so mOaid
            // and getOaid stay null until that callback fires.
            new MiitHelper(appIdsUpdater).getDeviceIds(getApplicationContext());
        }
        TTAdManagerHolder.init(this);
    }

    /**
     * Stores the OAID reported by MiitHelper into the static mOaid, where getOaid reads it.
     */
    public MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String oaid) {
            LogUtils.logLong("++++++ids: ", oaid);
            mOaid = oaid;
        }
    };

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so this library is already set up when onCreate asks MiitHelper
        // for device IDs.
        JLibrary.InitEntry(base);
    }

    private void initModule(Context context) {
        ModuleManager.init(context);
    }

    private void initThreadService() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Background priority keeps this startup work from competing with the main thread
                // while the first screen draws.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // The database is opened first in this thread, so the DAO session is ready before
                // the modules, analytics, player and image picker are set up after it.
                setDatabase();
                initModule(mInstance);
                initUmeng();
                PlayerManager.setConfig(PlayerConfig.builder()
                        .setDebug(false)
                        .setPlayerFactory(IjkPlayerFactory.create(getApplicationContext()))
                        .build());
                // Runs last, so the image selector has no loader until every earlier step in this
                // thread has finished.
                initImagePicker();
            }
        }.start();
    }

    /**
     * 设置图片选择器的自定义图片加载器
     */
    private void initImagePicker() {
        // Every image the selector shows is loaded by Glide from the given path into the given
        // ImageView.
        ISNav.getInstance()
                .init((context, path, imageView) -> Glide.with(context)
                        .load(path)
                        .into(imageView));
    }


    /**
     * 初始化友盟统计
     */
    private void initUmeng() {
        // The channel passed here is read from the manifest by UMUtils.getChannelByXML.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", UMUtils.getChannelByXML(this), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.setLogEnabled(false);
        // In manual mode page views are not collected automatically, so screens must report their
        // own page starts and ends.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        // the push token MainActivity sends to the server (updatePushToken)
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // MainActivity.init reads this "umeng_token" key. If registration finishes after
                // that init has run, the token is sent only on a later init.
                SpUtils.put(YddApp.this, "umeng_token", deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
            }
        });
    }

    private void initFlutterPlugin() {
        // Flutter's native startup is begun before the bridge config is built and passed to
        // FlutterBridge.init.
        FlutterMain.startInitialization(this);
        /*告诉Flutter初始化数据*/
        FlutterConfig config = new FlutterBridge.Builder(this, null)
                /*是否开启调试*/
                .setDebug(false)
                /*Flutter启动入口*/
                .setEntry(FlutterBridge.Builder.DEFAULT_ENTRY)
                /*Flutter的依赖绘制方式选择*/
                .setRenderMode(FlutterView.RenderMode.texture)
                .build();
        /*Flutter初始化*/
        FlutterBridge.getInstance().init(config);
    }

    private void initAlibcSDK() {
        // Initialisation is asynchronous. Its success and failure callbacks only write log lines,
        // so startup continues either way.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            /**
             * 初始化成功
             */
            @Override
            public void onSuccess() {
                LogUtils.logLong("AlibcTradeSDK", "---------onSuccess");
            }

            /**
             * 初始化失败
             * @param i         错误码
             * @param msg       错误信息
             */
            @Override
            public void onFailure(int i, String msg) {
                LogUtils.logLong("AlibcTradeSDK", "初始化失败,错误码=" + i + " / 错误消息=" + msg);
            }
        });

    }

    private void initJDSDK() {
        // As with the trade SDK, the result is only logged. A failure here does not stop the rest
        // of onCreate.
        KeplerApiManager.asyncInitSdk(this, "YOUR_JD_APP_KEY", "YOUR_JD_APP_SECRET", new AsyncInitListener() {
            @Override
            public void onFailure() {
                Logger.error("Kepler %s", "Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
            }

            @Override
            public void onSuccess() {
                Logger.info("Kepler %s", "Kepler asyncInitSdk onSuccess ");
            }
        });
    }

    private void setDatabase() {
        // 创建sql处理者
        mHelper = new YddDbHelper(this, "ydd-db");
        // Opening the writable database may create or upgrade the "ydd-db" file through
        // YddDbHelper, which is why this runs off the main thread.
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Even when called on the main thread, the runnable is queued and runs later rather than
     * inline.
     */
    public static void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable, long delayTime) {
        mHandler.postDelayed(runnable, delayTime);
    }

    /**是否支持oaid*/
    public static boolean mIsSupportOaid = true;
    public static Boolean mRequestAdsPermission = false;

    public static boolean isSupportOaid() {
        return mIsSupportOaid;
    }

    public static String getOaid() {
        return mOaid;
    }

    /** 获取 oaid */
    public static String mOaid;

    public static void setIsSupportOaid(boolean isSupportOaid) {
        mIsSupportOaid = isSupportOaid;
    }

    public static String mIMEI;

    /**
     * Left at 0 until the two-argument setIsSupportOaid runs, so getErrorCode returns "0" by
     * default.
     */
    public static int mErrorCode;

    public static String getErrorCode(){
        return String.valueOf(mErrorCode);
    }

    /**
     * Unlike the one-argument overload, this also records the error code that getErrorCode returns
     * as a string.
     */
    public static void setIsSupportOaid(boolean isSupportOaid, int errorCode) {
        mIsSupportOaid = isSupportOaid;
        mErrorCode = errorCode;
    }
}
