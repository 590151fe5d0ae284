/*
 * Declares the endpoint that asks the server to charge again for a riding record, posting the
 * repay request as the body and returning the generic API result.
 */
package com.braledor.traffic.hohhot.module.riding.record.detail.data.api;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.riding.record.detail.RidingRepayRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RidingRecordDetailApiService {

    /**
     * 出行记录再次支付
     */
    @POST("channel/trans/payWithhold")
    Observable<ApiResult> requestRepay(
            @Body RidingRepayRequest requestBody
    );
}
