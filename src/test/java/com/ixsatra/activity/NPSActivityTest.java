package com.ixsatra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;
import com.obdanor.entity.JmSurveyQuestionResponseTh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The NPS page as its route opens it: a rating survey in the "data" extra shows its question and
 * one rate item a score; back answers "unwilling" and closes the page. Without a survey it closes
 * at once.
 */
@RunWith(RobolectricTestRunner.class)
public class NPSActivityTest {

    @Test
    public void showsSurveyAndBackCloses() {
        JmSurveyQuestionResponseTh.SurveyQuestionsVO question = new JmSurveyQuestionResponseTh.SurveyQuestionsVO();
        question.questionId = "q1";
        question.activeId = "a1";
        question.questionType = 3;
        question.questionName = "How likely are you to recommend [nodeName]?";
        question.npsNodeName = "orders";
        question.npsItems = Arrays.asList(0, 1, 2, 3, 4, 5);
        JmSurveyQuestionResponseTh data = new JmSurveyQuestionResponseTh();
        data.active = new JmSurveyQuestionResponseTh.SurveyActiveVO();
        data.active.activeId = "a1";
        data.active.jmSurveyQuestion = question;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NPSActivity.class).putExtra("data", data);
        ActivityController<NPSActivity> controller = Robolectric.buildActivity(NPSActivity.class, intent).setup();
        NPSActivity activity = controller.get();
        assertFalse(activity.isFinishing());

        View nps = activity.findViewById(R.id.nps_view);
        assertEquals(View.VISIBLE, nps.getVisibility());
        TextView title = nps.findViewById(R.id.tvRateTitle);
        assertEquals("*How likely are you to recommend [orders]?", title.getText().toString());
        RecyclerView rates = nps.findViewById(R.id.listView);
        assertEquals(6, rates.getAdapter().getItemCount());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lowRateWithoutReasonTagsShowsSubmit() {
        JmSurveyQuestionResponseTh.SurveyQuestionsVO question = new JmSurveyQuestionResponseTh.SurveyQuestionsVO();
        question.questionId = "q1";
        question.activeId = "a1";
        question.questionType = 3;
        question.questionName = "How likely are you to recommend [nodeName]?";
        question.npsNodeName = "orders";
        question.npsItems = Arrays.asList(0, 1, 2, 3, 4, 5);
        question.npsDatectionLimit = 3;
        JmSurveyQuestionResponseTh data = new JmSurveyQuestionResponseTh();
        data.active = new JmSurveyQuestionResponseTh.SurveyActiveVO();
        data.active.activeId = "a1";
        data.active.jmSurveyQuestion = question;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NPSActivity.class).putExtra("data", data);
        NPSActivity activity = Robolectric.buildActivity(NPSActivity.class, intent).setup().get();
        RecyclerView rates = activity.findViewById(R.id.nps_view).findViewById(R.id.listView);
        rates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        rates.layout(0, 0, 1080, rates.getMeasuredHeight());
        rates.findViewHolderForAdapterPosition(1).itemView.performClick();

        View submit = activity.findViewById(R.id.btnSubmit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertTrue(submit.isEnabled());
    }

    @Test
    public void withoutSurveyCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NPSActivity.class).putExtra("data", "not a survey");
        NPSActivity activity = Robolectric.buildActivity(NPSActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
