/*
 * Data-access contract for the home fragment; it declares no methods.
 */
package com.braledor.traffic.hohhot.module.main.home.data.repository;

public interface IHomeFragmentRepository {
}
