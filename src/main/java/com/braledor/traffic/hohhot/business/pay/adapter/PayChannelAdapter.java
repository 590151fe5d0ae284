/*
 * Lists payment channels in two row layouts. Each model's getType picks the view: 0 gives a
 * channel layout, any other value a mode layout. The binder is chosen by position: position 0 gets
 * a PayChannelItemBinder, and every other position gets a PayModeItemBinder sharing the given
 * PayChannelPresenter. Channel-name selections from mode rows go to the ChannelSelectListener set
 * through setListener.
 */
package com.braledor.traffic.hohhot.business.pay.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.hohhot.business.pay.model.PayChannelModel;
import com.braledor.traffic.hohhot.business.pay.presenter.PayChannelItemBinder;
import com.braledor.traffic.hohhot.business.pay.presenter.PayChannelPresenter;
import com.braledor.traffic.hohhot.business.pay.presenter.PayModeItemBinder;
import com.braledor.traffic.hohhot.business.pay.view.PayManageChannelItemLayout;
import com.braledor.traffic.hohhot.business.pay.view.PayManageModeItemLayout;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.base.adapter.BaseAdapter;

import java.util.List;

public class PayChannelAdapter extends BaseAdapter<PayChannelModel> {

    /**
     * Read only for view types and held by reference, so it must match the rows the base adapter
     * shows.
     */
    private List<PayChannelModel> channels;

    private PayChannelPresenter presenter;

    private ChannelSelectListener listener;

    public PayChannelAdapter(List<PayChannelModel> channels, PayChannelPresenter presenter) {
        this.channels = channels;
        this.presenter = presenter;
    }

    public interface ChannelSelectListener {
        void onChannelSelected(String channelName);
    }

    @Override
    public BaseItemBinder getPresenter(int position) {
        // A fresh binder is built on every call, and the choice depends on position, not on view
        // type.
        if (position == 0) {
            return new PayChannelItemBinder();
        } else {
            PayModeItemBinder modeItemBinder = new PayModeItemBinder(presenter);
            // The listener field is read when a selection happens, so one set after binding still
            // receives events. A null listener drops them.
            modeItemBinder.setListener(channelName -> {
                if (listener != null) {
                    listener.onChannelSelected(channelName);
                }
            });
            return modeItemBinder;
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return PayManageChannelItemLayout.newInstance(parent);
        } else {
            return PayManageModeItemLayout.newInstance(parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null list makes every row type 1. Otherwise getType must return 0 or 1, because
        // getViewTypeCount is 2 and Android rejects types outside 0 to count minus 1.
        return channels == null ? 1 : channels.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void setListener(ChannelSelectListener listener) {
        this.listener = listener;
    }
}
