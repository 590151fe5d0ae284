/*
 * Loads the user's payment methods from the server and carries out the two changes the management
 * screen offers: choosing the default among the opened methods and binding an unopened one. The
 * list response is split by isOpened into two observable lists that the activity's adapters
 * render, and their sizes are copied into ObservableInt fields for binding. Binding goes through a
 * confirmation dialog and then a request whose reply carries a signing URL, which the navigator
 * opens. The signing flag set at that point tells the activity to reload the list when the user
 * returns, and each request reports errors as a toast.
 */
package com.braledor.traffic.hohhot.ui.trans;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.data.remote.ApiClient;
import com.braledor.traffic.hohhot.data.remote.ApiObserver;
import com.braledor.traffic.hohhot.data.remote.RequestParamsBuilder;
import com.braledor.traffic.hohhot.data.entity.PayWayEntity;
import com.braledor.traffic.hohhot.data.entity.SignUrlEntity;
import com.braledor.traffic.hohhot.kit.AppPrefs;
import com.braledor.traffic.hohhot.kit.ToastUtils;
import com.braledor.traffic.hohhot.ui.setting.AgreementActivity;

import java.util.List;

import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.NiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewHolder;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxSchedulers;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

public class PayManagerViewModel extends BaseViewModel<PayManagerViewModel.PayNavigator> {
    
    public ObservableArrayList<PayWayEntity> mOpenedList = new ObservableArrayList<>();
    public ObservableArrayList<PayWayEntity> mUnOpenedList = new ObservableArrayList<>();
    
    /**
     * These are set from the list sizes after each successful load and keep their previous values
     * when a request fails.
     */
    public ObservableInt mOpenedListSize = new ObservableInt();
    public ObservableInt mUnOpenedListSize = new ObservableInt();
    
    /**
     * Set to true only when a bind request returns a signing URL, and reset to false when the list
     * request ends, whether it succeeds or fails.
     */
    public boolean signing = false; // 正在签约
    
    public PayManagerViewModel(Context context) {
        super(context);
        
    }
    
    @Override
    public void init() {
        requestPayWayList();
    }
    
    public void requestPayWayList() {
        // Both outcomes hide this progress again: handleResult on success and onError on failure.
        mNavigator.showProgress("正在查询支付方式...");
        ApiClient.getInstance().getPayWayList()
                .a(RxSchedulers.applySchedulers())
                .a(bindToLifecycle()).a(new ApiObserver() {
            @Override
            public void onSuccess(Object objects) {
                // The observer receives an untyped object, so it is cast to BaseEntity and passed
                // to the typed handler. The element type of the list is not checked here.
                handleResult((BaseEntity) objects);
            }
            
            public void handleResult(BaseEntity<List<PayWayEntity>> data) {
                mNavigator.hideProgress();
                List<PayWayEntity> payWayEntities = data.getData();
                // Both lists are cleared before they are refilled, so a reload replaces the old
                // entries instead of adding to them. For example, three methods of which only the
                // first is opened give one entry in the opened list and two in the unopened list.
                mOpenedList.clear();
                mUnOpenedList.clear();
                for (PayWayEntity payWay : payWayEntities) {
                    if (payWay.isOpened()) {
                        mOpenedList.add(payWay);
                    } else {
                        mUnOpenedList.add(payWay);
                    }
                }
                mOpenedListSize.set(mOpenedList.size());
                mUnOpenedListSize.set(mUnOpenedList.size());
                // Clearing the flag here and in onError means one return from the signing page
                // triggers only one reload.
                signing = false;
            }
            
            @Override
            public void onError(Throwable t) {
                mNavigator.hideProgress();
                ToastUtils.showToast(t.getMessage());
                signing = false;
            }
        });
    }
    
    public void changePayDef(String id) {
        mNavigator.showProgress("");
        ApiClient.getInstance().changeDefaultPay(new RequestParamsBuilder().put("payId", id).build())
                .a(RxSchedulers.applySchedulers())
                .a(bindToLifecycle()).a(new ApiObserver() {
            @Override
            public void onSuccess(Object objects) {
                handleResult((BaseEntity) objects);
            }
            
            public void handleResult(BaseEntity data) {
                mNavigator.hideProgress();
                mNavigator.notifyListChanged();
                // Only the item whose payId equals id gets the default flag and every other opened
                // method loses it, so with unique payIds at most one method is marked.
                for (PayWayEntity payWay : mOpenedList) {
                    payWay.setDef(payWay.getPayId().equals(id));
                }
            }
            
            @Override
            public void onError(Throwable t) {
                mNavigator.hideProgress();
                ToastUtils.showToast(t.getMessage());
            }
        });
        
    }
    
    public void bindPay(String id) {
        // setOutCancel(false) stops a touch outside the dialog from closing it, so the user has to
        // choose cancel or confirm.
        mNavigator.showDialog(NiceDialog.init().setLayoutId(R.layout.dialog_bind_pay_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        String title = "";
                        // The ids "1" and "2" choose the agreement title shown, and any other id
                        // leaves the title empty.
                        if ("1".equals(id)) {
                            title = "微信代扣";
                        }
                        if ("2".equals(id)) {
                            title = "支付宝代扣";
                        }
                        holder.setText(R.id.account, "用户帐号：" + AppPrefs.getPhone());
                        holder.setText(R.id.pay_way, "用户协议：" + title);
                        holder.setOnClickListener(R.id.confer, v -> {
                            Intent intent = new Intent();
                            // Opens the agreement page without dismissing the dialog, so the user
                            // can still confirm afterwards.
                            intent.putExtra("type", 0);
                            mNavigator.openActivity(AgreementActivity.class, intent);
                        });
                        holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
                        holder.setOnClickListener(R.id.confirm, v -> {
                            // The request starts before the dialog is dismissed, and no progress
                            // indicator is shown for it.
                            bindPayRequest(id);
                            dialog.dismiss();
                        });
                    }
                }).setOutCancel(false).setMargin(24));
    }
    
    private void bindPayRequest(String id) {
        ApiClient.getInstance().bindPay(new RequestParamsBuilder().put("payId", id).build())
                .a(RxSchedulers.applySchedulers())
                .a(bindToLifecycle()).a(new ApiObserver() {
            @Override
            public void onSuccess(Object objects) {
                handleResult((BaseEntity) objects);
            }
            
            
            public void handleResult(BaseEntity<SignUrlEntity> data) {
                // The flag is set before the user leaves for WeChat, so the activity's onResume
                // knows to reload the list when the user comes back.
                signing = true;
                mNavigator.openWxSign(data.getData().getSignNotifyUrl());
            }
            
            @Override
            public void onError(Throwable t) {
                ToastUtils.showToast(t.getMessage());
            }
        });
    }
    
    /**
     * Actions the view model needs from its activity beyond the base navigator: opening the
     * signing URL and redrawing both lists.
     */
    interface PayNavigator extends BaseNavigator {
        
        void openWxSign(String signUrl);
        
        void notifyListChanged();
    }
    
}
