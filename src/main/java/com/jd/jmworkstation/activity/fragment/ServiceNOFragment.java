/*
 * Lists the user's service numbers with their last message, time, unread badge and logo, and opens
 * a session or detail screen on tap. The list is requested from AuthorityManager 200 ms after
 * load, on every resume and on pull-to-refresh. A 3002 answer replaces serviceNoList, which
 * updateList sorts and hands to the adapter along with the summed unread count. A 3004 answer
 * flips one entry's remind flag, and an in-app broadcast replaces one entry by id. serviceNoList
 * is shared by the adapter, the clicks, the receiver and these answers.
 */
package com.jd.jmworkstation.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.MaiQuanActivity;
import com.jd.jmworkstation.activity.ServiceNODetailActivity;
import com.jd.jmworkstation.activity.ServiceNOSessionActivity;
import com.jd.jmworkstation.activity.fragment.basic.MaiquanBaseFragment;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.ProtocolServiceNo;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf;
import com.jd.jmworkstation.helper.LoadingHelper;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.MessageSorter;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceNOFragment extends MaiquanBaseFragment {
    LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ServiceNoAdapter adapter;
    /**
     * Replaced wholesale by each successful list answer; the receiver and the remind answer change
     * single entries in place and then push the whole list to the adapter again.
     */
    private List<ProtocolServiceNo> serviceNoList = new ArrayList<ProtocolServiceNo>();
    private MReceiver receiver;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_serviceno;
    }

    @Override
    protected void setupView(View view) {
        page_id = "ServiceNumber";
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mqSwipeRefreshLayout);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                AuthorityManager.getInstance().requestServiceNoList();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.snlsit);
        adapter = new ServiceNoAdapter(null);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Entries already held when setupView runs are shown at once; otherwise a loading view
        // fills the empty adapter until the first answer.
        if (serviceNoList.isEmpty()) {
            adapter.setEmptyView(LoadingHelper.createLoadingView(activity, (ViewGroup) recyclerView.getParent()));
        } else {
            adapter.setList(serviceNoList);
        }

        // With RECEIVER_NOT_EXPORTED, only broadcasts sent from inside this app reach the
        // receiver; it is registered on the activity and unregistered in onDestroy.
        receiver = new MReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.serviceno");
        ContextCompat.registerReceiver(activity, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes serviceNoList directly, so it is checked against that
                // list's bounds.
                if (serviceNoList == null || serviceNoList.isEmpty() || position < 0 || position >= serviceNoList.size()) {
                    return;
                }
                ProtocolServiceNo sno = serviceNoList.get(position);

                // Two analytics events per tap: id 12 logs 800012 and "610000_12" on page
                // ServiceNumber.
                int noType = sno.id;
                Analytics.logEvent(800000 + noType);
                Analytics.logEvent(page_id, "610000_" + noType);
                // Operable or checked entries open the session screen with the entry as "sno"; any
                // other entry opens the detail screen for a result with request code 0, also
                // passing its id and fromSession false.
                if (sno.operable) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sno", sno);
                    intent.putExtras(bundle);
                    intent.setClass(activity, ServiceNOSessionActivity.class);
                    activity.startActivity(intent);
                } else if (sno.checked) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sno", sno);
                    intent.putExtras(bundle);
                    intent.setClass(activity, ServiceNOSessionActivity.class);
                    activity.startActivity(intent);
                } else {
                    // 其余服务号进入详情页
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sno", sno);
                    bundle.putInt("id", sno.id);
                    intent.putExtras(bundle);
                    intent.putExtra("fromSession", false);
                    intent.setClass(activity, ServiceNODetailActivity.class);
                    activity.startActivityForResult(intent, 0);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first list request waits 200 ms on the fragment's handler, and onResume sends
        // another request on every resume besides this one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AuthorityManager.getInstance().requestServiceNoList();
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        AuthorityManager.getInstance().requestServiceNoList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is null only if setupView never ran, and then there is nothing to unregister.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    private void updateList() {
        // With no entries, the empty view replaces the loading view only when the adapter shows
        // nothing, so a list already on screen stays.
        if (serviceNoList == null || serviceNoList.size() == 0) {
            //如果数据列表是空的，显示空白页
            if (adapter.getData().isEmpty()) {
                adapter.setEmptyView(AppUtils.createEmptyView(activity, (ViewGroup) recyclerView.getParent(), ""));
            }
        } else {
            int itemNum = 0;
            // Sorted in place by MessageSorter before it is handed to the adapter.
            MessageSorter.sort(serviceNoList);

            for (ProtocolServiceNo protocolServiceNo : serviceNoList) {
                // Unread counts are summed, so 3, 0 and 5 give 8, which is passed to
                // AppUtils.updateUnreadCount with 2; a sum of 0 is not passed.
                itemNum += protocolServiceNo.unread;
            }
            adapter.setList(serviceNoList);

            if (itemNum > 0) {
                AppUtils.updateUnreadCount(activity, 2, itemNum);
            }
        }
    }

    @Override
    public boolean handleAsycData(Map<String, Object> objectMap) {
        if (objectMap != null && objectMap.get(NetConstants.RESPONSE_KEY) instanceof NetResponse) {
            NetResponse response = (NetResponse) objectMap.get(NetConstants.RESPONSE_KEY);
            final int reqType = response.request.getType();
            // The spinner stops whatever the outcome. Code 1001 with a ServiceNoResp of code 1
            // replaces the list. Other codes go to onLoadFailed with the server's text, and a 1001
            // answer with no data or other data only stops the spinner.
            if (reqType == 3002) {
                //请求列表返回
                refreshLayout.setRefreshing(false);
                switch (response.code) {
                    case 1001:
                        if (response.data != null && response.data instanceof ServiceNoBuf.ServiceNoResp) {
                            ServiceNoBuf.ServiceNoResp resp = (ServiceNoBuf.ServiceNoResp) response.data;
                            if (resp.getCode() == 1) {
                                serviceNoList = resp.getServiceNosList();
                                updateList();
                            } else {
                                onLoadFailed(resp.getDesc());
                            }
                        }
                        break;
                    default:
                        onLoadFailed(response.msg);
                        break;
                }
            }
            //切换提醒状态返回
            else if (reqType == 3004) {
                if (response.code == 1001 && response.data != null && response.data instanceof ServiceNoBuf.ServiceNoRemindResp) {
                    ServiceNoBuf.ServiceNoRemindResp resp = (ServiceNoBuf.ServiceNoRemindResp) response.data;
                    if (resp.getCode() == 1) {
                        // The request extra is a service number code; the first entry matching it,
                        // ignoring case, has remind flipped and the list is pushed again; with no
                        // match nothing changes.
                        String code = (String) response.request.getExtra();
                        if (code != null && serviceNoList != null && !serviceNoList.isEmpty()) {
                            for (int i = 0; i < serviceNoList.size(); i++) {
                                if ((serviceNoList.get(i).serviceNoCode != null) && serviceNoList.get(i).serviceNoCode.equalsIgnoreCase(code)) {
                                    serviceNoList.get(i).remind = !serviceNoList.get(i).remind;
                                    adapter.setList(serviceNoList);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.handleAsycData(objectMap);
    }

    /**
     * Keeps what the adapter already shows: updateList re-sorts and shows the current list, and
     * the toast and the empty view appear only when the adapter has no rows. An empty desc gets a
     * fixed fallback message.
     */
    private void onLoadFailed(String desc) {
        refreshLayout.setRefreshing(false);
        updateList();
        if (adapter.getData().isEmpty()) {
            if (!TextUtils.isEmpty(desc)) {
                ((MaiQuanActivity) activity).showToast(desc);
            } else {
                ((MaiQuanActivity) activity).showToast("获取服务号列表失败");
            }
            adapter.setEmptyView(AppUtils.createEmptyView(activity, (ViewGroup) recyclerView.getParent(), null));
        }
    }

    @Override
    public boolean handleAsycData(NetEvent event) {
        return false;
    }

    @Override
    public boolean handleNotice(Map<String, Object> objectMap) {
        return false;
    }

    public class MReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces the entry with the same id by the received object and refreshes. Unknown
            // ids, a missing object or an empty list are ignored, so the broadcast never adds
            // entries.
            if ("android.intent.action.serviceno".equalsIgnoreCase(intent.getAction())) {
                ProtocolServiceNo sno = (ProtocolServiceNo) intent.getSerializableExtra("sno");
                if (sno == null || serviceNoList == null || serviceNoList.isEmpty()) {
                    return;
                }
                for (int i = 0; i < serviceNoList.size(); i++) {
                    if (serviceNoList.get(i).id == sno.id) {
                        serviceNoList.set(i, sno);
                        adapter.setList(serviceNoList);
                        break;
                    }
                }
            }
        }
    }

    private class ServiceNoAdapter extends BaseQuickAdapter<ProtocolServiceNo, BaseViewHolder> {
        /**
         * msg_notice_icon is the loading image.
         */
        private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.msg_notice_icon).build();

        @Override
        protected void convert(BaseViewHolder helper, ProtocolServiceNo sno) {
            bindItem(helper, sno);
        }

        public ServiceNoAdapter(List<ProtocolServiceNo> data) {
            super(R.layout.serviceno_list_item, data);
        }

        protected void bindItem(BaseViewHolder holder, ProtocolServiceNo sno) {
            final ImageView iconView = (ImageView) holder.getView(R.id.image_icon);
            TextView unreadView = (TextView) holder.getView(R.id.msg_count_tv);
            TextView msgView = (TextView) holder.getView(R.id.text_msg);
            if (sno != null) {
                holder.setText(R.id.text_name, sno.name);
                if (!TextUtils.isEmpty(sno.lastTitle)) {
                    msgView.setText(sno.lastTitle);
                } else {
                    msgView.setText("暂无内容");
                }
                // The time is set only when StringUtils2.toDateString gives a non-empty string,
                // and is then formatted by ViewUtils.formatDisplayTime.
                String time = StringUtils2.toDateString(sno.lastTime);
                if (!TextUtils.isEmpty(time)) {
                    holder.setText(R.id.text_time, ViewUtils.formatDisplayTime(time));
                }
                // The tag records which logo URL this row expects. loadImage below is not given
                // the view, so the listener compares the tag with the loaded uri before setting
                // the bitmap.
                iconView.setTag(sno.logo);
                ViewUtils.setBadgeCount(unreadView, sno.unread);
                ImageLoader.getInstance().loadImage(sno.logo, displayOptions, new ImageLoadingListener() {

                    @Override
                    public void onLoadingCancelled(String arg0, View view) {
                    }

                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {
                    }

                    @Override
                    public void onLoadingComplete(String uri, View pictureView, Bitmap bitmap) {
                        // 只在标签仍对应当前图片地址时设置，避免复用错位
                        if (iconView.getTag() != null && iconView.getTag().equals(uri)) {
                            iconView.setImageBitmap(bitmap);
                        }
                        // Cleared after each completed load, whether it matched or not.
                        iconView.setTag("");
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                    }
                });

            }
        }
    }
}
