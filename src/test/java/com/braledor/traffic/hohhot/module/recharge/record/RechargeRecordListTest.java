package com.braledor.traffic.hohhot.module.recharge.record;

import android.support.v7.widget.RecyclerView;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.recharge.online.detail.RechargeDetailTest;
import com.braledor.traffic.hohhot.module.recharge.online.detail.presentation.RechargeDetailActivity;
import com.braledor.traffic.hohhot.module.recharge.record.presentation.RechargeRecordListActivity;

import org.junit.Test;

import transitserver.RechargeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RechargeRecordListTest extends AppTest {

    @Test
    public void listsThePaidOrdersAndOpensTheirDetail() throws Exception {
        MainActivity main = signIn("13800070021");
        RechargeRoutes.Card card = new RechargeRoutes.Card();
        card.cardNo = "1910000000000004";
        RechargeRoutes.apply(TestApp.server.userFor("13800070021"), card, 1, 1000, 1);
        RechargeDetailTest.paidOrder("13800070021", "1910000000000001", 3000);

        click(main, R.id.tv_recharge_record);
        RechargeRecordListActivity list = next(main, RechargeRecordListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        waitFor(() -> texts(list).contains("1910  0000  0000  0001"));

        // The unpaid order is not a record; the paid one waits to be written.
        assertEquals(1, rows.getChildCount());
        assertTrue(texts(list).contains(list.getString(R.string.recharge_pending_handle)));
        rows.getChildAt(0).performClick();
        RechargeDetailActivity detail = next(list, RechargeDetailActivity.class);
        waitFor(() -> texts(detail).contains(detail.getString(R.string.recharge_waiting_write_card)));
    }
}
