/*
 * Repository contract for querying a card by phone, certificate number and type.
 */
package com.braledor.traffic.hohhot.module.card.apply.data.repository;

import com.braledor.traffic.domain.bean.card.apply.CardQueryResponse;

import io.reactivex.Observable;

public interface IApplyCardFragmentRepository {

    Observable<CardQueryResponse> queryCard(String phone, String certNo, String type);
}
