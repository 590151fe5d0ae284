/*
 * A FlowLayout filled from a TagAdapter. setAdapter registers this layout as the adapter's data
 * listener and builds the children at once. Every later setData on that adapter calls onChanged,
 * which removes all children and adds one fresh view per item, in order.
 */
package com.braledor.traffic.lib.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FlowLayout whose children are the views of a TagAdapter, rebuilt when the adapter's data
 * changes.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter tagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        onChanged();
    }

    @Override
    public void onChanged() {
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            addView(tagAdapter.getView(this, i, tagAdapter.getItem(i)));
        }
    }
}
