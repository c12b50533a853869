package com.talrinor.payment.quanotor.counter.ui.areapick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.AppHelper;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.response.impl.AddressQueryResultData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The area picker page, opened as the address confirm page opens it (no address lists yet): it asks
 * the stand-in server (stubs/server/jm_server.py) for the provinces, then for each chosen level's
 * next list, and on the town keeps the whole address as the flow's address and closes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AreaPickFragmentTest {
    private Process server;
    private ActivityController<BrowserActivity> controller;

    @Before
    public void setUp() throws Exception {
        int http;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                    "--tcp-port", String.valueOf(b.getLocalPort()), "--data",
                    Files.createTempDirectory("jmdata").toString()).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        }
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        // The payment entrance keeps the app context first; server calls check the network through it.
        AppHelper.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The row of that name on the pager's page for the level, once the page shows it. */
    private View row(View root, String name) {
        ViewPager pager = root.findViewById(R.id.jdpay_area_pager);
        for (int c = 0; c < pager.getChildCount(); c++) {
            RecyclerView list = pager.getChildAt(c).findViewById(R.id.jdpay_area_list);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (name.equals(((TextView) row.findViewById(R.id.areaName)).getText().toString())) {
                    return row;
                }
            }
        }
        return null;
    }

    private void pick(View root, int level, String name) throws InterruptedException {
        ViewPager pager = root.findViewById(R.id.jdpay_area_pager);
        waitUntil(() -> pager.getCurrentItem() == level && row(root, name) != null);
        row(root, name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksProvinceToTownAndKeepsTheAddress() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://protocol.invalid/bt.html");
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        PayData payData = new PayData(-1);
        AreaPickFragment page = new AreaPickFragment(-1, activity);
        new AreaPickPresenter(-1, page, payData, new AddressQueryResultData());
        page.start();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getView();
        assertEquals("请选择所在地区", ((TextView) root.findViewById(R.id.jdpay_title_txt)).getText().toString());

        pick(root, 0, "上海");
        pick(root, 1, "上海2区");
        pick(root, 2, "上海2区1街道");
        pick(root, 3, "上海2区1街道2社区");

        waitUntil(() -> !page.isAdded());
        assertEquals("3102", payData.getAddressInfo().getCityId());
        assertEquals("31020102", payData.getAddressInfo().getTownId());
        assertEquals("上海上海2区上海2区1街道上海2区1街道2社区", payData.getAddressInfo().getAddrDetail());
        assertFalse(page.isAdded());
    }
}
