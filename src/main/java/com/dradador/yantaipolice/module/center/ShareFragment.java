/*
 * Shows a share panel listing four targets (QQ, WeChat friends, QZone, WeChat Moments) in a
 * four-column grid, and passes the chosen platform to ShareUtils before closing. The constructor's
 * options travel in the arguments bundle and are read back in onCreate, so they also reach a panel
 * created through the empty constructor. onCreateView fills the list and builds the adapter.
 * onStart docks the window at the bottom at full width with a transparent background, and
 * onDestroyView empties the list again. The showQRcode flag decides both whether the QR image is
 * visible and which share call is made.
 */
package com.dradador.yantaipolice.module.center;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.module.center.bean.ShareBean;
import com.dradador.yantaipolice.util.ShareUtils;
import com.dradador.yantaipolice.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板
 */

public class ShareFragment extends DialogFragment {

    /**
     * Copied from the arguments in onCreate, so these four fields hold nothing useful before that.
     */
    private boolean showQRcode;
    private String url;
    private String title;
    private String text;

    private RecyclerView recyclerView;
    /**
     * The list is refilled in every onCreateView and emptied in onDestroyView. Showing the same
     * instance again therefore lists each platform once, not twice.
     */
    private List<ShareBean> shareBeanList = new ArrayList<>();
    private ShareAdapter shareAdapter;
    private ImageView imageView;

    /** Used when the framework restores the panel; the values come back from the arguments. */
    public ShareFragment() {
    }

    /**
     * The values are stored only in the arguments, so onCreate is the single place that turns them
     * into fields.
     */
    public ShareFragment(boolean showQRcode, String url, String title, String text) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("showQRcode", showQRcode);
        arguments.putString("url", url);
        arguments.putString("title", title);
        arguments.putString("text", text);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys match those written by the constructor; Bundle returns false for a missing
        // boolean and null for a missing string.
        this.showQRcode = getArguments().getBoolean("showQRcode");
        this.url = getArguments().getString("url");
        this.title = getArguments().getString("title");
        this.text = getArguments().getString("text");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar has to be removed before the dialog's content is set, which
        // requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.frg_share, null);
        // A tap on the root that no child consumes closes the panel.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_share);

        imageView = (ImageView) view.findViewById(R.id.img_qrcode);
        if (showQRcode)
            imageView.setVisibility(View.VISIBLE);
        else imageView.setVisibility(View.GONE);

        // The order added here is the grid order, which fills one row of four from left to right.
        shareBeanList.add(new ShareBean(R.drawable.ssdk_oks_classic_qq, "QQ",QQ.NAME));
        shareBeanList.add(new ShareBean(R.drawable.ssdk_oks_classic_wechat, "微信好友",Wechat.NAME));
        shareBeanList.add(new ShareBean(R.drawable.ssdk_oks_classic_qzone, "QQ空间",QZone.NAME));
        shareBeanList.add(new ShareBean(R.drawable.ssdk_oks_classic_wechatmoments, "微信朋友圈",WechatMoments.NAME));

        shareAdapter = new ShareAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(shareAdapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with full width docks the dialog along the bottom edge, and the
        // transparent background leaves only the layout's own drawing visible.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        shareBeanList.clear();
    }

    class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareHolder> {

        @Override
        public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShareHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_share, parent, false));
        }

        @Override
        public void onBindViewHolder(ShareHolder holder, int position) {
            // The entry is final so the listener below captures this row's platform; a reused
            // holder gets a fresh listener on each bind.
            final ShareBean shareBean = shareBeanList.get(position);
            holder.imageView.setBackgroundResource(shareBean.getImgRes());
            holder.textView.setText(shareBean.getName());
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With showQRcode, the share call gets false and empty link fields, and the
                    // stored url, title and text are ignored; otherwise it gets true and the
                    // stored values.
                    if (showQRcode)
                        ShareUtils.SharedByShareSDK(getActivity(), shareBean.getPlatformName(), false, "", "", "");
                    else
                        ShareUtils.SharedByShareSDK(getActivity(), shareBean.getPlatformName(), true, url, title, text);
                    // The panel closes as soon as the share call returns, whatever its outcome.
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the live list, so between onDestroyView and the next onCreateView it reports
            // zero items.
            return shareBeanList.size();
        }

        public class ShareHolder extends RecyclerView.ViewHolder {

            private LinearLayout item;
            private ImageView imageView;
            private TextView textView;

            /**
             * The row views are looked up once per holder, so onBindViewHolder only sets their
             * content.
             */
            public ShareHolder(View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.ll_share);
                imageView = (ImageView) itemView.findViewById(R.id.img_share);
                textView = (TextView) itemView.findViewById(R.id.tv_share);
            }
        }
    }
}
