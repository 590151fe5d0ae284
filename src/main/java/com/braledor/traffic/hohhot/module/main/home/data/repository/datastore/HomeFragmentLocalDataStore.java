/*
 * Local data source for the home fragment; it holds no state or methods.
 */
package com.braledor.traffic.hohhot.module.main.home.data.repository.datastore;

public class HomeFragmentLocalDataStore {
}
