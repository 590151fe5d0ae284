/*
 * Wraps an AlertDialog whose content is a ListView of Bluetooth card names backed by
 * BluetoothNameAdapter. The constructor builds the view, adapter and dialog once. setNames refills
 * the internal list in place, show and dismiss control the dialog, and getListView lets callers
 * attach item listeners.
 */
package com.braledor.traffic.hohhot.module.recharge.online.bluetooth.presentation.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.recharge.online.bluetooth.presentation.adapter.BluetoothNameAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ListDialogManage {

    private Context mContext;
    private AlertDialog dialog;
    /**
     * The adapter is always given this same list instance, and setNames changes its contents
     * rather than replacing it.
     */
    private List<String> mData = new ArrayList<>();
    private ListView mListView;

    private BluetoothNameAdapter adapter;

    public ListDialogManage(Context context) {
        // With a null context nothing is built, and the view, adapter and dialog fields stay null.
        if (context == null) {
            return;
        }
        this.mContext = new WeakReference<>(context).get();
        View view = View.inflate(mContext, R.layout.bluetooth_name_result, null);
        mListView = view.findViewById(R.id.lv_name);
        adapter = new BluetoothNameAdapter(mContext);
        adapter.setNames(mData);
        mListView.setAdapter(adapter);
        dialog = new AlertDialog.Builder(mContext).setView(view).create();
    }

    public void show() {
        dialog.show();
    }

    public void setNames(List<String> data) {
        // A null or empty list is ignored, so the names already shown remain.
        if (data == null || data.size() == 0) {
            return;
        }
        mData.clear();
        mData.addAll(data);
        // Handing the list to the adapter again is what triggers its notifyDataSetChanged.
        adapter.setNames(mData);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public ListView getListView() {
        return mListView;
    }

}
