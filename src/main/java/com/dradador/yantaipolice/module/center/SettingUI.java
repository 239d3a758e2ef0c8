/*
 * Shows the system settings screen with a back-arrow toolbar, a title and the current cache size.
 * It lets the user clear the cache after confirming in a dialog, and the size text is recomputed
 * right after clearing so the label shows the new total.
 */
package com.dradador.yantaipolice.module.center;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;
import com.dradador.yantaipolice.util.SystemUtil;

public class SettingUI extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.tv_cache)
    TextView tvCache;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        // The toolbar must become the action bar before getSupportActionBar is used on the next
        // line; the default title is then blanked so only the tv_title text shows.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        title.setText("系统设置");

        try {
            // If reading the cache size throws, the text keeps its layout default and the error is
            // only printed.
            tvCache.setText("当前共有缓存"+SystemUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.view_clear)
    public void onViewClicked() {
        new MaterialDialog.Builder(this)
                .title(R.string.clearchae)
                .content(R.string.clearchae_confirm)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .negativeColorRes(R.color.black)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Clearing runs before the size is read again, so the label shows what
                        // remains afterwards.
                        SystemUtil.clearAllCache(SettingUI.this);
                        try {
                            tvCache.setText("当前共有缓存"+SystemUtil.getTotalCacheSize(SettingUI.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }
}
