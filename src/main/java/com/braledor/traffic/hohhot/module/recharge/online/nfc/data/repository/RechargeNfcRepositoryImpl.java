/*
 * Turns plain argument lists into request beans and hands them to the remote data store, returning
 * its Observable as is. Every call builds a new bean, so nothing is shared between requests, and
 * the sending happens in the data store, not here.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.bean.recharge.online.card.CardNoticeRequest;
import com.braledor.traffic.domain.bean.recharge.online.card.CardRechargeRequest;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.data.repository.datastore.RechargeNfcLocalDataStore;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.data.repository.datastore.RechargeNfcRemoteDataStore;

import io.reactivex.Observable;

public class RechargeNfcRepositoryImpl implements IRechargeNfcRepository {

    private RechargeNfcLocalDataStore localDataStore;
    private RechargeNfcRemoteDataStore remoteDataStore;

    /**
     * Each repository builds its own pair of data stores; the remote one creates its API proxy as
     * it is constructed.
     */
    public RechargeNfcRepositoryImpl() {
        localDataStore = new RechargeNfcLocalDataStore();
        remoteDataStore = new RechargeNfcRemoteDataStore();
    }

    @Override
    public Observable<ApiResult> sendNotice(int rechargeId, int status) {
        CardNoticeRequest noticeRequest = new CardNoticeRequest();
        noticeRequest.setRechargeId(rechargeId);
        noticeRequest.setStatus(status);
        return remoteDataStore.sendNotice(noticeRequest);
    }

    @Override
    public Observable<RechargeResponse> applyRecharge(int transAmount, String cardId, int payType, int cardBalance, String sequenceNumber) {
        // All five arguments are copied into the bean before the call, so setter order does not
        // matter and the bean is complete when passed on.
        CardRechargeRequest rechargeRequest = new CardRechargeRequest();
        rechargeRequest.setCardBalance(cardBalance);
        rechargeRequest.setCardId(cardId);
        rechargeRequest.setPayType(payType);
        rechargeRequest.setSequenceNumber(sequenceNumber);
        rechargeRequest.setTransAmount(transAmount);
        return remoteDataStore.applyRecharge(rechargeRequest);
    }
}
