/*
 * Extends the base recharge-fragment binding with the three views that RechargeNfcFragment adds:
 * card info, state image and payment-channel item. Construction binds the base fields first and
 * then these. unbind clears these and then calls the base unbind.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.presentation;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.pay.manage.widgets.PayManageChannelItemLayout;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.BaseRechargeFragment_ViewBinding;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargeCardInfoLayout;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargeStateImageView;

public class RechargeNfcFragment_ViewBinding extends BaseRechargeFragment_ViewBinding {
    private RechargeNfcFragment target;

    @UiThread
    public RechargeNfcFragment_ViewBinding(RechargeNfcFragment target, View source) {
        // Binds the inherited views and listeners through the base binding before looking up the
        // ones specific to this subclass.
        super(target, source);

        // This subclass keeps its own typed reference, separate from the one held by the base
        // binding, so each level checks its own for double unbinding.
        this.target = target;

        target.mRechargeCardInfo = Utils.findRequiredViewAsType(source, R.id.include_recharge_card_info, "field 'mRechargeCardInfo'", RechargeCardInfoLayout.class);
        target.mRechargeStateImageView = Utils.findRequiredViewAsType(source, R.id.include_recharge_state_image, "field 'mRechargeStateImageView'", RechargeStateImageView.class);
        target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.recharge_card_number, "field 'mItemLayout'", PayManageChannelItemLayout.class);
    }

    @Override
    public void unbind() {
        RechargeNfcFragment target = this.target;
        // A repeated unbind stops here before reaching the base class.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRechargeCardInfo = null;
        target.mRechargeStateImageView = null;
        target.mItemLayout = null;

        // Runs last, so the base binding clears its fields and listeners after this level's fields
        // are nulled.
        super.unbind();
    }
}
