/*
 * Shows every row of the third-party app table in a list. init makes the toolbar the action bar
 * with an up arrow and replaces the default title with the text view's label. It then loads all
 * rows in one unfiltered query and hands them to ThirdAppAdapter, which does its own database work
 * when rows are drawn and clicked.
 */
package com.dradador.yantaipolice.module.thirdapplist;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.anye.greendao.gen.ThirdAppInfoDaoDao;
import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;
import com.dradador.yantaipolice.module.thirdapplist.adapter.ThirdAppAdapter;
import com.dradador.yantaipolice.util.GreenDaoManagerUtils;
import com.dradador.yantaipolice.widget.bean.ThirdAppInfoDao;

import java.util.ArrayList;

/**
 * 从sqlite中读取app
 */

public class ThirdAppListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_title)
    TextView title;

    @Bind(R.id.listview)
    ListView mListView;
    private ThirdAppAdapter thirdAppAdapter;
    private ThirdAppInfoDaoDao dao;
    private ArrayList<ThirdAppInfoDao> list;


    @Override
    protected int getLayout() {
        return R.layout.activity_appstore;
    }

    @Override
    protected void init() {
        // The toolbar becomes the action bar here, and that bar is what getSupportActionBar
        // returns on the next line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clears the built-in title so that only the tv_title text view shows the label.
        setTitle("");
        title.setText("应用中心");

        dao = GreenDaoManagerUtils.getInstance().getDaoSession().getThirdAppInfoDaoDao();
        // The cast holds only if the query returns an ArrayList at runtime; any other List type
        // throws ClassCastException here.
        list = (ArrayList<ThirdAppInfoDao>) dao.queryBuilder().build().list();

        thirdAppAdapter = new ThirdAppAdapter(this);
        thirdAppAdapter.setmList(list);
        mListView.setAdapter(thirdAppAdapter);
        thirdAppAdapter.notifyDataSetChanged();

    }
}
