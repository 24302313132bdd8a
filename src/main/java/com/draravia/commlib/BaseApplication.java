/*
 * Sets up app-wide services for the process. When the class loads, it installs global
 * pull-to-refresh header and footer factories. MultiDex is installed in attachBaseContext, before
 * onCreate runs. onCreate stores the application context in a static field, gives it to the toast
 * helper and registers the crash handler. A video proxy cache server is built lazily, once per
 * application instance, and can be reached from any context.
 */
package com.draravia.commlib;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.draravia.commlib.widget.YddRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.toast.ToastUtils2;
import app.util2.CrashHandler;
import com.danikula.videocache.HttpProxyCacheServer;

public class BaseApplication extends Application {
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new YddRefreshHeader(context));
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setTextSizeTitle(20.0F));
    }

    /**
     * Assigned only in onCreate, so getContext returns null for any code that runs before the
     * application is created.
     */
    public static Context mContext;
    public HttpProxyCacheServer mProxyCacheServer;  //代理缓存服务器

    public static Context getContext() {
        return mContext;
    }

    /**
     * Casts the application context, so it throws ClassCastException unless the manifest's
     * application class is BaseApplication or a subclass. The server is created on the first call
     * and the same instance is returned afterwards.
     */
    public static HttpProxyCacheServer getProxy(Context context){
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        return app.mProxyCacheServer == null ? (app.mProxyCacheServer = app.newProxy()) : app.mProxyCacheServer;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here rather than in onCreate so that classes in secondary dex files can
        // already be loaded when onCreate and its helpers run.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //获取Context
        mContext = getApplicationContext();
        ToastUtils2.setContext(mContext);
        CrashHandler handler = CrashHandler.getInstance();
        //注册crashHandler
        handler.init(mContext);
    }

}
