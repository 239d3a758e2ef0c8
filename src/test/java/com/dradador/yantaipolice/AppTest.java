package com.dradador.yantaipolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import backend.AppHost;
import backend.BackendServer;

import com.dradador.yantaipolice.helper.SharePrefManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each test against the backend stand-in, reset to its data file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.startForApp();
        backend.reset();
    }

    /** Lets the clicks' debouncing end with the test, as it would on a device. */
    @After
    public void settleLastClicks() {
        settle();
    }

    protected static void settle() {
        AppHost.settle();
    }

    /** Starts the activity as the app would, and lets its first requests be answered. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** The next screen that the app asked to start, which must be of the given class. */
    protected static Intent nextStarted(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Stores the account as a login would, taking it from the backend stand-in. */
    protected void logIn(String mobile, String pwd) {
        SharePrefManager.setLogin(true);
        SharePrefManager.setUserName(mobile);
        SharePrefManager.setPwd(pwd);
        JsonObject account = backend.account(mobile);
        SharePrefManager.setGuid(account.get("guid").getAsString());
        SharePrefManager.setIdentifyStatus(account.get("identifystatus").getAsString());
        SharePrefManager.setAliasName(account.get("aliasName").getAsString());
        SharePrefManager.setIdCard(account.get("userCode").getAsString());
        SharePrefManager.setMobile(mobile);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }
}
