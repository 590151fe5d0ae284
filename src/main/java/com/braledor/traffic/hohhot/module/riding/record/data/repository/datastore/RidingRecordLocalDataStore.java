package com.braledor.traffic.hohhot.module.riding.record.data.repository.datastore;

/**
 * Describe: 乘车记录列表 local data store
 */
public class RidingRecordLocalDataStore {
}
