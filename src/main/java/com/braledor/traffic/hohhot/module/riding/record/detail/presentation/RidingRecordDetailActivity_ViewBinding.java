/*
 * Connects the activity's annotated view fields and the Pay again click to the inflated layout,
 * and undoes it on unbind. The single-argument constructor uses the window's decor view as the
 * search root; the two-argument one looks up each required id, casts it to the field's type and
 * assigns it directly to the activity. The pay-again view is kept in a field so unbind can detach
 * its click listener after clearing every view field and the target.
 */
package com.braledor.traffic.hohhot.module.riding.record.detail.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.riding.record.detail.presentation.widgets.RidingRecordDetailItemLayout;

public class RidingRecordDetailActivity_ViewBinding implements Unbinder {
  private RidingRecordDetailActivity target;

  private View payAgainView;

  @UiThread
  public RidingRecordDetailActivity_ViewBinding(RidingRecordDetailActivity target) {
    // The decor view contains the layout from getLayoutId, so binding must happen after the
    // content is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RidingRecordDetailActivity_ViewBinding(final RidingRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvTransactionState = Utils.findRequiredViewAsType(source, R.id.tv_transaction_state, "field 'mTvTransactionState'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both, so an
    // error for a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.tv_pay_again, "field 'mTvPayAgain' and method 'onViewClicked'");
    target.mTvPayAgain = Utils.castView(view, R.id.tv_pay_again, "field 'mTvPayAgain'", TextView.class);
    payAgainView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not send two repay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mOrderAmounts = Utils.findRequiredViewAsType(source, R.id.include_order_amounts, "field 'mOrderAmounts'", RidingRecordDetailItemLayout.class);
    target.mDiscountAmounts = Utils.findRequiredViewAsType(source, R.id.include_discount_amounts, "field 'mDiscountAmounts'", RidingRecordDetailItemLayout.class);
    target.mTransactionInfo = Utils.findRequiredViewAsType(source, R.id.include_transaction_info, "field 'mTransactionInfo'", RidingRecordDetailItemLayout.class);
    target.mTransactionType = Utils.findRequiredViewAsType(source, R.id.include_transaction_type, "field 'mTransactionType'", RidingRecordDetailItemLayout.class);
    target.mPayModel = Utils.findRequiredViewAsType(source, R.id.include_pay_model, "field 'mPayModel'", RidingRecordDetailItemLayout.class);
    target.mOrderData = Utils.findRequiredViewAsType(source, R.id.include_order_data, "field 'mOrderData'", RidingRecordDetailItemLayout.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.include_order_number, "field 'mOrderNumber'", RidingRecordDetailItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RidingRecordDetailActivity target = this.target;
    // A second unbind is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mTvTransactionState = null;
    target.mTvPayAgain = null;
    target.mOrderAmounts = null;
    target.mDiscountAmounts = null;
    target.mTransactionInfo = null;
    target.mTransactionType = null;
    target.mPayModel = null;
    target.mOrderData = null;
    target.mOrderNumber = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    payAgainView.setOnClickListener(null);
    payAgainView = null;
  }
}
