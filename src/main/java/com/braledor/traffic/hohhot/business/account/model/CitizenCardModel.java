/*
 * Sends citizen card requests through a CardApi service that HttpClient2.create builds once per
 * model. Each method builds a fresh parameter map with ParamsBuilder and asks the service for the
 * matching call. It then hands that call, the tag and the callback to HttpClient2.request.
 */
package com.braledor.traffic.hohhot.business.account.model;

import com.braledor.traffic.hohhot.business.account.api.CardApi;
import com.braledor.traffic.hohhot.common.base.mvp.BaseView;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.common.http.HttpClient2;
import com.braledor.traffic.hohhot.common.util.ParamsBuilder;

public class CitizenCardModel implements CitizenCardApi {

  private CardApi citizenCardService = HttpClient2.create(CardApi.class);

  @Override
  public void sendCode(BaseView tag, String phone, HttpCallback<BaseHttpModel> callback) {
    final ParamsBuilder paramsBuilder = new ParamsBuilder();
    HttpClient2.request(tag, citizenCardService.sendCode(
        paramsBuilder
            .put("phone", phone)
            .build()), callback);
  }

  @Override
  public void bindCard(BaseView tag, final String cardId, String code, String phoneNo,
      String password, HttpCallback<BaseHttpModel> callback) {
    final ParamsBuilder paramsBuilder = new ParamsBuilder();
    // Key spellings differ between requests: this one sends cardID and phoneNo, while unbindCard
    // and submitCertification send cardId. Renaming any key changes what is sent.
    HttpClient2.request(tag, citizenCardService.bindCard(
        paramsBuilder.put("cardID", cardId)
            .put("code", code)
            .put("phoneNo", phoneNo)
            .put("password", password)
            .build()), callback);
  }

  @Override
  public void unbindCard(BaseView tag, final String cardId,
      HttpCallback<BaseHttpModel> callback) {
    final ParamsBuilder paramsBuilder = new ParamsBuilder();
    HttpClient2.request(tag, citizenCardService.unbindCard(paramsBuilder.put("cardId", cardId).build()), callback);
  }

  @Override
  public void queryCard(BaseView tag, String phone, String cerdNo, String type, HttpCallback<CardQueryModel> callback) {
    final ParamsBuilder builder = new ParamsBuilder();
    // cerdNo and type are sent as given; nothing here checks or changes them.
    HttpClient2.request(tag, citizenCardService.queryCard(builder.put("phone", phone)
        .put("cerdNo", cerdNo).put("type", type).build()), callback);
  }

  @Override
  public void submitCertification(BaseView tag, String phone, String cerdNo, String type,
      String cardId, String photo, HttpCallback<BaseHttpModel> callback) {
    final ParamsBuilder builder = new ParamsBuilder();
    // Certification goes through the service's reportSaleCallback call with five keys, and the
    // photo is sent as a plain string.
    HttpClient2.request(tag, citizenCardService.reportSaleCallback(builder.put("phone", phone)
        .put("cerdNo", cerdNo)
        .put("type", type)
        .put("cardId", cardId)
        .put("photo", photo).build()), callback);
  }
}
