/*
 * Hosts the app's four main screens as fragments inside R.id.content and switches between them
 * with a bottom navigation bar. onCreate takes up any fragments that were restored under their
 * tags, then builds the bar, whose selection listener calls switchFragment. That method hides
 * every fragment held, then shows the chosen one or creates it and adds it under its tab title as
 * the tag. In the four fragment fields, null means that tab has not been added yet. The back key
 * asks for confirmation before finishing, and ShareSDK, which onCreate starts, is stopped in
 * onDestroy.
 */
package com.dradador.yantaipolice.module;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.module.center.PersonCenterFragment;
import com.dradador.yantaipolice.module.consult.ConsultFragment;
import com.dradador.yantaipolice.module.home.HomeFragment;
import com.dradador.yantaipolice.module.matter.MatterFragment;

public class MainUI extends AppCompatActivity {

  @Bind(R.id.bottom_navigation) AHBottomNavigation bottomNavigation;

  private HomeFragment homeFragment;
  private ConsultFragment consultFragment;
  private MatterFragment matterFragment;
  private PersonCenterFragment personCenterFragment;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Binding must follow setContentView, because it looks the navigation view up in the inflated
    // layout.
    ButterKnife.bind(this);
    ShareSDK.initSDK(this);
    // Tabs that the system restored with this screen are taken up again, not added a second time.
    homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("首页");
    // Each tag must match the one switchFragment passes to add; otherwise a restored fragment is
    // missed and a duplicate is added over it.
    consultFragment = (ConsultFragment) getSupportFragmentManager().findFragmentByTag("咨询服务");
    matterFragment = (MatterFragment) getSupportFragmentManager().findFragmentByTag("办事服务");
    personCenterFragment = (PersonCenterFragment) getSupportFragmentManager().findFragmentByTag("个人中心");
    initBottomItem();
  }

  private void initBottomItem() {
    // The order of addItem below fixes the positions that the listener and switchFragment use: 0
    // to 3 in the order item1 to item4.
    AHBottomNavigationItem item1 = new AHBottomNavigationItem("首页", R.drawable.icon_main1, R.color.colorPrimary);
    AHBottomNavigationItem item2 = new AHBottomNavigationItem("咨询服务", R.drawable.icon_main3, R.color.colorPrimary);
    AHBottomNavigationItem item3 = new AHBottomNavigationItem("办事服务", R.drawable.icon_main2, R.color.colorPrimary);
    AHBottomNavigationItem item4 = new AHBottomNavigationItem("个人中心", R.drawable.icon_main4, R.color.colorPrimary);

    bottomNavigation.addItem(item1);
    bottomNavigation.addItem(item2);
    bottomNavigation.addItem(item3);
    bottomNavigation.addItem(item4);
    bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#FEFEFE"));
    bottomNavigation.setAccentColor(Color.parseColor("#0C83C8"));
    bottomNavigation.setInactiveColor(Color.parseColor("#747474"));
    bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

    bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
      // wasSelected is ignored, so tapping the current tab again reruns switchFragment, which
      // hides the fragment and shows it again.
      @Override public boolean onTabSelected(int position, boolean wasSelected) {
        switch (position) {
          case 0:
            switchFragment(0);
            break;

          case 1:
            switchFragment(1);
            break;

          case 2:
            switchFragment(2);
            break;

          case 3:
            switchFragment(3);
            break;
        }
        invalidateOptionsMenu();
        return true;
      }
    });

    // The listener is set before this call, so selecting tab 0 runs switchFragment(0) and the
    // first screen appears on start.
    bottomNavigation.setCurrentItem(0);
  }

  /**
   * Hides everything first, so at most one tab is visible, then shows or creates the chosen
   * fragment. Fragments are only hidden and never removed, so each tab keeps its state across
   * switches.
   */
  private void switchFragment(int position) {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    hideFragments(ft);

    switch (position) {
      case 0:
        if (homeFragment != null) {
          ft.show(homeFragment);
        } else {
          homeFragment = new HomeFragment();
          ft.add(R.id.content, homeFragment, "首页");
        }
        break;

      case 1:
        if (consultFragment != null) {
          ft.show(consultFragment);
        } else {
          consultFragment = new ConsultFragment();
          ft.add(R.id.content, consultFragment, "咨询服务");
        }
        break;

      case 2:
        if (matterFragment != null) {
          ft.show(matterFragment);
        } else {
          matterFragment = new MatterFragment();
          ft.add(R.id.content, matterFragment, "办事服务");
        }
        break;

      case 3:
        if (personCenterFragment != null) {
          ft.show(personCenterFragment);
        } else {
          personCenterFragment = new PersonCenterFragment();
          ft.add(R.id.content, personCenterFragment, "个人中心");
        }
        break;
    }

    ft.commit();
  }

  /**
   * Only fragments that exist are hidden, because null fields belong to tabs that were never
   * opened.
   */
  private void hideFragments(FragmentTransaction ft) {
    if (homeFragment != null) {
      ft.hide(homeFragment);
    }

    if (matterFragment != null) {
      ft.hide(matterFragment);
    }


    if (consultFragment != null) {
      ft.hide(consultFragment);
    }

    if (personCenterFragment != null) {
      ft.hide(personCenterFragment);
    }
  }

  @Override public boolean dispatchKeyEvent(KeyEvent event) {
    // Only the first down event of a back press is handled here; repeats and the up event go on to
    // the default handling.
    if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN
            && event.getRepeatCount() == 0) {
      new MaterialDialog.Builder(this).title(R.string.app_exit)
              .content(R.string.app_exit_confirm)
              .positiveText(R.string.yes)
              .negativeText(R.string.no)
              .negativeColorRes(R.color.black)
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  // Once the user confirms, the activity finishes, which leads to onDestroy
                  // stopping ShareSDK.
                  finish();
                }
              })
              .show();
      // Consuming the event keeps the default back handling from closing the activity before the
      // user answers.
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ShareSDK.stopSDK();
  }
}
