/*
 * Handles transit card recharge in three ways: online top-up by card number, a card reached
 * through a Bluetooth device, and NFC. It also loads records and details and requests refunds.
 * Each public method makes one request on the RechargeManagerImpl model. Its HttpCallback then
 * updates the attached view, casting mView to the fragment type that call expects. The orderId
 * field is shared state: order creation, unfinished-order lookups, loadRechargeDetail and
 * setOrderId write it, and openRechargeDetailPage, the write-result reports and
 * reportRechargeResult read it. On the Bluetooth path, loadRechargeDetail has to fill cardNumber,
 * cardTradeInfo and amount before readBluetoothCard checks a card against them.
 */
package com.braledor.traffic.hohhot.business.pay.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.activity.NfcRechargeActivity;
import com.braledor.traffic.hohhot.business.pay.activity.RechargeDetailActivity;
import com.braledor.traffic.hohhot.business.pay.dialog.CardListDialog;
import com.braledor.traffic.hohhot.business.pay.fragment.RechargeBluetoothFragment;
import com.braledor.traffic.hohhot.business.pay.fragment.RechargeDetailFragment;
import com.braledor.traffic.hohhot.business.pay.fragment.RechargeOnlineFragment;
import com.braledor.traffic.hohhot.business.pay.fragment.RechargeRecordListFragment;
import com.braledor.traffic.hohhot.business.pay.model.RechargeDetailModel;
import com.braledor.traffic.hohhot.business.pay.model.RechargeManagerImpl;
import com.braledor.traffic.hohhot.business.pay.model.RechargeOnlineModel;
import com.braledor.traffic.hohhot.business.pay.model.RechargeQueryValidModel;
import com.braledor.traffic.hohhot.business.pay.model.RechargeRecordModel;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter;
import com.braledor.traffic.hohhot.common.base.mvp.BaseView;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.common.util.ResourceUtils;
import com.braledor.traffic.hohhot.common.util.ToastUtils;
import com.braledor.traffic.hohhot.global.GlobalData;
import com.ralnera.core.a_2;
import com.ralnera.core.g;
import com.ralnera.mpscard.CardInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import xuqk.github.zlibrary.basekit.c;

public class RechargePresenter extends BasePresenter<BaseView, RechargeManagerImpl> {
    /**
     * Id of the current recharge order. Later calls overwrite it, and the detail page and every
     * write-result report use whatever value it holds at that moment.
     */
    private int orderId;
    /**
     * Stores getTotal() from the last record response that had data, and getPageCount returns it.
     * It stays 0 until such a response arrives.
     */
    private int pageCount;
    private CardListDialog deviceDialog = null; // 发现设备dialog。
    /**
     * Reset to false at the start of each search and set true once the discovery callback runs.
     * The 10 second timeout shows its toast only while it is still false.
     */
    private boolean searchFinished = false; // 搜索设备是否完成
    /**
     * Created on first use and then reused, so removeCallbacksAndMessages can cancel the timeout
     * left by a previous search.
     */
    private Handler searchHandler = null;
    private String deviceAddress; // 选中连接的设备
    private String mName; // 选中连接设备名称
    private RechargeOnlineFragment onlineFragment;
    /**
     * The card's online trade number as last read in readBluetoothCard. writeCard compares it with
     * the number read after writing, and a change counts as a successful write.
     */
    private int onlineTradeNo; // 卡片的联机交易序号
    /**
     * cardNumber, cardTradeInfo and amount are set only by loadRechargeDetail when the view is a
     * RechargeDetailFragment. They keep their earlier values until then.
     */
    private String cardNumber;
    private String cardTradeInfo;
    private int amount;

    public RechargePresenter() {
        mModel = new RechargeManagerImpl();
    }

