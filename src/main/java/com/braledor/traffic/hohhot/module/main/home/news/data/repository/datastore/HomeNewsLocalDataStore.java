/*
 * Local data source for the home news feed; it holds no state or methods.
 */
package com.braledor.traffic.hohhot.module.main.home.news.data.repository.datastore;

public class HomeNewsLocalDataStore {
}
