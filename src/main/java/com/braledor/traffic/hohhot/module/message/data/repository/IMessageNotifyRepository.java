/*
 * Contract for the notification-message source: one call, taking no page arguments, that emits a
 * page response of notify messages.
 */
package com.braledor.traffic.hohhot.module.message.data.repository;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreResponse;
import com.braledor.traffic.domain.bean.message.NotifyMessage;

import io.reactivex.Observable;

public interface IMessageNotifyRepository {
    Observable<PageLoadMoreResponse<NotifyMessage>> loadNotifyMessages();
}
