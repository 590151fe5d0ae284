/*
 * Lists a merchant's payment channels, lets the user pick one, and can open a WeChat web page for
 * a given URL and app ID. initView takes the merchant ID from the arguments, and each onResume
 * asks the PayChannelPresenter for that merchant's channels. showChannels receives the result,
 * fills the list and wires up selection. Selecting a channel rewrites the channel states in the
 * adapter's own list and redraws it. The WeChat API object made by launchWechatWebview is kept so
 * onDetach can unregister and detach it before the presenter's view is detached.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.adapter.PayChannelAdapter;
import com.braledor.traffic.hohhot.business.pay.presenter.PayChannelPresenter;
import com.braledor.traffic.hohhot.business.pay.model.PayChannelModel;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class PayManageFragment extends BaseFragment {
    @BindView(R.id.lv_mode_list)
    ListView mListView;

    private PayChannelAdapter channelAdapter;
    private IWXAPI wxApi;

    /**
     * Used when the fragment has no arguments at all; with arguments but no "merchantsId" key,
     * Bundle.getInt yields 0 instead.
     */
    private int merchantId = 1;

    @Override
    public BasePresenter2 createPresenter() {
        return createChannelPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_manage;
    }

    @Override
    protected void initView(View contentView, Bundle mSavedState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            merchantId = bundle.getInt("merchantsId");
        }
    }

    public PayChannelPresenter createChannelPresenter() {
        return new PayChannelPresenter();
    }

    /**
     * A fresh adapter is built for each result set, so states come only from data and earlier
     * picks are dropped; the selection listener is therefore bound again on each new adapter.
     */
    public void showChannels(List<PayChannelModel> data) {
        channelAdapter = new PayChannelAdapter(data, (PayChannelPresenter) mPresenter);
        channelAdapter.setData(data);
        mListView.setAdapter(channelAdapter);
        bindItemSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((PayChannelPresenter) mPresenter).getPayChannels(merchantId);
    }

    private void bindItemSelection() {
        // Only channels in state 0 or 1 take part: the chosen one becomes 0, the others 1
        channelAdapter.setOnItemSelectedListener(name -> {
            List<PayChannelModel> modelList = channelAdapter.getData();
            int size = modelList.size();
            for (int i = 0; i < size; i++) {
                if (modelList.get(i).getState() == 1 || modelList.get(i).getState() == 0) {
                    if (TextUtils.equals(name, modelList.get(i).getName())) {
                        modelList.get(i).setState(0);
                    } else {
                        modelList.get(i).setState(1);
                    }
                }
            }
            channelAdapter.notifyDataSetChanged();
        });
    }

    public void launchWechatWebview(String url, String appID) {
        // The application context is used when hv() returns one; otherwise null is handed to the
        // factory.
        wxApi = WXAPIFactory.createWXAPI(hv() != null ? hv().getApplicationContext() : null, appID);
        wxApi.registerApp(appID);
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = url;
        wxApi.sendReq(req);
    }

    @Override
    public void onDetach() {
        // wxApi is set only once launchWechatWebview has run, hence the null check.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
        }
        ((PayChannelPresenter) mPresenter).detachView();
        super.onDetach();
    }
}
