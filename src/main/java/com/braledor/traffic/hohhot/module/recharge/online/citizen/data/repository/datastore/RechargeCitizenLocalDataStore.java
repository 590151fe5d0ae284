/*
 * Declares no fields or methods; the repository only constructs it.
 */
package com.braledor.traffic.hohhot.module.recharge.online.citizen.data.repository.datastore;

public class RechargeCitizenLocalDataStore {
}
