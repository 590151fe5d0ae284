/*
 * Implements the notification repository by passing each load to the local data store, which reads
 * saved messages from shared preferences. Each repository instance builds its own data stores in
 * the constructor. The presenter creates one repository and calls loadNotifyMessages for every
 * page it requests.
 */
package com.braledor.traffic.hohhot.module.message.data.repository;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreResponse;
import com.braledor.traffic.domain.bean.message.NotifyMessage;
import com.braledor.traffic.hohhot.module.message.data.repository.datastore.MessageNotifyLocalDataStore;
import com.braledor.traffic.hohhot.module.message.data.repository.datastore.MessageNotifyRemoteDataStore;

import io.reactivex.Observable;

public class MessageNotifyRepositoryImpl implements IMessageNotifyRepository{
    private MessageNotifyLocalDataStore localDataStore;
    private MessageNotifyRemoteDataStore remoteDataStore;

    public MessageNotifyRepositoryImpl(){
        localDataStore = new MessageNotifyLocalDataStore();
        remoteDataStore = new MessageNotifyRemoteDataStore();
    }

    @Override
    public Observable<PageLoadMoreResponse<NotifyMessage>> loadNotifyMessages() {
        // Every call builds a new Observable over whatever is stored at that moment, so a refresh
        // picks up messages saved since the last load.
        return localDataStore.loadNotifyMessages();
    }
}
