package com.jd.sdk.libmedia.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jd.sdk.libbase.config.AppConfigInfo;
import com.jd.sdk.libbase.config.IMBaseConfig;
import com.jd.sdk.libbase.provider.ExtProviders;
import com.jd.sdk.libbase.provider.UserIdProvider;
import com.jd.sdk.libmedia.R;
import com.jd.sdk.libmedia.model.MediaSpaceModel;
import com.jd.sdk.libmedia.preview.MediaPreview;
import com.jd.sdk.libmedia.preview.MediaPreviewActivity;
import com.jd.sdk.libmedia.selector.MediaResourceSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The chat's media space against the stand-in server (stubs/server/jm_server.py, the color
 * gateway's ddGetImageSpaceInfo/ddGetVideoSpaceInfo): opened as the chat's plug-in bar opens it
 * (MediaSpace with the pin and app, zone check first), its picture page lists the root's
 * directories and pictures; a picture's tap opens the preview on the page's pictures, which shows
 * that picture's name.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSpaceTest {

    private Process server;
    private Object keptConfig;

    @Before
    public void setUp() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("jmdata").toFile();
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        keptConfig = IMBaseConfig.getInstance().getConfig();
        final String host = "http://127.0.0.1:" + http + "/client.action";
        IMBaseConfig.getInstance().setAppConfig(new AppConfigInfo() {
            @Override public String appId() { return "im.waiter"; }
            @Override public String secretKey() { return "secret"; }
            @Override public String host() { return host; }
        });
        // the host app's account ids, as its provider factory hands them to the SDK
        ExtProviders.getInstance().replaceProvider(UserIdProvider.class, new UserIdProvider() {
            @Override public String getAid(String moduleName, String partnerId) { return "aid-" + moduleName; }
            @Override public String getA2() { return "a2"; }
            @Override public String getVenderId(String moduleName, String partnerId) { return "1001"; }
            @Override public String getMainPin() { return "shop_a"; }
        });
    }

    @After
    public void tearDown() throws Exception {
        Field providers = ExtProviders.class.getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(ExtProviders.getInstance())).remove(UserIdProvider.class);
        Field config = IMBaseConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(IMBaseConfig.getInstance(), keptConfig);
        MediaResourceSelector.INSTANCE.release();
        MediaSpace.Companion.setLoadPageSize(10);
        MediaSpace.Companion.setSearchPageSize(100);
        MediaPreview.Companion.clearTemp();
        if (server != null) {
            server.destroy();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void openListsTheRootAndPreviewsATappedPicture() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        new MediaSpace().setPin("shop_a").setAppId("im.waiter").setLoadPageSize(30)
                .setImageMaxSelections(9).setReqZoneInfo(true).setSearchPageSize(100).open(chat, 1024);
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(chat).getNextStartedActivity()) != null);
        assertEquals(MediaSpaceActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("shop_a", started[0].getStringExtra("pin"));

        ActivityController<MediaSpaceActivity> controller = Robolectric.buildActivity(MediaSpaceActivity.class, started[0]).setup();
        MediaSpaceActivity space = controller.get();
        // two directories of the root first, then its three pictures
        waitFor(() -> {
            RecyclerView l = space.findViewById(R.id.lib_media_space_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() == 5;
        });
        RecyclerView list = space.findViewById(R.id.lib_media_space_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View picture = list.getLayoutManager().findViewByPosition(2);
        assertNotNull(picture);
        MediaSpaceModel tapped = (MediaSpaceModel) picture.getTag();
        assertEquals("店铺横幅", tapped.getImgName());
        picture.performClick();

        Intent preview = shadowOf(space).getNextStartedActivity();
        assertEquals(MediaPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(3, MediaPreview.Companion.getTEMP_IMAGES().size());
        MediaPreviewActivity previewScreen = Robolectric.buildActivity(MediaPreviewActivity.class, preview).setup().get();
        ViewPager2 pager = previewScreen.findViewById(R.id.libmedia_id_preview_view_pager);
        TextView title = previewScreen.findViewById(R.id.libmedia_id_preview_top_center);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 3
                && "店铺横幅".contentEquals(title.getText()));
        controller.destroy();
    }

    @Test
    public void sendingAVideoWithoutAnIdStillReturnsTheSelection() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MediaSpaceActivity.class);
        open.putExtra("pin", "shop_a");
        open.putExtra("appId", "im.waiter");
        ActivityController<MediaSpaceActivity> controller = Robolectric.buildActivity(MediaSpaceActivity.class, open).setup();
        MediaSpaceActivity space = controller.get();
        ViewPager2 pages = space.findViewById(R.id.vi_pager);
        pages.setCurrentItem(1, false);
        // a selected video the list gave no id: there is no play address to ask for
        MediaSpaceModel video = new MediaSpaceModel();
        video.setVideoName("无编号视频");
        video.setVideoUrl("http://127.0.0.1/v.mp4");
        video.setViewType(MediaSpaceModel.VIEW_TYPE_VIDEO);
        MediaResourceSelector.INSTANCE.select(video);
        waitFor(() -> MediaResourceSelector.INSTANCE.getVideoSelectedList().size() == 1);

        space.findViewById(R.id.btn_send).performClick();
        waitFor(space::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(space).getResultCode());
        List<?> sent = (List<?>) shadowOf(space).getResultIntent().getSerializableExtra("media_space_select_result");
        assertEquals(1, sent.size());
        assertEquals("无编号视频", ((MediaSpaceModel) sent.get(0)).getVideoName());
        controller.destroy();
    }
}
