/*
 * Shows the citizen-card recharge screen. It reads the typed card number and passes it, with the
 * amount and payment type from submitRecharge, to the presenter. It shows recharge history as
 * autocomplete suggestions. WeChat payment results arrive as RxBus events tagged
 * wechat_pay_success and wechat_pay_failed on the main thread and are forwarded to the presenter.
 */
package com.braledor.traffic.hohhot.module.recharge.online.citizen.presentation;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.recharge.online.citizen.mvp.RechargeCitizenContract;
import com.braledor.traffic.hohhot.module.recharge.online.citizen.mvp.RechargeCitizenPresenter;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.BaseRechargeFragment;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class RechargeCitizenFragment
        extends BaseRechargeFragment<RechargeCitizenContract.Presenter>
        implements RechargeCitizenContract.View {

    @BindView(R.id.btn_recharge)
    Button mRecharge;

    @BindView(R.id.auto_complete_city_card)
    AppCompatAutoCompleteTextView mCompleteTextView;

    /**
     * 市政卡充值历史卡号对应的 adapter
     */
    private ArrayAdapter<Object> cityCardAdapter;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void initView(View view) {
        super.initView(view);
        // The presenter's constructor immediately calls showCardHistory, so it is created after
        // super.initView.
        presenter = new RechargeCitizenPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_online;
    }

    @Override
    protected void submitRecharge(int transAmount, int payType) {
        // The input is trimmed so that surrounding spaces do not count toward the presenter's
        // 16-character check.
        String cardId = mCompleteTextView.getText().toString().trim();
        presenter.recharge(cardId, payType, transAmount);
    }

    @Override
    public void setRechargeEnabled(boolean enabled) {
        mRecharge.setEnabled(enabled);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume makes the button clickable again, whatever state an earlier request left it
        // in.
        setRechargeEnabled(true);
    }

    @Override
    public void showCardHistory(LinkedList<String> cardHistory) {
        // Skipped while the fragment is detached, because the adapter needs a context.
        if (getActivity() != null) {
            Object[] stringList = cardHistory.toArray();
            if (cityCardAdapter == null) {
                // The array is copied into an ArrayList because the later clear() and addAll()
                // calls need a modifiable list. A fixed-size Arrays.asList list would throw
                // UnsupportedOperationException.
                cityCardAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, new ArrayList<Object>(Arrays.asList(stringList)));
            } else {
                cityCardAdapter.clear();
                cityCardAdapter.addAll(stringList);
                cityCardAdapter.notifyDataSetChanged();
            }
            // The adapter is set again on each call so the field uses the current suggestions.
            mCompleteTextView.setAdapter(cityCardAdapter);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("wechat_pay_success")
    })
    public void wechatPaySucceed(String errCode) {
        // The errCode is passed through unchanged; the presenter decides whether it means success.
        presenter.onPaymentResult(errCode);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("wechat_pay_failed")
    })
    public void wechatPayFailed(String errCode) {
        presenter.wechatPayFailed(errCode);
    }
}
