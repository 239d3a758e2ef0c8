/*
 * Robolectric tests of the main screen. The first test cycles through the four bottom tabs twice
 * and recreates the activity between the rounds; after each tab change only the selected tab's
 * fragment may be visible under its tag. The second test sends a back key and checks that the exit
 * dialog finishes the activity only through its positive button.
 */
package com.dradador.yantaipolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dradador.yantaipolice.module.MainUI;
import com.dradador.yantaipolice.module.center.PersonCenterFragment;
import com.dradador.yantaipolice.module.consult.ConsultFragment;
import com.dradador.yantaipolice.module.home.HomeFragment;
import com.dradador.yantaipolice.module.matter.MatterFragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainTest extends AppTest {

    /** Each round visits the four tabs; between the rounds the screen is recreated, as on a turn. */
    @Test
    public void bottomTabsShowTheirFragmentsAlsoAfterTheScreenIsRecreated() {
        ActivityController<MainUI> controller = Robolectric.buildActivity(MainUI.class).setup();
        // tags and types are paired by index: the fragment found under tags[i] must be an instance
        // of types[i].
        String[] tags = {"首页", "咨询服务", "办事服务", "个人中心"};
        Class<?>[] types = {HomeFragment.class, ConsultFragment.class, MatterFragment.class, PersonCenterFragment.class};
        for (int round = 0; round < 2; round++) {
            settle();
            MainUI main = controller.get();
            AHBottomNavigation tabs = main.findViewById(R.id.bottom_navigation);
            for (int tab = 0; tab < 4; tab++) {
                tabs.setCurrentItem(tab);
                settle();
                for (int i = 0; i < 4; i++) {
                    Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
                    // The selected tab's fragment must exist, or getClass() throws. Tabs not
                    // visited yet may have no fragment, so null is accepted only for the
                    // unselected ones.
                    if (i == tab) {
                        assertEquals(types[i], fragment.getClass());
                        assertFalse(fragment.isHidden());
                    } else if (fragment != null) {
                        assertTrue(fragment.isHidden());
                    }
                }
            }
            // Once all four tabs have been visited, each tag must belong to exactly one added
            // fragment. A round that duplicated or lost one would move the count away from 4.
            int added = 0;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                added += Arrays.asList(tags).contains(fragment.getTag()) ? 1 : 0;
            }
            assertEquals(4, added);
            // Recreation keeps the controller but replaces its activity, which is why
            // controller.get() and the view lookup are redone at the top of each round.
            controller.recreate();
        }
    }

    @Test
    public void backAsksAndYesClosesTheApp() {
        MainUI main = open(MainUI.class);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.app_exit_confirm), dialog.getContentView().getText().toString());
        // The back key alone must not finish the activity; only the dialog's positive button may.
        assertFalse(main.isFinishing());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(main.isFinishing());
    }
}
