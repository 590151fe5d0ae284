/*
 * Declares no fields or methods beyond its default constructor.
 */
package com.braledor.traffic.hohhot.module.card.apply.data.repository.datastore;

public class ApplyCardFragmentLocalDataStore {

}
