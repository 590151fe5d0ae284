/*
 * Binds the fragment's five layout views to its fields and routes clicks on the two tabs and the
 * apply button to onViewClicked. The constructor looks up each view by id and fails if one is
 * missing or of the wrong type. unbind clears the fields and the listeners in one pass and can run
 * only once per binding.
 */
package com.braledor.traffic.hohhot.module.card.apply.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

public class ApplyCardFragment_ViewBinding implements Unbinder {
	private ApplyCardFragment target;

	/**
	 * These references are kept only so unbind can remove the click listeners it set.
	 */
	private View viewOldCard;
	private View viewStudentCard;
	private View viewApply;

	@UiThread
	public ApplyCardFragment_ViewBinding(final ApplyCardFragment target, View source) {
		this.target = target;

		View view;
		// The quoted text names the field in the error raised when the view is missing or has
		// another type.
		target.mID = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mID'", EditText.class);
		target.mMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobile'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_old_card, "field 'mOldCard' and method 'onViewClicked'");
		target.mOldCard = Utils.castView(view, R.id.tv_old_card, "field 'mOldCard'", TextView.class);
		viewOldCard = view;
		// Each clickable view uses a debouncing listener that passes the clicked view on, so
		// onViewClicked can tell the three apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_student_card, "field 'mStudentCard' and method 'onViewClicked'");
		target.mStudentCard = Utils.castView(view, R.id.tv_student_card, "field 'mStudentCard'", TextView.class);
		viewStudentCard = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mApply' and method 'onViewClicked'");
		target.mApply = Utils.castView(view, R.id.btn_apply, "field 'mApply'", Button.class);
		viewApply = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is cleared first, so a second unbind call hits the null check and throws
		// instead of clearing again.
		ApplyCardFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mID = null;
		target.mMobile = null;
		target.mOldCard = null;
		target.mStudentCard = null;
		target.mApply = null;

		// Listeners are removed so the views no longer call back into the fragment after
		// unbinding.
		viewOldCard.setOnClickListener(null);
		viewOldCard = null;
		viewStudentCard.setOnClickListener(null);
		viewStudentCard = null;
		viewApply.setOnClickListener(null);
		viewApply = null;
	}
}
