/*
 * Shows the user's collected image-text messages in a pull-to-refresh list that pages in 10 items
 * at a time. A tap opens the detail screen, and a long press removes a collection after a confirm
 * dialog. Requests go out through AuthorityManager, and their replies come back asynchronously
 * into handleAsycData, which tells the list reply (type 3013) from the removal reply (type 3012).
 * The isRefreshing flag set by requestList decides there whether a list reply replaces or extends
 * collectionList. The reply's total count decides whether the adapter's load-more module keeps
 * offering more pages.
 */
package com.jd.jmworkstation.activity.fragment;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.ServiceNOMsgDetailActivity;
import com.jd.jmworkstation.activity.basic.JMBaseActivity;
import com.jd.jmworkstation.activity.fragment.basic.MaiquanBaseFragment;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.utils.StringUtils2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceNOCollectionFragment extends MaiquanBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set by each requestList call and read by handleAsycData to choose between replacing the list
     * and appending to it.
     */
    private boolean isRefreshing;
    private CollectionAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The list the adapter displays. A refresh builds a new instance and hands it to the adapter,
     * while load-more appends to it in place and then only notifies, so the append path relies on
     * the adapter still holding this same instance.
     */
    private List<ServiceNoBuf.ImageText> collectionList;

    @Override
    public int getLayoutID() {
        return R.layout.common_recyclerview_fragment;
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);
        refreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView=(RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        collectionList = new ArrayList<>();
        adapter = new CollectionAdapter(collectionList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // Load-more scrolls call requestList(false), which pages after the last item shown.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreRequested);

        // One anonymous object serves as both the tap listener and the long-press listener.
        ItemClicks clicks = new ItemClicks() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ServiceNOMsgDetailActivity.class);
                // The position is checked against the adapter's data. If it is out of range or the
                // item is null, the detail screen still opens, just without the service name, logo
                // and id extras.
                if (ServiceNOCollectionFragment.this.adapter != null && ServiceNOCollectionFragment.this.adapter.getData().size() > position) {
                    ServiceNoBuf.ImageText entity = (ServiceNoBuf.ImageText) ServiceNOCollectionFragment.this.adapter.getItem(position);
                    if (entity != null) {
                        intent.putExtra("serviceName", entity.getServiceName());
                        intent.putExtra("serviceLogo", entity.getServiceLogo());
                        // The id is sent as a string, so the detail screen has to read it as a
                        // string extra.
                        intent.putExtra("imageTextId", String.valueOf(entity.getImageTextId()));
                    }
                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The long press only asks for confirmation; nothing leaves the list until the
                // server reports success in handleAsycData.
                DialogHelper.showConfirmDialog(getActivity(), true, getString(R.string.dialog_title01), "\u786e\u5b9a\u5220\u9664\u6b64\u6536\u85cf\uff1f", getString(R.string.confirm), getString(R.string.cancel),  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again on confirm, because replies that change the list can
                        // arrive while the dialog is open.
                        if (ServiceNOCollectionFragment.this.adapter != null && ServiceNOCollectionFragment.this.adapter.getData().size() > position) {
                            ServiceNoBuf.ImageText entity = (ServiceNoBuf.ImageText) ServiceNOCollectionFragment.this.adapter.getItem(position);
                            if (entity != null) {
                                // The row position goes along with the request. The 3012 branch of
                                // handleAsycData reads a position from the request's extra map and
                                // removes that row only after a successful result.
                                AuthorityManager.getInstance().collect(entity.getImageTextId(), 0, position);
                                ((JMBaseActivity) getActivity()).showProgressDialog("", true);
                            }
                        }
                    }
                }, null);
                // Returning true consumes the long press, so it is not also handled as a tap.
                return true;
            }
        };
        adapter.setOnItemClickListener(clicks);
        adapter.setOnItemLongClickListener(clicks);
    }

    /** A row's tap and long press. */
    private interface ItemClicks extends OnItemClickListener, OnItemLongClickListener {
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The spinner is shown explicitly for the first load, since only a swipe shows it by
        // itself.
        refreshLayout.setRefreshing(true);
        requestList(true);
    }

    @Override
    public void onRefresh() {
        requestList(true);
    }

    public void onLoadMoreRequested() {
        requestList(false);
    }

    public void requestList(boolean isRefresh) {
        this.isRefreshing = isRefresh;
        long startTime = 0;
        // A refresh, or a load-more on an empty list, uses a start time of 0; otherwise the cursor
        // is the collection time of the last item shown. For example, with 10 items whose last was
        // collected at time T, the next call asks for 10 more with startTime T.
        if (!isRefresh && collectionList != null) {
            int size = collectionList.size();
            if (size > 0) {
                startTime = collectionList.get(size - 1).getCollectionTime();
            }
        }
        AuthorityManager.getInstance().requestImageTextCollectionList(10, startTime);
    }

    @Override
    public boolean handleAsycData(Map<String, Object> params) {
        if (params != null) {
            NetResponse response = (NetResponse) params.get(NetConstants.RESPONSE_KEY);
            // Only replies of type 3013 (the list) and 3012 (removal) are handled here; any other
            // type falls through to the dialog and spinner cleanup below.
            if (response.request.getType() == 3013) {
                if (response.code == NetResponse.CODE_OK) {
                    ServiceNoBuf.GetImageTextCollectionListResp data = (ServiceNoBuf.GetImageTextCollectionListResp) response.data;
                    // A successful reply without a body only stops the spinner and returns true,
                    // skipping the progress-dialog dismissal and the base handler.
                    if (data == null) {
                        refreshLayout.setRefreshing(false);
                        return true;
                    }
                    if (data.getCode() == 1) {
                        long totalNum = data.getTotalNum();
                        List<ServiceNoBuf.ImageText> msgEntities = data.getImageTextsList();
                        // An empty page on refresh resets to a fresh empty list and shows the
                        // empty view; on load-more it only marks the end of the data.
                        if (msgEntities == null || msgEntities.isEmpty()) {
                            if (isRefreshing) {
                                collectionList = new ArrayList<>();
                                adapter.setNewData(collectionList);
                                adapter.setEmptyView(AppUtils.createEmptyView(getActivity(), ((ViewGroup) recyclerView.getParent()),""));
                            } else {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            if (isRefreshing) {
                                // The old list is emptied before it is replaced by a copy of the
                                // page.
                                if (collectionList.size() > 0) {
                                    collectionList.clear();
                                }
                                collectionList = new ArrayList<>(msgEntities);
                                // A new list instance is passed in, so the adapter swaps to it,
                                // notifies its rows and resets paging.
                                adapter.setNewData(collectionList);
                            } else {
                                collectionList.addAll(msgEntities);
                                adapter.notifyDataSetChanged();
                            }
                            // Paging stops once the adapter holds as many items as the server's
                            // total. With a total of 25, pages of 10, 10 and 5 reach 25 and end
                            // loading, while after two pages (20 < 25) loading stays open.
                            if (adapter.getData().size() >= totalNum) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    } else {
                        // A result code other than 1 ends loading with the load-more view hidden
                        // (the true argument) and shows the server's description.
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                        ToastUtil.show(getActivity(), data.getDesc());
                    }
                } else {
                    // A failed request shows the empty view when nothing is loaded yet, or else
                    // marks the load-more as failed so it can be retried. Either way, a toast
                    // gives the server message or the generic load-error text.
                    if (collectionList.isEmpty()) {
                        adapter.setEmptyView(AppUtils.createEmptyView(getActivity(), ((ViewGroup) recyclerView.getParent()),""));
                    } else {
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                    String errorMsg = response.msg;
                    errorMsg = TextUtils.isEmpty(errorMsg) ? getString(R.string.load_error) : errorMsg;
                    ToastUtil.show(activity, errorMsg);
                }
            } else if (response.request.getType() == 3012) {
                if (response.code == NetResponse.CODE_OK) {
                    if (response.data != null && response.data instanceof ServiceNoBuf.ImageTextCollectionResp) {
                        ServiceNoBuf.ImageTextCollectionResp data = (ServiceNoBuf.ImageTextCollectionResp) response.data;
                        if (data.getCode() == 1) {
                            Object obj = response.request.getExtra();
                            if (obj != null && obj instanceof Map) {
                                int position = (int) ((Map) obj).get("position");
                                // -1 means there is no row to remove; any other position is
                                // removed from the adapter by index.
                                if (position != -1) {
                                    adapter.removeAt(position);
                                }
                            }
                        } else {
                            ToastUtil.show(getActivity(), data.getDesc());
                        }
                    }
                } else {
                    // Failure toasts use the server message, or the generic load-error text when
                    // it is empty.
                    String serviceReason = response.msg;
                    if (!StringUtils2.isEmpty(serviceReason)) {
                        ToastUtil.show(getActivity(), serviceReason);
                    } else {
                        ToastUtil.show(getActivity(), getString(R.string.load_error));
                    }
                }
            }
        }
        ((JMBaseActivity) getActivity()).dismissProgressDialog();
        refreshLayout.setRefreshing(false);
       return super.handleAsycData(params);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Implementing LoadMoreModule is what makes getLoadMoreModule() available to this adapter.
     */
    class CollectionAdapter extends BaseQuickAdapter<ServiceNoBuf.ImageText, BaseViewHolder> implements LoadMoreModule {
        CollectionAdapter(List<ServiceNoBuf.ImageText> strings) {
            super(R.layout.item_collection_layout, strings);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceNoBuf.ImageText item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, ServiceNoBuf.ImageText collectionEntity) {
            // Rows without a holder or item are left unbound.
            if (null == holder || collectionEntity == null) return;
            ImageView imageView = holder.getView(R.id.iv_postMan);
            // The service logo is loaded asynchronously by Universal Image Loader into the avatar
            // view.
            ImageLoader.getInstance().displayImage(collectionEntity.getServiceLogo(), imageView);
            holder.setText(R.id.tv_postMan, collectionEntity.getServiceName())//作者
                    .setText(R.id.tv_postTitle, collectionEntity.getTitle())//帖子标题
                    .setText(R.id.tv_postTime, collectionEntity.getDatetime())//发帖时间
                    .setText(R.id.tv_look, String.valueOf(collectionEntity.getVisitCount()))//浏览数
                    .setText(R.id.tv_reply, String.valueOf(collectionEntity.getCommentCount()));//回复数
        }
    }

}
