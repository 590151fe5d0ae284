/*
 * Runs the card application form: it prefills the stored mobile number (locked) and, when an ID
 * number is stored, fills it in and preselects a card type from the age taken from that ID number.
 * The two type tabs set the shared cardType field and swap their highlight styles. The apply
 * button reads the age again from the ID field, checks it against the chosen type's age limit, and
 * either shows a dismiss-only dialog or passes mobile, ID and cardType to the
 * CitizenCardPresenter's queryCardUrl.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.holder.CitizenCardPresenter;
import com.braledor.traffic.hohhot.common.util.DialogUtils;
import com.braledor.traffic.hohhot.common.util.ResourceUtils;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.common.base.dialog.CommonDialog;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.global.AppPrefs;

import xuqk.github.zlibrary.basekit.utils.DateUtils;

public class ApplyCardFragment extends BaseFragment {

    /**
     * Card type codes passed to queryCardUrl. The old-age code is also the starting selection.
     */
    private static final String OLD_CARD_TYPE = "0213";
    private static final String STUDENT_CARD_TYPE = "0212";

    @BindView(R.id.et_id)
    EditText mID;//身份证号
    @BindView(R.id.et_mobile)
    EditText mMobile;// 手机号码
    @BindView(R.id.tv_old_card)
    TextView mOldCard;//老年卡
    @BindView(R.id.tv_student_card)
    TextView mStudentCard;//学生卡
    @BindView(R.id.btn_apply)
    Button mApply;//申请

    /**
     * Starts as the old-age code, so apply still has a type when no ID number is stored and no tab
     * was tapped. In that case initView never calls updateCardStyles, and the tabs keep the look
     * set by the layout.
     */
    private String cardType = OLD_CARD_TYPE;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_card;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // onViewClicked casts presenter to CitizenCardPresenter, so this must keep returning that
        // type.
        return createApplyCardPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mMobile.setText(AppPrefs.getPhone());
        // The user cannot edit the number. The apply click reads it back from this field, so the
        // stored phone is the one sent.
        mMobile.setEnabled(false);

        String cerdNo = AppPrefs.getCerdNo();
        // An empty or missing stored ID number skips prefilling and preselection.
        if (!TextUtils.isEmpty(cerdNo)) {
            mID.setText(cerdNo);

            // Birthday string from the ID number, parsed to a Date, then turned into whole years
            // of age.
            String yearAge = ResourceUtils.getBirthdayFromIdCard(cerdNo);
            Date date = DateUtils.parseDate(yearAge);
            int age = DateUtils.getAge(date);
            // For example, age 60 selects the old-age tab and age 59 selects the student tab.
            if (age >= 60) {//老年卡
                cardType = OLD_CARD_TYPE;
                // Argument order is old text color, old background, student text color, student
                // background. The selected tab gets white text on the solid green background, and
                // the other gets grey text on the bordered one.
                updateCardStyles(R.color.white, R.drawable.text_border_green_solid_bg, R.color.color_AAAAAA, R.drawable.text_border_green_bg);
            } else {//学生卡
                cardType = STUDENT_CARD_TYPE;
                updateCardStyles(R.color.color_AAAAAA, R.drawable.text_border_green_bg, R.color.white, R.drawable.text_border_green_solid_bg);
            }
        }
    }

    public CitizenCardPresenter createApplyCardPresenter() {
        return new CitizenCardPresenter();
    }

    /**
     * Tab taps only change the selection and its styles. Age checks happen only on apply.
     */
    @OnClick({R.id.tv_old_card, R.id.tv_student_card, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_old_card://老年卡
                cardType = OLD_CARD_TYPE;
                updateCardStyles(R.color.white, R.drawable.text_border_green_solid_bg, R.color.color_AAAAAA, R.drawable.text_border_green_bg);
                break;
            case R.id.tv_student_card://学生卡
                cardType = STUDENT_CARD_TYPE;
                updateCardStyles(R.color.color_AAAAAA, R.drawable.text_border_green_bg, R.color.white, R.drawable.text_border_green_solid_bg);
                break;
            case R.id.btn_apply://申请
                String idTxt = mID.getText().toString().trim();
                String mobileTxt = mMobile.getText().toString().trim();
                // Age comes from the ID field as it is now, so an edited ID number is the one
                // checked. The old-age type needs 60 or older and the student type needs 20 or
                // younger. For example, age 20 passes student and 21 fails it. An age from 21 to
                // 59 fails both types.
                int age = DateUtils.getAge(DateUtils.parseDate(ResourceUtils.getBirthdayFromIdCard(idTxt)));

                //老年卡使用者身份证必须60岁以上
                if (TextUtils.equals(cardType, OLD_CARD_TYPE) && age < 60) {
                    // Show the reason and stop, so the presenter is not called.
                    showDialog(R.string.apply_old_card_id_number_exception_tips);
                    return;
                }
                //学生卡使用者身份证必须在20岁以下
                if (TextUtils.equals(cardType, STUDENT_CARD_TYPE) && age > 20) {
                    showDialog(R.string.apply_student_card_id_number_exception_tips);
                    return;
                }

                ((CitizenCardPresenter) presenter).queryCardUrl(mobileTxt, idTxt, cardType);
                break;
        }
    }

    /**
     * Opens a dialog with the message from string resource res. Confirm dismisses it and cancel
     * does nothing. The host returned by hv() must be a BaseActivity for the cast to succeed.
     */
    private void showDialog(int res) {
        DialogUtils.createCheckableDialog((BaseActivity) hv(), false, ResourceUtils.getString(res),
                new CommonDialog.ButtonListener() {
                    @Override
                    public void onConfirm(CommonDialog commonDialog) {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onCancel(CommonDialog commonDialog) {
                    };
                });
    }

    /**
     * Restyles both tabs in one call, resolving the color and drawable resource ids through
     * ResourceUtils.
     */
    private void updateCardStyles(int oldTextColor, int oldBackground, int studentTextColor, int studentBackground){
        mOldCard.setTextColor(ResourceUtils.getColor(oldTextColor));
        mOldCard.setBackground(ResourceUtils.getDrawable(oldBackground));

        mStudentCard.setTextColor(ResourceUtils.getColor(studentTextColor));
        mStudentCard.setBackground(ResourceUtils.getDrawable(studentBackground));
    }
}
