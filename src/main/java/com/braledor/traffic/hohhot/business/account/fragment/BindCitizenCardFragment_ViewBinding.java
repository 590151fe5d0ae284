/*
 * Connects BindCitizenCardFragment to its layout. The four text fields and both buttons are looked
 * up by id in the source root and stored in the fragment's fields. The send-code and bind buttons
 * each get a debouncing click listener that forwards to onViewClicked. Those two buttons are also
 * kept here so unbind can remove the listeners. unbind clears the fragment's view fields and may
 * run only once; a second call throws IllegalStateException.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.CountDownTimerButton;

public class BindCitizenCardFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. Null means the bindings are cleared.
     */
    private BindCitizenCardFragment target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View sendCodeView;
    private View bindView;

    @UiThread
    public BindCitizenCardFragment_ViewBinding(final BindCitizenCardFragment target, View source) {
        this.target = target;

        View view;
        // A missing view or a wrong type raises an error naming the field in the description
        // string.
        target.mCardIdText = Utils.findRequiredViewAsType(source, R.id.et_citizen_card_id_text, "field 'mCardIdText'", EditText.class);
        // The id is tv_id_number but the field is an EditText. The type checked must match the
        // view in the layout.
        target.mIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'mIdNumber'", EditText.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumber'", EditText.class);
        target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCode'", EditText.class);
        // Looked up once, so the same view becomes the countdown field and the click source.
        view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mSendCode' and method 'onViewClicked'");
        target.mSendCode = Utils.castView(view, R.id.btn_send_code, "field 'mSendCode'", CountDownTimerButton.class);
        sendCodeView = view;
        // Debouncing drops a repeat click that arrives before the first one's posted re-enable, so
        // a double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBind' and method 'onViewClicked'");
        target.mBind = Utils.castView(view, R.id.btn_bind, "field 'mBind'", Button.class);
        bindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindCitizenCardFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardIdText = null;
        target.mIdNumber = null;
        target.mPhoneNumber = null;
        target.mVerifyCode = null;
        target.mSendCode = null;
        target.mBind = null;

        // Removing the listeners drops the references that the anonymous classes hold to the
        // fragment.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        bindView.setOnClickListener(null);
        bindView = null;
    }
}
