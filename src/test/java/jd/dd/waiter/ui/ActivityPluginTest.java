package jd.dd.waiter.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The plug-in page (started by name, as nothing opens it): a web view of the bundled test.html with scripts on; a
 * file the page asks for is chosen in the system picker, and the screen hands the picked file back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPluginTest {

    @Test
    public void showsTheBundledPageAndHandsAPickedFileBack() {
        ActivityController<ActivityPlugin> controller = Robolectric.buildActivity(ActivityPlugin.class).setup();
        ActivityPlugin screen = controller.get();
        View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof WebView);
        WebView page = (WebView) content;
        assertEquals("file:///android_asset/test.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());

        // the page's file input: the chrome client opens the picker
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        assertTrue(chrome.onShowFileChooser(page, picked::set, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        }));
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        assertEquals("image/*", chooser.intent.getType());

        Uri file = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertNotNull(picked.get());
        assertEquals(file, picked.get()[0]);
        controller.pause().stop().destroy();
    }

    @Test
    public void offersEveryAcceptedTypeAndHandsSeveralPickedFilesBack() {
        ActivityController<ActivityPlugin> controller = Robolectric.buildActivity(ActivityPlugin.class).setup();
        ActivityPlugin screen = controller.get();
        WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, picked::set, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN_MULTIPLE;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*", "video/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        });
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertArrayEquals(new String[]{"image/*", "video/*"}, chooser.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));

        Uri photo = Uri.parse("content://media/external/images/media/7");
        Uri video = Uri.parse("content://media/external/video/media/8");
        ClipData files = ClipData.newRawUri(null, photo);
        files.addItem(new ClipData.Item(video));
        Intent result = new Intent();
        result.setClipData(files);
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, result);
        assertArrayEquals(new Uri[]{photo, video}, picked.get());
        controller.pause().stop().destroy();
    }
}
