/*
 * Reads the card id the user types and passes it to the presenter when the unbind button is
 * clicked with a network connection. The presenter, set in initView, reports back by asking for a
 * dialog, and confirming that dialog finishes the host activity.
 */
package com.braledor.traffic.hohhot.module.card.unbind.presentation.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.DialogUtils;
import com.braledor.traffic.hohhot.common.utils.MainThreadPostUtils;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.common.view.dialog.CommonDialog;
import com.braledor.traffic.hohhot.module.card.unbind.mvp.UnbindCitizenCardContract;
import com.braledor.traffic.hohhot.module.card.unbind.mvp.UnbindCitizenCardPresenter;
import com.braledor.traffic.lib.common.activity.TBaseActivity;
import com.braledor.traffic.lib.common.fragment.TBasePresenterFragment;

public class UnbindCitizenCardFragment
        extends TBasePresenterFragment<UnbindCitizenCardPresenter>
        implements UnbindCitizenCardContract.View {

    @BindView(R.id.et_citizen_card_id_text)
    EditText mCardIdText;
    @BindView(R.id.btn_unbind)
    Button mUnbind;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unbind_citizen_card;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The presenter is set here, after the base view setup, and every later click uses it.
        setPresenter(new UnbindCitizenCardPresenter(this));
    }

    @OnClick({R.id.btn_unbind})
    public void onViewClicked(View view) {
        // The network check comes first, so without a connection every click only shows a toast
        // and sends nothing.
        if (!NetworkUtils.isConnected()) {
            MainThreadPostUtils.showShortToastRes(R.string.invalid_network);
            return;
        }

        int id = view.getId();
        if (id == R.id.btn_unbind) {
            // The raw text is sent untrimmed, and an empty field still starts a request.
            String cardId = mCardIdText.getText().toString();
            presenter.unbindCard(cardId);
        }
    }

    @Override
    public void setEnableButton(boolean enable) {
        // Only the unbind button is toggled, and the text field stays editable.
        mUnbind.setEnabled(enable);
    }

    @Override
    public void showDialog(int textId) {
        // The cast requires the host to be a TBaseActivity, or it throws ClassCastException.
        // Cancel does nothing, and only confirm dismisses the dialog and closes the screen.
        DialogUtils.showConfirmDialog((TBaseActivity) getActivity(), false,
                StringUtils.getString(textId), new CommonDialog.IOnClickListener() {

                    @Override
                    public void onCancelClick(CommonDialog dialog) {
                    }

                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    public void finish() {
        // The fragment may already be detached when the dialog is confirmed, so a null host is
        // skipped.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
