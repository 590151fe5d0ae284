/*
 * Unbinds a citizen card by its id and yields the server's ApiResult as an Observable.
 */
package com.braledor.traffic.hohhot.module.card.unbind.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;

import io.reactivex.Observable;

public interface IUnbindCitizenCardRepository {

    Observable<ApiResult> unbindCard(String citizenCardId);
}
