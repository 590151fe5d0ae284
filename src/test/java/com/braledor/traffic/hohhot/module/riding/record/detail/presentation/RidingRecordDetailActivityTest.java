package com.braledor.traffic.hohhot.module.riding.record.detail.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.riding.record.presentation.activity.RidingRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import transitserver.TripRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RidingRecordDetailActivityTest extends AppTest {

    /**
     * An unpaid trip opened from the records is paid again; the server's push about it turns the
     * detail to paid.
     */
    @Test
    public void unpaidTripPaidAgainShowsPaid() {
        MainActivity main = signIn("13900060002");
        click(main, R.id.tab_mine);
        click(main, R.id.tv_trans_record);
        RidingRecordActivity records = next(main, RidingRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cl_riding_record).performClick();
        RidingRecordDetailActivity detail = next(records, RidingRecordDetailActivity.class);
        assertTrue(texts(detail).contains("Withholding failed"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay_again).getVisibility());

        // Only test code lets the payment channel honour the withholding.
        TripRoutes.withholding = (user, trip) -> true;
        try {
            click(detail, R.id.tv_pay_again);
            waitFor(() -> "Payment in progress".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TripRoutes.withholding = (user, trip) -> false;
        }
        List<String> pushes = TripRoutes.outbox(TestApp.server.userFor("13900060002"));
        assertEquals(1, pushes.size());
        JPushInterface.deliverPush(RuntimeEnvironment.getApplication(),
                JPushInterface.ACTION_NOTIFICATION_RECEIVED, "Trip paid", null, pushes.get(0));
        waitFor(() -> detail.findViewById(R.id.tv_pay_again).getVisibility() == View.GONE);
        assertTrue(texts(detail).containsAll(List.of("Payment succeeded", "WeChat Pay")));
    }
}
