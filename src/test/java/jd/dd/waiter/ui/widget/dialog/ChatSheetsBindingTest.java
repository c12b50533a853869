package jd.dd.waiter.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import dd.ddui.R;

/**
 * The chat's sheets on the project's own bindings: the to-do deadline sheet as the to-do sheet opens it
 * (its calendar shown, the time wheel hidden, the confirm text reporting the day) and the mark sheet as
 * the chat list's mark action opens it (send reports the filter).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSheetsBindingTest {

    @Test
    public void deadlineAndMarkSheetsBindTheirViews() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        FragmentManager fm = activity.getSupportFragmentManager();

        Calendar day = Calendar.getInstance();
        AtomicReference<Calendar> picked = new AtomicReference<>();
        TodoDeadlineCustomBottomSheet sheet = TodoDeadlineCustomBottomSheet.date(day, true, (mode, c) -> {
            picked.set(c);
            return null;
        });
        sheet.show(fm, TodoDeadlineCustomBottomSheet.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        View view = sheet.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.todo_deadline_calendar).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.todo_deadline_time_wheel).getVisibility());
        assertEquals("选择指定日期", ((TextView) view.findViewById(R.id.todo_deadline_confirm_text)).getText().toString());
        view.findViewById(R.id.todo_deadline_title_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(day.get(Calendar.DAY_OF_YEAR), picked.get().get(Calendar.DAY_OF_YEAR));
        assertNull(fm.findFragmentByTag(TodoDeadlineCustomBottomSheet.TAG));

        AtomicReference<Integer> sent = new AtomicReference<>();
        AddMarkDialogFragment mark = AddMarkDialogFragment.showAddFilterDialog(fm, 2, "waiter_a");
        mark.setOnSendListener(sent::set);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(mark.requireView().findViewById(R.id.filter_view));
        mark.requireView().findViewById(R.id.tv_send).performClick();
        assertEquals(Integer.valueOf(2), sent.get());
    }
}
