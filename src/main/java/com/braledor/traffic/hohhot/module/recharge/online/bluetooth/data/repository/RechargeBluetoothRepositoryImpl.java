/*
 * Turns the presenter's plain arguments into request beans, sends them through the remote data
 * store and returns its Observable unchanged. notifyStatus builds a CardNoticeRequest from the
 * recharge id and status. applyRecharge fills a CardRechargeRequest with amount, card id, pay
 * type, balance and sequence number. Both data stores are created in the constructor, so each
 * repository instance owns its own stores.
 */
package com.braledor.traffic.hohhot.module.recharge.online.bluetooth.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.recharge.online.RechargeResponse;
import com.braledor.traffic.domain.bean.recharge.online.card.CardNoticeRequest;
import com.braledor.traffic.domain.bean.recharge.online.card.CardRechargeRequest;
import com.braledor.traffic.hohhot.module.recharge.online.bluetooth.data.repository.datastore.RechargeBluetoothLocalDataStore;
import com.braledor.traffic.hohhot.module.recharge.online.bluetooth.data.repository.datastore.RechargeBluetoothRemoteDataStore;

import io.reactivex.Observable;

public class RechargeBluetoothRepositoryImpl implements IRechargeBluetoothRepository {

    private RechargeBluetoothLocalDataStore localStore;
    private RechargeBluetoothRemoteDataStore remoteStore;

    public RechargeBluetoothRepositoryImpl() {
        localStore = new RechargeBluetoothLocalDataStore();
        remoteStore = new RechargeBluetoothRemoteDataStore();
    }

    @Override
    public Observable<ApiResult> notifyStatus(int rechargeId, int status) {
        CardNoticeRequest cardNoticeRequest = new CardNoticeRequest();
        cardNoticeRequest.setRechargeId(rechargeId);
        cardNoticeRequest.setStatus(status);
        return remoteStore.postNotice(cardNoticeRequest);
    }

    @Override
    public Observable<RechargeResponse> applyRecharge(int transAmount, String cardId, int payType, int cardBalance, String sequenceNumber) {
        // No argument is checked here; a null cardId or sequenceNumber is copied into the request
        // as given.
        CardRechargeRequest cardRechargeRequest = new CardRechargeRequest();
        cardRechargeRequest.setCardBalance(cardBalance);
        cardRechargeRequest.setCardId(cardId);
        cardRechargeRequest.setPayType(payType);
        cardRechargeRequest.setSequenceNumber(sequenceNumber);
        cardRechargeRequest.setTransAmount(transAmount);
        return remoteStore.postRecharge(cardRechargeRequest);
    }
}
