/*
 * Shows a dialog fixed to the bottom of the screen with a scrolling wheel of city names and a
 * cancel and a confirm button, and reports each button tap to a listener. Callers chain setCities
 * and setListener before showIn, because the stored list is handed to the wheel only when the view
 * is created. The listener reads the chosen index back through getSelectedPosition. onCreate sets
 * the style, onCreateView inflates and wires the views, and onStart sizes the window each time the
 * fragment starts.
 */
package com.braledor.traffic.hohhot.business.account.view;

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
import com.braledor.traffic.hohhot.common.util.ScreenUtils;
import com.weigan.loopview.LoopView;

import java.util.List;

public class CityListSelectDialog extends DialogFragment {

    /**
     * Used as the fragment tag passed to show.
     */
    private static final String TAG = "CityListSelectDialog";

    private LoopView loopView;
    private TextView cancelText;
    private TextView title;
    private TextView confirmText;

    private CityPickListener listener;
    /**
     * Read only when the view is built, so changing it after the dialog is showing does not update
     * the wheel.
     */
    private List<String> cities;

    public interface CityPickListener {
        void onCancel(CityListSelectDialog listSelectDialog);

        void onConfirm(CityListSelectDialog listSelectDialog);
    }

    public CityListSelectDialog showIn(FragmentManager fm) {
        return showIn(fm, null);
    }

    public CityListSelectDialog showIn(FragmentManager fm, Bundle args) {
        // Arguments are set before show adds the fragment, so they are in place when it is
        // created.
        setArguments(args);
        show(fm, TAG);

        return this;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull
                             LayoutInflater inflater, @Nullable
                             ViewGroup container, @Nullable
                             Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment places the returned view in its own
        // window.
        View view = inflater.inflate(R.layout.city_list_select_layout, container, false);

        initViews(view);


        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置 Dialog 样式
        setStyle(STYLE_NO_TITLE, R.style.NiceDialog);
    }

    private void initViews(View view) {
        loopView = (LoopView) view.findViewById(R.id.city_looper);
        cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        title = (TextView) view.findViewById(R.id.tv_title);
        confirmText = (TextView) view.findViewById(R.id.tv_confirm);

        title.setText(R.string.select_city);

        loopView.setItems(cities);
        // Starts on index 0, so the first city is preselected if the user confirms without
        // scrolling.
        loopView.setInitPosition(0);

        // Neither button dismisses the dialog; the listener gets the dialog instance and must
        // close it. Without a listener the buttons do nothing.
        cancelText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(CityListSelectDialog.this);
            }
        });
        confirmText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(CityListSelectDialog.this);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the superclass start, so the dialog and its window exist when the layout is
        // applied.
        setupWindow();
    }

    private void setupWindow() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        // The dialog can only be closed through the buttons or back, not by tapping outside it.
        getDialog().setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = window.getAttributes();
        // 设置显示位置
        params.gravity = Gravity.BOTTOM;
        // 设置宽度
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Clears the decor view's padding so the content can span the full screen width set above.
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setAttributes(params);
    }

    public int getSelectedPosition() {
        // Returns an index into the cities list, not the name; loopView is only set once the view
        // has been created.
        return loopView.getSelectedItem();
    }

    public CityListSelectDialog setCities(List<String> cities) {
        this.cities = cities;
        return this;
    }

    public CityListSelectDialog setListener(CityPickListener listener) {
        this.listener = listener;
        return this;
    }
}
