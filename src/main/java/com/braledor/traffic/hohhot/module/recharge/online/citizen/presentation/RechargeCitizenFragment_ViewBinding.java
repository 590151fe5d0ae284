/*
 * Binds the fragment's two views. The constructor looks up the recharge button and the card
 * autocomplete field by id in the given root view, after the base binding has bound its own views.
 * Both lookups are required, so a missing id or wrong view type fails at construction. unbind
 * clears this binding's fields first and then calls the base unbind.
 */
package com.braledor.traffic.hohhot.module.recharge.online.citizen.presentation;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.BaseRechargeFragment_ViewBinding;

public class RechargeCitizenFragment_ViewBinding extends BaseRechargeFragment_ViewBinding {

    private RechargeCitizenFragment fragment;

    @UiThread
    public RechargeCitizenFragment_ViewBinding(RechargeCitizenFragment fragment, View source) {
        super(fragment, source);

        this.fragment = fragment;
        fragment.mRecharge = Utils
                .findRequiredViewAsType(source, R.id.btn_recharge, "field 'mRecharge'", Button.class);
        fragment.mCompleteTextView = Utils.findRequiredViewAsType(source, R.id.auto_complete_city_card, "field 'mCompleteTextView'", AppCompatAutoCompleteTextView.class);
    }

    @Override
    public void unbind() {
        RechargeCitizenFragment target = fragment;
        if (target == null) {
            // The fragment reference is nulled on the first unbind, so a second call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;
        target.mRecharge = null;
        target.mCompleteTextView = null;
        super.unbind();
    }
}
