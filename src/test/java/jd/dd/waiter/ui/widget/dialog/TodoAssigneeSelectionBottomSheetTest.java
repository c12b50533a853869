package jd.dd.waiter.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.ActivityRecentChattingSearchTest;
import kotlin.Unit;

/**
 * The to-do's assignee sheet as the to-do sheet opens it: a colleague of the kept organization typed into its
 * search shows as a row of the found list, and a tap on the row picks that colleague.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TodoAssigneeSelectionBottomSheetTest {

    @After
    public void tearDown() throws Exception {
        ActivityRecentChattingSearchTest.stopChat();
    }

    @Test
    public void aFoundColleagueIsPicked() throws Exception {
        ActivityRecentChattingSearchTest.startChat();
        ActivityRecentChattingSearchTest.keepOrganization("shop_todo");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AtomicReference<String> picked = new AtomicReference<>();
        TodoAssigneeSelectionBottomSheet sheet = new TodoAssigneeSelectionBottomSheet("shop_todo", pin -> {
            picked.set(pin);
            return Unit.INSTANCE;
        });
        sheet.show(activity.getSupportFragmentManager(), TodoAssigneeSelectionBottomSheet.TAG);
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) sheet.requireView().findViewById(R.id.search_input)).setText("小葛");
        RecyclerView list = sheet.requireView().findViewById(R.id.assignee_list);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, list.getChildCount());
        assertEquals("小葛", ((TextView) list.getChildAt(0).findViewById(R.id.tv_contact_name)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("xiaoge_w", picked.get());
    }
}
