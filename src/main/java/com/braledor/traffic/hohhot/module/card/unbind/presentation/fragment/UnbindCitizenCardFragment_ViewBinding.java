/*
 * Connects UnbindCitizenCardFragment to its layout. The constructor finds the card id field and
 * the unbind button by id, stores them in the fragment and routes button clicks to onViewClicked.
 * unbind reverses all of it.
 */
package com.braledor.traffic.hohhot.module.card.unbind.presentation.fragment;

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

  private View unbindButtonView;

  @UiThread
  public UnbindCitizenCardFragment_ViewBinding(final UnbindCitizenCardFragment target,
      View source) {
    this.target = target;

    View view;
    target.mCardIdText = Utils.findRequiredViewAsType(source, R.id.et_citizen_card_id_text, "field 'mCardIdText'", EditText.class);
    // Required lookups throw if the id is missing from the layout, so renaming a view id breaks
    // binding at once.
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'mUnbind' and method 'onViewClicked'");
    target.mUnbind = Utils.castView(view, R.id.btn_unbind, "field 'mUnbind'", Button.class);
    unbindButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, which limits duplicate unbind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindCitizenCardFragment target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardIdText = null;
    target.mUnbind = null;

    unbindButtonView.setOnClickListener(null);
    unbindButtonView = null;
  }
}
