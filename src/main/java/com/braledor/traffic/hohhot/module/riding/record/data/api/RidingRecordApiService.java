/*
 * Declares the HTTP endpoint for fetching riding records one page at a time: a POST whose body is
 * the paging request, answered with one page of records.
 */
package com.braledor.traffic.hohhot.module.riding.record.data.api;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreResponse;
import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RidingRecordApiService {

    /**
     * 乘车记录列表
     */
    @POST("channel/trans/query")
    Observable<PageLoadMoreResponse<RidingRecordResponse>> queryRecords(
            @Body PageLoadMoreRequest requestBody
    );
}
