/*
 * Lists the user's payment methods in two lists, opened and unopened, and passes taps on them to
 * PayManagerViewModel. Each adapter renders one of the view model's observable lists directly and
 * is told of its changes through ObservableListCallbacks. Tapping an opened method that is not the
 * default makes it the default, and tapping an unopened one starts binding it. The activity is
 * also the view model's navigator: it opens the WeChat signing page and, if the signing flag is
 * set when the user comes back, asks for the list again.
 */
package com.braledor.traffic.hohhot.ui.trans;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import b.a.a.b.a_2;
import b.a.ab;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.ActivityPayManagerBinding;
import com.braledor.traffic.hohhot.data.entity.PayWayEntity;
import com.braledor.traffic.hohhot.ui.adapter.PayWayAdapter;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import xuqk.github.zlibrary.basekit.ObservableListCallbacks;
import xuqk.github.zlibrary.baseui.ZActivity;

public class PayManagerActivity extends ZActivity<ActivityPayManagerBinding, PayManagerViewModel> implements
        PayManagerViewModel.PayNavigator {
    
    private PayWayAdapter openedAdapter;
    private PayWayAdapter unOpenedAdapter;
    /**
     * Created only when a signing page is opened, so it stays null until then, and onDestroy
     * checks for that before detaching.
     */
    private IWXAPI wxApi;
    
    @Override
    public void initView(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());
        initRecyclerViews();
    }
    
    @Override
    public void bindNavigator() {
        getViewModel().setNavigator(this);
    }
    
    @Override
    protected void onDestroy() {
        if (wxApi != null) {
            wxApi.detach();
        }
        super.onDestroy();
    }
    
    private void initRecyclerViews() {
        getBinding().rvOpened.setLayoutManager(new LinearLayoutManager(this));
        openedAdapter = new PayWayAdapter(R.layout.item_pay_way, getViewModel().mOpenedList);
        getViewModel().mOpenedList.addOnListChangedCallback(ObservableListCallbacks.forAdapter(openedAdapter));
        getBinding().rvOpened.setAdapter(openedAdapter);
        getBinding().rvOpened.setNestedScrollingEnabled(true);
        
        openedAdapter.setOnItemClickListener((adapter1, view, position) -> {
            PayWayEntity op = openedAdapter.getData().get(position);
            // Tapping the method that is already the default sends no request.
            if (!op.isDef()) {
                getViewModel().changePayDef(op.getPayId());
            }
        });
        
        getBinding().rvUnOpened.setLayoutManager(new LinearLayoutManager(this));
        unOpenedAdapter = new PayWayAdapter(R.layout.item_pay_way, getViewModel().mUnOpenedList);
        getViewModel().mUnOpenedList.addOnListChangedCallback(ObservableListCallbacks.forAdapter(unOpenedAdapter));
        getBinding().rvUnOpened.setAdapter(unOpenedAdapter);
        getBinding().rvUnOpened.setNestedScrollingEnabled(true);
        
        unOpenedAdapter.setOnItemClickListener((adapter1, view, position) -> {
            PayWayEntity unOpenedPay = unOpenedAdapter.getData().get(position);
            getViewModel().bindPay(unOpenedPay.getPayId());
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The view model sets signing when a bind request returns a signing URL and clears it when
        // a list request succeeds or fails, so any other resume skips the reload.
        if (getViewModel().signing) {
            // reload after returning from the signing page, on the main thread, bound to the
            // lifecycle
            ab.B(1, TimeUnit.SECONDS).m(a_2.RM()).a(bindToLifecycle()).n(tick -> {
                hideProgress();
                getViewModel().requestPayWayList();
            });
        }
    }
    
    @Override
    public void notifyListChanged() {
        // Redraws every row of both lists. Item fields changed in place, such as the default flag,
        // are not reported by the observable lists' callbacks.
        openedAdapter.notifyDataSetChanged();
        unOpenedAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void openWxSign(String url) {
        // The WeChat API object is created and registered on each call and kept in wxApi so that
        // onDestroy can detach it. The request asks WeChat to open url in its web view.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = url;
        wxApi.sendReq(req);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_manager;
    }
    
}