    /**
     * 创建在线充值订单，成功后调起微信支付
     */
    private void requestWechatPay(final String cardNo, final int payChannel, final int rechargeType) {
        mView.showLoadingMessage("");
        // Each exit of this request hides the loading view shown above.
        mModel.createWechatOrder(mView, cardNo, payChannel, rechargeType, new HttpCallback<RechargeOnlineModel>() {
            @Override
            public void onSuccess(RechargeOnlineModel data) {
                RechargeOnlineModel.Data order = data.getData();
                // The order is read before the attach check, but nothing on the page is touched
                // once the view has detached.
                if (!isViewAttached()) return;

                mView.hideLoading();
                if (order == null) {
                    // rechargeOnline disabled the recharge button, so each failure exit here
                    // enables it again to allow a retry.
                    onlineFragment.setRechargeEnabled(true);
                    mView.showToast(R.string.get_wechat_data_null);
                    return;
                }
                // The card number is saved to history only after the server has returned an order.
                onlineFragment.saveHistory(cardNo);
                orderId = order.getRechargeId();
                // Only payChannel 1 starts WeChat payment. Any other value still stores the order
                // id but starts no payment.
                if (payChannel == 1) { // 微信支付
                    launchWechatPay(order, "0");
                }
            }

            @Override
            public void onFailure(BaseHttpModel e) {
                if (!isViewAttached()) return;

                mView.hideLoading();

                // Result code "0025" shows the unfinished-order message. Every other failure shows
                // the generic recharge failure.
                if (TextUtils.equals("0025", e.getResult())) {
                    mView.showToast(R.string.have_unfinished_order_tips);
                } else {
                    mView.showToast(R.string.recharge_failed);
                }
                onlineFragment.setRechargeEnabled(true);
            }
        });
    }

    /**
     * 调起微信支付。
     *
     * @param order       订单数据
     * @param wechatIndex 区分充值入口的标识
     */
    private void launchWechatPay(RechargeOnlineModel.Data order, String wechatIndex) {
        // The index records which entry started payment: "0" for online top-up, "1" for
        // createOnlineOrder, "2" for createRechargeOrder.
        GlobalData.setWechatPayChannel(wechatIndex);
        // Creates the WeChat API object with the appid from the server order, then fills a PayReq
        // that sendReq hands to WeChat.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mView.getContext(), order.getAppid());
        PayReq req = new PayReq();
        // Each field is copied unchanged from the server order, because the sign value has to
        // match them.
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.packageValue = order.getPackage();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.sign = order.getSign();
        wxapi.sendReq(req);
    }


