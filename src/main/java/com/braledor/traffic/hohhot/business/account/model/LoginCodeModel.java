/*
 * Implements code-based login over a LoginApi service that HttpClient2 creates once per model.
 * Each method packs its arguments into a new ParamsBuilder map, then passes the service call, the
 * tag and the callback to HttpClient2.request.
 */
package com.braledor.traffic.hohhot.business.account.model;

import com.braledor.traffic.hohhot.business.account.api.LoginApi;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.common.http.HttpClient2;
import com.braledor.traffic.hohhot.common.util.ParamsBuilder;

public class LoginCodeModel implements LoginCodeApi {

  private LoginApi accountService = HttpClient2.create(LoginApi.class);

  @Override
  public void sendVerifyCode(String phone, Object tag, HttpCallback<BaseHttpModel> callback) {
    ParamsBuilder paramsBuilder = new ParamsBuilder();
    // Only a phone key is sent.
    HttpClient2.request(tag, accountService.sendCode(paramsBuilder.put("phone", phone).build()), callback);
  }

  @Override
  public void login(String phone, String code, String regId, String extra, Object tag,
      HttpCallback<LoginModel> callback) {
    // regId is forwarded unchanged under its own key, together with phone and code.
    ParamsBuilder paramsBuilder = new ParamsBuilder();
    // The extra argument is sent as appPlatform.
    HttpClient2.request(tag, accountService.login(paramsBuilder
        .put("phone", phone)
        .put("code", code)
        .put("regId", regId)
        .put("appPlatform", extra)
        .build()), callback);

  }
}
