package com.dradador.yantaipolice.module.profile.bean;

import com.dradador.yantaipolice.base.BaseResponse;

/**
 * Answer of the password reset: succ and msg tell the outcome.
 */
public class ForgetPwdResponse extends BaseResponse<String> {
}
