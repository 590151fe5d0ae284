package com.braledor.traffic.hohhot.module.recharge.online.presentation;

import com.braledor.traffic.hohhot.module.recharge.online.mvp.CardRechargePresenter;

/**
 * CardRechargeFragment: 卡充值抽象类，将充值金额提交给Presenter。
 */
public abstract class CardRechargeFragment<P extends CardRechargePresenter> extends BaseRechargeFragment<P> {

    /**
     * Only the amount in fen reaches the presenter; payType is ignored.
     */
    @Override
    protected void submitRecharge(int rechargeAmounts, int payType) {
        presenter.doRecharge(rechargeAmounts);
    }
}
