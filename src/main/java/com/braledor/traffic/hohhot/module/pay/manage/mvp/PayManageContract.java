/*
 * Defines the screen that lists one merchant's payment channels. The presenter loads the channels,
 * binds one or cancels a pending close, and pushes the list to the view as multi-type items.
 */
package com.braledor.traffic.hohhot.module.pay.manage.mvp;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;
import com.braledor.traffic.domain.bean.pay.manage.PayChannel;
import com.braledor.traffic.lib.common.loadmore.SimpleMultiItem;

import java.util.List;

public interface PayManageContract {

    interface View extends BaseView {
        void showPayChannels(List<SimpleMultiItem<PayChannel>> items);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void loadPayChannels();

        public abstract void bindPayChannel(int payChannelId, int channelType);

        public abstract void cancelPayChannelClose(int payAccountId);
    }
}
