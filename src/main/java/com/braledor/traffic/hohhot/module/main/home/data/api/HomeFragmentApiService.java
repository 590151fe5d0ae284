/*
 * Retrofit service interface for the home fragment; it declares no endpoints.
 */
package com.braledor.traffic.hohhot.module.main.home.data.api;

public interface HomeFragmentApiService {
}
