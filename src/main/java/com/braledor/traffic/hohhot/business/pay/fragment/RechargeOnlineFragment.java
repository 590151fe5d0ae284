/*
 * Sets up an online recharge: the user enters a card number, picks an amount and pays with the
 * only listed channel, WeChat. initView loads the saved card-number history into the autocomplete
 * adapter and builds the channel list. saveHistory appends a new number to that history, limited
 * to ten entries, stores it in AppPrefs and refreshes the adapter. A click converts the amount and
 * passes it to RechargePresenter. RxBus events and onResume turn the recharge button back on, and
 * a success payload opens the detail page.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.presenter.RechargePresenter;
import com.braledor.traffic.hohhot.business.pay.view.RechargeAmountsLayout;
import com.braledor.traffic.hohhot.business.pay.view.RechargePayChannelListLayout;
import com.braledor.traffic.hohhot.common.utils.ResourceUtils;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.global.AppPrefs;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 线上充值页
 */
public class RechargeOnlineFragment extends BaseFragment{

    @BindView(R.id.include_amounts_layout)
    RechargeAmountsLayout mAmountsLayout;
    @BindView(R.id.btn_recharge)
    Button mRecharge;

    @BindView(R.id.auto_complete_city_card)
    AppCompatAutoCompleteTextView mCompleteTextView;
    @BindView(R.id.layout_pay_channel_list)
    RechargePayChannelListLayout mListLayout;
    /**
     * Cast from the List that AppPrefs returns; this throws ClassCastException if the stored list
     * is not a LinkedList. It is only set when hv() is non-null in initView.
     */
    private LinkedList<String> cityHistory;
    /**
     * Backed by an ArrayList copy rather than the fixed-size Arrays.asList view, so the clear and
     * addAll calls in saveHistory are allowed.
     */
    private ArrayAdapter<Object> historyAdapter;
    //输入的内容是否在历史记录中出现过，出现过不再添加到历史记录
    private boolean historyFlag, hasDuplicate = false;
    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_online;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void initView(View v, Bundle savedInstanceState) {

        // When hv() is null, no history is loaded and both cityHistory and historyAdapter stay
        // null.
        if (hv() != null){
            //历史记录
            cityHistory = (LinkedList<String>) AppPrefs.getRechargeNumberRecords();
            // The history is copied into an array and then into a new ArrayList that the adapter
            // can change.
            Object[] want= cityHistory.toArray();
            historyAdapter = new ArrayAdapter<>(hv(),
                            android.R.layout.simple_dropdown_item_1line,new ArrayList<Object>(Arrays.asList(want)));
            //把适配器放进自动补全控件
            mCompleteTextView.setAdapter(historyAdapter);
        }


        //充值渠道信息设置
        List<RechargePayChannelListLayout.PayChannelInfo> payChannelsInfo = new ArrayList<>();
        // The list holds a single channel, WeChat, which starts out checked.
        RechargePayChannelListLayout.PayChannelInfo mInfo2 = new RechargePayChannelListLayout.PayChannelInfo();
        mInfo2.setIcon(R.drawable.wechat);
        mInfo2.setName(ResourceUtils.getString(R.string.pay_manage_wechat_pay));
        mInfo2.setChecked(true);
        payChannelsInfo.add(mInfo2);

        //设置数据
        mListLayout.setPayChannelInfo(payChannelsInfo);
    }
    //缓存最新的历史记录
    public void saveHistory(String sHistory) {
        // Requires initView to have set cityHistory and historyAdapter. This size is taken before
        // any change and is used for the ten-entry limit below. With an empty history the loop
        // body never runs, so hasDuplicate keeps its value from the previous call.
        int repeatIndex = cityHistory.size();
        for (int i = 0; i < repeatIndex; i++) {
            if (TextUtils.equals(sHistory,cityHistory.get(i))) {//跟历史记录逐条比较
                //出现过就跳出出现过的状态
                hasDuplicate = true;
                break;
            } else {
                //没出现就跳出没出现的状态
                hasDuplicate = false;
            }
        }
        //出现过不往下执行
        if (hasDuplicate) {
            return;
        }
        //如果记录的条数达到10条，移除第一条，并把最新的一条添加到末尾
        if (repeatIndex >= 10) {
            // For example, with 10 entries the oldest at index 0 is removed and the new one is
            // added at the end, leaving 10.
            cityHistory.remove(0);
        }
        cityHistory.add(sHistory);
        // The updated list is saved first. cityHistory is then replaced with what AppPrefs
        // returns.
        AppPrefs.setRechargeNumberRecords(cityHistory);
        cityHistory.clear();
        cityHistory = (LinkedList<String>) AppPrefs.getRechargeNumberRecords();
        //从记录中取出数据加入缓存，记得一定要刷新适配器
        Object[] want= cityHistory.toArray();
        // The adapter is cleared and refilled from the reloaded list, and notifyDataSetChanged
        // tells the dropdown its contents have changed.
        historyAdapter.clear();
        historyAdapter.addAll(want);
        historyAdapter.notifyDataSetChanged();
        mCompleteTextView.setAdapter(historyAdapter);
    }

    public  RechargePresenter newPresenter(){
        return new RechargePresenter();
    }

    /**
     * Multiplies the selected amount by 100, following the original inline comment that marks it
     * as fen; for example, 50 becomes 5000. The trimmed card text and channel value 1 are sent
     * with it to rechargeOnline.
     */
    @OnClick(R.id.btn_recharge)
    public void onViewClicked() {
        //分
        int amounts = mAmountsLayout.getCurrentAmounts() * 100;
        ((RechargePresenter) presenter).rechargeOnline(mCompleteTextView.getText().toString().trim(),1,amounts);

    }

    /**
     * 微信支付成功或者失败的通知
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("wechat_pay_success")
    })
    public void wechatPaySuccess(String rxBusData) {
        // Only the payload "0" opens the detail page; any other value is ignored.
        if (TextUtils.equals("0",rxBusData)){
            ((RechargePresenter) presenter).openRechargeDetailPage();

        }
    }

    /**
     * 微信支付的通知，恢复充值按钮
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("wechat_pay")
    })
    public void wechatPay(String rxBusData) {
        // Re-enables the button for any payload.
        setRechargeEnabled(true);

    }

    /**
     * 设置充值按钮是否可点击
     */
    public void setRechargeEnabled(boolean confirm) {

        // Changes only whether the button can be clicked. Nothing in this fragment disables it.
        mRecharge.setEnabled(confirm);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the button every time the fragment resumes.
        setRechargeEnabled(true);
    }
}
