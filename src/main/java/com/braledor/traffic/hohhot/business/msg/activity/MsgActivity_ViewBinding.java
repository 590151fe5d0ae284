/*
 * Looks up the root layout, the toolbar and the message list under the source view, casts each to
 * its field type and assigns it to the MsgActivity, failing if an id is missing. unbind clears
 * those three fields once and throws if called again.
 */
package com.braledor.traffic.hohhot.business.msg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

import xuqk.github.zlibrary.baseui.defiendview.UniformToolbar;

public class MsgActivity_ViewBinding implements Unbinder {
    private MsgActivity target;

    @UiThread
    public MsgActivity_ViewBinding(MsgActivity target) {
        // Uses the decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Constructor for view binding
     *
     * @param target The activity to bind view ids to
     * @param source The view where the activity is contained
     */
    @UiThread
    public MsgActivity_ViewBinding(MsgActivity target, View source) {
        this.target = target;
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", UniformToolbar.class);
        target.msgListV = Utils.findRequiredViewAsType(source, R.id.msgListV, "field 'msgListV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled before the fields so that a second unbind call hits the guard above.
        this.target = null;

        target.rootView = null;
        target.toolbar = null;
        target.msgListV = null;
    }
}
