/*
 * Feeds a draggable grid of app tiles, each showing a title and an icon loaded from the server,
 * plus an "添加更多" add tile and blank filler tiles. getView draws each tile, records the add tile's
 * position as unmovable, shows the delete icon only at deleteIndex and hides the tile being
 * dragged. Tapping the delete icon removes the app's order record, marks the app "安装" in the info
 * table, and rebuilds the list so the add tile comes last and blanks pad it to a multiple of four.
 */
package com.dradador.yantaipolice.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.anye.greendao.gen.ThirdAppInfoDaoDao;
import com.anye.greendao.gen.UserThirdAppOrderDaoDao;
import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.module.home.bean.AppResponse;
import com.dradador.yantaipolice.util.GreenDaoManagerUtils;
import com.dradador.yantaipolice.util.ImageLoader;
import com.dradador.yantaipolice.widget.AbsDragAdapter;
import com.dradador.yantaipolice.widget.bean.ThirdAppInfoDao;
import com.dradador.yantaipolice.widget.bean.UserThirdAppOrderDao;

/**
 * @类说明  拖拽adapter
 */
public class HomeGridAdapter extends AbsDragAdapter<AppResponse.AppBean> {


    /**
     * Minimum tile height in pixels; getView applies it only when positive, so 0 means none.
     */
    private int row_height = 0;
    /**
     * Position whose delete icon is shown; -1 matches no position, so no icon shows.
     */
    private int deleteIndex = -1;
    /**
     * Add tile's position, set while drawing it; stays Integer.MAX_VALUE until that tile is drawn.
     */
    private int unmoveIndex = Integer.MAX_VALUE;

    private ThirdAppInfoDaoDao dao;
    private UserThirdAppOrderDaoDao orderDao;
    public HomeGridAdapter(Context context){
        super(context);
        dao = GreenDaoManagerUtils.getInstance().getDaoSession().getThirdAppInfoDaoDao();
        orderDao = GreenDaoManagerUtils.getInstance().getDaoSession().getUserThirdAppOrderDaoDao();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AppResponse.AppBean appBean = getItem(position);
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.item_home_adapter,null);
        }
        final ImageView icon = (ImageView)convertView.findViewById(R.id.img);
        final TextView name = (TextView)convertView.findViewById(R.id.name);
        final ImageView badge = (ImageView)convertView.findViewById(R.id.badge);
        ImageView img_delete = (ImageView)convertView.findViewById(R.id.img_del);
        name.setVisibility(View.VISIBLE);
        icon.setVisibility(View.VISIBLE);
        name.setText(TextUtils.isEmpty(appBean.getTitle()) ? "" :appBean.getTitle());
        if (!TextUtils.isEmpty(appBean.getTitle())){
            // The add tile is the one titled "添加更多" with no icon; any other titled tile loads its
            // icon path appended to the server base.
            if (appBean.getTitle().equals("添加更多")  && TextUtils.isEmpty(appBean.getIcon())){
                icon.setImageResource(R.drawable.icon_add_gray);
                unmoveIndex = position;
            }else{
                ImageLoader.getInstance().withCircle(mContext,"https://portal.example:443/econsole"+appBean.getIcon(),icon);
            }
        }else{
            icon.setVisibility(View.GONE);
        }
        img_delete.setVisibility(deleteIndex == position ? View.VISIBLE : View.GONE);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteIndex = -1;
                // Records are matched by the tile's shown title, not by position; greenDAO's
                // unique() gives null when no row matches, which the null checks handle.
                UserThirdAppOrderDao userdao = orderDao.queryBuilder().where(UserThirdAppOrderDaoDao.Properties.Title.eq(name.getText().toString())).build().unique();

                if (userdao != null){
                    orderDao.delete(userdao);
                    Log.i("jc"," 用户数据库执行了删除");
                }
                ThirdAppInfoDao thirdAppInfoDao = dao.queryBuilder().where(ThirdAppInfoDaoDao.Properties.Title.eq(name.getText().toString())).build().unique();
                if (thirdAppInfoDao != null){
                    thirdAppInfoDao.setInstall("安装");
                    dao.update(thirdAppInfoDao);
                    Log.i("jc"," 系统数据库变成安装");

                }
                mList.remove(position);

                //删除添加更多数据 重新添加更多
                for (int i = 0;i<mList.size();i++){
                    if (TextUtils.isEmpty(mList.get(i).getTitle()) || mList.get(i).getTitle().equals("添加更多")){
                        mList.remove(i);
                        i--;
                    }
                }
                    // A fresh add tile is appended so it ends up after the remaining apps.
                    AppResponse.AppBean more = new AppResponse.AppBean();
                    more.setTitle("添加更多");
                    mList.add(more);
                notifyDataSetChanged();
                int size = mList.size();
                // Pads with blank tiles to a multiple of four: 6 items gives 4 - 2 = 2 blanks,
                // making 8; 8 items gives 4, which means no padding.
                int null_count = 4 -  size%4;
                if (null_count !=4 ){
                    for (int k=0;k<null_count;k++){
                        AppResponse.AppBean appBean = new AppResponse.AppBean();
                        appBean.setTitle("");
                        mList.add(appBean);
                    }
                }
                notifyDataSetChanged();
            }
        });

        if(deleteIndex == position) {
            img_delete.setVisibility(View.VISIBLE);
        }else{
            img_delete.setVisibility(View.GONE);
        }

        // Recycled views keep earlier settings, so the minimum height is reapplied on each bind
        // once setRowHeight has given a positive value.
        if(row_height > 0) {
            convertView.setMinimumHeight(row_height);
        }
        //在拖动时 ，当前位置要显示为空白，
        if(position == mHidePosition){
            //使原先位置不显示
            convertView.setVisibility(View.INVISIBLE);
        }else{
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    /**
     * Builds a new, unrecycled tile for the position with its title and an icon loaded by with
     * rather than withCircle; unlike getView it sets no visibility, delete icon or height.
     */
    @Override
    public View inflateView(int position) {
        View tempView = mInflater.inflate(R.layout.item_home_adapter,null);
        ImageView imageView = (ImageView)tempView.findViewById(R.id.img);
        TextView name = (TextView)tempView.findViewById(R.id.name);

        AppResponse.AppBean gridItem = getItem(position);
        name.setText(gridItem.getTitle());
        ImageLoader.getInstance().with(mContext,"https://portal.example:443/econsole"+gridItem.getIcon(),imageView);
        return tempView;
    }

    /**
     * 设置每行的高度
     */
    public void setRowHeight(int height){
        row_height = height;
        notifyDataSetChanged();
    }

    /**
     * Returns the add tile's position from the last time it was drawn, or Integer.MAX_VALUE before
     * that.
     */
    public int getUnMoveIndex(){
        return unmoveIndex;
    }
    public int getDeleteIndex(){
        return deleteIndex;
    }

    /**
     * Only stores the index; the delete icon appears at the next redraw, which this method does
     * not request.
     */
    public void setDeleteIndex(int deleteIndex) {
        this.deleteIndex = deleteIndex;
    }


}
