package jd.dd.waiter.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import app.context.AppContext;
import dd.ddui.databinding.ActivityContactRemarksGuideBinding;
import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;

/**
 * The remark screen after a customer was added from the chat's menu: it names the contact, and the
 * remark set in its dialog is shown (and sent to the chat server as the contact's note).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityContactRemarksGuideTest {

    @After
    public void tearDown() throws Exception {
        setStatic(DDCoreToolkit.class, "sEngine", null);
        setStatic(DDApp.class, "isInit", false);
        setStatic(DDApp.class, "instance", null);
        setStatic(DDApp.class, "mApplication", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void showsTheAddedContactAndTheRemarkSet() {
        // the chat core is started, as the chat's start does before its screens open
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        AppContext.init(app);
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN").build());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityContactRemarksGuide.startActivity(host, "buyer_1", "", "waiter", true, "小明", "shop_a");
        Intent started = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        ActivityContactRemarksGuide screen = Robolectric.buildActivity(ActivityContactRemarksGuide.class, started).setup().get();
        ActivityContactRemarksGuideBinding view = ActivityContactRemarksGuideBinding.bind(
                ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("已添加为联系人", view.firstText.getText().toString());
        assertEquals("小明", view.secondText.getText().toString());

        view.firstRow.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) org.robolectric.Shadows.shadowOf(dialog).getView();
        input.setText("老客户");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("老客户", ((TextView) view.fourthText).getText().toString());
    }
}
