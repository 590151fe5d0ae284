/*
 * Contract for the card-reading screen: the view is told a numeric state, and the presenter
 * restores saved state and reads a card tag.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.mvp;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * NFC刷卡界面，需要区分首次进入和重新进入的状态
 */
public interface ReadNfcContract {

    interface View extends RechargeNfcContract.View {
        void setCurrentState(int state);
    }

    abstract class Presenter extends RechargeNfcPresenter<View> {

        public Presenter(View view) {
            // A null bundle means no stored card tag; readCard sets one later.
            super(view, null);
        }

        public abstract void restoreState(Bundle savedInstanceState);

        public abstract void readCard(Parcelable tag);
    }
}
