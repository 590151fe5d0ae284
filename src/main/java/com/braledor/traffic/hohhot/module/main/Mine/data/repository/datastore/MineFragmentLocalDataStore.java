/*
 * Local data store held by the mine page repository, with no members.
 */
package com.braledor.traffic.hohhot.module.main.Mine.data.repository.datastore;

public class MineFragmentLocalDataStore {
}
