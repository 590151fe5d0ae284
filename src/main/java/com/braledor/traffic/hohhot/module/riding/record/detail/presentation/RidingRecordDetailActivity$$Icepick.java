/*
 * Saves and restores the activity's ridingRecord across state loss: save writes it into the Bundle
 * after the superclass's entries, and restore reads it back before delegating to the superclass.
 */
package com.braledor.traffic.hohhot.module.riding.record.detail.presentation;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

public class RidingRecordDetailActivity$$Icepick<T extends RidingRecordDetailActivity> extends Injector.Object<T> {
  private static final java.util.Map<String, Bundler<?>> BUNDLERS = new java.util.HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.braledor.traffic.hohhot.module.riding.record.detail.presentation.RidingRecordDetailActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the field is left as it is.
    if (state == null) {
      return;
    }
    target.ridingRecord = H.getParcelable(state, "ridingRecord");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "ridingRecord", target.ridingRecord);
  }
}
