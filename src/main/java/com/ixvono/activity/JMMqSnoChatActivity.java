package com.ixvono.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.ixvono.R;
import com.ixvono.adapter.MessageAdapter;
import com.ixvono.constant.ServiceMsgContent;
import com.ixvono.contract.JmSnoChatContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.presenter.JmSnoChatPresenter;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.ServiceNoBuf;
import com.ixvono.utils.ServiceMsgConverter;

import java.util.ArrayList;
import java.util.List;

import app.msgdb.ServiceMsgDao;
import jump.SnoJumpCallback;

/**
 * A service number's chat (route /service; extras "id", the number's id as an int, and "NAME", its
 * name for the title): the messages over the long connection (cmd 3003, the newest page first,
 * older pages when the list is scrolled to its top), the number's avatar and name (cmd 100009), and
 * sending a text (cmd 3005). A message written here is kept in {@link ServiceMsgDao} while it is
 * being sent or after it failed (a tap on its failure icon sends it again), and moves into the list
 * under the server's id once the server takes it.
 */
@DorsaLiaUri(path = "/service")
public class JMMqSnoChatActivity extends JMBaseActivity<JmSnoChatPresenter>
        implements JmSnoChatContract.SnoChatView, View.OnClickListener, SnoJumpCallback {
    private int serviceNoId;
    private ListView listView;
    private EditText input;
    private MessageAdapter adapter;
    private boolean loadingOlder;
    private boolean noMoreOlder;

    @Override
    protected JmSnoChatPresenter setPresenter() {
        return new JmSnoChatPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jmmt_activity_sno_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceNoId = getIntent().getIntExtra("id", 0);
        String name = getIntent().getStringExtra("NAME");
        if (mNavigationBarDelegate != null && !TextUtils.isEmpty(name)) {
            mNavigationBarDelegate.setTitle(name);
        }
        listView = findViewById(R.id.sno_chat_list);
        input = findViewById(R.id.sno_chat_input);
        findViewById(R.id.sno_chat_send).setOnClickListener(v -> sendText());
        adapter = new MessageAdapter(this, new ArrayList<>());
        adapter.setResendListener((msgContent, id) -> mPresenter.sendServiceMsg(msgContent, id));
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (first == 0 && total > 1 && visible < total && !loadingOlder && !noMoreOlder) {
                    loadingOlder = true;
                    mPresenter.sendMessage(String.valueOf(serviceNoId), true, false);
                }
            }
        });
        mPresenter.loadServiceNo(serviceNoId);
        mPresenter.sendMessage(String.valueOf(serviceNoId), false, true);
    }

    /** The list as the adapter shows it: the server's messages oldest first, then those still kept here. */
    private void showMessages() {
        List<ServiceMsgContent> shown = new ArrayList<>(mPresenter.getMessageContents());
        java.util.Collections.reverse(shown);
        shown.addAll(ServiceMsgDao.getInstance().queryByServiceNo(serviceNoId));
        adapter.updateMessages(shown);
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        ServiceMsgContent msg = ServiceMsgConverter.createLocalMsgContent(serviceNoId, ServiceMsgContent.TEXTTYPE_TEXT, text, null);
        ServiceMsgDao.getInstance().insert(msg);
        input.setText("");
        mPresenter.sendServiceMsg(msg, msg.id);
        showMessages();
    }

    /** Uploads a picture message's file again, then sends its address (the resend of a picture). */
    public void sendImage(String path, ServiceMsgContent msgContent) {
        mPresenter.uploadImage(path, msgContent);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ServiceMsgContent.ImgTextMsg) {
            String url = ((ServiceMsgContent.ImgTextMsg) tag).detail;
            if (!TextUtils.isEmpty(url)) {
                MttResourceHelper.openUrl(this, url);
            }
        }
    }

    @Override
    public void getWhiteList(String url) {
        MttResourceHelper.openUrl(this, url);
    }

    @Override
    public void getServiceNODetailListSuc(MqService.Serviceno serviceNo) {
        if (mNavigationBarDelegate != null && TextUtils.isEmpty(getIntent().getStringExtra("NAME"))) {
            mNavigationBarDelegate.setTitle(serviceNo.getServicenoName());
        }
        adapter.setHeaderInfo(serviceNo.getServicenoHeader(), serviceNo.getServicenoName(), true);
    }

    @Override
    public void getServiceNoListSuccess(Boolean noMoreData, Integer index) {
        showMessages();
        if (loadingOlder) {
            loadingOlder = false;
            noMoreOlder = noMoreData != null && noMoreData;
            if (index != null) {
                listView.setSelection(index);
            }
        }
    }

    @Override
    public void getServiceNoListFailed(String errorMsg) {
        loadingOlder = false;
        showMessages();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils2.showToast(this, errorMsg);
        }
    }

    @Override
    public void sendServiceMsgSuccess(TcpMessageHolder messageHolder) {
        showMessages();
    }

    @Override
    public void uploadImageFailed(String errorMsg) {
        showMessages();
        ToastUtils2.showToast(this, TextUtils.isEmpty(errorMsg) ? "上传失败" : errorMsg);
    }

    @Override
    public void sendServiceMsgFailed(String errorMsg) {
        showMessages();
        ToastUtils2.showToast(this, TextUtils.isEmpty(errorMsg) ? "发送失败" : errorMsg);
    }

    @Override
    public void onReceiveMessage(ServiceNoBuf.ServiceNoNotice serviceNoNotice) {
        mPresenter.sendMessage(String.valueOf(serviceNoId), false, false);
    }
}
