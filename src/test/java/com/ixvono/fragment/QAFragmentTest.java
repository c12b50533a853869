package com.ixvono.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.protobuf.ByteString;
import com.ixvono.protocolbuf.QuestionAndAnswer;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.meltatix.protocol.tcp.MessageBuf;
import com.obdanor.entity.InformationMultipleViewHolder;
import com.obdanor.entity.QuestionAndAnswerEntity;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.buf.LoginMobileBuf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The Q&A page, attached to an activity as a pager host would: it lists the chosen questions and their
 * first answers (cmd 5100015) under its header.
 */
@RunWith(RobolectricTestRunner.class)
public class QAFragmentTest {
    private ServerSocket socket;
    private TcpManager earlierManager;
    private volatile boolean up;
    private ActivityController<FragmentActivity> host;

    private void serve(Socket client) {
        try (Socket c = client) {
            OutputStream out = c.getOutputStream();
            MessageBuf.JMTransfer frame;
            while ((frame = MessageBuf.JMTransfer.parseDelimitedFrom(c.getInputStream())) != null) {
                ByteString body = ByteString.EMPTY;
                if (frame.getCmd() == 30000) {
                    body = LoginMobileBuf.LoginMobileResp.newBuilder().setCode(1).setPin("shop_qa").setAccessToken("t")
                            .setResultCode("0").build().toByteString();
                } else if (frame.getCmd() == 5100015
                        && QuestionAndAnswer.ChosenAnswerReq.parseFrom(frame.getBody().toByteArray()).getPageNo() == 1) {
                    body = QuestionAndAnswer.ChosenAnswerResp.newBuilder().setCode(1).setTotal(1)
                            .addQuestions(QuestionAndAnswer.Questions.newBuilder().setQuestionId(6003).setQuestionName("怎样报名平台大促？")
                                    .setViews(2300).setRespNum(2).addAnswers(QuestionAndAnswer.Answers.newBuilder()
                                            .setContent("在营销中心的活动报名页提交商品。").setStatus(1).build()).build()).build().toByteString();
                }
                frame.toBuilder().setFormat(2).setFlag(0).setResultCode(0).setBody(body).build().writeDelimitedTo(out);
                out.flush();
            }
        } catch (Exception ignored) {
        }
    }

    private static TcpManager swapTcpManager(TcpManager manager) throws Exception {
        java.lang.reflect.Field field = TcpManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        TcpManager before = (TcpManager) field.get(null);
        field.set(null, manager);
        return before;
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            if (up) TcpManager.getInstance().sendCachedPackets();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @After
    public void tearDown() throws Exception {
        if (host != null) host.pause().stop().destroy();
        if (socket == null) return;
        SignedInAccount.Companion.signOut();
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        socket.close();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_qa");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @Test
    public void listsTheChosenQuestions() throws Exception {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_qa");
        user.setUserName("shop_qa");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_qa", "vender_qa", "1", "shop_qa");
        SignedInAccount.Companion.signIn("shop_qa");
        socket = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client)).start();
                }
            } catch (Exception ignored) {
            }
        });
        accept.setDaemon(true);
        accept.start();
        System.setProperty("jm.tcp.host", "127.0.0.1:" + socket.getLocalPort());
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

        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        QAFragment page = new QAFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(com.ixvono.R.id.qa_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 1);
        assertEquals("怎样报名平台大促？", ((QuestionAndAnswerEntity) adapter.getData().get(0)).title);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        assertEquals("在营销中心的活动报名页提交商品。",
                ((TextView) row.findViewById(com.ixvono.R.id.information_question_desc_tv)).getText().toString());
    }

    @Test
    public void aRowReusedForAQuestionWithoutSameAskCountDropsTheEarlierCount() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecyclerView list = new RecyclerView(host.get());
        list.setLayoutManager(new LinearLayoutManager(host.get()));
        QAAdapter adapter = new QAAdapter();
        list.setAdapter(adapter);
        QuestionAndAnswerEntity asked = new QuestionAndAnswerEntity();
        asked.sameAskNum = 5L;
        adapter.setList(Arrays.asList(asked, new QuestionAndAnswerEntity()));
        InformationMultipleViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("5 同问", ((TextView) row.getView(com.ixvono.R.id.information_sameask_tv)).getText().toString());
        // the same row, recycled for a question that has no same-ask count
        adapter.onBindViewHolder(row, 1);
        assertNotEquals(View.VISIBLE, row.getView(com.ixvono.R.id.information_sameask_tv).getVisibility());
    }
}
