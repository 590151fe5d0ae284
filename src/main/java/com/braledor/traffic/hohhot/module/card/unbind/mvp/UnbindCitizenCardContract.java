/*
 * Pairs the unbind screen's view with a presenter bound to that view. The view can close itself
 * and show a dialog from a string resource id, and the presenter starts an unbind by card id.
 */
package com.braledor.traffic.hohhot.module.card.unbind.mvp;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;

public interface UnbindCitizenCardContract {
    interface View extends BaseView {

        void finish();

        void showDialog(int textId);
    }

    abstract class Presenter extends BasePresenter<UnbindCitizenCardContract.View>{

        public Presenter(UnbindCitizenCardContract.View view) {
            super(view);
        }

        public abstract void unbindCard(String citizenCard);

    }
}
