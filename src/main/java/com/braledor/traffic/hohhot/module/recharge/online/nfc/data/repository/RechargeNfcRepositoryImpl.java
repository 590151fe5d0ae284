package com.braledor.traffic.hohhot.module.recharge.online.nfc.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.bean.recharge.online.card.CardNoticeRequest;
import com.braledor.traffic.domain.bean.recharge.online.card.CardRechargeRequest;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.data.repository.datastore.RechargeNfcLocalDataStore;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.data.repository.datastore.RechargeNfcRemoteDataStore;

import io.reactivex.Observable;

/**
 * Turns plain arguments into request beans; every call goes to the remote store.
 */
public class RechargeNfcRepositoryImpl implements IRechargeNfcRepository {

    private RechargeNfcLocalDataStore localDataStore;
    private RechargeNfcRemoteDataStore remoteDataStore;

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
    public Observable<RechargeResponse> applyRecharge(int orderType, String cardId, int cardType, int cardMoney, String cardNo) {
        // Mapping kept by this code: cardMoney to cardBalance, cardType to payType, cardNo to
        // sequenceNumber, orderType to transAmount. Callers depend on it.
        CardRechargeRequest rechargeRequest = new CardRechargeRequest();
        rechargeRequest.setCardBalance(cardMoney);
        rechargeRequest.setCardId(cardId);
        rechargeRequest.setPayType(cardType);
        rechargeRequest.setSequenceNumber(cardNo);
        rechargeRequest.setTransAmount(orderType);
        return remoteDataStore.applyRecharge(rechargeRequest);
    }
}
