package com.draravia.ydd.tools;

import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.utils.YddUtils;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric host: every test creates the manifest's Application anew, as a new process would, but
 * the JVM keeps the statics of the previous test. KtApp starts Koin in onCreate, which a process
 * does once; so the Koin of the previous test is stopped, and the session and the downloads a process
 * keeps in memory cleared, before the next Application is created.
 */
public class AppProcessReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContext.INSTANCE.stop();
        YddUtils.mLoginInfo = null;
        YddUtils.mUserInfo = null;
        HttpHelper.cache.clear();
    }
}
