/*
 * Contract for payment-channel requests: listing merchants and channels, fetching channel info,
 * binding, unbinding, setting the default channel and reading channel details. Each call takes the
 * view issuing the request and a callback typed to the expected response model. Each call returns
 * nothing, so results arrive only through the callback.
 */
package com.braledor.traffic.hohhot.business.pay.model;

import com.braledor.traffic.hohhot.business.pay.fragment.PayManageFragment;
import com.braledor.traffic.hohhot.common.base.mvp.BaseModel;
import com.braledor.traffic.hohhot.common.base.mvp.BaseView;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;

import okhttp3.ab;

import retrofit2.http.Body;

public interface PayManager extends BaseModel {

    void getPayMerchants(BaseView baseView, HttpCallback<PayMerchantModel> callback);

    /**
     * Unlike the other methods, this one requires a PayManageFragment rather than any BaseView.
     */
    void getPayChannels(PayManageFragment payManageFragment, @Body ab body, HttpCallback<PayChannelModel> callback);

    void getPayChannelInfo(BaseView baseView, @Body ab body, HttpCallback<PayChannelInfoModel> callback);

    void bindPayChannel(BaseView baseView, @Body ab body, HttpCallback<BaseHttpModel> callback);

    void unbindPayChannel(BaseView baseView, @Body ab body, HttpCallback<BaseHttpModel> callback);

    void setDefaultPayChannel(BaseView baseView, @Body ab body, HttpCallback<BaseHttpModel> callback);

    void getPayDetail(BaseView baseView, @Body ab body, HttpCallback<PayDetailModel> callback);
}
