package com.jm.web.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.jm.ui.components.JmDialogView;
import com.obdanor.app.JmAppProxy;
import com.obdanor.mutual.MutualRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * An outside link that a page opens through the web module's mutual api (openUrl, external=true):
 * once the user has consented the web module registers its apis, the link opens the confirm
 * screen, which asks before anything opens the link.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalWebActivityTest {

    @Test
    public void outsideLinkIsConfirmedBeforeTheBrowserOpensIt() {
        JmAppProxy.mInstance.initStep2();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        MutualRouter.openWithParam(from, "openUrl", "{\"url\":\"https://outside.example/page\",\"external\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the confirm screen opens", next);
        assertEquals(ExternalWebActivity.class.getName(), next.getComponent().getClassName());

        ExternalWebActivity page = Robolectric.buildActivity(ExternalWebActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JmDialogView confirm = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof JmDialogView) confirm = (JmDialogView) shown;
        }
        assertNotNull("the confirm dialog shows", confirm);
        assertTrue(confirm.isShowing());
        assertEquals("https://outside.example/page", confirm.getBuilder().getMessage());
        assertEquals("继续访问", confirm.getBuilder().getConfirmText());
        assertNull("nothing opens before the user confirms", shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void comingBackToTheConfirmScreenKeepsOneDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExternalWebActivity.class);
        intent.putExtra("url", "https://outside.example/page");
        ActivityController<ExternalWebActivity> controller =
                Robolectric.buildActivity(ExternalWebActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        int showing = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof JmDialogView && shown.isShowing()) showing++;
        }
        assertEquals("one confirm dialog", 1, showing);
    }
}
