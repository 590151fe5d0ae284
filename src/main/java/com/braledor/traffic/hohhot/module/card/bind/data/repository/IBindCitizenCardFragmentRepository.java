/*
 * Declares the two calls used for card binding: requesting a verification code and binding a card
 * with that code.
 */
package com.braledor.traffic.hohhot.module.card.bind.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;

import io.reactivex.Observable;

public interface IBindCitizenCardFragmentRepository {
    Observable<ApiResult> sendVerifyCode(String phoneNo);
    Observable<ApiResult> bindCard(String cardId, String phoneNo, String code, String password);
}
