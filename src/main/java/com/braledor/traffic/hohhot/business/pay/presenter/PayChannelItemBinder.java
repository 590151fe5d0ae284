/*
 * Shows a payment channel's name in its row layout; the adapter's generic bindItemData call is
 * cast down to the typed bindChannel.
 */
package com.braledor.traffic.hohhot.business.pay.presenter;

import android.view.View;

import com.braledor.traffic.hohhot.business.pay.model.PayChannelModel;
import com.braledor.traffic.hohhot.business.pay.view.PayManageChannelItemLayout;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;

public class PayChannelItemBinder extends BaseItemBinder {

    @Override
    public void bindItemData(View view, Object o) {
        bindChannel((PayManageChannelItemLayout) view, (PayChannelModel) o);
    }

    /**
     * A null layout or a null model leaves the row unchanged instead of failing.
     */
    public void bindChannel(PayManageChannelItemLayout layout, PayChannelModel channelModel) {
        if (null == layout) {
            return;
        }

        if (null == channelModel) {
            return;
        }

        layout.getChannel().setText(channelModel.getName());
    }
}
