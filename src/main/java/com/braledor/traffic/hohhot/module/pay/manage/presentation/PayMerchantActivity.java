/*
 * Lists the merchants available for payment management, with a fixed tip image as the list footer.
 * The adapter and presenter exist from construction. onCreate wires up the list and then asks the
 * presenter to load merchants once; the presenter hands them back through showMerchants.
 */
package com.braledor.traffic.hohhot.module.pay.manage.presentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braledor.traffic.domain.bean.pay.manage.PayMerchant;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayMerchantContract;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayMerchantPresenter;
import com.braledor.traffic.hohhot.module.pay.manage.presentation.adapter.PayMerchantAdapter;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;

import java.util.List;

@Route(path = "/pay/mode/merchant")
public class PayMerchantActivity extends TBaseTitleActivity implements PayMerchantContract.View {


    @BindView(R.id.rv_mode_list)
    RecyclerView rvModeList;
    private PayMerchantAdapter adapter;
    private PayMerchantContract.Presenter presenter;

    /**
     * Both are created before onCreate, so the presenter already holds this view before any views
     * are bound.
     */
    public PayMerchantActivity() {
        adapter = new PayMerchantAdapter();
        presenter = new PayMerchantPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pay_manage);

        ImageView footerView = new ImageView(this);
        footerView.setImageResource(R.mipmap.pay_merchant_tips);
        // Full width, with the height following the image.
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter.addFooterView(footerView);

        rvModeList.setLayoutManager(new LinearLayoutManager(this));
        rvModeList.setAdapter(adapter);

        // Loaded only here, unlike the channel list, so the merchants are not refreshed on resume.
        presenter.loadMerchants();
    }

    @Override
    protected int getLayoutId() {
        // Shares the channel list layout; only its rv_mode_list view is used here.
        return R.layout.activity_pay_manage;
    }

    @Override
    public void showMerchants(List<PayMerchant> data) {
        adapter.setNewData(data);
    }
}
