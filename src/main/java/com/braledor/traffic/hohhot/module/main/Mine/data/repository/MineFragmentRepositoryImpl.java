/*
 * Implements the mine page repository interface by holding one local and one remote data store,
 * each built fresh whenever a repository instance is constructed.
 */
package com.braledor.traffic.hohhot.module.main.Mine.data.repository;

import com.braledor.traffic.hohhot.module.main.Mine.data.repository.datastore.MineFragmentLocalDataStore;
import com.braledor.traffic.hohhot.module.main.Mine.data.repository.datastore.MineFragmentRemoteDataStore;

public class MineFragmentRepositoryImpl implements IMineFragmentRepository {

    private MineFragmentLocalDataStore localDataStore = new MineFragmentLocalDataStore();
    private MineFragmentRemoteDataStore remoteDataStore = new MineFragmentRemoteDataStore();
}
