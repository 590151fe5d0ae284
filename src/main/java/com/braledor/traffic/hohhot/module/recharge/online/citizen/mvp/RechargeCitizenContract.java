/*
 * Pairs the presenter and view of the citizen-card recharge screen. The presenter takes a card
 * number, payment type and amount. The view toggles the recharge button and lists previously
 * recharged card numbers.
 */
package com.braledor.traffic.hohhot.module.recharge.online.citizen.mvp;

import com.zalnerix.base.BaseView;
import com.braledor.traffic.hohhot.module.recharge.online.mvp.RechargePresenter;

import java.util.LinkedList;

public interface RechargeCitizenContract {
    abstract class Presenter extends RechargePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        /**
         * The amount is an int passed unchanged to the repository's transFee parameter.
         */
        public abstract void recharge(String cardId, int payType, int amount);
    }

    interface View extends BaseView {

        /**
         * 充值
         *
         * @param enabled 是否可点击
         */
        void setRechargeEnabled(boolean enabled);

        /**
         * 显示充值过的卡号历史记录
         *
         * @param cardHistory 卡号历史记录
         */
        void showCardHistory(LinkedList<String> cardHistory);
    }
}
