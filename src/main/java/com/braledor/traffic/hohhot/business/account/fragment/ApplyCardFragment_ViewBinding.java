/*
 * Connects ApplyCardFragment to its layout. Each required view is looked up by id in the source
 * root and stored in the fragment's fields. The old-age tab, student tab and apply button each get
 * a debouncing click listener that forwards to onViewClicked. Those three views are also kept here
 * so unbind can detach their listeners. unbind clears the fragment's view fields and works only
 * once; a second call throws IllegalStateException.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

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
    /**
     * Set in the constructor and nulled by unbind. Null marks the bindings as cleared.
     */
    private ApplyCardFragment target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View oldCardView;
    private View studentCardView;
    private View applyView;

    @UiThread
    public ApplyCardFragment_ViewBinding(final ApplyCardFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the view is missing or
        // has another type.
        target.mID = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mID'", EditText.class);
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobile'", EditText.class);
        // Looked up once and then cast, so the same view serves as the field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_old_card, "field 'mOldCard' and method 'onViewClicked'");
        target.mOldCard = Utils.castView(view, R.id.tv_old_card, "field 'mOldCard'", TextView.class);
        oldCardView = view;
        // The debouncing listener drops a second click that arrives before the re-enable posted by
        // the first one runs, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_student_card, "field 'mStudentCard' and method 'onViewClicked'");
        target.mStudentCard = Utils.castView(view, R.id.tv_student_card, "field 'mStudentCard'", TextView.class);
        studentCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mApply' and method 'onViewClicked'");
        target.mApply = Utils.castView(view, R.id.btn_apply, "field 'mApply'", Button.class);
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyCardFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mID = null;
        target.mMobile = null;
        target.mOldCard = null;
        target.mStudentCard = null;
        target.mApply = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // holding a reference to it.
        oldCardView.setOnClickListener(null);
        oldCardView = null;
        studentCardView.setOnClickListener(null);
        studentCardView = null;
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
