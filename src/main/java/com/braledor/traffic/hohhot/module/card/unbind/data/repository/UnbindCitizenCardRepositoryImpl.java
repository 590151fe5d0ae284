/*
 * Turns a card id into an UnbindCardRequest and sends it through the remote data store. The
 * store's Observable is returned unchanged.
 */
package com.braledor.traffic.hohhot.module.card.unbind.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.card.unBind.UnbindCardRequest;
import com.braledor.traffic.hohhot.module.card.unbind.data.repository.datastore.UnbindCitizenCardLocalDataStore;
import com.braledor.traffic.hohhot.module.card.unbind.data.repository.datastore.UnbindCitizenCardRemoteDataStore;

import io.reactivex.Observable;

public class UnbindCitizenCardRepositoryImpl implements IUnbindCitizenCardRepository {

    private UnbindCitizenCardLocalDataStore localDataStore;

    private UnbindCitizenCardRemoteDataStore remoteDataStore;

    /**
     * Each repository builds its own pair of data stores, and nothing is shared between instances.
     */
    public UnbindCitizenCardRepositoryImpl() {
        this.localDataStore = new UnbindCitizenCardLocalDataStore();
        this.remoteDataStore = new UnbindCitizenCardRemoteDataStore();
    }

    @Override
    public Observable<ApiResult> unbindCard(String citizenCardId) {
        UnbindCardRequest request = new UnbindCardRequest();
        // The id is set as given, with no check for empty text.
        request.setCardId(citizenCardId);

        return remoteDataStore.unbindCard(request);
    }
}
