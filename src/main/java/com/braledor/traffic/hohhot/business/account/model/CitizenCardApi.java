package com.braledor.traffic.hohhot.business.account.model;

import com.braledor.traffic.hohhot.common.base.mvp.BaseModel;
import com.braledor.traffic.hohhot.common.base.mvp.BaseView;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;

/**
 * Contract for binding, unbinding, querying and certifying a citizen card. Each call takes the
 * view as the request tag and reports through the callback.
 */
public interface CitizenCardApi extends BaseModel {

  /**
   * 验证短信
   *
   * @param phone 手机号
   */
  void sendCode(BaseView tag, String phone, HttpCallback<BaseHttpModel> callback);

  /**
   * 绑定市民卡
   *
   * @param cardId 市民卡号
   * @param code 验证码
   * @param phone 电话号码
   * @param password 密码
   */
  void bindCard(BaseView tag, String cardId, String code, String phone, String password,
      HttpCallback<BaseHttpModel> callback);

  /**
   * 解绑
   */
  void unbindCard(BaseView tag, String cardId, HttpCallback<BaseHttpModel> callback);

  /**
   * 查询
   * @param phone 手机号
   * @param cerdNo 证件号码
   * @param type 证件类型
   */
  void queryCard(BaseView tag, String phone, String cerdNo, String type,
      HttpCallback<CardQueryModel> callback);

  /**
   * 提交认证
   * @param phone 手机号
   * @param cerdNo 证件号码
   * @param type 证件类型
   * @param cardId 市民卡号
   * @param photo 照片
   */
  void submitCertification(BaseView tag, String phone, String cerdNo, String type, String cardId,
      String photo, HttpCallback<BaseHttpModel> callback);

}
