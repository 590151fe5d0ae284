/*
 * Implements FragmentListApi with one HTTP call. It builds the ListService getTestList request,
 * passes it together with the fragment to HttpClient2.request, and maps the HttpCallback outcome
 * onto the ResultCallback. ListTestPresenter creates one as its model.
 */
package com.braledor.traffic.hohhot.common.sample.mvp.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.common.http.HttpClient2;
import com.braledor.traffic.hohhot.common.http.ResultCallback;
import com.braledor.traffic.hohhot.common.sample.api.ListService;
import com.braledor.traffic.hohhot.common.sample.fragment.ListTestFragment;

public class ListLoaderImpl implements FragmentListApi{
    @Override
    public void loadList(ListTestFragment fragment, final ResultCallback<BaseHttpModel> callback) {

        // The getTestList arguments are fixed, so every call sends the same request.
        HttpClient2.request(fragment, HttpClient2.create(ListService.class).getTestList(0,1), new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel successResult) {
                // The callback may be null; the outcome is then dropped.
                if (callback != null){
                    callback.onSuccess(successResult);
                }
            }

            @Override
            public void onFailure(BaseHttpModel errorResult) {
                // onError takes no arguments, so the failure's BaseHttpModel is not forwarded to
                // the caller.
                if (callback != null){
                    callback.onError();
                }
            }
        });
    }
}
