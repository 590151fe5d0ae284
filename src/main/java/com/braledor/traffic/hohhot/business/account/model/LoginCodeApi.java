/*
 * Contract for code-based login. One call asks for a verification code for a phone number. The
 * other logs in with the phone, the code, a regId and an extra string. Both answer through
 * callbacks.
 */
package com.braledor.traffic.hohhot.business.account.model;

import com.braledor.traffic.hohhot.common.base.mvp.BaseModel;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;

public interface LoginCodeApi extends BaseModel {

  /**
   * 获取验证码
   *
   * @param phone 手机号
   */
  void sendVerifyCode(String phone, Object tag, HttpCallback<BaseHttpModel> callback);

  /**
   * 登录
   *
   * @param phone 手机号
   * @param code 验证码
   */
  void login(String phone, String code, String regId, String extra, Object tag,
      HttpCallback<LoginModel> callback);

}
