/*
 * Shows a list of Bluetooth card names in an AlertDialog. The constructor inflates the layout,
 * attaches an adapter backed by mData and builds the dialog. setData replaces the list contents,
 * and callers reach the ListView through getListView.
 */
package com.braledor.traffic.hohhot.business.pay.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.adapter.BluetoothNameAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙卡列表
 */

public class CardListDialog {
    /**
     * Held strongly once assigned, because the constructor stores the referent of the weak
     * reference straight into this field.
     */
    private Context mContext;
    private AlertDialog dialog;
    private BluetoothNameAdapter adapter;
    private List<String> mData = new ArrayList<>();
    private ListView mListView;

    public CardListDialog(Context con) {
        // With a null context nothing is built, so dialog, adapter and list view stay null;
        // dismiss is the only method that checks for this.
        if (con == null) {
            return;
        }
        WeakReference<Context> conRf = new WeakReference<>(con);
        this.mContext = conRf.get();
        View root = View.inflate(mContext, R.layout.bluetooth_name_result, null);
        mListView = root.findViewById(R.id.lv_name);
        adapter = new BluetoothNameAdapter(mContext);
        // The adapter is handed mData itself, the same list that setData later refills.
        adapter.setItems(mData);
        mListView.setAdapter(adapter);
        dialog = new AlertDialog.Builder(mContext)
                .setView(root)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void setData(List<String> list) {
        // A null or empty list is ignored, so the previously shown names stay on screen.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        mData.clear();
        mData.addAll(list);
        adapter.setItems(mData);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns the list built in the constructor, or null when the context was null.
     */
    public ListView getListView() {
        return mListView;
    }


}
