/*
 * Reuses the parent's merchant request but shows the list in place instead of navigating. The cast
 * holds because the constructor accepts only a PayMerchantContract.View.
 */
package com.braledor.traffic.hohhot.module.pay.manage.mvp;

import com.braledor.traffic.domain.bean.pay.manage.PayMerchant;

import java.util.List;

public class PayMerchantPresenter extends PayMerchantContract.Presenter {

    public PayMerchantPresenter(PayMerchantContract.View view) {
        super(view);
    }

    @Override
    protected void dispatchMerchants(List<PayMerchant> data) {
        ((PayMerchantContract.View) view).showMerchants(data);
    }
}
