/*
 * Implements the repository by wrapping the int ids callers pass into request beans and forwarding
 * them to the remote data store, which returns the Retrofit Observables unchanged. Each method
 * builds a fresh request object per call, so no request state is carried from one call to the
 * next. Both data stores are created in the constructor.
 */
package com.braledor.traffic.hohhot.module.pay.manage.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.pay.manage.PayAccountRequest;
import com.braledor.traffic.domain.bean.pay.manage.PayChannel;
import com.braledor.traffic.domain.bean.pay.manage.PayChannelInfo;
import com.braledor.traffic.domain.bean.pay.manage.PayChannelRequest;
import com.braledor.traffic.domain.bean.pay.manage.PayMerchant;
import com.braledor.traffic.domain.bean.pay.manage.PayModeDetail;
import com.braledor.traffic.hohhot.module.pay.manage.data.repository.datastore.PayManageLocalDataStore;
import com.braledor.traffic.hohhot.module.pay.manage.data.repository.datastore.PayManageRemoteDataStore;

import io.reactivex.Observable;

import java.util.List;

public class PayManageRepositoryImpl implements IPayManageRepository {

    private PayManageLocalDataStore localDataStore;
    private PayManageRemoteDataStore remoteDataStore;

    /**
     * Each presenter builds its own repository, so each one also gets its own pair of stores and
     * its own API proxy.
     */
    public PayManageRepositoryImpl() {
        localDataStore = new PayManageLocalDataStore();
        remoteDataStore = new PayManageRemoteDataStore();
    }

    @Override
    public Observable<List<PayMerchant>> getMerchantContracts() {
        return remoteDataStore.getMerchantContracts();
    }

    @Override
    public Observable<List<PayChannel>> getMerchantPayChannels(int merchantsId) {
        // Only merchantsId is set and payChannelId keeps the bean's default, so the same bean type
        // serves both the list call and the open call.
        PayChannelRequest request = new PayChannelRequest();
        request.setMerchantsId(merchantsId);
        return remoteDataStore.getMerchantPayChannels(request);
    }

    @Override
    public Observable<PayChannelInfo> openPayChannel(int merchantsId, int payChannelId) {
        // Opening sends both ids in one body: for example, merchant 12 and channel 3 produce a
        // single PayChannelRequest carrying both fields.
        PayChannelRequest request = new PayChannelRequest();
        request.setMerchantsId(merchantsId);
        request.setPayChannelId(payChannelId);
        return remoteDataStore.openPayChannel(request);
    }

    @Override
    public Observable<ApiResult> cancelPayChannelClose(int payAccountId) {
        // The cancel, detail and close calls share this pattern: one PayAccountRequest carrying
        // only the account id.
        PayAccountRequest request = new PayAccountRequest();
        request.setPayAccountId(payAccountId);
        return remoteDataStore.cancelPayChannelClose(request);
    }

    @Override
    public Observable<PayModeDetail> getPayModeDetail(int payAccountId) {
        PayAccountRequest request = new PayAccountRequest();
        request.setPayAccountId(payAccountId);
        return remoteDataStore.getPayModeDetail(request);
    }

    @Override
    public Observable<ApiResult> closePayChannel(int payAccountId) {
        PayAccountRequest request = new PayAccountRequest();
        request.setPayAccountId(payAccountId);
        return remoteDataStore.closePayChannel(request);
    }
}
