/*
 * Declares a local data store class with no fields or methods.
 */
package com.braledor.traffic.hohhot.module.card.unbind.data.repository.datastore;

public class UnbindCitizenCardLocalDataStore {

}
