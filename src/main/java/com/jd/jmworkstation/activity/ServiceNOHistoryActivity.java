/*
 * Shows a paged list of a service account's past messages and opens a message's detail screen when
 * one is tapped. initData reads the account id, name and logo from the launching intent, builds
 * the list and asks for page 1. Pull-to-refresh restarts at page 1, and the adapter's load-more
 * asks for the next page. Each request goes through AuthorityManager, and its reply arrives later
 * in handleResponse, which uses the shared pageIndex to decide whether to replace or append to
 * msgList, then tells the load-more module whether more pages remain. Each item's content is JSON,
 * decoded by parseMsgContent both for display and for the detail screen's extras.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceNOHistoryActivity extends SystemBasicActivity implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private HistoryAdapter adapter;

    /**
     * Filled from the int extra "servicenoId", which defaults to -1 when absent, and sent with
     * every history request.
     */
    private long serviceNoId;
    private String serviceName = "--";
    private String serviceLogo = "--";

    /**
     * Hold the id and title of the last tapped item and are passed to the detail screen; they keep
     * their previous values when a tapped position yields no item.
     */
    private String imageTextId = "";
    private String title = "--";

    /**
     * 1-based number of the last requested page. loadHistory advances it before each request and
     * handleResponse steps it back on failure, so a retry asks for the same page again.
     */
    private int pageIndex;
    /**
     * Running total of loaded messages, compared with the server's total to decide when paging
     * ends; the adapter is given copies of it.
     */
    private List<ServiceNoBuf.HistoryMsg> msgList;

    @Override
    public int getLayoutID() {
        return R.layout.activity_servicenohistory;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        serviceNoId = intent.getIntExtra("servicenoId", -1);
        serviceName = intent.getStringExtra("serviceName");
        serviceLogo = intent.getStringExtra("serviceLogo");

        initHistoryViews();
        loadHistory(true);
    }

    private void initHistoryViews() {
        findViewById(R.id.backBtn).setOnClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.toptext);
        titleView.setText(getString(R.string.serviceno_history_title_text));
        titleView.setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts on this same list object, but each successful response later hands it
        // a fresh copy.
        msgList = new ArrayList<>();
        adapter = new HistoryAdapter(msgList);
        recyclerView.setAdapter(adapter);

        // Fires when the list is scrolled to its end and requests the next page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreRequested);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, which handleResponse replaces with a copy of
                // msgList after each successful page.
                Object item = ServiceNOHistoryActivity.this.adapter.getItem(position);
                if (item != null) {
                    ServiceNoBuf.HistoryMsg historyMsg = (ServiceNoBuf.HistoryMsg) item;
                    String msgContent = historyMsg.getContent();
                    MsgInfo msgInfo = parseMsgContent(msgContent);
                    imageTextId = msgInfo.getImageTextId();
                    title = msgInfo.getTitle();
                }

                Intent intent = new Intent(ServiceNOHistoryActivity.this, ServiceNOMsgDetailActivity.class);
                intent.putExtra("serviceName", serviceName);
                intent.putExtra("serviceLogo", serviceLogo);
                intent.putExtra("imageTextId", imageTextId);
                intent.putExtra("title", title);
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * A refresh resets the counter to 0 so the increment below yields page 1; otherwise the next
     * page is requested, e.g. after pages 1 and 2 pageIndex goes from 2 to 3. The result comes
     * back asynchronously through handleResponse.
     */
    private void loadHistory(boolean isRefresh) {
        if(isRefresh){
            pageIndex = 0;
        }

        pageIndex++;
        AuthorityManager.getInstance().requestServiceNoHistory(serviceNoId, pageIndex);
    }

    @Override
    public void onRefresh() {
        loadHistory(true);
    }

    public void onLoadMoreRequested() {
        loadHistory(false);
    }

    @Override
    public boolean handleResponse(Map<String, Object> data) {
        if (data != null) {
            NetResponse resp = (NetResponse) data.get(NetConstants.RESPONSE_KEY);
            int command = resp.request.getType();
            // 3017: history message list command, 1001: request succeeded
            if (command == 3017) {
                if (resp.code == NetResponse.CODE_OK) {
                    if (resp.data != null && resp.data instanceof ServiceNoBuf.GetHistoryMsgListResp) {
                        ServiceNoBuf.GetHistoryMsgListResp msgResp = (ServiceNoBuf.GetHistoryMsgListResp) resp.data;
                        // A code of 1 inside the reply body marks success; any other value shows
                        // its desc, or a generic error when desc is empty.
                        if (msgResp.getCode() == 1) {
                            List<ServiceNoBuf.HistoryMsg> rspList = msgResp.getHistoryMsgsList();
                            int totalNum = msgResp.getTotalNum();
                            // Page 1 means a first load or a refresh, so the list is rebuilt from
                            // this page alone, and an empty page clears the adapter.
                            if (pageIndex == 1) {
                                if (msgList.size() > 0) {
                                    msgList.clear();
                                }
                                if (rspList != null && !rspList.isEmpty()) {
                                    msgList.addAll(rspList);
                                    adapter.setNewData(new ArrayList<>(msgList));
                                } else {
                                    adapter.setNewData(null);
                                }
                            } else {
                                // Later pages are appended; a null list leaves the data unchanged.
                                if (rspList != null) {
                                    msgList.addAll(rspList);
                                    adapter.setNewData(new ArrayList<>(msgList));
                                }
                            }

                            // 判断是否已经加载完毕
                            if (msgList.size() >= totalNum) {
                                // E.g. with totalNum 25 and 20 loaded, load-more stays open; after
                                // a further page of 5 the size reaches 25 and paging stops.
                                adapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            String strResult = msgResp.getDesc();
                            if (!StringUtils2.isEmpty(strResult)) {
                                ToastUtil.show(this, strResult);
                            } else {
                                ToastUtil.show(this, getString(R.string.load_error));
                            }
                            // Undo the increment from loadHistory so the next load-more asks for
                            // the same page again; e.g. a failed page 3 leaves pageIndex at 2.
                            pageIndex--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                } else {
                    // Transport-level failure: with nothing loaded, an empty view replaces the
                    // list; with items already shown, the page number is rolled back as in the
                    // body-level failure above.
                    if (msgList != null) {
                        if (msgList.size() == 0) {
                            adapter.setEmptyView(AppUtils.createEmptyView(context, (ViewGroup) recyclerView.getParent(), ""));
                        } else if (msgList.size() > 0) {
                            pageIndex--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    String strErr = resp.msg;
                    if (!StringUtils2.isEmpty(strErr)) {
                        ToastUtil.show(this, strErr);
                    } else {
                        ToastUtil.show(this, getString(R.string.load_error));
                    }
                }
            }
        }
        // Runs for every response, including other commands, so the refresh spinner stops after
        // any reply.
        swipeRefreshLayout.setRefreshing(false);
        return super.handleResponse(data);
    }

    protected void initEvents() {

    }

    protected void onInitExtra(int initflag, Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; the title view also registers this listener but matches
        // no case.
        switch (v.getId()) {
            case R.id.backBtn: {
                finish();
                break;
            }
        }

    }

    /**
     * Binds each HistoryMsg to serviceno_history_item; the options cache decoded images in memory.
     */
    class HistoryAdapter extends BaseQuickAdapter implements LoadMoreModule {
        private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).build();

        public HistoryAdapter(List<ServiceNoBuf.HistoryMsg> datas) {
            super(R.layout.serviceno_history_item, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertItem(helper, (ServiceNoBuf.HistoryMsg) item);
        }

        /**
         * Parses the item's JSON content on every bind, and shows "--" for any empty time, title
         * or digest.
         */
        protected void convertItem(BaseViewHolder holder, ServiceNoBuf.HistoryMsg item) {
            if(item != null) {
                String msgContent = item.getContent();
                MsgInfo msgInfo = parseMsgContent(msgContent);

                String created = item.getCreated();
                ((TextView) holder.getView(R.id.tv_msg_time)).setText(TextUtils.isEmpty(created) ? "--" : created);

                String strTitle = msgInfo.getTitle();
                ((TextView) holder.getView(R.id.tv_msg_title)).setText(TextUtils.isEmpty(strTitle) ? "--" : strTitle);

                String strDigest = msgInfo.getDigest();
                ((TextView) holder.getView(R.id.tv_msg_digest)).setText(TextUtils.isEmpty(strDigest) ? "--" : strDigest);

                String strImgURL = msgInfo.getImage();
                ImageView iv = (ImageView) holder.getView(R.id.iv_msg);
                // The URL is null when the content has no image field.
                ImageLoader.getInstance().displayImage(strImgURL, iv, options);
            }
        }
    }

    /**
     * Expects content such as {"msgData": "<JSON array text>"} and reads only the array's first
     * element. Absent fields stay null. On a JSONException the stack trace is printed and any
     * fields already set are kept, so callers always get a non-null MsgInfo.
     */
    private MsgInfo parseMsgContent(String msgContent) {
        MsgInfo msgInfo = new MsgInfo();
        if (!TextUtils.isEmpty(msgContent)) {
            try {
                JSONObject jsonObject = new JSONObject(msgContent);
                if (jsonObject.has("msgData")) {
                    String strMsgData = jsonObject.getString("msgData");
                    if (!TextUtils.isEmpty(strMsgData)) {
                        JSONArray msgDataArr = new JSONArray(strMsgData);
                        if (msgDataArr.length() > 0) {
                            jsonObject = msgDataArr.getJSONObject(0);
                            if (jsonObject.has("title")) {
                                msgInfo.setTitle(jsonObject.getString("title"));
                            }
                            if (jsonObject.has("image")) {
                                msgInfo.setImage(jsonObject.getString("image"));
                            }
                            if (jsonObject.has("digest")) {
                                msgInfo.setDigest(jsonObject.getString("digest"));
                            }

                            if (jsonObject.has("imageTextId")) {
                                msgInfo.setImageTextId(jsonObject.getString("imageTextId"));
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return msgInfo;
    }

    /**
     * Holder for the four fields parseMsgContent extracts from the first msgData element.
     */
    class MsgInfo {
        private String title;
        private String image;
        private String digest;

        private String imageTextId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public String getImageTextId() {
            return imageTextId;
        }

        public void setImageTextId(String imageTextId) {
            this.imageTextId = imageTextId;
        }
    }
}
