/*
 * The contract for two record requests: a page of riding records, and a single record by
 * transSeqId. Each request is tagged with reqTag and answered through an HttpCallback.
 */
package com.braledor.traffic.hohhot.business.message.model;

import com.braledor.traffic.hohhot.common.base.mvp.BaseModel;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;

public interface RidingRecordService extends BaseModel {
    /**
     * 获取交易记录
     */
    void queryRecords(String page, String pageSize, Object reqTag, HttpCallback<RidingRecordModel> listener);

    void queryRecordDetail(String transSeqId, Object reqTag, HttpCallback<BaseHttpModel> listener);
}
