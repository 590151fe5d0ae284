/*
 * Abstracts where paged riding records come from, so callers get an Observable of one page per
 * request without knowing how it is fetched.
 */
package com.braledor.traffic.hohhot.module.riding.record.data.repository;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreResponse;
import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;

import io.reactivex.Observable;

public interface IRidingRecordRepository {

    Observable<PageLoadMoreResponse<RidingRecordResponse>> queryRecords(PageLoadMoreRequest requestBody);

}
