package com.draravia.ydd.test;

import static app.basket.BasketDialogTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.draravia.ydd.R;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.utils.YddUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.SpUtils;

/**
 * The test screen from the manifest, its view model from the app's Koin module: tapping the
 * name loads the store statistic from the backend stand-in into the screen's ui state.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private BackendServer server;

    @Before
    public void logIn() throws Exception {
        server = BackendServer.startDefault();
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putString(app, "sp_login_info", HttpHelper.service().wxLogin(HttpHelper.getRequestBody(
                "{\"access_token\":\"at\",\"openid\":\"openid-1\",\"ekey\":\"\",\"imei\":\"i\",\"os\":1}")).execute().body().string());
        YddUtils.updateLoginInfo();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loadsItsStatistic() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        activity.findViewById(R.id.tv_name).performClick();
        waitFor(() -> activity.mViewModel.getMUiState().getValue() != null);
        assertEquals("ok", activity.mViewModel.getMUiState().getValue().status);
    }
}
