/*
 * Contract for recharge requests: paging through records, reading one record by id or by card,
 * creating orders, and cancelling, updating or confirming a recharge. It also checks whether a
 * card may be recharged. Results come back only through the typed callback.
 */
package com.braledor.traffic.hohhot.business.pay.model;

import com.braledor.traffic.hohhot.common.base.mvp.BaseModel;
import com.braledor.traffic.hohhot.common.base.mvp.BaseView;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;

/**
 * 充值
 */
public interface RechargeManager extends BaseModel {

    void getRechargeRecords(BaseView baseView, int page, int pageSize, HttpCallback<RechargeRecordModel> callback);

    void getRechargeDetail(BaseView baseView, int id, HttpCallback<RechargeDetailModel> callback);

    /**
     * This method and createRechargeOrderWithSequence take the same values in different orders.
     * Here the order is payType, cardBalance, sequenceNumber; there it is sequenceNumber, payType,
     * cardBalance. Match arguments by position with care.
     */
    void createRechargeOrder(BaseView baseView, int amount, String cardId, int payType, int cardBalance, String sequenceNumber, HttpCallback<RechargeOnlineModel> callback);

    void createRechargeOrderWithSequence(BaseView baseView, int amount, String cardId, String sequenceNumber, int payType, int cardBalance, HttpCallback<RechargeOnlineModel> callback);

    void createOnlineRecharge(BaseView baseView, String cardId, int payType, int transAmount, HttpCallback<RechargeOnlineModel> callback);

    void getCardRechargeDetail(BaseView baseView, String cardId, int rechargeType, HttpCallback<RechargeDetailModel> callback);

    void cancelRecharge(BaseView baseView, int id, HttpCallback<BaseHttpModel> callback);

    /**
     * updateRechargeStatus and confirmRecharge share the same parameters; they differ only in the
     * endpoint each implementation calls.
     */
    void updateRechargeStatus(BaseView baseView, int rechargeId, int status, HttpCallback<BaseHttpModel> callback);

    void checkRechargeValid(BaseView baseView, String cardId, HttpCallback<RechargeQueryValidModel> callback);

    void confirmRecharge(BaseView baseView, int rechargeId, int status, HttpCallback<BaseHttpModel> callback);
}
