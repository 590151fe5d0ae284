/*
 * Holds a proxy of the notification API service, built through RxRetroHttp once per store in the
 * constructor.
 */
package com.braledor.traffic.hohhot.module.message.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.hohhot.module.message.data.api.MessageNotifyApiService;

public class MessageNotifyRemoteDataStore {
    private MessageNotifyApiService apiService;

    public MessageNotifyRemoteDataStore(){
        this.apiService = RxRetroHttp.create(MessageNotifyApiService.class);
    }

}
