/*
 * Sets PayModeDetailActivity's payAccountId from the int extra "payAccountId" on the intent that
 * started it.
 */
package com.braledor.traffic.hohhot.module.pay.manage.presentation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayModeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayModeDetailActivity substitute = (PayModeDetailActivity)target;
    // Without that extra, the field keeps its current value, which is 0 unless it was set earlier.
    substitute.payAccountId = substitute.getIntent().getIntExtra("payAccountId", substitute.payAccountId);
  }
}
