/*
 * Data-access contract for the main module: one version-check call that returns an Observable of
 * the update response.
 */
package com.braledor.traffic.hohhot.module.main.data.repository;

import com.braledor.traffic.domain.bean.main.UpdateResponse;

import io.reactivex.Observable;

public interface IMainRepository {

    Observable<UpdateResponse> checkUpdate();
}
