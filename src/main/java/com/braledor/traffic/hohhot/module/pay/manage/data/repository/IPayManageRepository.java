/*
 * Hides the payment-management calls behind plain int ids, so presenters never build request beans
 * themselves. PayManageRepositoryImpl is the implementation every presenter here creates.
 */
package com.braledor.traffic.hohhot.module.pay.manage.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.pay.manage.PayChannel;
import com.braledor.traffic.domain.bean.pay.manage.PayChannelInfo;
import com.braledor.traffic.domain.bean.pay.manage.PayMerchant;
import com.braledor.traffic.domain.bean.pay.manage.PayModeDetail;

import io.reactivex.Observable;

import java.util.List;

public interface IPayManageRepository {

    Observable<List<PayMerchant>> getMerchantContracts();

    Observable<List<PayChannel>> getMerchantPayChannels(int merchantsId);

    /**
     * Opening a channel needs both ids, while the three account-level calls below take only
     * payAccountId.
     */
    Observable<PayChannelInfo> openPayChannel(int merchantsId, int payChannelId);

    Observable<ApiResult> cancelPayChannelClose(int payAccountId);

    Observable<PayModeDetail> getPayModeDetail(int payAccountId);

    Observable<ApiResult> closePayChannel(int payAccountId);
}
