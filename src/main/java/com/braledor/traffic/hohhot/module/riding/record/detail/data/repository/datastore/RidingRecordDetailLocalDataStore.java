package com.braledor.traffic.hohhot.module.riding.record.detail.data.repository.datastore;

/**
 * Describe: 乘车记录详情 local data store
 */
public class RidingRecordDetailLocalDataStore {
}
