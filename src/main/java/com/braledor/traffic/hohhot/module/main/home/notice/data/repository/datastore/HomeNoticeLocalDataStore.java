/*
 * Local notice data store with no fields or methods; the repository only constructs it.
 */
package com.braledor.traffic.hohhot.module.main.home.notice.data.repository.datastore;

public class HomeNoticeLocalDataStore {
}
