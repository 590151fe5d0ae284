/*
 * Base for presenter fragments that inflates the subclass's layout, binds views into the fragment,
 * registers it on the event bus and then calls initView. onDestroyView undoes the binding and
 * registration, so they stay tied to the view's lifetime.
 */
package com.braledor.traffic.lib.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.fragment.BasePresenterFragment;
import com.braledor.traffic.lib.common.utils.RxBusFactory;

public abstract class TBasePresenterFragment<T extends BasePresenter> extends BasePresenterFragment<T> {
    protected View contentView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by the superclass is discarded and replaced by the inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
        RxBusFactory.getBus().register(this);
        // Runs after binding, so bound fields can be used inside initView.
        initView(contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RxBusFactory.getBus().unregister(this);
    }

    protected abstract int getLayoutId();

    protected void initView(View contentView) {
    }
}
