/*
 * Forms the shared part of a card recharge page. On view setup it fills the pay channel list with
 * a single WeChat Pay entry, already checked. When the recharge button is tapped, it reads the
 * chosen amount in yuan from the amounts widget, converts it to fen and passes it, with pay type
 * 1, to submitRecharge, which each subclass implements.
 */
package com.braledor.traffic.hohhot.module.recharge.online.presentation;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.module.recharge.online.mvp.RechargePresenter;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargeAmountsLayout;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargePayChannelListLayout;
import com.braledor.traffic.lib.common.fragment.TBasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值form公共Fragment
 * <p>
 * 充值layout中所有公共操作提取,子类扩展私有操作
 *
 * @param <T> 当前Fragment对应的页面presenter
 */
public abstract class BaseRechargeFragment<T extends RechargePresenter> extends TBasePresenterFragment<T> {
    /**
     * Package-private rather than private so the binding class can assign these views directly.
     */
    @BindView(R.id.layout_pay_channel_list)
    RechargePayChannelListLayout mListLayout;
    @BindView(R.id.include_amounts_layout)
    RechargeAmountsLayout mAmountsLayout;

    /**
     * Needs API 17 because setPayChannelInfo, which it calls, carries the same requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void initView(View view) {
        super.initView(view);
        /*
          手动创建微信支付Item
         */
        List<RechargePayChannelListLayout.RechargePayChannelInfo> list = new ArrayList<>();
        RechargePayChannelListLayout.RechargePayChannelInfo rechargePayChannelInfo = new RechargePayChannelListLayout.RechargePayChannelInfo();
        rechargePayChannelInfo.setIconRes(R.mipmap.wechat);
        rechargePayChannelInfo.setName(StringUtils.getString(R.string.pay_manage_wechat_pay));
        rechargePayChannelInfo.setChecked(true);
        list.add(rechargePayChannelInfo);
        mListLayout.setPayChannelInfo(list);
    }

    /**
     * For example, a selected amount of 50 yuan is submitted as 5000 fen.
     */
    @OnClick(R.id.btn_recharge)
    public void onRechargeClicked() {
        // 金额单位由元转为分
        submitRecharge(mAmountsLayout.getCurrentAmounts() * 100, 1);
    }

    /**
     * Defaults to false; subclasses may override it.
     */
    protected boolean isCardReadEnabled(){
        return false;
    }

    /**
     * rechargeAmounts is in fen; each subclass decides whether it uses payType.
     */
    protected abstract void submitRecharge(int rechargeAmounts, int payType);
}
