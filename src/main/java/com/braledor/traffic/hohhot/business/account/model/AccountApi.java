/*
 * Declares account and app-level requests: news pages, user state, certification, city list,
 * card-city update, file download, update check and logout. Every method returns void and delivers
 * its response model through the callback. Every method except downloadFile also takes a tag
 * object.
 */
package com.braledor.traffic.hohhot.business.account.model;

import com.braledor.traffic.hohhot.common.base.mvp.BaseModel;
import com.braledor.traffic.hohhot.common.base.mvp.BaseView;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.DownloadCallback;
import com.braledor.traffic.hohhot.common.http.HttpCallback;

import okhttp3.ad;

public interface AccountApi extends BaseModel {

  /**
   * All paging and filter values are passed as strings, including pageSize and newsIndex.
   */
  void getMainNews(BaseView tag, String cata, String source, String time, String lastId,
      String pageSize, String startTime, String newsIndex, HttpCallback<MainNewsModel> callback);

  /**
   * 获取用户信息
   */
  void getUserState(Object tag, HttpCallback<UserStateModel> callback);

  void getCertification(String cardId, BaseView tag, HttpCallback<CertificationModel> callback);

  /**
   * 获取城市列表
   */
  void getCityList(Object tag, HttpCallback<CityListModel> callback);

  void updateCardInfo(String cityCode, Object tag, HttpCallback<BaseHttpModel> callback);

  void downloadFile(String url, DownloadCallback<ad> callback);

  void checkUpdate(BaseView tag, String version, String platform, HttpCallback<UpdateModel> callback);

  void logout(Object tag, HttpCallback<BaseHttpModel> callback);
}
