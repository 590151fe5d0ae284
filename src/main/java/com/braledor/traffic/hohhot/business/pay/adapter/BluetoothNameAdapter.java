/*
 * Feeds a list widget with Bluetooth names, one text row each. The row equal to
 * AppGlobal.getMineBluetoothName() is shown in the primary colour with a visible mine label.
 * setItems swaps the list and redraws, and a null list counts as empty.
 */
package com.braledor.traffic.hohhot.business.pay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.util.ResUtils;
import com.braledor.traffic.hohhot.global.AppGlobal;

import java.util.List;

public class BluetoothNameAdapter extends BaseAdapter {

    /**
     * Kept by reference, so later changes made directly to this list are not announced until
     * setItems or notifyDataSetChanged runs.
     */
    private List<String> items;

    private Context mContext;

    public BluetoothNameAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemText(i);
    }

    /**
     * Returns null when no list is set; otherwise List.get, which throws for an out-of-range
     * position.
     */
    public String getItemText(int position) {
        if (items == null) {
            return null;
        }
        return items.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable across setItems calls.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a null list getCount is 0, so this guard only matters if the widget asks anyway.
        if (items == null) {
            return null;
        }
        ViewHolder viewHolder;

        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only for newly inflated rows.
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.bluetooth_name_item, null);
            viewHolder = new ViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_bluetooth_name);
            viewHolder.mineLabel = (TextView) convertView.findViewById(R.id.tv_mine);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setText(items.get(position));

        // Both branches set the colour and the label visibility because rows are recycled.
        // Skipping one would leave a stale highlight on a reused row.
        if (TextUtils.equals(AppGlobal.getMineBluetoothName(), items.get(position))) {
            viewHolder.nameText.setTextColor(ResUtils.getColor(R.color.colorPrimary));
            viewHolder.mineLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mineLabel.setVisibility(View.GONE);
            viewHolder.nameText.setTextColor(ResUtils.getColor(R.color.color_666666));
        }

        return convertView;
    }

    private class ViewHolder {

        TextView nameText;

        TextView mineLabel;
    }
}
