/*
 * Declares an empty type with no fields or methods.
 */
package com.braledor.traffic.hohhot.module.recharge.online.data.repository.datastore;

public class RechargeLocalDataStore {
}
