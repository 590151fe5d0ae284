/*
 * Binds the card-number field and the unbind button of an UnbindCitizenCardFragment from the given
 * root view, and sends debounced button taps to its onViewClicked. unbind reverses this and may
 * run only once.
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

public class UnbindCitizenCardFragment_ViewBinding implements Unbinder {

  private UnbindCitizenCardFragment target;

  @UiThread
  public UnbindCitizenCardFragment_ViewBinding(UnbindCitizenCardFragment target, View source) {
    this.target = target;

    View view;
    target.mCardIdText = Utils.findRequiredViewAsType(source, R.id.et_citizen_card_id_text, "field 'mCardIdText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'mUnbind' and method 'onViewClicked'");
    target.mUnbind = Utils.castView(view, R.id.btn_unbind, "field 'mUnbind'", Button.class);
    unbindView = view;
    // The listener holds the constructor's target, so unbind must detach it before the fragment
    // can be released.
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
    UnbindCitizenCardFragment target = this.target;
    // Because this.target is cleared first, any repeat call fails here with IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCardIdText = null;
    target.mUnbind = null;

    unbindView.setOnClickListener(null);
    unbindView = null;
  }

  /**
   * Kept so unbind can remove the button's listener.
   */
  private View unbindView;
}