    /**
     * 获取充值数据
     */
    public void loadRechargeDetail(int rechargeId) {
        // orderId is set before the request, so later detail or write-result calls use this id
        // even if loading fails.
        orderId = rechargeId;
        mView.showLoading(R.string.is_loading_now);
        mModel.getRechargeDetail(mView, rechargeId, new HttpCallback<RechargeDetailModel>() {
            @Override
            public void onSuccess(RechargeDetailModel data) {
                RechargeDetailModel.Data detail = data.getData();
                if (!isViewAttached()) return;
                mView.hideLoading();
                if (detail == null) {
                    ToastUtils.show(R.string.recharge_data_is_null);
                } else {
                    // The card fields are saved only on the detail fragment. On other views they
                    // keep their previous values.
                    if (mView instanceof RechargeDetailFragment) {
                        ((RechargeDetailFragment) mView).showDetail(detail);
                        cardNumber = detail.getCardId(); // 保存卡号
                        cardTradeInfo = detail.getSequenceNumber(); // 保存卡交易序号
                        // These three values are what readBluetoothCard checks the card against
                        // and what it passes on to beginBluetoothRecharge.
                        amount = detail.getTransAmount(); // 保存充值金额
                    }
                }
            }

            @Override
            public void onFailure(BaseHttpModel e) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    ToastUtils.show(R.string.request_cant_reach_server);
                }
            }
        });
    }

    /**
     * 获取充值记录
     */
    public void loadRechargeRecords(final int pageIndex) {
        mView.showLoading(R.string.is_loading_now);
        // The page size is fixed at 10, and pageIndex is passed through unchanged.
        mModel.getRechargeRecords(mView, pageIndex, 10, new HttpCallback<RechargeRecordModel>() {
            @Override
            public void onSuccess(RechargeRecordModel data) {
                if (!isViewAttached()) return;

                mView.hideLoading();
                RechargeRecordModel.Data records = data.getData();
                if (records == null) {
                    ToastUtils.show(R.string.recharge_data_is_null);
                    return;
                }
                // The total is stored as received, and getPageCount later returns it to the list.
                pageCount = records.getTotal();

                List<RechargeRecordModel.Data.TransBean> list = records.getTrans();
                if (mView instanceof RechargeRecordListFragment) {
                    ((RechargeRecordListFragment) mView).showRecords(list);
                }
            }

            @Override
            public void onFailure(BaseHttpModel e) {
                if (!isViewAttached()) return;

                // A failed page load only hides the loading view and shows no message.
                mView.hideLoading();
            }
        });
    }

    /**
     * 处理充值退款
     */
    public void refundRecharge(int id) {
        mView.showLoading(R.string.is_loading_now);
        mModel.refund(mView, id, new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel data) {
                if (!isViewAttached()) return;
                mView.hideLoading();
                // On success the page closes first. Then the same text is shown as a toast and
                // posted under the "refund_notify" key.
                mView.closePage();
                ToastUtils.show(R.string.recharge_already_refund);
                c.aoR().post("refund_notify", ResourceUtils.getString(R.string.recharge_already_refund));
            }

            @Override
            public void onFailure(BaseHttpModel e) {
                if (!isViewAttached()) return;

                // A failure is shown as "refunding": the refund button is enabled again, the page
                // closes, and that text is posted under the same key.
                if (mView instanceof RechargeDetailFragment) {
                    ((RechargeDetailFragment) mView).setRefundEnabled(true);
                }
                mView.hideLoading();
                mView.closePage();

                ToastUtils.show(R.string.recharge_refunding);
                c.aoR().post("refund_notify", ResourceUtils.getString(R.string.recharge_refunding));
            }
        });
    }

    /**
     * 在线充值
     */
    public void rechargeOnline(final String cardNo, final int payChannel, final int rechargeType) {
        // The card number must be non-empty, at least 16 characters long and start with "1910".
        // For example, a 16-digit number starting 1910 passes, while one starting 1234 is rejected
        // before any request.
        if (TextUtils.isEmpty(cardNo) || cardNo.length() < 16 || !cardNo.startsWith("1910")) {
            mView.showToast(R.string.recharge_citizen_card_input_tips);
            return;
        }

        // The callbacks of this call and of requestWechatPay reach the page only through
        // onlineFragment.
        if (mView instanceof RechargeOnlineFragment) {
            onlineFragment = (RechargeOnlineFragment) mView;
        }
        // The button stays disabled while the checks run. Every failure exit below, and those in
        // requestWechatPay, enable it again.
        onlineFragment.setRechargeEnabled(false);
        mModel.queryCardValid(mView, cardNo, new HttpCallback<RechargeQueryValidModel>() {
            @Override
            public void onSuccess(RechargeQueryValidModel data) {
                if (!isViewAttached()) return;

                // Null data counts the same as a card reported not valid.
                if (data.getData() != null && data.getData().isValid()) {
                    requestWechatPay(cardNo, payChannel, rechargeType);
                } else {
                    onlineFragment.setRechargeEnabled(true);
                    mView.showToast(R.string.citizen_card_invalid_tips);
                }
            }

            @Override
            public void onFailure(BaseHttpModel e) {
                onlineFragment.setRechargeEnabled(true);
                ToastUtils.show(R.string.invalid_network);
            }
        });
    }

    /**
     * 充值之前查询该卡是否有未完成的充值订单
     */
    public void checkRechargeDetail(final String cardNo, final int rechargeType, final String tradeInfo, final int tradeNo) {
        // The third argument is 0 here and 1 in queryNfcCard.
        mModel.queryUnfinishedOrder(mView, cardNo, 0, new HttpCallback<RechargeDetailModel>() {
            @Override
            public void onSuccess(RechargeDetailModel rechargeDetailModel) {
                if (!isViewAttached()) return;

                RechargeDetailModel.Data data = rechargeDetailModel.getData();
                // With no open order, createOnlineOrder runs with payChannel 1. Otherwise the open
                // order's id is stored and its detail page is opened.
                if (data == null) { // 没有未完成的订单，创建新订单
                    createOnlineOrder(rechargeType, cardNo, 1, tradeNo, tradeInfo);
                    return;
                }
                orderId = data.getRechargeId();
                openRechargeDetailPage();
                // The Bluetooth recharge button is reset on every outcome except the new-order
                // path, where createOnlineOrder's own exits reset it.
                refreshBluetooth();
            }

            @Override
            public void onFailure(BaseHttpModel e) {
                refreshBluetooth();
                ToastUtils.show(R.string.invalid_network);
            }
        });
    }

    /**
     * 刷新蓝牙充值界面。
     */
    private void refreshBluetooth() {
        // Does nothing unless the view is attached and is a RechargeBluetoothFragment.
        if (!isViewAttached()) return;
        if (mView instanceof RechargeBluetoothFragment) {
            ((RechargeBluetoothFragment) mView).resetRechargeButton();
        }
    }

    /**
     * nfc充值之前确认该卡是否有未完成充值的订单。
     */
    public void queryNfcCard(String cardNumber, final Parcelable card) {
        // An empty card number stops here, before any request is made.
        if (TextUtils.isEmpty(cardNumber)) {
            mView.showToast(R.string.please_input_card_number);
            return;
        }
        mModel.queryUnfinishedOrder(mView, cardNumber, 1, new HttpCallback<RechargeDetailModel>() {
            @Override
            public void onSuccess(RechargeDetailModel rechargeDetailModel) {
                if (!isViewAttached()) return;
                RechargeDetailModel.Data data = rechargeDetailModel.getData();
                if (data == null) { // 正常可以进入充值页
                    // With no open order, the card Parcelable is passed to NfcRechargeActivity.
                    // Otherwise the existing order's detail page opens instead.
                    NfcRechargeActivity.start(mView.getContext(), card);
                    return;
                }
                orderId = data.getRechargeId();
                openRechargeDetailPage();
            }

            @Override
            public void onFailure(BaseHttpModel e) {
                ToastUtils.show(R.string.invalid_network);
            }
        });
    }

    /**
     * 创建蓝牙充值订单并调起微信支付。
     *
     * @param rechargeType 充值类型
     * @param cardNumber   卡号
     * @param tradeInfo    卡交易序号
     */
    private void createOnlineOrder(int rechargeType, String cardNumber, int payChannel, int tardeNo, String tradeInfo) {
        mModel.createBluetoothOrder(mView, rechargeType, cardNumber, tradeInfo, payChannel, tardeNo, new HttpCallback<RechargeOnlineModel>() {
            @Override
            public void onSuccess(RechargeOnlineModel data) {
                if (!isViewAttached()) return;
                RechargeOnlineModel.Data order = data.getData();
                // An empty response resets the Bluetooth page instead of starting payment.
                if (order == null) {
                    refreshBluetooth();
                    mView.showToast(R.string.get_wechat_data_null);
                    return;
                }
                // The new order's id becomes orderId before payment starts, so later write reports
                // refer to it.
                orderId = order.getRechargeId();
                launchWechatPay(order, "1");
            }

            @Override
            public void onFailure(BaseHttpModel e) {
                refreshBluetooth();
                if (TextUtils.equals("0025", e.getResult())) {
                    ToastUtils.show(R.string.have_unfinished_order_tips);
                } else {
                    // Failures other than "0025" show the server's message text.
                    ToastUtils.showMessage(e.getMsg());
                }
            }
        });
    }

    /**
     * 写完卡之后调用接口上送，1 成功 0 失败
     */
    public void afterWriteCard(int type, int id) {
        // The callbacks choose between reloading the current detail page and opening a new one,
        // and both paths reset the Bluetooth button.
        mModel.reportWriteCardResult(mView, id, type, new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel baseHttpModel) {
                if (!isViewAttached()) return;
                // "write_card_notify" is posted with an empty payload before the page is updated.
                c.aoR().post("write_card_notify", "");
                refreshBluetooth();

                // On the detail fragment, reloading by id also refreshes cardNumber, cardTradeInfo
                // and amount. Other views open the detail page for orderId.
                if (mView instanceof RechargeDetailFragment) { // 已经在支付记录页了
                    loadRechargeDetail(id);
                } else { // 新打开支付记录页
                    openRechargeDetailPage();
                }
            }

            @Override
            public void onFailure(BaseHttpModel e) {
                refreshBluetooth();
                // On failure, the detail fragment only gets the notify post, while other views
                // open the detail page.
                if (mView instanceof RechargeDetailFragment) {
                    c.aoR().post("write_card_notify", "");
                } else {
                    openRechargeDetailPage();
                }
            }
        });
    }

    /**
     * 蓝牙充值的时候开始搜索设备。
     */
    @RequiresApi(api = 18)
    public void startBluetoothRecharge(final a_2 blueTooth, final int rechargeType /* 0 读卡, 1 充值 */) {
        mView.showLoading(R.string.bluetooth_card_search); // 开始搜索-->默认超时时间10秒
        // searchFinished is cleared before the timeout is posted, so a stale true value cannot
        // stop the new timeout's toast.
        this.searchFinished = false;
        if (searchHandler == null) {
            searchHandler = new Handler();
        }
        // An earlier search's timeout is dropped, so it can't end this search.
        searchHandler.removeCallbacksAndMessages(null);
        // If no discovery callback has run within 10000 ms, loading is hidden and a no-card toast
        // is shown.
        searchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!searchFinished) {
                    mView.hideLoading();
                    mView.showToast(R.string.no_bluetooth_card);
                }
            }
        }, 10000);

        /* 发现设备的回调 */
        blueTooth.a((names, addresses) -> {
            if (!isViewAttached()) return;
            // The search counts as finished even when the device list is empty, so the timeout
            // toast will not also appear.
            searchFinished = true;
            mView.hideLoading();
            int size = addresses.size();
            // An empty list shows a message to search again, and no dialog opens.
            if (size == 0) {
                mView.showToast(R.string.no_bluetooth_card_search_again);
                return;
            } else if (size < 1) {
                return;
            }
            // 弹窗显示蓝牙列表
            if (deviceDialog == null) {
                // The dialog is created once and reused, with its names set again on every
                // discovery.
                deviceDialog = new CardListDialog(mView.getContext());
            }
            deviceDialog.showDialog();
            deviceDialog.setNames(names);
            deviceDialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
                // names and addresses are parallel lists, so one list position selects both the
                // device name and its address.
                deviceAddress = addresses.get(position);
                mName = names.get(position);
                deviceDialog.dismissDialog();
                if (mView instanceof RechargeBluetoothFragment) { // 先显示名字
                    ((RechargeBluetoothFragment) mView).setName(mName);
                }
                // Reading starts as soon as a device is picked, using the rechargeType passed to
                // this search.
                readBluetoothCard(blueTooth, rechargeType);
            });
        });
    }

    /**
     * A result of 0 means the card was read. -2 shows a link failure, and any other value shows a
     * read failure. With rechargeType 1, a successful read is checked against the order loaded by
     * loadRechargeDetail.
     */
    private void readBluetoothCard(a_2 blueTooth, int rechargeType) {
        mView.showLoading(R.string.bluetooth_card_read);
        blueTooth.a(mName, deviceAddress, result -> {
            if (!isViewAttached()) return;
            mView.hideLoading();
            CardInfo cardInfo = blueTooth.Sm();
            // Stored on every read, including failed ones, because writeCard later compares
            // against this value.
            onlineTradeNo = cardInfo.getOnlinetradeno();
            if (rechargeType == 0) { // 只读卡
                if (result == 0) {
                    if (mView instanceof RechargeBluetoothFragment) {
                        ((RechargeBluetoothFragment) mView).showCardInfo(cardInfo);
                    }
                    mView.showToast(R.string.read_card_success);
                } else if (result == -2) {
                    mView.showToast(R.string.bluetooth_link_failed);
                } else {
                    mView.showToast(R.string.read_card_failed);
                }
            } else {
                if (result == 0) {
                    if (TextUtils.equals(blueTooth.Sm().getCardid(), cardNumber)) { // 卡号一致
                        int sn = cardInfo.getOnlinetradeno();
                        // cardTradeInfo must hold a decimal integer, because Integer.valueOf
                        // throws NumberFormatException otherwise. For example, card 42 and order
                        // "42" give 0, so the write follows after 500 ms. Card 43 gives 1 and is
                        // reported as written. Card 45 is reported as failed.
                        int cardTp = Integer.valueOf(cardTradeInfo);
                        int index = sn - cardTp;
                        if (index == 0) {// 蓝牙去写
                            new Handler().postDelayed(() -> beginBluetoothRecharge(blueTooth, amount), 500);
                        } else if (index == 1) { // 已经成功写入卡片
                            afterWriteCard(1, orderId);
                        } else {  // 其他情况按失败上送
                            afterWriteCard(0, orderId);
                        }
                    } else {
                        // When the card number differs, only a toast is shown and nothing is
                        // reported.
                        mView.showToast(R.string.card_number_inconformity_tips);
                    }
                } else {
                    mView.showToast(R.string.read_card_failed);
                }
            }
        });
    }

    /**
     * 开始蓝牙充值
     */
    public void beginBluetoothRecharge(a_2 blueTooth, int amount) {
        // Result 0 moves on to writeCard. -2 opens the detail page and resets the button without
        // reporting. Any other value reports a failed write for orderId.
        mView.showLoading(R.string.begin_recharge);
        blueTooth.a(amount, deviceAddress, result -> {
            if (!isViewAttached()) return;
            if (result == 0) {
                // !true evaluates to false, so writeCard takes its trade-number comparison branch.
                writeCard(!true);
            } else if (result == -2) {
                mView.showToast(R.string.bluetooth_link_failed);
                mView.hideLoading();
                openRechargeDetailPage();
                refreshBluetooth();
            } else {
                afterWriteCard(0, orderId);
                mView.showToast(R.string.bluetooth_link_failed);//写卡失败
            }
        });
    }

    /**
     * When isChange is true, a successful result only shows the card info. When it is false, the
     * trade number decides which result is reported. Any non-zero result only resets the Bluetooth
     * button.
     */
    public void writeCard(boolean isChange) {
        // The view's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) mView.getContext();
        final a_2 bluetoothReader = new a_2(activity);
        // Uses the device name and address picked in the search dialog, so startBluetoothRecharge
        // must have completed a selection first.
        bluetoothReader.a(mName, deviceAddress, writeCardValue -> {
            if (!isViewAttached()) return;

            if (isChange && writeCardValue == 0) {
                if (mView instanceof RechargeBluetoothFragment) {
                    ((RechargeBluetoothFragment) mView).showCardInfo(bluetoothReader.Sm());
                }
            } else if (writeCardValue == 0) {
                // For example, 42 read before the write and 43 after reports success. Reading 42
                // again reports failure.
                if (onlineTradeNo != bluetoothReader.Sm().getOnlinetradeno()) { //写卡成功, 交易序号不一致
                    mView.showToast(R.string.write_card_success);
                    afterWriteCard(1, orderId);
                } else { // 序号一致，写卡失败
                    mView.showToast(R.string.write_card_failed);
                    afterWriteCard(0, orderId);
                }
            } else {
                refreshBluetooth();
            }
        });
    }

    /**
     * 创建充值订单并调起微信支付
     */
    public void createRechargeOrder(int rechargeType, String cardNumber, String tradeInfo, int tradeNo) {
        // payChannel is fixed at 1, and payment starts with index "2".
        mModel.submitRechargeOrder(mView, rechargeType, cardNumber, 1, tradeNo, tradeInfo, new HttpCallback<RechargeOnlineModel>() {
            @Override
            public void onSuccess(RechargeOnlineModel data) {
                if (!isViewAttached()) return;
                RechargeOnlineModel.Data order = data.getData();
                if (order == null) {
                    mView.showToast(R.string.get_wechat_data_null);
                    return;
                }
                orderId = order.getRechargeId();
                launchWechatPay(order, "2");
            }

            @Override
            public void onFailure(BaseHttpModel e) {
                if (TextUtils.equals("0025", e.getResult())) {
                    mView.showToast(R.string.have_unfinished_order_tips);
                    // On "0025" the detail page opens for the current orderId, which this call has
                    // not changed.
                    openRechargeDetailPage();
                    return;
                }
                ToastUtils.showMessage(e.getMsg());
            }
        });
    }

    /**
     * NFC完成圈存后，给后台上送圈存结果
     *
     * @param result 1 成功 0 失败
     */
    public void reportRechargeResult(int result) {
        // The order id comes from the orderId field rather than a parameter, so setOrderId or an
        // earlier lookup must have set it.
        mModel.uploadRechargeResult(mView, orderId, result, new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel baseHttpModel) {
                if (!isViewAttached()) return;

                // 通知写卡结果
                c.aoR().post("write_card_notify", "");

                // 新打开支付记录页
                if (result == 1) {
                    openRechargeDetailPage();
                } else {
                    mView.showToast(R.string.recharge_nfc_supplement_failed_tips);
                }
                // The page closes after either result, once any detail page has been opened.
                mView.closePage();
            }

            @Override
            public void onFailure(BaseHttpModel e) {
                if (!isViewAttached()) return;
                c.aoR().post("write_card_notify", "");
                ToastUtils.showMessage(e.getMsg());
                mView.closePage();
            }
        });
    }

    /**
     * 用户进行NFC充值
     */
    public void startNfcRecharge(int amount, final Parcelable card) {
        mView.showLoading(R.string.is_recharge_tips);
        // The card info is read before the amount is applied, so its online trade number serves as
        // the pre-write baseline for writeNfcCard.
        final CardInfo cardInfo = g.Su().Sm();
        g.Su().a(amount, result -> { //圈存中
            // Result 0 goes on to the card write. Any other result reports 0 for orderId and shows
            // a failure.
            if (result == 0) {
                writeNfcCard(card, cardInfo.getOnlinetradeno()); // NFC写入卡
            } else {
                if (isViewAttached()) {
                    mView.hideLoading();
                }

                // 向后台上送圈存结果
                reportRechargeResult(0);

                mView.showToast(R.string.recharge_failed);
            }
        });
    }

    private void writeNfcCard(Parcelable card, int tradeNumber) {
        g.Su().a(card, result -> {
            if (isViewAttached()) {
                mView.hideLoading();
            }

            if (result == 0) {
                // Success needs the trade number to differ from the baseline, for example 42
                // before and 43 after. A non-zero write result only hides loading and reports
                // nothing.
                if (tradeNumber != g.Su().Sm().getOnlinetradeno()) { //写卡成功
                    // 向后台上送写卡结果
                    reportRechargeResult(1);
                    mView.showToast(R.string.recharge_success);
                } else { //写卡失败
                    // 向后台上送写卡结果
                    reportRechargeResult(0);
                    mView.showToast(R.string.recharge_failed);
                }
            }
        });
    }

    public int getPageCount() {
        // Returns 0 until loadRechargeRecords has stored a total.
        return pageCount;
    }

    public void openRechargeDetailPage() {
        // Opens the detail page for whatever orderId holds when this is called.
        RechargeDetailActivity.start(mView.getContext(), orderId);
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int id) {
        orderId = id;
    }
}
