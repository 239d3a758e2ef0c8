/*
 * Renders each stored third-party app as a row with a title, a round icon and a toggle button, and
 * writes each toggle to two tables. The button label mirrors the row's stored install value. A
 * click flips the label and background and writes the new value back to the app row. It then
 * deletes the matching row in the order table or inserts a new one. 移除 is the label left when a
 * click inserts an order row, and 安装 the one left when a click deletes it. Both lookups on click
 * use the visible title as the key.
 */
package com.dradador.yantaipolice.module.thirdapplist.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.anye.greendao.gen.ThirdAppInfoDaoDao;
import com.anye.greendao.gen.UserThirdAppOrderDaoDao;
import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.util.GreenDaoManagerUtils;
import com.dradador.yantaipolice.util.ImageLoader;
import com.dradador.yantaipolice.widget.AbsAdapter;
import com.dradador.yantaipolice.widget.bean.ThirdAppInfoDao;
import com.dradador.yantaipolice.widget.bean.UserThirdAppOrderDao;

public class ThirdAppAdapter extends AbsAdapter<ThirdAppInfoDao> {


    /**
     * Both DAOs are taken from the shared session once per adapter and reused for every row drawn
     * and every click.
     */
    private ThirdAppInfoDaoDao dao;
    private UserThirdAppOrderDaoDao orderDao;

    public ThirdAppAdapter(Context context) {
        super(context);

        dao = GreenDaoManagerUtils.getInstance().getDaoSession().getThirdAppInfoDaoDao();
        orderDao = GreenDaoManagerUtils.getInstance().getDaoSession().getUserThirdAppOrderDaoDao();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder h;
        // A row is inflated only when no recycled view is passed in; the holder stored as its tag
        // spares findViewById calls on later reuse.
        if (convertView == null) {
            h = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_store, null);
            h.btnDown = (Button) convertView.findViewById(R.id.btn_download);
            h.icon = (ImageView) convertView.findViewById(R.id.iv_item);
            h.tvTitle = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        final ThirdAppInfoDao thirdAppInfoDao = mList.get(position);
        h.tvTitle.setText(thirdAppInfoDao.getTitle());

        // The label comes from a fresh query of all app rows, read at this position, so it matches
        // the title only while mList holds those rows in the same order; this query runs once for
        // every row drawn.
        h.btnDown.setText( dao.queryBuilder().build().list().get(position).getInstall());
        //根据数据库中保存的安装状态设置按钮背景
        if (h.btnDown.getText().equals("移除")) {
            h.btnDown.setBackgroundResource(R.drawable.common_btn_remove);
        } else if (h.btnDown.getText().equals("安装")) {
            h.btnDown.setBackgroundResource(R.drawable.common_btn_add);
        }

        //加载圆形图
        ImageLoader.getInstance().withCircle(mContext, "https://portal.example:443/econsole" + thirdAppInfoDao.getIcon(), h.icon);

        // A new listener replaces the old one each time the row is bound, so a recycled button
        // always acts on the title currently shown.
        h.btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finds the app row by the title now on screen rather than by position; unique()
                // gives null when no row has that title.
                ThirdAppInfoDao thirdAppInfoDao = dao.queryBuilder().where(ThirdAppInfoDaoDao.Properties.Title.eq(h.tvTitle.getText())).build().unique();

                // The label and background switch before the lookup result is checked, so they
                // change even when no row matched and only the toast signals it.
                if (h.btnDown.getText().equals("移除")) {
                    h.btnDown.setBackgroundResource(R.drawable.common_btn_add);
                    Log.i("jc", "进入了--1----");
                    h.btnDown.setText("安装");
                    //把安装状态写入数据库
                    if (thirdAppInfoDao != null) {
                        thirdAppInfoDao.setInstall("安装");
                        dao.update(thirdAppInfoDao);
                    } else Toast.makeText(mContext, "用户不存在", Toast.LENGTH_SHORT).show();

                    //删除原来的位置
                    UserThirdAppOrderDao userDao = orderDao.queryBuilder().where(UserThirdAppOrderDaoDao.Properties.Title.eq(h.tvTitle.getText())).build().unique();
                    // Deletes the order row with the same title, which keeps the order table in
                    // step with the 安装 value just written.
                    if (userDao != null) {
                        orderDao.delete(userDao);
                    } else Toast.makeText(mContext, "用户不存在", Toast.LENGTH_SHORT).show();


                }else {
                    Log.i("jc", "进入了--2----");
                    h.btnDown.setText("移除");
                    h.btnDown.setBackgroundResource(R.drawable.common_btn_remove);
                    //把安装状态写入数据库
                    // Without its app row there is nothing to put on the grid.
                    if (thirdAppInfoDao != null) {
                        thirdAppInfoDao.setInstall("移除");
                        dao.update(thirdAppInfoDao);

                        // The new order row copies the app row's url, start page, title, icon,
                        // deletable flag, app type and power, with install set to 移除 like the app
                        // row.
                        UserThirdAppOrderDao userDao = new UserThirdAppOrderDao();
                        userDao.setInstall("移除");

                        userDao.setUrl(thirdAppInfoDao.getUrl());
                        userDao.setStartPage(thirdAppInfoDao.getStartPage());
                        userDao.setTitle(thirdAppInfoDao.getTitle());
                        userDao.setIcon(thirdAppInfoDao.getIcon());
                        userDao.setDeletable(thirdAppInfoDao.getDeletable());
                        userDao.setAppType(thirdAppInfoDao.getAppType());
                        userDao.setPower(thirdAppInfoDao.getPower());

                        orderDao.insert(userDao);
                    } else Toast.makeText(mContext, "用户不存在", Toast.LENGTH_SHORT).show();

                }

            }
        });
        return convertView;
    }

    /**
     * Caches the three child views of one row and is stored as that row view's tag.
     */
    static class ViewHolder {
        Button btnDown;
        TextView tvTitle;
        ImageView icon;
    }
}
