/*
 * Presenter for the citizen card screen: it sends verification codes, binds and unbinds a card,
 * and opens card query pages. Each public method checks its input, usually shows the view's
 * loading indicator, and forwards to CitizenCardModel with a callback, and the callbacks return
 * early once the view is detached. A successful bind or unbind stores or clears the card id in
 * AppPrefs, posts a citizen_state_change_notify event, and then shows a dialog whose confirm
 * button closes the activity. The countdown and the bind loading state are reached only when the
 * view is a BindCitizenCardFragment.
 */
package com.braledor.traffic.hohhot.business.account.holder;

import android.text.TextUtils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.fragment.BindCitizenCardFragment;
import com.braledor.traffic.hohhot.business.account.model.CardQueryModel;
import com.braledor.traffic.hohhot.business.account.model.CitizenCardModel;
import com.braledor.traffic.hohhot.common.util.DialogUtils;
import com.braledor.traffic.hohhot.common.util.ToastUtils;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter;
import com.braledor.traffic.hohhot.common.base.mvp.BaseView;
import com.braledor.traffic.hohhot.common.base.dialog.CommonDialog;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.braledor.traffic.hohhot.global.AppPrefs;

import xuqk.github.zlibrary.basekit.EventBus;
import xuqk.github.zlibrary.basekit.utils.ValidateUtils;

public class CitizenCardPresenter extends BasePresenter<BaseView, CitizenCardModel> {

    public CitizenCardPresenter() {
        model = new CitizenCardModel();
    }

    public void sendVerifyCode(String phoneNo) {
        // An invalid phone number is rejected with a toast before any request is made or loading
        // indicator shown.
        if (!ValidateUtils.isPhoneNumber(phoneNo)) {
            view.showToast2(R.string.wrong_phone_number);
            return;
        }
        getView().showLoading("");
        model.sendCode(view, phoneNo, new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel data) {
                if (!isViewAttached()) {
                    return;
                }
                // A response that arrives but does not report success shows no message; only the
                // loading indicator is hidden.
                if (data.isSuccess()) {
                    view.showToast2(R.string.verify_code_send_success);
                    // Only the bind screen has a countdown, so other view types skip it.
                    if (view instanceof BindCitizenCardFragment) {
                        ((BindCitizenCardFragment) view).startCountDown();
                    }
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(BaseHttpModel data) {
                if (!isViewAttached()) {
                    return;
                }
                view.showToast2(R.string.verify_code_send_failed);
                view.hideLoading();
            }
        });
    }

    /**
     * Toggles the bind screen's loading state: bindCard passes false before the request and true
     * once it finishes, and other view types ignore the call.
     */
    private void setLoadingState(boolean hasState) {
        if (view instanceof BindCitizenCardFragment) {
            ((BindCitizenCardFragment) view).setLoadingState(hasState);
        }
    }

    public void bindCard(final String cardId, String name, String idNo, String password) {
        // The checks run in the order card id, password, name, and the first empty field decides
        // the toast; idNo is not checked at all.
        if (TextUtils.isEmpty(cardId)) {
            view.showToast2(R.string.city_card_id_hint);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showToast2(R.string.city_card_password_hint);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            view.showToast2(R.string.input_phone_number);
            return;
        }

        setLoadingState(false);
        view.showLoading(null);
        model.bindCard(view, cardId, idNo, name, password, new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel data) {
                if (!isViewAttached()) {
                    return;
                }
                // The attach check comes first, so the card id is stored and the event posted only
                // while the view is still attached.
                AppPrefs.setCardId(cardId);
                EventBus.getInstance().post("citizen_state_change_notify", "success");
                setLoadingState(true);
                // showDialog hides the loading indicator itself, so this branch needs no separate
                // hideLoading call.
                showDialog(R.string.city_card_state_bind_success);
            }

            @Override
            public void onFailure(BaseHttpModel data) {
                if (!isViewAttached()) {
                    return;
                }
                view.showToast2(R.string.city_card_state_bind_failed);
                view.hideLoading();
                setLoadingState(true);
            }
        });
    }

    /**
     * Hides loading first, then shows a confirm dialog only when the view is a BaseFragment; for
     * any other view no dialog appears and the activity stays open. Confirm dismisses the dialog
     * and closes the activity, and cancel does nothing.
     */
    private void showDialog(int message) {
        view.hideLoading();
        BaseFragment baseFragment = null;
        if (view instanceof BaseFragment) {
            baseFragment = (BaseFragment) view;
        }
        if (baseFragment == null) {
            return;
        }
        DialogUtils.showDialog(baseFragment, message, new CommonDialog.ButtonListener() {
            @Override
            public void onConfirm(CommonDialog dialog) {
                dialog.dismiss();
                view.closeActivity();
            }

            @Override
            public void onCancel(CommonDialog dialog) {
            }
        });
    }

    public void unbindCard(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            view.showToast2(R.string.unionpay_input_city_cardid);
            return;
        }
        view.showLoading("");

        model.unbindCard(view, cardId, new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel data) {
                // Unlike bindCard, the card id is cleared and the event posted before the attach
                // check, so local state changes even when the screen is already gone.
                AppPrefs.setCardId(null);
                EventBus.getInstance().post("citizen_state_change_notify", "success");

                if (!isViewAttached()) {
                    return;
                }
                view.hideLoading();
                showDialog(R.string.city_card_state_unbind_success);
            }

            @Override
            public void onFailure(BaseHttpModel data) {
                if (!isViewAttached()) {
                    return;
                }
                // Failure only hides the loading indicator; the user sees no message.
                view.hideLoading();
            }
        });
    }


    /**
     * Shows no loading indicator. On success it opens the returned URL in H5Activity, and a
     * response without data is ignored.
     */
    public void queryCardUrl(String type, String cid, String type2) {
        model.queryCard(view, type, cid, type2, new HttpCallback<CardQueryModel>() {
            @Override
            public void onSuccess(CardQueryModel queryModel) {
                if (!isViewAttached()) {
                    return;
                }
                CardQueryModel.Data data = queryModel.getData();
                if (data == null) {
                    return;
                }
                H5Activity.startWithUrl(view.getContext(), data.getUrl());
            }

            @Override
            public void onFailure(BaseHttpModel data) {
                if (!isViewAttached()) {
                    return;
                }
                // On failure the server's message text is shown as it is.
                ToastUtils.show(data.getMsg());
            }
        });
    }
}
