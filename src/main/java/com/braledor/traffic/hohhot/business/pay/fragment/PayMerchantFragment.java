/*
 * Shows the list of payment merchants. initView asks the PayMerchantPresenter for them straight
 * away, and showMerchants, the PayMerchantView callback, puts the result into a new adapter on the
 * list. An image footer with tips can be added below the rows, and the presenter's view is
 * detached when the fragment is destroyed.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.adapter.PayMerchantAdapter;
import com.braledor.traffic.hohhot.business.pay.presenter.PayMerchantPresenter;
import com.braledor.traffic.hohhot.business.pay.model.PayMerchantModel;
import com.braledor.traffic.hohhot.business.pay.view.PayMerchantView;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

import java.util.List;

public class PayMerchantFragment extends BaseFragment implements PayMerchantView {
    @BindView(R.id.lv_mode_list)
    ListView mListView;

    @Override
    public BasePresenter2 createPresenter() {
        return createMerchantPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_merchant;
    }

    @Override
    protected void initView(View contentView, Bundle mSavedState) {
        ((PayMerchantPresenter) mPresenter).getMerchants();
    }

    public PayMerchantPresenter createMerchantPresenter() {
        return new PayMerchantPresenter();
    }

    @Override
    public void showMerchants(List<PayMerchantModel> data) {
        // Each call replaces the whole adapter instead of updating the previous one.
        PayMerchantAdapter adapter = new PayMerchantAdapter();
        adapter.setData(data);
        mListView.setAdapter(adapter);
    }

    public void addTipsFooter(){
        ImageView tips = new ImageView(hv());
        tips.setImageResource(R.drawable.pay_merchant_tips);
        // ListView rows and footers take AbsListView.LayoutParams; this footer fills the width and
        // wraps its image's height.
        tips.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        mListView.addFooterView(tips);
    }

    @Override
    public void onDestroy() {
        ((PayMerchantPresenter) mPresenter).detachView();
        // The presenter is detached before the base class runs its own teardown.
        super.onDestroy();
    }

}
