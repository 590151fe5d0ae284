/*
 * Binds TransListActivity's toolbar and recycler view fields to views under the source view, which
 * by default is the window's decor view. unbind() clears both fields and may run only once.
 */
package com.braledor.traffic.hohhot.business.trans.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

import xuqk.github.zlibrary.baseui.defiendview.UniformToolbar;
import xuqk.github.zlibrary.baseui.defiendview.ZSwipeRecyclerView;

public class TransListActivity_ViewBinding implements Unbinder {
    private TransListActivity target;

    @UiThread
    public TransListActivity_ViewBinding(TransListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransListActivity_ViewBinding(TransListActivity target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view is not of the given class.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", UniformToolbar.class);
        target.transRefreshList = Utils.findRequiredViewAsType(source, R.id.transRefreshList, "field 'transRefreshList'", ZSwipeRecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        TransListActivity target = this.target;
        if (target == null) {
            // A null target means unbind() has already run, so a second call fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.transRefreshList = null;

    }
}
