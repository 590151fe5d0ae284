/*
 * ListRequestApi that does nothing. Both methods return at once without calling the callback, so a
 * caller waiting for a result never receives onSuccess or onError.
 */
package com.braledor.traffic.hohhot.common.sample.mvp.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.ResultCallback;

public class EmptyListRequestApi implements ListRequestApi {
    @Override
    public void request(String url, Object requestData, ResultCallback<BaseHttpModel> callback) {

    }

    @Override
    public void requestTagged(String url, String tag, Object requestData, ResultCallback<BaseHttpModel> callback) {

    }
}
