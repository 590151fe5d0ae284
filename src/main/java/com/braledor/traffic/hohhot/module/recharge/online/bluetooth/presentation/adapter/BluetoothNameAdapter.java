/*
 * Supplies list rows of Bluetooth card names and highlights the row whose name equals the one
 * stored as "mine" in SharedPreferenceConfig. setNames replaces the list and asks the list view to
 * refresh, and a null list counts as zero rows. Rows reuse recycled views through a ViewHolder
 * kept in the view's tag. The stored name is read again on each getView call, so a change shows
 * after the next refresh.
 */
package com.braledor.traffic.hohhot.module.recharge.online.bluetooth.presentation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;

import java.util.List;

public class BluetoothNameAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the list passed to setNames by reference, so later changes to that list are visible
     * here.
     */
    private List<String> names;

    public BluetoothNameAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 设置数据，并且刷新
     */
    public void setNames(List<String> names) {
        this.names = names;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        if (names == null) {
            return 0;
        } else {
            return names.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return getNameAt(position);
    }

    /**
     * Returns null when no list is set; otherwise the index must lie between 0 and size minus 1,
     * or List.get throws.
     */
    public String getNameAt(int index) {
        if (names == null) {
            return null;
        }
        return names.get(index);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no id of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (names == null) {
            return null;
        }
        ViewHolder holder;
        // A layout is inflated only for a new row; its two text views are cached in a ViewHolder
        // on the tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.bluetooth_name_item, null);
            holder = new ViewHolder();
            holder.bluetoothNameView = convertView.findViewById(R.id.tv_bluetooth_name);
            holder.mineView = convertView.findViewById(R.id.tv_mine);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bluetoothNameView.setText(names.get(position));
        // Both branches set colour and visibility, because a recycled row still carries the
        // previous row's state.
        if (TextUtils.equals(SharedPreferenceConfig.getMineCardName(), names.get(position))) {
            holder.bluetoothNameView.setTextColor(StringUtils.getColor(R.color.colorPrimary));
            holder.mineView.setVisibility(View.VISIBLE);
        } else {
            holder.mineView.setVisibility(View.GONE);
            holder.bluetoothNameView.setTextColor(StringUtils.getColor(R.color.color_666666));
        }
        return convertView;
    }


    private class ViewHolder {
        TextView bluetoothNameView;
        TextView mineView;
    }
}
