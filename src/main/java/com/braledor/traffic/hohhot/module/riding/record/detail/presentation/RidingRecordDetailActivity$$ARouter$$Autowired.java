/*
 * Fills the detail activity's ridingRecord field from the launching Intent: inject casts the
 * target to the activity and reads the Parcelable extra stored under the key ridingRecord.
 */
package com.braledor.traffic.hohhot.module.riding.record.detail.presentation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;

public class RidingRecordDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RidingRecordDetailActivity substitute = (RidingRecordDetailActivity)target;
    // If the caller put no extra under that key the field becomes null, and onCreate then closes
    // the screen.
    substitute.ridingRecord = (RidingRecordResponse) substitute.getIntent().getParcelableExtra("ridingRecord");
  }
}
