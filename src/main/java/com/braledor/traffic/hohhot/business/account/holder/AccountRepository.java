/*
 * Implements the account data calls by turning each one into a request on a MainApi service and
 * handing it, with the caller's view and callback, to HttpClient2.execute. Most methods reuse the
 * one service built in the constructor, while news fetching builds a fresh service through
 * createApi and file download builds one through createDownloadService. Version checks,
 * certification and default-city updates send their values as key-value parameters built with
 * ParamsBuilder. No method returns a value; every result reaches the caller only through the
 * callback it passed in.
 */
package com.braledor.traffic.hohhot.business.account.holder;

import com.braledor.traffic.hohhot.business.account.api.MainApi;
import com.braledor.traffic.hohhot.business.account.model.AccountApi;
import com.braledor.traffic.hohhot.business.account.model.CertificationModel;
import com.braledor.traffic.hohhot.business.account.model.CityListModel;
import com.braledor.traffic.hohhot.business.account.model.MainNewsModel;
import com.braledor.traffic.hohhot.business.account.model.UpdateModel;
import com.braledor.traffic.hohhot.business.account.model.UserStateModel;
import com.braledor.traffic.hohhot.common.util.ParamsBuilder;
import com.braledor.traffic.hohhot.common.base.mvp.BaseView;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.DownloadCallback;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.common.http.HttpClient2;

import okhttp3.ad;

/**
 * 账户相关的数据中心
 */

public class AccountRepository implements AccountApi {

    /**
     * Shared service created once per repository in the constructor; every method except
     * getMainNews and downloadFile sends its request through it.
     */
    private MainApi accountService;

    public AccountRepository() {
        accountService = HttpClient2.createService(MainApi.class);
    }

    @Override
    public void getMainNews(BaseView view, String channelId, String cityCode, String page, String pageSize, String start, String end, String fuzzySearch, HttpCallback<MainNewsModel> callback) {
        // Builds its own service through createApi instead of using the shared field, so this
        // request gets whatever setup createApi applies rather than createService.
        MainApi service = HttpClient2.createApi(MainApi.class);
        HttpClient2.execute(view, service.fetchRecommendList(channelId, cityCode, page, pageSize, start, end, fuzzySearch), callback);
    }

    @Override
    public void checkUpdate(BaseView view, String versionMajor, String versionMinor, HttpCallback<UpdateModel> callback) {
        // The version travels as two separate parameters, versionMajor and versionMinor, passed as
        // the caller's strings without parsing.
        HttpClient2.execute(view, accountService.checkAppVersion(new ParamsBuilder()
                .put("versionMajor", versionMajor)
                .put("versionMinor", versionMinor)
                .build()), callback);
    }

    @Override
    public void getUserState(Object view, HttpCallback<UserStateModel> callback) {
        HttpClient2.execute(view, accountService.fetchUserState(), callback);
    }

    @Override
    public void getCertification(String publicKey, BaseView view, HttpCallback<CertificationModel> callback) {
        // The public key is the only parameter of the certification request.
        HttpClient2.execute(view, accountService.applyCertification(new ParamsBuilder()
                .put("publicKey", publicKey)
                .build()), callback);
    }

    @Override
    public void getCityList(Object view, HttpCallback<CityListModel> callback) {
        HttpClient2.execute(view, accountService.fetchCityList(), callback);
    }

    /**
     * 设置默认城市
     */
    @Override
    public void updateCardInfo(String cardCode, Object view, HttpCallback<BaseHttpModel> callback) {
        // The value passed as cardCode is sent under the cityCode key.
        HttpClient2.execute(view, accountService.setDefaultCity(new ParamsBuilder()
                .put("cityCode", cardCode)
                .build()), callback);
    }

    @Override
    public void downloadFile(String fileUrl, DownloadCallback<ad> callback) {
        // Downloads use a dedicated service built with null as the second argument, and execute is
        // called without a view, so the stream is delivered to the DownloadCallback alone.
        MainApi service = HttpClient2.createDownloadService(MainApi.class, null);
        HttpClient2.execute(service.downloadStream(fileUrl), callback);
    }

    @Override
    public void logout(Object view, HttpCallback<BaseHttpModel> callback) {
        HttpClient2.execute(view, accountService.uploadPhoto(), callback);
    }
}
