/*
 * Wraps the notification messages saved in shared preferences into a one-item stream of a page
 * response.
 */
package com.braledor.traffic.hohhot.module.message.data.repository.datastore;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreResponse;
import com.braledor.traffic.domain.bean.message.NotifyMessage;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;

import io.reactivex.Observable;

public class MessageNotifyLocalDataStore {
    public MessageNotifyLocalDataStore() {
    }

    public Observable<PageLoadMoreResponse<NotifyMessage>> loadNotifyMessages() {
        PageLoadMoreResponse<NotifyMessage> response = new PageLoadMoreResponse<>();
        // The preferences are read when this method runs, not on subscription, because
        // Observable.just takes a ready value; each subscriber gets that same snapshot.
        response.setTrans(SharedPreferenceConfig.getNotifyMessages());
        return Observable.just(response);
    }
}
