/*
 * Builds preconfigured CommonDialog and CityListSelectDialog instances for activities and
 * fragments. Each factory creates the dialog and shows it through the caller's getDialogHost. It
 * then sets title, button and text options on the returned chain, attaches the caller's listener
 * and returns the dialog so the caller can keep a reference. The methods differ in host type, in
 * whether the title and cancel button are hidden, in the cancel color, and in whether the tips
 * come from a string resource or a literal string.
 */
package com.braledor.traffic.hohhot.common.util;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.activity.SettingActivity;
import com.braledor.traffic.hohhot.business.account.view.CityListSelectDialog;
import com.braledor.traffic.hohhot.business.message.fragment.NotifyMessageFragment;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.common.base.dialog.CommonDialog;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

import java.util.List;

/**
 * 对话框工具类
 */
public class DialogUtils {

	/**
	 * 创建一个缺省提示消息框
	 * 
	 * @return 返回CommonDialog实例
	 */
	public static CommonDialog createActivityDialog(BaseActivity activity,
			int tipsRes, CommonDialog.ButtonListener listener) {
		CommonDialog commonDialog = new CommonDialog();
		// The title and cancel button are hidden, which leaves a single OK button in the primary
		// color.
		commonDialog.showDialog(activity.getDialogHost())
				.setTitleVisible(false)
				.setCancelVisible(false)
				.setOkColor(R.color.colorPrimary)
				.setTipsTextRes(tipsRes)
				.setDialogListener(listener);
		return commonDialog;
	}
	public static CommonDialog createActivityGrayDialog(BaseActivity activity,
			int tipsRes, CommonDialog.ButtonListener listener) {
		CommonDialog commonDialog = new CommonDialog();
		// Unlike createActivityDialog, the cancel button is not hidden here; it is given the gray
		// color.
		commonDialog.showDialog(activity.getDialogHost())
				.setTitleVisible(false)
				.setCancelColor(R.color.color_999999)
				.setOkColor(R.color.colorPrimary)
				.setTipsTextRes(tipsRes)
				.setDialogListener(listener);
		return commonDialog;
	}


	public static CommonDialog createFragmentDialog(BaseFragment fragment,
													int tipsRes, CommonDialog.ButtonListener listener) {
		CommonDialog commonDialog = new CommonDialog();
		// Same setup as createActivityDialog, except that the dialog is shown on the fragment's
		// dialog host.
		commonDialog.showDialog(fragment.getDialogHost())
				.setTitleVisible(false)
				.setCancelVisible(false)
				.setOkColor(R.color.colorPrimary)
				.setTipsTextRes(tipsRes)
				.setDialogListener(listener);
		return commonDialog;
	}

	/**
	 * 创建一个缺省提示消息框
	 * 
	 * @return 返回CommonDialog实例
	 */
	public static CommonDialog createNotifyDialog(NotifyMessageFragment baseFragment,
			String tips, int titleRes, CommonDialog.ButtonListener listener) {
		// The String argument fills the tips text, and titleRes fills the title. The cancel
		// button is hidden.
		CommonDialog commonDialog = new CommonDialog();
		commonDialog.showDialog(baseFragment.getDialogHost())
				.setCancelVisible(false)
				.setTipsText(tips)
				.setTitleTextRes(titleRes)
				.setOkColor(R.color.colorPrimary)
				.setDialogListener(listener);
		return commonDialog;
	}


	/**
	 * 创建一个缺省提示消息框
	 *
	 * @return 返回CommonDialog实例
	 */
	public static CommonDialog createNotifyDialog(NotifyMessageFragment baseFragment,
												  int tipsRes, CommonDialog.ButtonListener listener) {
		CommonDialog commonDialog = new CommonDialog();
		// Unlike the String overload, this one hides the title, leaves the cancel button unhidden
		// in gray, and reads the tips from a resource id.
		commonDialog.showDialog(baseFragment.getDialogHost())
				.setTitleVisible(false)
				.setCancelColor(R.color.color_999999)
				.setTipsTextRes(tipsRes)
				.setOkColor(R.color.colorPrimary)
				.setDialogListener(listener);
		return commonDialog;
	}

	public static CommonDialog createSettingDialog(SettingActivity activity, String
			text, CommonDialog.ButtonListener listener){
		CommonDialog commonDialog = new CommonDialog();
		// Same options as the int createNotifyDialog overload, but the tips are a literal string
		// and the host is a SettingActivity.
		commonDialog.showDialog(activity.getDialogHost())
				.setTitleVisible(false)
				.setCancelColor(R.color.color_999999)
				.setTipsText(text)
				.setOkColor(R.color.colorPrimary)
				.setDialogListener(listener);
		return commonDialog;
	}

	public static CityListSelectDialog createCityListDialog(SettingActivity activity,
														   List<String> cityNames,
														   CityListSelectDialog.CityPickListener listener){
		CityListSelectDialog cityListSelectDialog = new CityListSelectDialog();
		// The city dialog is shown with showIn rather than showDialog; setCities receives the list
		// of names exactly as passed.
		cityListSelectDialog.showIn(activity.getDialogHost())
				.setCities(cityNames)
				.setListener(listener);
		return cityListSelectDialog;
	}

	public static CommonDialog createCheckableDialog(BaseActivity activity, boolean cancelVisible, String
			text, CommonDialog.ButtonListener listener){
		CommonDialog commonDialog = new CommonDialog();
		// The cancelVisible flag decides whether a cancel button appears, so one method serves
		// both one-button and two-button prompts.
		commonDialog.showDialog(activity.getDialogHost())
				.setTitleVisible(false)
				.setCancelVisible(cancelVisible)
				.setOkColor(R.color.colorPrimary)
				.setTipsText(text)
				.setDialogListener(listener);
		return commonDialog;
	}

}
