package com.jd.jm.workbench.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.jd.jm.workbench.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The to-do desktop widget, as the launcher places it and as its own buttons call it back. */
@RunWith(RobolectricTestRunner.class)
public class TodoWidgetTest {

    @Test
    public void signedOutWidgetShowsSignInAndItsButtonOpensTheSignInScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(TodoWidget.class, R.layout.widget_todo);

        View shown = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.noLogin).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.todo_container).getVisibility());

        new TodoWidget().onReceive(app, new Intent(TodoWidget.ACTION_START_LOGIN));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.jd.jmworkstation.activity.JmBeforeLoginActivity", next.getComponent().getClassName());
    }
}
