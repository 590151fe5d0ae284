/*
 * Pairs any data object with an integer item type, so a multi-type list adapter can pick a row
 * layout from getItemType.
 */
package com.braledor.traffic.lib.common.loadmore;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SimpleMultiItem<M> implements MultiItemEntity {

    private M data;
    private int itemType;

    public SimpleMultiItem(M data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public M getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
