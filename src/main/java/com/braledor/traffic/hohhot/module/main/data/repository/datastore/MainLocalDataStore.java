/*
 * Local data source of the main module; it declares no state or methods.
 */
package com.braledor.traffic.hohhot.module.main.data.repository.datastore;

public class MainLocalDataStore {
}
