package com.ixvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.protobuf.ByteString;
import com.ixvono.entity.VideoComment;
import com.ixvono.fragment.VideoCommentFragment;
import com.ixvono.fragment.VideoCommentParentFragment;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttResourceComment;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.meltatix.protocol.tcp.MessageBuf;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.obdanor.protocol.buf.MttResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The video detail screen: the content hub's opener of a video item (MttResourceHelper.openRichVideo, the route
 * /mtt/openVideoDetail with the video's id) opens it; it shows the video (cmd 100014) and its service number
 * (100009) on its 简介 tab, and its 评论 tab lists the comments (3000051), where a posted comment (3000052) shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MttVideoDetailActivityTest {
    private final List<MttResourceComment.ResourceComment> comments = new CopyOnWriteArrayList<>();
    private ServerSocket socket;
    private TcpManager earlierManager;
    /** Whether the connection manager has heard its connection come up (its own isActive() is true a moment earlier). */
    private volatile boolean up;
    private ActivityController<FragmentActivity> host;
    private ActivityController<MttVideoDetailActivity> screen;

    private static MttResourceComment.ResourceComment comment(long id, String content, String pin) {
        return MttResourceComment.ResourceComment.newBuilder().setCommentId(id).setContent(content).setSourceId(8001)
                .setSourceType("RICHVIDEO").setCreated(System.currentTimeMillis())
                .setResponder(MttResourceComment.CommentPerson.newBuilder().setName(pin).setPin(pin).build()).build();
    }

    /** The long connection's server: the login (30000), the video, its service number and its comments. */
    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            MessageBuf.JMTransfer frame;
            while ((frame = MessageBuf.JMTransfer.parseDelimitedFrom(in)) != null) {
                if (frame.getFormat() != 1) continue;
                byte[] req = frame.getBody().toByteArray();
                ByteString body = ByteString.EMPTY;
                int cmd = frame.getCmd();
                if (cmd == 30000) {
                    body = LoginMobileBuf.LoginMobileResp.newBuilder().setCode(1).setDesc("success").setPin("shop_video")
                            .setAccessToken("token").setResultCode("0").build().toByteString();
                } else if (cmd == 100014) {
                    MttResources.ResourceReq ask = MttResources.ResourceReq.parseFrom(req);
                    MttResources.ResourceResp.Builder answer = MttResources.ResourceResp.newBuilder().setCode(1);
                    if (ask.getSourceIdCount() == 1 && ask.getSourceId(0) == 8001) {
                        answer.addResources(MttResources.Resource.newBuilder().setSourceId(8001).setSourceType("RICHVIDEO")
                                .setTitle("直播回放：开播前的准备").setServicenoId("9001").setPublishTime("2026-12-12")
                                .setRichVideo(MttResources.RichVideo.newBuilder().setVid(8001).setVideoType("PURE")
                                        .setPlayUrl("http://127.0.0.1/video8001.mp4").setDigest("开播前要准备的设备、话术与货品")
                                        .setViewCount(1320).setCommentCount(comments.size()).build()).build());
                    } else {
                        answer.setCode(2).setDesc("视频不存在");
                    }
                    body = answer.build().toByteString();
                } else if (cmd == 100009) {
                    body = MqService.MqServiceDetailResp.newBuilder().setCode(1).setServiceno(MqService.Serviceno.newBuilder()
                            .setServicenoId(9001).setServicenoName("运营课堂").setFuns(1200).setArticlcount(36).build())
                            .build().toByteString();
                } else if (cmd == 100015) {
                    body = MttResources.ResourceResp.newBuilder().setCode(1).build().toByteString();
                } else if (cmd == 3000051) {
                    MttResourceComment.CommentListResp.Builder answer = MttResourceComment.CommentListResp.newBuilder().setCode(1);
                    if (MttResourceComment.CommentsListReq.parseFrom(req).getPageNo() == 1) {
                        for (int i = comments.size() - 1; i >= 0; i--) answer.addResourceComment(comments.get(i));
                    }
                    body = answer.build().toByteString();
                } else if (cmd == 3000052) {
                    MttResourceComment.AddCommentReq ask = MttResourceComment.AddCommentReq.parseFrom(req);
                    MttResourceComment.ResourceComment kept = comment(100 + comments.size(), ask.getContent(), "shop_video");
                    comments.add(kept);
                    body = MttResourceComment.AddCommentResp.newBuilder().setCode(1).setResultComment(kept).build().toByteString();
                }
                frame.toBuilder().setFormat(2).setFlag(0).setTimeStamp(String.valueOf(System.currentTimeMillis()))
                        .setResultCode(0).setBody(body).build().writeDelimitedTo(out);
                out.flush();
            }
        } catch (Exception ignored) {
        }
    }

    private void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_video");
        user.setUserName("shop_video");
        user.setBelongType("1");
        user.setBelongBizId("vender_video");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_video", "vender_video", "1", "shop_video");
        Router.init(app, "", "");
        SignedInAccount.Companion.signIn("shop_video");
        socket = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client)).start();
                } catch (Exception e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        System.setProperty("jm.tcp.host", "127.0.0.1:" + socket.getLocalPort());
        // the long connection is one per app: one that an earlier test left is set aside and given back after
        earlierManager = swapTcpManager(null);
        TcpManager.getInstance().addStateListener(new TcpStateListener() {
            @Override
            public void onActiveStateChanged(boolean isActive) {
                up = isActive;
            }

            @Override
            public void onReceiveEvent(Object event) {
            }
        });
        TcpManager.getInstance().reconnect();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        if (screen != null) screen.pause().stop().destroy();
        if (host != null) host.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SignedInAccount.Companion.signOut();
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (socket != null) socket.close();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_video");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    private static TcpManager swapTcpManager(TcpManager manager) throws Exception {
        java.lang.reflect.Field field = TcpManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        TcpManager before = (TcpManager) field.get(null);
        field.set(null, manager);
        return before;
    }

    /** Runs the main looper until done holds; a question held back while the socket signed in is sent then. */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            if (up) TcpManager.getInstance().sendCachedPackets();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void aVideoItemOpensItsDetailWhereAPostedCommentShows() throws Exception {
        comments.add(comment(1, "讲得很清楚，收藏了", "shop_b"));
        signIn();
        // the content hub's opener of a RICHVIDEO item (the route /mtt/openVideoDetail with the video's id)
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MttResourceHelper.openRichVideo(host.get(), MttResources.Resource.newBuilder().setSourceId(8001)
                .setSourceType("RICHVIDEO").setRichVideo(MttResources.RichVideo.newBuilder().setVid(8001).build()).build());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MttVideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(8001L, opened.getLongExtra("vid", 0));

        // its 简介 tab: the video's title and counts and its service number
        screen = Robolectric.buildActivity(MttVideoDetailActivity.class, opened).setup();
        MttVideoDetailActivity detail = screen.get();
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> text(root, com.ixvono.R.id.creator_name_tv).length() > 0);
        assertEquals("直播回放：开播前的准备", text(root, com.ixvono.R.id.markerView_wrapper_cl));
        assertEquals("运营课堂", text(root, com.ixvono.R.id.creator_name_tv));
        assertTrue(text(root, com.ixvono.R.id.video_info_txt).endsWith("8001"));

        // its 评论 tab lists the comment; a posted one shows at the top of the list
        VideoCommentParentFragment tab = (VideoCommentParentFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoCommentParentFragment).findFirst().get();
        VideoCommentFragment list = tab.findChildFragment(VideoCommentFragment.class);
        RecyclerView commentList = list.requireView().findViewById(com.ixvono.R.id.comment_recycler_view);
        waitUntil(() -> rows(commentList) == 1);
        assertEquals(1, rows(commentList));
        EditText input = list.requireView().findViewById(com.ixvono.R.id.et_comment_data);
        input.setText("备货的节奏讲得很实用");
        list.requireView().findViewById(com.ixvono.R.id.tv_send_comment).performClick();
        waitUntil(() -> rows(commentList) == 2);
        assertEquals(2, comments.size());
        assertEquals("备货的节奏讲得很实用", comments.get(1).getContent());
        VideoComment first = (VideoComment) ((BaseQuickAdapter<?, ?>) commentList.getAdapter()).getData().get(0);
        assertEquals("备货的节奏讲得很实用", first.getContent());
        assertEquals("", input.getText().toString());
    }
}
