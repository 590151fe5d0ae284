package com.braledor.traffic.hohhot.module.riding.record.presentation.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;
import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RidingRecordActivityTest extends AppTest {

    /** The user's 45 trips come 20 a page as the list is scrolled to its end, then it ends. */
    @Test
    public void recordsLoadPageByPageUntilTheLast() {
        MainActivity main = signIn("13900060001");
        click(main, R.id.tab_mine);
        click(main, R.id.tv_trans_record);
        RidingRecordActivity records = next(main, RidingRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycle_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 20);
        assertTrue(texts(records).contains("Unpaid"));

        list.scrollToPosition(19);
        waitFor(() -> adapter.getData().size() == 40);
        list.scrollToPosition(39);
        waitFor(() -> adapter.getData().size() == 45);
        list.scrollToPosition(44);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(45, adapter.getData().size());
        assertEquals("T13900060001001", ((RidingRecordResponse) adapter.getData().get(44)).getTransSeqId());
        assertTrue(texts(records).contains("没有更多了"));
    }
}
