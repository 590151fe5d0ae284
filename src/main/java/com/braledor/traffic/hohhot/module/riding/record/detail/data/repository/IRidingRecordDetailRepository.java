/*
 * Lets the detail screen request a repeat payment identified only by the transaction sequence id.
 */
package com.braledor.traffic.hohhot.module.riding.record.detail.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;

import io.reactivex.Observable;

public interface IRidingRecordDetailRepository {

    Observable<ApiResult> repayRecord(String transSeqId);

}
