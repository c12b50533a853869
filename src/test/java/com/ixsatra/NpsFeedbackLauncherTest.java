package com.ixsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.activity.NPSActivity;
import com.jd.jm.cbench.floor.view.FloorTestGateway;
import com.obdanor.arch.window.PWManager;
import com.obdanor.arch.window.PopupView;
import com.obdanor.entity.JmSurveyQuestionResponseTh;
import com.obdanor.mutual.MutualRouter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;

/**
 * The NPS module as the app loads it: a screen asks for "requestNPS" (as the growth floors do);
 * the survey of that node is fetched and, when there is a question, the NPS page opens with it.
 * Without a question nothing opens, and the window queue goes on to the next window.
 */
@RunWith(RobolectricTestRunner.class)
public class NpsFeedbackLauncherTest {

    private static final String PARAM = "{\"nodeLevel1\": \"CJ_LISTEN_JM_CZ\", \"nodeLevel2\": \"CJ_LISTEN_JM_CZ_5\"}";

    private boolean hasQuestion;
    private FloorTestGateway gateway;

    @Before
    public void setUp() {
        // A window that an earlier test left showing would hold the queue.
        PWManager.reset();
        gateway = new FloorTestGateway((api, body) -> {
            try {
                if (!hasQuestion) {
                    return new JSONObject().put("hasQuestion", 0);
                }
                JSONObject question = new JSONObject().put("questionId", "q1").put("activeId", "a1")
                        .put("questionType", 3).put("questionName", "Recommend [nodeName]?")
                        .put("npsNodeName", "growth").put("npsItems", new JSONArray("[0,1,2,3,4,5]"));
                return new JSONObject().put("hasQuestion", 1)
                        .put("active", new JSONObject().put("activeId", "a1").put("jmSurveyQuestion", question));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        gateway.start();
        new IxsaTraApp().onCreate(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        PWManager.reset();
        gateway.stop();
    }

    /** The survey requests' bodies (the process's first request also fetches the performance rules). */
    private List<String> surveyCalls() {
        return gateway.getCalls().stream().filter(call -> call.getFirst().startsWith("dsm.jmSurvey."))
                .map(call -> call.getSecond()).collect(Collectors.toList());
    }

    @Test
    public void requestOpensTheSurveyPage() {
        hasQuestion = true;
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MutualRouter.openWithParam(screen, "requestNPS", PARAM);
        gateway.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NPSActivity.class.getName(), next.getComponent().getClassName());
        JmSurveyQuestionResponseTh survey = (JmSurveyQuestionResponseTh) next.getSerializableExtra("data");
        assertEquals("CJ_LISTEN_JM_CZ", survey.npsNodeIdLv1);
        assertEquals("CJ_LISTEN_JM_CZ_5", survey.npsNodeIdLv2);
        assertEquals("q1", survey.active.jmSurveyQuestion.questionId);
        assertTrue(surveyCalls().get(0).contains("\"npsNodeIdLv2\":\"CJ_LISTEN_JM_CZ_5\""));
    }

    @Test
    public void noQuestionOpensNothingAndTheNextWindowShows() {
        hasQuestion = false;
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MutualRouter.openWithParam(screen, "requestNPS", PARAM);
        boolean[] shown = {false};
        PWManager.show(screen, new PopupView() {
            @Override
            public boolean show(Activity activity) {
                shown[0] = true;
                return true;
            }

            @Override
            public void setDismissListener(kotlin.jvm.functions.Function0<Unit> onDismissListener) {
            }
        }, 20);
        gateway.waitUntil(() -> shown[0]);

        assertTrue(shown[0]);
        assertEquals(1, surveyCalls().size());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }
}
