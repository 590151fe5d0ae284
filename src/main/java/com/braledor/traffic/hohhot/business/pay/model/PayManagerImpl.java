/*
 * Implements PayManager by turning each method into one call on the PayApi service. That call, the
 * caller's view and the callback are then handed to HttpClient2.request. No parameters are checked
 * or transformed here, and request bodies are forwarded exactly as received. All response handling
 * happens in HttpClient2 and the callback.
 */
package com.braledor.traffic.hohhot.business.pay.model;

import com.braledor.traffic.hohhot.business.pay.api.PayApi;
import com.braledor.traffic.hohhot.business.pay.fragment.PayManageFragment;
import com.braledor.traffic.hohhot.common.base.mvp.BaseView;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.common.http.HttpClient2;

import okhttp3.ab;

import retrofit2.http.Body;

public class PayManagerImpl implements PayManager {
    /**
     * Created once in the constructor by HttpClient2.createApi and reused by every method, so
     * constructing this class is the only setup needed before any call.
     */
    private PayApi payApi;

    public PayManagerImpl() {
        payApi = HttpClient2.createApi(PayApi.class);
    }

    @Override
    public void getPayMerchants(BaseView baseView, HttpCallback<PayMerchantModel> callback) {
        HttpClient2.request(baseView, payApi.getPayMerchants(), callback);
    }

    @Override
    public void getPayChannels(PayManageFragment payManageFragment, @Body ab body, HttpCallback<PayChannelModel> callback) {
        // The fragment is passed in the view position of HttpClient2.request, as the interface
        // requires it here.
        HttpClient2.request(payManageFragment, payApi.getPayChannels(body), callback);
    }

    @Override
    public void getPayChannelInfo(BaseView baseView, @Body ab body, HttpCallback<PayChannelInfoModel> callback) {
        HttpClient2.request(baseView, payApi.getPayChannelInfo(body), callback);
    }

    @Override
    public void bindPayChannel(BaseView baseView, @Body ab body, HttpCallback<BaseHttpModel> callback) {
        HttpClient2.request(baseView, payApi.bindPayChannel(body), callback);
    }

    @Override
    public void unbindPayChannel(BaseView baseView, @Body ab body, HttpCallback<BaseHttpModel> callback) {
        HttpClient2.request(baseView, payApi.unbindPayChannel(body), callback);
    }

    @Override
    public void setDefaultPayChannel(BaseView baseView, @Body ab body, HttpCallback<BaseHttpModel> callback) {
        HttpClient2.request(baseView, payApi.setDefaultPayChannel(body), callback);
    }

    @Override
    public void getPayDetail(BaseView baseView, ab body, HttpCallback<PayDetailModel> callback) {
        HttpClient2.request(baseView, payApi.getPayDetail(body), callback);
    }

}
