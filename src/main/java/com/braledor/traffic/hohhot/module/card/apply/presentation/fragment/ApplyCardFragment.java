/*
 * Lets the user choose between two card types and submit an application using the saved phone
 * number and ID number. On setup it fills both fields from shared preferences and, when an ID is
 * saved, picks the card type from the age derived from that ID. Tab clicks change the stored type
 * code and restyle both tabs through one helper. The apply click checks the age against the chosen
 * type, then either shows a confirm dialog or hands mobile, ID and type to the presenter.
 */
package com.braledor.traffic.hohhot.module.card.apply.presentation.fragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.DateUtils;
import com.braledor.traffic.hohhot.common.utils.DialogUtils;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.common.view.dialog.CommonDialog;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.card.apply.mvp.ApplyCardFragmentContract;
import com.braledor.traffic.hohhot.module.card.apply.mvp.ApplyCardFragmentPresenter;
import com.braledor.traffic.lib.common.activity.TBaseActivity;
import com.braledor.traffic.lib.common.fragment.TBasePresenterFragment;

import java.util.Date;
import java.util.Objects;

/**
 * 类描述：申请卡片
 */

public class ApplyCardFragment extends TBasePresenterFragment<ApplyCardFragmentPresenter> implements ApplyCardFragmentContract.View {

    /**
     * The code in mType is sent as the type argument of the card query, so these strings must
     * match what the server expects.
     */
    private static final String TYPE_OLD_CARD = "0213";
    private static final String TYPE_STUDENT_CARD = "0212";

    @BindView(R.id.et_id)
    EditText                mID;
    @BindView(R.id.et_mobile)
    EditText                mMobile;
    @BindView(R.id.tv_old_card)
    TextView                mOldCard;
    @BindView(R.id.tv_student_card)
    TextView                mStudentCard;
    @BindView(R.id.btn_apply)
    Button                  mApply;


    /**
     * Starts as the old-card type. If no ID is saved, initView leaves this value and the tab
     * styles from the layout unchanged.
     */
    private String mType = TYPE_OLD_CARD;//申请卡类型 老年卡 :0213    学生卡:0212

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_card;
    }

    @Override
    protected void initView(View view){
        super.initView(view);
        // The presenter is attached before any click can reach onViewClicked, which calls
        // presenter.applyCard.
        setPresenter(new ApplyCardFragmentPresenter(this));

        // The phone field only ever holds the stored number and cannot be edited, so the
        // presenter's 11-character check depends on what was saved.
        mMobile.setText(SharedPreferenceConfig.getPhone());//手机号
        mMobile.setEnabled(false);//不可编辑

        //填充已保存的证件号
        String cardID = SharedPreferenceConfig.getCerdNo();

        // Preselection happens only when an ID is saved; otherwise the ID field stays empty for
        // the user to type in.
        if (!TextUtils.isEmpty(cardID)) {
            mID.setText(cardID);
            String birthDay = StringUtils.extractBirthDate(cardID);

            Date birthDate = DateUtils.parseDate(birthDay);
            int age = DateUtils.getAge(birthDate);//根据证件号计算年龄

            // Age 60 or more selects the old-card tab. Any lower age selects the student tab, e.g.
            // age 35 also preselects the student card.
            if (age >= 60) {//年龄超过60岁  默认申请老人卡
                mType = TYPE_OLD_CARD;
                updateCardStyles(R.color.white,
                        R.drawable.text_border_green_solid_bg,
                        R.color.color_AAAAAA,
                        R.drawable.text_border_green_bg);
            } else {//申请学生卡
                mType = TYPE_STUDENT_CARD;
                updateCardStyles(R.color.color_AAAAAA,
                        R.drawable.text_border_green_bg,
                        R.color.white,
                        R.drawable.text_border_green_solid_bg);
            }
        }
    }


    /**
     * One handler serves both tabs and the apply button, branching on the clicked view's id.
     */
    @OnClick({R.id.tv_old_card, R.id.tv_student_card, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_old_card:
                mType = TYPE_OLD_CARD;
                updateCardStyles(R.color.white,
                        R.drawable.text_border_green_solid_bg,
                        R.color.color_AAAAAA,
                        R.drawable.text_border_green_bg);

                break;
            case R.id.tv_student_card:
                mType = TYPE_STUDENT_CARD;
                updateCardStyles(R.color.color_AAAAAA,
                        R.drawable.text_border_green_bg,
                        R.color.white,
                        R.drawable.text_border_green_solid_bg);

                break;
            case R.id.btn_apply:
                // Both values are trimmed before the age is derived and before they are sent.
                String cardId = mID.getText().toString().trim();
                String mobile = mMobile.getText().toString().trim();
                //证件类型校验
                String extractBirthDate = StringUtils.extractBirthDate(cardId);
                Date parseDate = DateUtils.parseDate(extractBirthDate);
                int age = DateUtils.getAge(parseDate);

                // The old card needs age 60 or more, and the student card needs age 20 or less.
                // For example, age 59 with the old card shows the old-card tip, and age 21 with
                // the student card shows the student tip. Age 20 with the student card is sent.
                // Only when neither check fails is the request sent.
                if(TextUtils.equals(mType, TYPE_OLD_CARD) && age < 60){
                    showDialog(R.string.apply_old_card_id_number_exception_tips);
                }else if(TextUtils.equals(mType, TYPE_STUDENT_CARD) && age > 20){
                    showDialog(R.string.apply_student_card_id_number_exception_tips);
                } else {
                    //发请求
                    presenter.applyCard(mobile, cardId, mType);
                }
            default:
                break;
        }

    }

    /**
     * Throws if the fragment has no activity, and assumes that activity is a TBaseActivity.
     * Confirm dismisses the dialog and cancel does nothing, so the dialog only informs the user.
     */
    private void showDialog(int tips) {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        DialogUtils.showConfirmDialog((TBaseActivity) activity,
                false,
                StringUtils.getString(tips),
                new CommonDialog.IOnClickListener() {
                    @Override
                    public void onCancelClick(CommonDialog dialog) {

                    }

                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * 切换证件类型视图
     *
     * @param oldCardTextColorId
     * @param oldCardBgId
     * @param studentCardTextColor
     * @param studentCardBgId
     */
    private void updateCardStyles(int oldCardTextColorId, int oldCardBgId,
                                  int studentCardTextColor, int studentCardBgId) {
        // The first two arguments style the old-card tab and the last two style the student tab.
        // The selected tab always gets white text on the solid background, and the other gets grey
        // text on the outlined one.
        mOldCard.setTextColor(StringUtils
                .getColor(oldCardTextColorId));
        mOldCard.setBackground(StringUtils
                .getDrawable(oldCardBgId));
        mStudentCard.setTextColor(StringUtils
                .getColor(studentCardTextColor));
        mStudentCard.setBackground(StringUtils
                .getDrawable(studentCardBgId));
    }

    /**
     * Lets callers through the view interface enable or disable the apply button.
     */
    @Override
    public void setEnableButton(boolean enable) {
        mApply.setEnabled(enable);
    }
}
