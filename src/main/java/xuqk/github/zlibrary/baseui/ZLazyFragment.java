/*
 * Base fragment that sets up its data binding, view model and optional event-bus registration when
 * its lazy view is created, and carries out the BaseView actions through the host activity. Each
 * lifecycle callback pushes a LifecycleEvent into one shared subject, which bindToLifecycle and
 * bindUntilEvent watch to end streams. The view model is looked up in, or created and put into, a
 * tagged holder fragment on the activity, so a later fragment with the same key can reuse it.
 */
package xuqk.github.zlibrary.baseui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.basekit.dialog.DialogUtils;
import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.OnBackPressedListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;

public abstract class ZLazyFragment<D extends ViewDataBinding, VM extends BaseViewModel>
        extends LazyFragment implements LazyView {

    private D binding;
    private VM viewModel;
    /**
     * Receives one LifecycleEvent per lifecycle callback below; the bind methods watch it to
     * decide when a stream stops.
     */
    private io.reactivex.subjects.a_2<LifecycleEvent> subject
            = io.reactivex.subjects.a_2.aaW();
    /**
     * Holds only the dialog opened by showLayoutDialog; dialogs passed to showDialog are never
     * stored here, so onBackPressed and dismissDialog do not see them.
     */
    private BaseNiceDialog dialog;

    @Override
    public Object getViewModel() {
        // Before onCreateViewLazy assigns the field, this falls through to obtainViewModel, which
        // finds or creates the view model in the holder fragment.
        return viewModel != null ? viewModel : obtainViewModel();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // A layout id of 0 or below means no content view is set and the binding stays null.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            binding = DataBindingUtil.a(getContentView());
        }
        // isEventBusEnabled must return the same value here and in onDestroyViewLazy, or register
        // and unregister get out of step.
        if (isEventBusEnabled()) BusProvider.getBus().register(this);
        // The view model exists before initData and initView run, and initOnCreate runs only after
        // the views are set up, with CREATE_VIEW emitted last.
        viewModel = obtainViewModel();
        initData();
        initView(savedInstanceState);
        viewModel.initOnCreate();
        subject.onNext(LifecycleEvent.CREATE_VIEW);
    }

    @CallSuper
    @Override
    protected void onStartLazy() {
        subject.onNext(LifecycleEvent.START);
    }

    @CallSuper
    @Override
    protected void onStopLazy() {
        subject.onNext(LifecycleEvent.STOP);
    }

    @CallSuper
    @Override
    protected void onResumeLazy() {
        subject.onNext(LifecycleEvent.RESUME);
    }

    @CallSuper
    @Override
    protected void onPauseLazy() {
        subject.onNext(LifecycleEvent.PAUSE);
    }

    @CallSuper
    @Override
    protected void onDestroyViewLazy() {
        if (isEventBusEnabled()) BusProvider.getBus().unregister(this);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // The view model is null when the lazy view was never created; a created one is torn down
        // before DESTROY reaches subscribers.
        if (viewModel != null) viewModel.onDestroy();
        subject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDetach() {
        subject.onNext(LifecycleEvent.DETACH);
        super.onDetach();
    }

    protected <T> io.reactivex.af<T, T> bindToLifecycle() {
        // Events before the first DESTROY or DETACH are skipped, so takeUntil ends the source at
        // whichever of those two comes first.
        return observable -> observable
                .takeUntil(subject.skipWhile(
                        lifecycleEvent -> lifecycleEvent != LifecycleEvent.DESTROY
                                && lifecycleEvent != LifecycleEvent.DETACH));
    }

    protected <T> io.reactivex.af<T, T> bindUntilEvent(LifecycleEvent lifecycleEvent) {
        // Same as bindToLifecycle with a caller-chosen event: passing STOP ends the stream when
        // the subject emits STOP.
        return observable -> observable
                .takeUntil(subject.skipWhile(
                        currentEvent -> currentEvent != lifecycleEvent));
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        // The back key first closes a resumed layout dialog and reaches the activity only when no
        // such dialog is showing.
        if (dialog != null && dialog.isResumed()) dialog.dismiss();
        else activity.onBackPressed();
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void setResult(int resultCode) {
        activity.setResult(resultCode);
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        activity.setResult(resultCode, data);
    }

    @Override
    public void navigateTo(Class clazz) {
        Intent intent = new Intent(activity, clazz);
        startActivity(intent);
    }

    @Override
    public void navigateTo(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void navigateTo(Class clazz, Intent intent) {
        intent.setClass(activity, clazz);
        startActivity(intent);
    }

    @Override
    public void navigateForResult(Class clazz, Intent intent, int requestCode) {
        intent.setClass(activity, clazz);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showConvertDialog(ViewConvertListener convertListener) {
        DialogUtils.showConvertDialog(activity, convertListener);
    }

    @Override
    public void showDialog(BaseNiceDialog dialog) {
        dialog.show(activity.getSupportFragmentManager());
    }

    @Override
    public void showLayoutDialog(@Nullable String layoutModelName) {
        dialog = DialogUtils.createLayoutDialog(layoutModelName).setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            protected void onBackPressed(DialogInterface dialog, int keyCode, KeyEvent event) {
                dialog.dismiss();
            }
        }).show(activity.getSupportFragmentManager());
    }

    @Override
    public void dismissDialog() {
        if (dialog != null && dialog.isVisible()) dialog.dismiss();
    }

    @Override
    public void startDialogActivity(Class clazz) {
        DialogUtils.startDialogActivity(activity, clazz);
    }

    @Override
    public void startDialogActivityForResult(Class clazz) {
        DialogUtils.startDialogActivityForResult(activity, clazz);
    }

    // Reuses the retained holder's view model, otherwise builds one from the second type argument
    public VM obtainViewModel() {
        // The holder is tagged with getViewModelKey, so fragments of the same class in this
        // activity share one holder and one view model.
        ViewModelHolder viewModelHolder
                = (ViewModelHolder) activity.getSupportFragmentManager().findFragmentByTag(getViewModelKey());
        if (viewModelHolder != null && viewModelHolder.getViewModel() != null)
            return (VM) viewModelHolder.getViewModel();
        // Index 1 is VM: for a subclass declared as extends ZLazyFragment<FooBinding,
        // FooViewModel>, actualTypes is [FooBinding, FooViewModel]. The subclass must name both
        // types directly in its extends clause for these casts to hold.
        Type superType = getClass().getGenericSuperclass();
        Type[] actualTypes = ((ParameterizedType) superType).getActualTypeArguments();
        VM newViewModel = null;
        try {
            // VM needs a public constructor taking a Context; any reflection failure is rethrown
            // unchecked instead of returning null.
            newViewModel = ((Class<VM>) actualTypes[1])
                    .getConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // A failed construction is rethrown above, so the view model is not null here.
        assert newViewModel != null;
        FragmentUtils.replaceFragment(activity.getSupportFragmentManager(),
                ViewModelHolder.createContainer(newViewModel),
                getViewModelKey());
        return newViewModel;
    }

    @Override
    public String getViewModelKey() {
        return getClass().getCanonicalName();
    }

    public D getBinding() {
        return binding;
    }

    public io.reactivex.subjects.a_2<LifecycleEvent> getLifecycleSubject() {
        return subject;
    }

    public BaseNiceDialog getDialog() {
        return dialog;
    }

    public VM getCurrentViewModel() {
        return viewModel;
    }

    public LayoutInflater getInflater() {
        return mLayoutInflater;
    }
}
