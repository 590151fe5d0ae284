/*
 * Implements RidingRecordService on top of a MessageApi proxy obtained from HttpClient2. Each
 * method packs its arguments into a parameter map with ParamsBuilder. It then hands the API call,
 * the request tag and the callback to HttpClient2.request.
 */
package com.braledor.traffic.hohhot.business.message.model;

import com.braledor.traffic.hohhot.business.message.api.MessageApi;
import com.braledor.traffic.hohhot.common.util.ParamsBuilder;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.common.http.HttpClient2;

public class RidingRecordServiceImpl implements RidingRecordService {
    private MessageApi messageApi;

    public RidingRecordServiceImpl() {
        // The proxy is built once per instance and shared by both request methods.
        messageApi = HttpClient2.create(MessageApi.class);
    }

    @Override
    public void queryRecords(String page, String pageSize, Object reqTag, HttpCallback<RidingRecordModel> callback) {
        HttpClient2.request(reqTag,
                messageApi.queryTrips(new ParamsBuilder()
                        .put("page", page)
                        .put("pageSize", pageSize)
                        .build()),
                callback);
    }

    @Override
    public void queryRecordDetail(String transSeqId, Object reqTag, HttpCallback<BaseHttpModel> callback) {
        // The record id is sent to the payWithhold endpoint under the key "transSeqId".
        HttpClient2.request(reqTag,
                messageApi.payWithhold(new ParamsBuilder()
                        .put("transSeqId", transSeqId)
                        .build()),
                callback);
    }
}
