/*
 * Robolectric tests of app start. After a wait, StartUI opens the guide on the first start and
 * MainUI on later starts. With auto-login set, it logs in again with the saved phone number and
 * password; without it, the stored account is cleared.
 */
package com.dradador.yantaipolice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dradador.yantaipolice.helper.SharePrefManager;
import com.dradador.yantaipolice.module.MainUI;
import com.dradador.yantaipolice.module.StartUI;
import com.dradador.yantaipolice.module.WelcomeUI;

import java.time.Duration;

import org.junit.Test;

public class StartTest extends AppTest {

    private StartUI startAndWait() {
        StartUI start = open(StartUI.class);
        // Advancing the main looper by two seconds runs the work StartUI posted with a delay, and
        // settle then waits for any request it started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        return start;
    }

    @Test
    public void firstStartShowsGuideThenMainAndLaterStartsGoStraightToMain() {
        StartUI start = startAndWait();
        Intent welcome = nextStarted(start, WelcomeUI.class);
        // Type 0 marks the guide as opened from start. With type 1, as in the next test, the enter
        // button only closes it.
        assertEquals(0, welcome.getIntExtra("type", -1));
        assertTrue(start.isFinishing());

        WelcomeUI guide = open(WelcomeUI.class, welcome);
        guide.findViewById(R.id.btn_enter).performClick();
        nextStarted(guide, MainUI.class);
        assertTrue(guide.isFinishing());

        // The first start's guide has been passed, so a second start goes straight to MainUI.
        nextStarted(startAndWait(), MainUI.class);
    }

    @Test
    public void guideFromPersonCentreJustCloses() {
        WelcomeUI guide = open(WelcomeUI.class, new Intent().putExtra("type", 1));
        guide.findViewById(R.id.btn_enter).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
        // Closing a type 1 guide leaves the first-start flag as it was.
        assertTrue(SharePrefManager.isFirstLogin());
    }

    @Test
    public void autoLoginLogsInAgainWithTheSavedAccount() {
        SharePrefManager.setAutoLogin(true);
        SharePrefManager.setUserName("13800000001");
        SharePrefManager.setPwd("pass1234");
        startAndWait();
        assertTrue(SharePrefManager.isLogin());
        assertEquals("guid-13800000001", SharePrefManager.getGuid());
        assertEquals("1", SharePrefManager.getIdentifyStatus());
        assertEquals("张三", SharePrefManager.getAliasName());

        // Changing the stored password makes the saved one wrong, so the next start's login fails
        // and the login flag is cleared.
        backend.account("13800000001").addProperty("password", "changed9");
        startAndWait();
        assertFalse(SharePrefManager.isLogin());
    }

    @Test
    public void withoutAutoLoginTheStoredAccountIsCleared() {
        SharePrefManager.setLogin(true);
        SharePrefManager.setUserName("13800000001");
        SharePrefManager.setPwd("pass1234");
        SharePrefManager.setGuid("guid-13800000001");
        startAndWait();
        // Without auto-login, start clears the login flag and empties the user name and guid.
        assertFalse(SharePrefManager.isLogin());
        assertEquals("", SharePrefManager.getUserName());
        assertEquals("", SharePrefManager.getGuid());
    }
}
