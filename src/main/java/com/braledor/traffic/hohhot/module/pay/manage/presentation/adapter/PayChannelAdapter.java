/*
 * Renders a mixed list in which type-0 rows are channel headers that show a name, and type-1 rows
 * are pay modes whose state code chooses between a check box and an action label. The presenter
 * passed to the constructor receives bind and cancel requests when a mode row's status label is
 * tapped. Tapping a mode row in state 0 or 1 opens its detail screen instead. Binding and click
 * handling both read the same state code from each row's PayChannel, so the two switches must stay
 * in step.
 */
package com.braledor.traffic.hohhot.module.pay.manage.presentation.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braledor.traffic.domain.bean.pay.manage.PayChannel;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayManageContract;
import com.braledor.traffic.lib.common.loadmore.SimpleMultiItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PayChannelAdapter extends BaseMultiItemQuickAdapter
        implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Receives the bindPayChannel and cancelPayChannelClose calls made from onItemChildClick.
     */
    private PayManageContract.Presenter presenter;

    public PayChannelAdapter(PayManageContract.Presenter presenter) {
        // Null starts the adapter with no rows; data is supplied later through the base adapter.
        super(null);
        this.presenter = presenter;
        // 0: channel header, 1: pay mode
        addItemType(0, R.layout.pay_manage_channel_item_view);
        addItemType(1, R.layout.pay_manage_mode_item_view);

        // The adapter handles its own child clicks, so only views registered with
        // addOnClickListener in bindPayMode produce onItemChildClick calls; header rows register
        // none.
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to a SimpleMultiItem wrapping a PayChannel; any other item type
        // throws a ClassCastException here.
        convertItem(helper, (SimpleMultiItem<PayChannel>) item);
    }

    protected void convertItem(BaseViewHolder helper, SimpleMultiItem<PayChannel> payChannelSimpleMultiItem) {
        // Item types other than 0 and 1 match no case, and nothing is bound for them.
        switch (payChannelSimpleMultiItem.getItemType()) {
            case 0:
                bindChannel(helper, payChannelSimpleMultiItem);
                break;
            case 1:
                bindPayMode(helper, payChannelSimpleMultiItem);
                break;
        }
    }

    private void bindChannel(BaseViewHolder helper, SimpleMultiItem<PayChannel> payChannelSimpleMultiItem) {
        helper.setText(R.id.tv_channel, payChannelSimpleMultiItem.getData().getName());
    }

    private void bindPayMode(BaseViewHolder helper, SimpleMultiItem<PayChannel> payChannelSimpleMultiItem) {
        // Registering both ids on each bind lets onItemChildClick tell a row tap from a
        // status-label tap by view id.
        helper.addOnClickListener(R.id.ll_pay_manage);
        helper.addOnClickListener(R.id.tv_pay_status);
        int Status = payChannelSimpleMultiItem.getData().getState();
        TextView mTvPayStatus = helper.getView(R.id.tv_pay_status);
        CheckBox mCbSelect = helper.getView(R.id.cb_select);
        TextView mTvPayMode = helper.getView(R.id.tv_pay_mode);
        helper.setText(R.id.tv_pay_mode, payChannelSimpleMultiItem.getData().getName());
        // Views are recycled, so each bind resets to the defaults of a visible label and a hidden
        // box before the switch; a state outside 0 to 4 keeps these defaults without setting the
        // label text.
        mTvPayStatus.setVisibility(View.VISIBLE);
        mCbSelect.setVisibility(View.GONE);
        switch (Status) {
            case 0:
            case 1:
                mTvPayStatus.setVisibility(View.GONE);
                mCbSelect.setVisibility(View.VISIBLE);
                // State 0 shows a checked box that cannot be clicked; state 1 gives checked false
                // and clickable true.
                mCbSelect.setChecked(Status == 0);
                mCbSelect.setClickable(Status != 0);
                break;
            case 2:
                mTvPayStatus.setText(R.string.pay_manage_open);
                break;
            case 3:
                mTvPayStatus.setText(R.string.pay_manage_add);
                break;
            case 4:
                mTvPayStatus.setText(R.string.cancel);
                break;
        }
        // A name that contains the localized wechat string gets the WeChat icon; any other name,
        // including null, gets the UnionPay icon.
        if (payChannelSimpleMultiItem.getData().getName() != null && payChannelSimpleMultiItem.getData().getName().contains(mContext.getResources().getString(R.string.wechat))) {
            mTvPayMode.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.wechat_pay), null, null, null);
        } else {
            mTvPayMode.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unionpay), null, null, null);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Uses the same cast as convert; a position with no item yields null, and the click is
        // then ignored.
        SimpleMultiItem<PayChannel> payChannel = (SimpleMultiItem<PayChannel>) getItem(i);
        if (payChannel == null) return;
        PayChannel data = payChannel.getData();
        switch (view.getId()) {
            case R.id.ll_pay_manage:
                // Only rows in state 0 or 1, the ones that show a check box, open the pay mode
                // detail; the third argument is passed as null.
                if (data.getState() == 0 || data.getState() == 1) {
                    Navigation.navigateToPayModeDetail(mContext, data.getId(), null);
                }
                break;
            case R.id.tv_pay_status:
                // Only states 2, 3 and 4 show a label: 2 asks the presenter to bind with flag 0, 3
                // with flag 1, and 4 cancels closing. States 0 and 1 do nothing here.
                if (data.getState() == 2) {
                    presenter.bindPayChannel(data.getId(), 0);
                } else if (data.getState() == 3) {
                    presenter.bindPayChannel(data.getId(), 1);
                } else if (data.getState() == 4) {
                    presenter.cancelPayChannelClose(data.getId());
                }
                break;
        }
    }
}
