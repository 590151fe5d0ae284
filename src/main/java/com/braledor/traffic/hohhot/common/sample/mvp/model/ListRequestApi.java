/*
 * Model contract for sending request data to a URL and getting a BaseHttpModel back through a
 * callback. requestTagged takes an extra tag string alongside the same arguments.
 */
package com.braledor.traffic.hohhot.common.sample.mvp.model;

import com.braledor.traffic.hohhot.common.base.mvp.BaseModel;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.ResultCallback;

public interface ListRequestApi extends BaseModel{
    void request(String url, Object requestData, ResultCallback<BaseHttpModel> callback);
    void requestTagged(String url, String tag, Object requestData, ResultCallback<BaseHttpModel> callback);
}
