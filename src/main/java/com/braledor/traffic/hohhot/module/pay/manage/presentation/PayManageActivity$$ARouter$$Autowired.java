/*
 * Fills PayManageActivity's merchantsId from the int extra "merchantsId" on the intent that
 * started it, once inject is called with that activity.
 */
package com.braledor.traffic.hohhot.module.pay.manage.presentation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayManageActivity substitute = (PayManageActivity)target;
    // If the extra is absent, the field keeps its current value, which is 0 unless it was set
    // earlier.
    substitute.merchantsId = substitute.getIntent().getIntExtra("merchantsId", substitute.merchantsId);
  }
}
