/*
 * Message page whose init does nothing, so it shows only the static frg_msg layout.
 */
package com.dradador.yantaipolice.module.message;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseFragment;

/**
 * 消息页
 */
public class MessageFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.frg_msg;
    }

    @Override
    protected void init() {

    }

}
