/*
 * Screen for unbinding a citizen card. When the unbind button is tapped, it reads the card number
 * typed into the text field and passes it to a CitizenCardPresenter, which createPresenter
 * supplies through createModel.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.holder.CitizenCardPresenter;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter2;
import com.braledor.traffic.hohhot.common.util.ToastUtils;

import xuqk.github.zlibrary.basekit.util.NetworkUtils;

public class UnbindCitizenCardFragment extends BaseFragment {

  @BindView(R.id.et_citizen_card_id_text)
  EditText mCardIdText;
  @BindView(R.id.btn_unbind)
  Button mUnbind;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_unbind_citizen_card;
  }

  @Override
  protected void initView(View rootView, Bundle savedInstanceState) {
  }

  @Override
  public BasePresenter2 createPresenter() {
    return createModel();
  }

  public CitizenCardPresenter createModel() {
    return new CitizenCardPresenter();
  }

  @OnClick(R.id.btn_unbind)
  public void onViewClicked(View view) {
    // When offline, a tap stops here with a toast, before any view id is checked or any text is
    // read.
    if (!NetworkUtils.isNetworkConnected(getContext())) {
      ToastUtils.show(R.string.invalid_network);
      return;
    }
    switch (view.getId()) {
      case R.id.btn_unbind:
        // The text goes to the presenter exactly as typed, so an empty field becomes an empty
        // string. The cast on the next line relies on createModel returning a
        // CitizenCardPresenter.
        final String cardId = mCardIdText.getText().toString();
        ((CitizenCardPresenter) presenter).unbindCard(cardId);
        break;
      default:
        break;
    }
  }
}
