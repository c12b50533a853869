package com.ixsatra.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.R;
import com.ixsatra.entity.BusinessTypeEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The problem-feedback category list, attached to a host: it lists the business types it is given and reports the tapped one, the only one then marked. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JMFenleiRightFragmentTest {

    private ActivityController<FragmentActivity> host;

    @After
    public void tearDown() {
        if (host != null) host.pause().stop().destroy();
    }

    @Test
    public void tappedTypeIsSelectedAndReported() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        JMFenleiRightFragment fragment = new JMFenleiRightFragment();
        fragment.setList(new ArrayList<>(Arrays.asList(type(11L, "订单问题"), type(12L, "商品问题"))));
        List<Object> reported = new ArrayList<>();
        fragment.setListener((code, name) -> { reported.add(code); reported.add(name); });
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.getView().findViewById(R.id.rv_fenlei);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("商品问题", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 480, 800);

        assertEquals(Arrays.asList(12L, "商品问题"), reported);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
    }

    private static BusinessTypeEntity type(long code, String name) {
        BusinessTypeEntity entity = new BusinessTypeEntity();
        entity.setBusinessTypeCode(code);
        entity.setBusinessTypeName(name);
        return entity;
    }
}
