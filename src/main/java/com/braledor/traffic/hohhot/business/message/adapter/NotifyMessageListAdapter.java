/*
 * Binds notification messages to list rows, pairing each row view with a binder that holds the
 * owning fragment.
 */
package com.braledor.traffic.hohhot.business.message.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.hohhot.business.message.fragment.NotifyMessageFragment;
import com.braledor.traffic.hohhot.business.message.model.NotifyMessage;
import com.braledor.traffic.hohhot.business.message.presenter.NotifyMessageItemBinder;
import com.braledor.traffic.hohhot.business.message.view.NotifyMessageItemLayout;
import com.braledor.traffic.hohhot.common.base.adapter.BaseAdapter;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;

public class NotifyMessageListAdapter extends BaseAdapter<NotifyMessage> {

    private NotifyMessageFragment fragment;

    public NotifyMessageListAdapter(NotifyMessageFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public BaseItemBinder getPresenter(int itemType) {
        // itemType is ignored, so every row uses the same binder type; each call builds a new
        // binder holding the fragment.
        return new NotifyMessageItemBinder(fragment);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return NotifyMessageItemLayout.inflate(parent);
    }
}
