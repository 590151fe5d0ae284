/*
 * Abstract presenter for card-based recharge flows that adds card fields and a doRecharge entry
 * point taking the amount; its onDestroy does nothing unless a subclass overrides it.
 */
package com.braledor.traffic.hohhot.module.recharge.online.mvp;

import com.zalnerix.base.BaseView;
import com.ralnera.mpscard.CardInfo;

public abstract class CardRechargePresenter<V extends BaseView> extends RechargePresenter<V> {

    protected String cardId;

    protected String cardNumber;

    protected CardInfo cardInfo;

    public CardRechargePresenter(V view) {
        super(view);
    }

    public abstract void doRecharge(int transAmount);

    public void onDestroy() {
    }

}
