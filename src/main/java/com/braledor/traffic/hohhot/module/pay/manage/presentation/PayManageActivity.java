/*
 * Shows the payment channel list for one merchant, identified by merchantsId from the route or
 * from saved state. onCreate builds a presenter around that id and a list adapter that is handed
 * the same presenter. The presenter reports results through showPayChannels, which swaps the
 * adapter data. Channels are reloaded on every onResume and again when a matching server message
 * arrives on the bus.
 */
package com.braledor.traffic.hohhot.module.pay.manage.presentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braledor.traffic.domain.bean.message.NotifyMessage;
import com.braledor.traffic.domain.bean.pay.manage.PayChannel;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayManageContract;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayManagePresenter;
import com.braledor.traffic.hohhot.module.pay.manage.presentation.adapter.PayChannelAdapter;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;
import com.braledor.traffic.lib.common.loadmore.SimpleMultiItem;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import icepick.State;

import java.util.List;

/**
 * 支付管理主界面
 * <p>
 * 内有支付通道列表
 */

@Route(path = "/pay/mode/manage")
public class PayManageActivity extends TBaseTitleActivity implements PayManageContract.View {

    @BindView(R.id.rv_mode_list)
    RecyclerView rvModeList;
    private PayChannelAdapter adapter;
    private PayManageContract.Presenter presenter;

    @Autowired
    @State
    int merchantsId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // rvModeList is used just below, so it must already be bound by the time super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        setTitle(R.string.pay_way);

        // merchantsId is read only here and passed by value, so a value set on the field later
        // does not reach this presenter.
        presenter = new PayManagePresenter(this, merchantsId);

        adapter = new PayChannelAdapter(presenter);
        rvModeList.setLayoutManager(new LinearLayoutManager(this));
        rvModeList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_manage;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each return to the foreground, so the list also refreshes after the user comes
        // back from another screen.
        presenter.loadPayChannels();
    }

    @Override
    public void showPayChannels(List<SimpleMultiItem<PayChannel>> data) {
        adapter.setNewData(data);
    }

    @Subscribe(tags = {@Tag("receiveServerMsg")}, thread = EventThread.MAIN_THREAD)
    public void updatePayChanneList(NotifyMessage msg) {
        // Reloads only when the notification text equals this fixed string exactly; any other
        // server message is ignored.
        if (msg.getData().getNotification().equals("\u5df2\u6210\u529f\u7b7e\u7ea6 \u5f00\u901a \u5fae\u4fe1\u652f\u4ed8")) {
            presenter.loadPayChannels();
        }

    }
}
