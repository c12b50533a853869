package com.jm.performance.oom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jm.performance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The runtime-info layer: shown over a screen it lists the live threads, shows each memory update
 * that the monitor hands it, and its close button takes it off the monitor.
 */
@RunWith(RobolectricTestRunner.class)
public class RuntimeInfoLayerTest {

    @Test
    public void showsThreadsAndMemoryUntilClosed() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RuntimeInfoLayer layer = RuntimeInfoLayer.newInstance();
        layer.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the layer listens while shown", RuntimeInfoMonitor.INSTANCE.getListeners().contains(layer));

        RecyclerView threads = layer.requireView().findViewById(R.id.jmperformance_thread_list);
        assertTrue("the live threads are listed", threads.getAdapter().getItemCount() > 0);

        // the monitor's first reading comes from its own thread through the main looper
        TextView memory = layer.requireView().findViewById(R.id.jmperformance_memory_info);
        for (int i = 0; i < 100 && memory.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(memory.getText().toString(), memory.getText().toString().startsWith("[1]当前已用内存："));

        layer.onRuntimeInfo(new MyRuntimeInfo(300, 600, 12, 100));
        assertTrue(memory.getText().toString(),
                memory.getText().toString().endsWith("当前已用内存：300MB 总内存：600MB 内存负荷率：50.00% 运行线程数量：12"));

        layer.requireView().findViewById(R.id.jmperformance_runtime_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("closing stops the updates", RuntimeInfoMonitor.INSTANCE.getListeners().contains(layer));
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
    }
}
