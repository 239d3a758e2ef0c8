package com.dradador.yantaipolice.module.profile.bean;

import com.dradador.yantaipolice.base.BaseResponse;

/**
 * Answer of the picture code (data is the base64 image), the SMS code and the registration requests.
 */
public class VerificationResponse extends BaseResponse<String> {
}
