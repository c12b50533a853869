package com.obdanor.open;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jm.ui.components.JmDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The system file chooser: the document picker opens with the accepted types, a picked file is offered for sending. */
@RunWith(RobolectricTestRunner.class)
public class JmFileChooserTest {

    @Test
    public void pickedFileIsOfferedForSending() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picked = new File(app.getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("hello".getBytes());
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JmFileChooser.chooseSysFileForResult(caller, new File(app.getCacheDir(), "files").getPath(), false, 7,
                JmFileChooser.DEFAULT_FILE_LIMIT_SIZE, "text/plain");
        Intent toChooser = shadowOf(caller).getNextStartedActivityForResult().intent;

        JmFileChooser chooser = Robolectric.buildActivity(JmFileChooser.class, toChooser).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals("android.intent.action.OPEN_DOCUMENT", system.intent.getAction());
        assertArrayEquals(new String[]{"text/plain"}, system.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));

        shadowOf(chooser).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        JmDialogView confirm = null;
        for (int i = 0; i < 100 && confirm == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof JmDialogView) confirm = (JmDialogView) shown;
            }
        }
        assertTrue(confirm.isShowing());
        assertEquals("确认发送选择文件", confirm.getBuilder().getMessage());
        assertEquals("发送", confirm.getBuilder().getConfirmText());

        confirm.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void unreadablePickClosesTheChooser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JmFileChooser.chooseSysFileForResult(caller, new File(app.getCacheDir(), "files").getPath(), false, 7,
                JmFileChooser.DEFAULT_FILE_LIMIT_SIZE, "text/plain");
        Intent toChooser = shadowOf(caller).getNextStartedActivityForResult().intent;
        JmFileChooser chooser = Robolectric.buildActivity(JmFileChooser.class, toChooser).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(chooser).getNextStartedActivityForResult();

        shadowOf(chooser).receiveResult(system.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.documents/document/1")));
        for (int i = 0; i < 100 && !chooser.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(chooser.isFinishing());
    }
}
