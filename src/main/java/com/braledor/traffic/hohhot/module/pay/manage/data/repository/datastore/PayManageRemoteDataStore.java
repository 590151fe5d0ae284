/*
 * Forwards each repository request unchanged to a Retrofit service proxy built by RxRetroHttp and
 * returns the resulting Observable without adding operators. Callers build the request beans, and
 * this class only maps its methods one-to-one onto the API interface.
 */
package com.braledor.traffic.hohhot.module.pay.manage.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.pay.manage.PayAccountRequest;
import com.braledor.traffic.domain.bean.pay.manage.PayChannel;
import com.braledor.traffic.domain.bean.pay.manage.PayChannelInfo;
import com.braledor.traffic.domain.bean.pay.manage.PayChannelRequest;
import com.braledor.traffic.domain.bean.pay.manage.PayMerchant;
import com.braledor.traffic.domain.bean.pay.manage.PayModeDetail;
import com.braledor.traffic.hohhot.module.pay.manage.data.api.PayManageApiService;

import io.reactivex.Observable;

import java.util.List;

public class PayManageRemoteDataStore {

    /**
     * Created once per store and reused for every request that store makes.
     */
    private PayManageApiService apiService;

    public PayManageRemoteDataStore() {
        // The proxy is built when the store is constructed, not on the first request.
        apiService = RxRetroHttp.create(PayManageApiService.class);
    }

    public Observable<List<PayMerchant>> getMerchantContracts() {
        return apiService.getMerchantContracts();
    }

    /**
     * Because each method is a straight pass-through, changing an endpoint's signature means
     * changing the API interface, this store and the repository together.
     */
    public Observable<List<PayChannel>> getMerchantPayChannels(PayChannelRequest request) {
        return apiService.getMerchantPayChannels(request);
    }

    public Observable<PayChannelInfo> openPayChannel(PayChannelRequest request) {
        return apiService.openPayChannel(request);
    }

    public Observable<ApiResult> cancelPayChannelClose(PayAccountRequest request) {
        return apiService.cancelPayChannelClose(request);
    }

    public Observable<PayModeDetail> getPayModeDetail(PayAccountRequest request) {
        return apiService.getPayModeDetail(request);
    }

    public Observable<ApiResult> closePayChannel(PayAccountRequest request) {
        return apiService.closePayChannel(request);
    }
}
