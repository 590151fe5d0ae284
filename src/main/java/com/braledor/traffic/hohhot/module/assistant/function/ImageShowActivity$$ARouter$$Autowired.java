/*
 * Copies the title and imgRes extras from the launching intent into an ImageShowActivity's fields
 * when inject is called with that activity.
 */
package com.braledor.traffic.hohhot.module.assistant.function;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImageShowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImageShowActivity substitute = (ImageShowActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    // With no imgRes extra, the field keeps its current value as the default, so a field that was
    // never set stays 0.
    substitute.imgRes = substitute.getIntent().getIntExtra("imgRes", substitute.imgRes);
  }
}
