/*
 * Supplies the notification list's data by asking the repository for saved messages. createRequest
 * returns the whole stored list, whatever page request the base presenter passes in. So a refresh
 * and a load-more get the same content.
 */
package com.braledor.traffic.hohhot.module.message.mvp;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreResponse;
import com.braledor.traffic.domain.bean.message.NotifyMessage;
import com.braledor.traffic.hohhot.module.message.data.repository.IMessageNotifyRepository;
import com.braledor.traffic.hohhot.module.message.data.repository.MessageNotifyRepositoryImpl;

import io.reactivex.Observable;

public class MessageNotifyPresenter extends MessageNotifyContract.Presenter {
    private IMessageNotifyRepository repository;

    public MessageNotifyPresenter(MessageNotifyContract.View view) {
        super(view);
        // The repository is built here rather than passed in, so each presenter reads through its
        // own local store.
        repository = new MessageNotifyRepositoryImpl();

    }

    @Override
    protected Observable<PageLoadMoreResponse<NotifyMessage>> createRequest(PageLoadMoreRequest loadMoreRequest) {
        return repository.loadNotifyMessages();
    }
}
