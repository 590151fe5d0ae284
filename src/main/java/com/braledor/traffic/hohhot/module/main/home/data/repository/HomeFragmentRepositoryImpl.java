/*
 * Home fragment repository: each instance builds its own local and remote data stores in the
 * constructor and declares no data methods of its own.
 */
package com.braledor.traffic.hohhot.module.main.home.data.repository;

import com.braledor.traffic.hohhot.module.main.home.data.repository.datastore.HomeFragmentLocalDataStore;
import com.braledor.traffic.hohhot.module.main.home.data.repository.datastore.HomeFragmentRemoteDataStore;

public class HomeFragmentRepositoryImpl implements IHomeFragmentRepository {

    private HomeFragmentLocalDataStore localDataStore;
    private HomeFragmentRemoteDataStore remoteDataStore;

    public HomeFragmentRepositoryImpl() {
        localDataStore = new HomeFragmentLocalDataStore();
        remoteDataStore = new HomeFragmentRemoteDataStore();
    }
}
