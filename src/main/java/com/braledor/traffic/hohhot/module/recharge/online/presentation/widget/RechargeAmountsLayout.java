/*
 * Lets the user pick one of six fixed recharge amounts in yuan (10, 20, 50, 100, 200 and 500),
 * shown as text views in the layout. After inflation, each view is registered with its amount and
 * id, with 10 flagged as the default. setCurrentState then restyles every option, marking the
 * clicked or default one as selected and recording its amount in currentAmounts, which
 * getCurrentAmounts hands to the recharge form.
 */
package com.braledor.traffic.hohhot.module.recharge.online.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.config.GlobalConfig;
import com.braledor.traffic.lib.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RechargeAmountsLayout: 所有充值方式金额选择View。
 */
public class RechargeAmountsLayout extends LinearLayout implements View.OnClickListener {
    /**
     * One entry per amount view, in registration order; setCurrentState walks the whole list on
     * each click.
     */
    private List<RechargeAmountsState> list = new ArrayList<>(6);
    /**
     * 当前选中金额
     * 总金额-元为单位
     */
    private int currentAmounts = 10;

    public RechargeAmountsLayout(Context context) {
        super(context);
    }

    public RechargeAmountsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates recharge_amounts_layout; the cast assumes its root is this class.
     */
    public static RechargeAmountsLayout inflate(ViewGroup parent) {
        return (RechargeAmountsLayout) ViewUtils.inflate(parent, R.layout.recharge_amounts_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        TextView tvTen = findViewById(R.id.tv_ten);
        TextView tvTwenty = findViewById(R.id.tv_twenty);
        TextView tvFifty = findViewById(R.id.tv_fifty);
        TextView tvOneHundred = findViewById(R.id.tv_one_hundred);
        TextView tvTwoHundred = findViewById(R.id.tv_two_hundred);
        TextView tvFiveHundred = findViewById(R.id.tv_five_hundred);
        tvTen.setOnClickListener(this);
        tvTwenty.setOnClickListener(this);
        tvFifty.setOnClickListener(this);
        tvOneHundred.setOnClickListener(this);
        tvTwoHundred.setOnClickListener(this);
        tvFiveHundred.setOnClickListener(this);
        addAmountState(tvTen, true, 10, R.id.tv_ten);
        addAmountState(tvTwenty, false, 20, R.id.tv_twenty);
        addAmountState(tvFifty, false, 50, R.id.tv_fifty);
        addAmountState(tvOneHundred, false, 100, R.id.tv_one_hundred);
        addAmountState(tvTwoHundred, false, 200, R.id.tv_two_hundred);
        addAmountState(tvFiveHundred, false, 500, R.id.tv_five_hundred);

        // -1 matches none of the registered R.id values, so only the entry flagged as default (10
        // yuan) is selected here. Its flag is then cleared, so it does not stay selected once
        // another amount is clicked.
        setCurrentState(-1);
    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored and leaves the selection unchanged.
        int vID = v.getId();
        switch (vID) {
            case R.id.tv_ten:
                setCurrentState(R.id.tv_ten);
                break;
            case R.id.tv_twenty:
                setCurrentState(R.id.tv_twenty);
                break;
            case R.id.tv_fifty:
                setCurrentState(R.id.tv_fifty);
                break;
            case R.id.tv_one_hundred:
                setCurrentState(R.id.tv_one_hundred);
                break;
            case R.id.tv_two_hundred:
                setCurrentState(R.id.tv_two_hundred);
                break;
            case R.id.tv_five_hundred:
                setCurrentState(R.id.tv_five_hundred);
                break;
            default:
                break;
        }
    }

    /**
     * isEnable becomes the entry's default-selection flag, not whether it can be clicked.
     */
    private void addAmountState(TextView view, boolean isEnable, int amont, int viewId) {
        RechargeAmountsState state = new RechargeAmountsState();
        state.setAmountView(view);
        state.setAmount(amont);
        state.setViewId(viewId);
        state.setSelectable(isEnable);
        list.add(state);
    }

    private void setCurrentState(int checkId) {
        for (int i = 0; i < list.size(); i++) {
            RechargeAmountsState state = list.get(i);
            // 被点击或默认选中的选项显示为选中样式，默认选中标记随后清除
            if (checkId == state.getViewId() || state.isSelectable()) {
                currentAmounts = state.getAmount();
                state.setSelectable(false);
                applyStateStyle(state, R.color.color_ffffff, R.drawable.text_border_green_solid_bg);
            } else {
                applyStateStyle(state, R.color.color_666666, R.drawable.text_border_green_bg);
            }
        }
    }

    private void applyStateStyle(RechargeAmountsState state, int colorRes, int drawableRes) {
        // Colors and drawables come from the application context held by GlobalConfig rather than
        // from this view's context.
        state.getAmountView().setTextColor(GlobalConfig.getContext().getResources().getColor(colorRes));
        state.getAmountView().setBackground(GlobalConfig.getContext().getResources().getDrawable(drawableRes));
    }

    public int getCurrentAmounts() {
        return currentAmounts;
    }

    private class RechargeAmountsState {
        private TextView amountView;
        /*是否默认选中，选中后设置false*/
        private boolean selectable;
        private int amount;
        private int viewId;

        private TextView getAmountView() {
            return amountView;
        }

        private void setAmountView(TextView amountView) {
            this.amountView = amountView;
        }

        private boolean isSelectable() {
            return selectable;
        }

        private void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        private int getAmount() {
            return amount;
        }

        private void setAmount(int amount) {
            this.amount = amount;
        }

        private int getViewId() {
            return viewId;
        }

        private void setViewId(int viewId) {
            this.viewId = viewId;
        }
    }
}
