/*
 * Settings screen that shows the current city name and the app version, and sends taps on four
 * rows to the presenter held in biz. Check update and request city only reach the presenter when
 * canProceed() allows it, while logout and clear cache go through directly. The presenter comes
 * from createBiz, which delegates to createPresenter.
 */
package com.braledor.traffic.hohhot.business.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.setting.presenter.SettingPresenter;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter;
import com.braledor.traffic.hohhot.common.base.view.DefaultTitleLayout;
import com.braledor.traffic.hohhot.kit.CityHelper;

import xuqk.github.zlibrary.basekit.KitUtils;

public class SettingActiivty extends BaseActivity<SettingPresenter> {

    @BindView(R.id.currentCityText)
    public TextView currentCityText;
    @BindView(R.id.reqquestCityPart)
    LinearLayout reqquestCityPart;
    @BindView(R.id.cacheSizeText)
    public TextView cacheSizeText;
    @BindView(R.id.clearCachePart)
    LinearLayout clearCachePart;
    @BindView(R.id.currentVersionText)
    public TextView currentVersionText;
    @BindView(R.id.updateText)
    TextView updateText;
    @BindView(R.id.check_update)
    LinearLayout checkUpdate;
    @BindView(R.id.logoutText)
    TextView logoutText;
    @BindView(R.id.include_setting_title)
    DefaultTitleLayout mTitleLayout;

    @Override
    protected BasePresenter createBiz() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title layout and text views are used right after the base call, so they must already
        // be bound when it returns.
        super.onCreate(savedInstanceState);
        mTitleLayout.setTitle(R.string.setting);
        String currentCity = CityHelper.getCityName();
        currentCityText.setText(currentCity);
        // The version label is a fixed prefix followed directly by the version name, with no
        // separator.
        currentVersionText.setText("软件版本" + KitUtils.AppUtil.getVersionName(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_new;
    }

    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @OnClick({R.id.check_update, R.id.logoutText, R.id.reqquestCityPart, R.id.clearCachePart})
    public void onViewClicked(View view) {
        // Only the four ids listed in @OnClick are routed here, so any other id falls through the
        // switch with no effect.
        switch (view.getId()) {
            case R.id.check_update:
                // When canProceed() returns false the tap is dropped and nothing reaches the
                // presenter; the same guard applies to the city row but not to logout or clear
                // cache.
                if(!canProceed()){
                    return;
                }
                biz.checkUpdate();
                break;
            case R.id.logoutText:
                biz.logout();
                break;
            case R.id.reqquestCityPart:
                if(!canProceed()){
                    return;
                }
                biz.requestCity();
                break;
            case R.id.clearCachePart:
                biz.clearCache();
                break;
        }
    }

}
