/*
 * Defines the MVP pairing for the card-application screen: a view with no added members, and a
 * presenter bound to that view that must implement the apply request.
 */
package com.braledor.traffic.hohhot.module.card.apply.mvp;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;

/**
 * 类描述：mvp协议类:
 */

public interface ApplyCardFragmentContract {

    interface View extends BaseView {

    }

    /**
     * Subclasses get the view through the constructor and receive the mobile number, ID number and
     * card type code from the view when the user applies.
     */
    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        /**
         * 申请卡片
         *
         * @param mobile
         */
        public abstract void applyCard(String mobile, String cardId, String type);
    }

}
