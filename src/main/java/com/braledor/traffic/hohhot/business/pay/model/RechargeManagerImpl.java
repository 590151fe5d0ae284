/*
 * Implements RechargeManager. Each method packs its arguments into a string map with
 * ParamsBuilder, passes that map to the matching RechargeApi method, and hands the resulting call
 * to HttpClient2.request with the view and callback. Some key names differ from the parameter
 * names: for example, id becomes rechargeId and amount becomes transAmount. The keys, not the Java
 * names, are what the server receives.
 */
package com.braledor.traffic.hohhot.business.pay.model;

import com.braledor.traffic.hohhot.business.pay.api.RechargeApi;
import com.braledor.traffic.hohhot.common.base.mvp.BaseView;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.common.http.HttpClient2;
import com.braledor.traffic.hohhot.common.util.ParamsBuilder;

import java.util.Map;

public class RechargeManagerImpl implements RechargeManager {
    /**
     * Built once in the constructor and shared by all methods.
     */
    private RechargeApi rechargeApi;

    public RechargeManagerImpl() {
        rechargeApi = HttpClient2.createApi(RechargeApi.class);
    }

    @Override
    public void createOnlineRecharge(BaseView baseView, String cardId, int payType, int transAmount, HttpCallback<RechargeOnlineModel> callback) {

        // Keys sent are cardId, payType and transAmount; the ints go through putInt and the card
        // id through putString.
        Map<String, String> options = new ParamsBuilder().putString("cardId", cardId)
                .putInt("payType", payType)
                .putInt("transAmount", transAmount)
                .build();

        HttpClient2.request(baseView, rechargeApi.createOnlineRecharge(options), callback);
    }

    @Override
    public void getRechargeDetail(BaseView baseView, int id, HttpCallback<RechargeDetailModel> callback) {
        // The id argument is sent under the key rechargeId; cancelRecharge uses the same key for
        // the same value.
        Map<String, String> options = new ParamsBuilder().putInt("rechargeId", id).build();

        HttpClient2.request(baseView, rechargeApi.getRechargeDetail(options), callback);
    }

    @Override
    public void getRechargeRecords(BaseView baseView, int page, int pageSize, HttpCallback<RechargeRecordModel> callback) {
        // page and pageSize are forwarded unchanged with no bounds checks here, so validating them
        // is left to callers and the server.
        Map<String, String> options = new ParamsBuilder().putInt("page", page).putInt("pageSize", pageSize).build();
        HttpClient2.request(baseView, rechargeApi.getRechargeRecords(options), callback);
    }

    @Override
    public void cancelRecharge(BaseView baseView, int id, HttpCallback<BaseHttpModel> callback) {

        Map<String, String> options = new ParamsBuilder().putInt("rechargeId", id).build();

        HttpClient2.request(baseView, rechargeApi.cancelRecharge(options), callback);
    }

    @Override
    public void checkRechargeValid(BaseView baseView, String cardId, HttpCallback<RechargeQueryValidModel> callback) {
        Map<String, String> options = new ParamsBuilder().putString("cardId", cardId).build();

        HttpClient2.request(baseView, rechargeApi.checkRechargeValid(options), callback);
    }

    @Override
    public void getCardRechargeDetail(BaseView baseView, String cardId, int rechargeType, HttpCallback<RechargeDetailModel> callback) {
        Map<String, String> options = new ParamsBuilder().putString("cardId", cardId).putInt("rechargeType", rechargeType).build();

        HttpClient2.request(baseView, rechargeApi.getCardRechargeDetail(options), callback);
    }

    @Override
    public void createRechargeOrderWithSequence(BaseView baseView, int amount, String cardId, String sequenceNumber, int payType, int cardBalance, HttpCallback<RechargeOnlineModel> callback) {
        // Builds the same five keys as createRechargeOrder; only the RechargeApi method differs.
        // With amount 100, cardId c1, sequenceNumber s1, payType 2 and cardBalance 50, the map
        // holds transAmount, cardId, sequenceNumber, payType and cardBalance with those values,
        // whatever the order of the Java parameters.
        Map<String, String> options = new ParamsBuilder()
                .putInt("transAmount", amount)
                .putString("cardId", cardId)
                .putString("sequenceNumber", sequenceNumber)
                .putInt("payType", payType)
                .putInt("cardBalance", cardBalance)
                .build();
        HttpClient2.request(baseView, rechargeApi.createRechargeOrderWithSequence(options), callback);
    }

    @Override
    public void updateRechargeStatus(BaseView baseView, int rechargeId, int status, HttpCallback<BaseHttpModel> callback) {
        // Sends rechargeId and status; confirmRecharge builds the identical map and differs only
        // in the endpoint.
        Map<String, String> options = new ParamsBuilder().putInt("rechargeId", rechargeId).putInt("status", status).build();

        HttpClient2.request(baseView, rechargeApi.updateRechargeStatus(options), callback);
    }

    @Override
    public void createRechargeOrder(BaseView baseView, int amount, String cardId, int payType, int cardBalance, String sequenceNumber, HttpCallback<RechargeOnlineModel> callback) {
        // The Java parameters arrive as amount, cardId, payType, cardBalance, sequenceNumber, but
        // they are put into the map by key. The different signature order therefore has no effect
        // on what is sent.
        Map<String, String> options = new ParamsBuilder()
                .putInt("transAmount", amount)
                .putString("cardId", cardId)
                .putString("sequenceNumber", sequenceNumber)
                .putInt("payType", payType)
                .putInt("cardBalance", cardBalance)
                .build();
        HttpClient2.request(baseView, rechargeApi.createRechargeOrder(options), callback);
    }

    @Override
    public void confirmRecharge(BaseView baseView, int rechargeId, int status, HttpCallback<BaseHttpModel> callback) {
        Map<String, String> options = new ParamsBuilder().putInt("rechargeId", rechargeId).putInt("status", status).build();

        HttpClient2.request(baseView, rechargeApi.confirmRecharge(options), callback);
    }

}
