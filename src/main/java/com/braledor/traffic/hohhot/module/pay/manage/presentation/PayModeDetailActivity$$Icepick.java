/*
 * Writes payAccountId of a PayModeDetailActivity into a Bundle on save and reads it back on
 * restore, so recreation keeps the selected account.
 */
package com.braledor.traffic.hohhot.module.pay.manage.presentation;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PayModeDetailActivity$$Icepick<T extends PayModeDetailActivity> extends Injector.Object<T> {
  private static final java.util.Map<String, Bundler<?>> BUNDLERS = new HashMap();
  private static final Injector.Helper H = new Injector.Helper("com.braledor.traffic.hohhot.module.pay.manage.presentation.PayModeDetailActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // Nothing was saved, so restore leaves both this field and the superclass state alone.
    if (state == null) {
      return;
    }
    target.payAccountId = H.getInt(state, "payAccountId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "payAccountId", target.payAccountId);
  }
}
