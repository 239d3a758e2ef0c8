package com.dradador.yantaipolice.module.matter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.helper.SharePrefManager;
import com.dradador.yantaipolice.module.consult.ConsultFragment;

/**
 * The matter tab (办事服务): its own page, with the consult tab's rules for the links off it.
 */
public class MatterFragment extends ConsultFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText("办事服务");
    }

    @Override
    protected String getUrl() {
        return "https://service.example:443/econsole/weixin/wx_member/bsfw/index?pt=A&userGuid="
                + SharePrefManager.getGuid();
    }
}
