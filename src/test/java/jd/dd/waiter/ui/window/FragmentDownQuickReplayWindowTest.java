package jd.dd.waiter.ui.window;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.ui.ChatServers;

/**
 * The bottom quick-reply window, shown on its activity as the chat's bottom panel shows it: the account's phrases
 * come from the gateway (jm_server.py's shortcut_web_api) on its sync button, and a tapped phrase goes to the panel's listener.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FragmentDownQuickReplayWindowTest {

    private ChatServers servers;

    @Before
    public void setUp() throws Exception {
        servers = new ChatServers("olga", null);
    }

    @After
    public void tearDown() throws Exception {
        servers.close();
    }

    @Test
    public void listsThePhrasesAndHandsATappedOneOn() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        FragmentDownQuickReplayWindow window = FragmentDownQuickReplayWindow.getInstance("olga", "pam");
        window.showBottomWindow(host).setOnChildClickListener((child, group, type) -> picked.add(child.content))
                .show(host.getFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        window.getDialog().findViewById(jd.dd.waiter.R.id.dd_quick_refresh).performClick(); // its sync button
        List<View> phrase = new ArrayList<>();
        ChatServers.waitFor("the phrases show", () -> {
            View root = window.getDialog().getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            phrase.clear();
            find(root, "稍等，我帮您查一下。", phrase);
            return !phrase.isEmpty();
        });
        phrase.get(0).performClick();
        assertEquals("稍等，我帮您查一下。", picked.get(0));
    }

    private static void find(View view, String text, List<View> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            found.add(row);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
