package com.braledor.traffic.hohhot.module.recharge.record.data.api;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.hohhot.module.recharge.record.data.model.RechargeRecordModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The record part of the recharge API: one page of the user's recharge records.
 */
public interface RechargeRecordApiService {
    /**
     * 交易记录
     */
    @POST("channel/recharge/list")
    Observable<RechargeRecordModel.Data> listRechargeRecords(@Body PageLoadMoreRequest request);
}
