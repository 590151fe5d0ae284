/*
 * Sets up the Retrofit builder with Gson body conversion and an RxJava 2 call adapter, so API
 * interfaces can return RxJava 2 types with Gson-parsed bodies.
 */
package com.braledor.traffic.lib.common.http;

import com.zalnerix.rxretrohttp.client.BaseRetroClient;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommonGsonRetroClient extends BaseRetroClient<CommonGsonRetroClient> {

    @Override
    protected void setRetrofitBuilder(Retrofit.Builder builder) {
        builder.addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
