/*
 * Shows two swipeable tabs under one title, one for binding a citizen card and one for applying
 * for a special card. The screen opens on the tab whose index arrives in the "current_item" extra.
 */
package com.braledor.traffic.hohhot.module.card.handle.presentation.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.module.card.apply.presentation.fragment.ApplyCardFragment;
import com.braledor.traffic.hohhot.module.card.bind.presentation.fragment.BindCitizenCardFragment;
import com.braledor.traffic.lib.common.activity.TBaseTabActivity;

/**
 *
 * 处理市民卡个制定交通卡的页面
 */

@Route(path = "/card/handle")
@SuppressLint("Registered")
public class HandleCardActivity extends TBaseTabActivity {

    /**
     * Index of the tab to open first. 0 selects the bind tab and 1 the apply tab, following the
     * order initTabs adds them.
     */
    @Autowired(name = "current_item")
    int currentItem = 0;

    @Override
    protected void initTabs() {
        getPagerAdapter().addFragment(
                Fragment.instantiate(this, BindCitizenCardFragment.class.getName(), null),
                StringUtils.getString(R.string.bind_city_card)
        );

        // Added second, so this fragment sits at index 1.
        getPagerAdapter().addFragment(
                Fragment.instantiate(this, ApplyCardFragment.class.getName(), null),
                StringUtils.getString(R.string.apply_special_card)
        );
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle(StringUtils.getString(R.string.bind_or_apply_citizen_card));

        // The index is not range-checked here, and ViewPager clamps an out-of-range value to a
        // valid tab.
        this.getViewPager().setCurrentItem(currentItem);
    }
}
