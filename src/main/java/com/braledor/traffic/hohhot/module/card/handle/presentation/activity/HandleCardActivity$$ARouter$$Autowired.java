/*
 * Copies the "current_item" int extra from a HandleCardActivity's launching intent into its
 * currentItem field when inject is called with that activity.
 */
package com.braledor.traffic.hohhot.module.card.handle.presentation.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HandleCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HandleCardActivity substitute = (HandleCardActivity)target;
    // The field's present value is the fallback, so with no extra it stays 0.
    substitute.currentItem = substitute.getIntent().getIntExtra("current_item", substitute.currentItem);
  }
}
