/*
 * A dialog anchored to the bottom of the screen that shows a scrollable wheel of city names and
 * passes cancel and confirm taps to a caller-supplied listener. Callers chain setCities and
 * setListener before showDialog, because the city list reaches the wheel only once, when the view
 * is inflated. The dialog never dismisses itself. Each button only calls the listener with the
 * dialog, and the listener can then read getSelectedIndex and close it. The window is resized to
 * full screen width at the bottom each time the fragment starts.
 */
package com.braledor.traffic.hohhot.module.set.presentation.widgets;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.utils.DisplayUtils;
import com.weigan.loopview.LoopView;

import java.util.List;

/**
 * 城市选择弹框
 */
public class CityListSelectDialog extends DialogFragment {

    /**
     * Fragment tag passed to show, so the shown dialog can be looked up by this tag in the
     * FragmentManager.
     */
    private static final String TAG = "CityListSelectDialog";

    private TextView titleView;
    private LoopView cityLooper;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * Handed to the wheel only in initViews, so a setCities call after the view exists does not
     * reach the wheel.
     */
    private List<String> cities;

    private IOnClickListener listener;

    public interface IOnClickListener {
        void onCancel(CityListSelectDialog dialog);

        void onConfirm(CityListSelectDialog dialog);
    }

    public CityListSelectDialog showDialog(FragmentManager fragmentManager) {
        return showDialog(fragmentManager, null);
    }

    /**
     * A null Bundle is accepted and stores no arguments. The dialog returns itself so this call
     * can end a setter chain.
     */
    public CityListSelectDialog showDialog(FragmentManager fragmentManager, Bundle arg) {
        setArguments(arg);
        show(fragmentManager, TAG);

        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.city_list_select_layout, container, false);

        initViews(rootView);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs in onCreate, before the dialog is built, so the untitled style and the custom
        // animation theme take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottom_dialog_animation);
    }

    private void initViews(View rootView) {
        cityLooper = rootView.findViewById(R.id.city_looper);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        titleView = rootView.findViewById(R.id.tv_title);
        confirmView = rootView.findViewById(R.id.tv_confirm);

        titleView.setText(R.string.select_city);
        cityLooper.setItems(cities);
        // Each time the view is created, the wheel starts on the first city.
        cityLooper.setInitPosition(0);

        cancelView.setOnClickListener((v) -> onCancelClicked(v));
        confirmView.setOnClickListener((v) -> onConfirmClicked(v));
    }

    private void onCancelClicked(View view) {
        if (null != listener) {
            listener.onCancel(this);
        }
    }

    private void onConfirmClicked(View view) {
        if (null != listener) {
            listener.onConfirm(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }

    private void setupWindow() {
        // If getWindow returns null, no layout changes are made.
        Window window = getDialog().getWindow();
        if (null == window) {
            return;
        }

        // Touches outside the dialog no longer dismiss it.
        getDialog().setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = DisplayUtils.getScreenWidth(getContext());
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Clearing the decor view's default padding lets the content fill the full screen width
        // set below.
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setAttributes(windowParams);
    }

    /**
     * cityLooper is assigned only in initViews, so this works only after the view has been
     * created. The result is a position in the list given to setCities.
     */
    public int getSelectedIndex() {
        return cityLooper.getSelectedItem();
    }

    public CityListSelectDialog setCities(List<String> cities) {
        this.cities = cities;
        return this;
    }

    public CityListSelectDialog setListener(IOnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
