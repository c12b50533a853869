/*
 * Shows a paged list of resources for one menu and its sub menus, built from the menu passed in
 * the fragment arguments. findViews wires up the adapter, click handling and load-more, and
 * onFragmentResume or onRefresh starts the first request through requestData. Responses arrive
 * later in handleAsycData, which applies only those whose request extra equals the current menuId.
 * handleResourceResponse then turns each one into a list or an error, and showResult applies it.
 * The inherited loadingMore flag picks the path: true replaces the list and false appends a page.
 * page is shared with requestData, so a failed page can be requested again.
 */
package com.jd.jmworkstation.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.fragment.basic.MqBaseFragment;
import com.jd.jmworkstation.adapter.MqHotAdapter;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.MqHotItem;
import com.jd.jmworkstation.data.protocolbuf.MqService;
import com.jd.jmworkstation.data.protocolbuf.MttResources;
import com.jd.jmworkstation.helper.LoadingHelper;
import com.jd.jmworkstation.helper.MessageHelper;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.AnalyticsUtils;
import com.jd.jmworkstation.utils.DelayUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.StatisticsUtils;
import com.jd.jmworkstation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JMMttFragment extends MqBaseFragment {
    /**
     * True from findViews until the first onFragmentResume, which then requests data even if items
     * already holds rows.
     */
    private boolean menuLoaded;
    /**
     * Backing list handed to the adapter; showResult clears, fills and appends it in place, and
     * onDestroyView empties it.
     */
    private List<MqHotItem> items = new ArrayList<>();
    private MqService.MqMenu menu;
    private MqHotAdapter adapter;
    /**
     * Current menu or sub menu id, -1 until a menu is read from the arguments. It is sent with
     * each request and compared with each response's extra, so replies for an earlier menu are
     * dropped.
     */
    private int menuId = -1;

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        if (arguments != null) {
            menu = (MqService.MqMenu) arguments.getSerializable("JM_MQ_MENU_KEY");
            if (menu != null) {
                menuId = menu.getMenuId();
                // Sub menu views are built from the menu with this fragment as the listener; if
                // none are added, the whole sub menu row is hidden.
                subMenuContainer = (LinearLayout) LoadingHelper.buildSubMenu(subMenuContainer, menu, this);
                subMenuLayout.setVisibility(subMenuContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);
                menuLoaded = true;
                // The adapter and every listener below are set up only when the arguments carry a
                // menu.
                adapter = new MqHotAdapter(_mActivity, items, menuId);
                recyclerView.setAdapter(adapter);
                adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        MqHotItem item = (MqHotItem) adapter.getItem(position);
                        if (item != null) {
                            Object object = item.getData();
                            if (object instanceof MttResources.Resource) {
                                MttResources.Resource resource = (MttResources.Resource) object;
                                String type = resource.getSourceType();
                                // Only rich text and live video items open something here; every
                                // source type still falls through to the statistics below.
                                switch (type) {
                                    case "RICHTEXT":
                                        LoadingHelper.openRichText(JMMttFragment.this._mActivity, resource);
                                        break;
                                    case "LIVEVIDEO":
                                        Bundle bundle = LoadingHelper.getLiveVideoBundle((Context) _mActivity, resource);
                                        // A null bundle means the live video could not be turned
                                        // into launch arguments, so a warning toast is shown
                                        // instead of opening it.
                                        if (bundle != null) {
                                            MttResources.LiveVideo liveVideo = resource.getLiveVideo();
                                            String liveUrl = liveVideo.getLiveId();
                                            int statusCode = liveVideo.getScreen();
                                            LoadingHelper.openLiveVideo(_mActivity, bundle, liveUrl, statusCode);
                                        } else {
                                            ToastUtils.showToast(R.drawable.ic_fail, getString(R.string.mtt_data_warn));
                                        }
                                        break;
                                    case "RICHVIDEO":

                                        break;
                                    case "RICHAUDIO":

                                        break;
                                    default:
                                        break;
                                }
                                // This event is sent for every clicked resource, whatever its
                                // type. The analytics event after it goes out only for menu ids 1,
                                // 2 and 3; any other id leaves statKey null.
                                StatisticsUtils.onEvent(820000, String.valueOf(resource.getSourceId()), null, null);
                                String statKey = null;
                                if (menuId == 1) {
                                    statKey = "Maitoutiao_Main_OperationList";
                                } else if (menuId == 3) {
                                    statKey = "Maitoutiao_Main_OfficialList";
                                } else if (menuId == 2) {
                                    statKey = "Maitoutiao_Main_IndustryList";
                                }
                                if (statKey != null) {
                                    AnalyticsUtils.sendEventWithParam(_mActivity, statKey, LoadingHelper.buildStatParam(type, resource.getSourceId()));

                                }
                            }
                        }
                    }
                });

                adapter.getLoadMoreModule().setOnLoadMoreListener(this);
                // The loading view stays as the empty view until a response replaces it with data,
                // an empty view or an error view.
                adapter.setEmptyView(createLoadingView());
            }
        }
    }

    /**
     * Pages count from 1. A refresh resets page to 0 and the pre-increment asks for page 1, and
     * each later load-more asks for the next page, e.g. 2 then 3. The result arrives later in
     * handleAsycData.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            page = 0;
        }
        AuthorityManager.getInstance().requestResources(menuId, -1, ++page);
    }

    @Override
    public void onLoadPage(int menuId) {
        // Choosing the sub menu already shown does nothing. A new one empties the list, shows the
        // loading view, reloads from page 1 and sends its page statistic.
        if (menuId != this.menuId) {
            this.menuId = menuId;
            LoadingHelper.selectSubMenu(subMenuContainer, menuId);
            items.clear();
            adapter.setList(items);
            adapter.setEmptyView(createLoadingView());
            onRefresh();

            sendPageStat(menuId);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // loadingMore set to true makes showResult take its replace path for this response.
        loadingMore = true;
        requestData(true);

        // With no rows yet, the loading view is shown and stopRefreshing is called at once rather
        // than after the response.
        if (items != null && items.isEmpty()) {
            adapter.setEmptyView(createLoadingView());
            stopRefreshing();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // false makes showResult append the response as the next page.
        loadingMore = false;
        requestData(false);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // The first resume after findViews always loads. Later resumes reload only when the list
        // is empty, so rows already shown are kept when coming back.
        if (menuLoaded) {
            menuLoaded = false;
            loadingMore = true;
            requestData(true);
        } else {
            if (items.isEmpty()) {
                adapter.setEmptyView(createLoadingView());
                loadingMore = true;
                requestData(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        items.clear();
    }

    @Override
    public boolean handleAsycData(Map<String, Object> map) {
        if (map != null) {
            NetResponse response = (NetResponse) map.get(NetConstants.RESPONSE_KEY);
            if (response.request != null) {
                // Type 100010 is handled only when its extra, the menu id the request was made
                // for, matches.
                switch (response.request.getType()) {
                    case 100010:
                        // A reply for another menu id, such as one chosen before the last sub menu
                        // switch, is not applied and falls through to stopRefreshing and the super
                        // handler.
                        if ((int) response.request.getExtra() == menuId) {
                            handleResourceResponse(response);
                            return true;
                        }
                        break;
                    default:
                        break;
                }
            }
            // stopRefreshing runs for every response not applied above, including other request
            // types.
            stopRefreshing();
        }
        return super.handleAsycData(map);
    }

    private void handleResourceResponse(NetResponse response) {
        // Data is shown only when the transport code is OK, the payload is a ResourceResp and its
        // own code is 1. Every other case passes a null list to showResult, with the server desc
        // or the response message.
        if (response.code == NetResponse.CODE_OK) {
            if (response.data != null && response.data instanceof MttResources.ResourceResp) {
                MttResources.ResourceResp resourceResp = (MttResources.ResourceResp) response.data;
                if (resourceResp.getCode() == 1) {
                    List<MttResources.Resource> list = resourceResp.getResourcesList();
                    if (list == null) LogUtils.d("--wb_size__", "page: " + page + "   _ list null");
                    else LogUtils.d("--wb_size__", "page: " + page + "   _ list.size():" + list.size());

                    showResult(loadingMore, list, resourceResp.getDesc());
                } else {
                    showResult(loadingMore, null, resourceResp.getDesc());
                }
            } else {
                showResult(loadingMore, null, response.msg);
            }
        } else {
            showResult(loadingMore, null, response.msg);
        }
        // Runs after every outcome, so refreshing is stopped whether the data loaded or not.
        stopRefreshing();
    }

    /**
     * refresh receives loadingMore. A null list means failure and an empty list means no
     * resources, and each is handled differently for a refresh than for a next page.
     */
    private void showResult(boolean refresh, final List<MttResources.Resource> data, final String desc) {
        if (refresh) {
            if (data == null) {// error
                // A failed refresh with nothing shown gets an error view one second later. With
                // rows already shown, it keeps them and only shows a toast.
                if (items.isEmpty()) {
                    DelayUtils.delay(1000L, new DelayUtils.DelayCallback() {
                        @Override
                        public void onDelay(long lastStartTimestamp) {
                            adapter.setEmptyView(AppUtils.createErrorView(_mActivity, recyclerView, desc));
                            dismissLoading();
                        }
                    });
                } else {
                    MessageHelper.showToast(_mActivity, desc);
                }
            } else if (data.isEmpty()) {
                // An empty refresh drops the old rows at once and shows the empty view with desc
                // one second later.
                items.clear();
                DelayUtils.delay(1000L, new DelayUtils.DelayCallback() {
                    @Override
                    public void onDelay(long lastStartTimestamp) {
                        adapter.setList(null);
                        adapter.setEmptyView(AppUtils.createEmptyView(_mActivity, recyclerView, desc));
                        dismissLoading();
                    }
                });
            } else {
                // After a successful refresh loadingMore is false, so later responses are appended
                // as pages until onRefresh or onFragmentResume sets it again.
                loadingMore = false;
                items.clear();
                List<MqHotItem> result = LoadingHelper.toHotItems(false, data);
                items.addAll(result);
                adapter.setList(items);
                adapter.getLoadMoreModule().loadMoreComplete();
            }

        } else {
            if (data == null) {
                // Undoing the increment makes the next load-more ask for the same page. If page 3
                // failed, page drops to 2, and the next ++page requests 3 again.
                page--;
                adapter.getLoadMoreModule().loadMoreFail();
                MessageHelper.showToast(_mActivity, desc);
            } else if (data.isEmpty()) {
                // An empty page ends load-more, so no further pages are asked for.
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                items.addAll(LoadingHelper.toHotItems(false, data));
                adapter.notifyDataSetChanged();
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    /**
     * Maps each menu id from 1 to 11 to its page analytics event; any other id sends nothing.
     */
    private void sendPageStat(int menuId) {
        String statistics = null;
        if (menuId == 1) {
            statistics = "Maitoutiao_Main_OperationAll";
        } else if (menuId == 6) {
            statistics = "Maitoutiao_Main_OperationShopBuild";
        } else if (menuId == 4) {
            statistics = "Maitoutiao_Main_OperationShopFlow";
        } else if (menuId == 5) {
            statistics = "Maitoutiao_Main_OperationShopData";
        } else if (menuId == 3) {
            statistics = "Maitoutiao_Main_OfficialAll";
        } else if (menuId == 10) {
            statistics = "Maitoutiao_Main_OfficialNewProduct";
        } else if (menuId == 9) {
            statistics = "Maitoutiao_Main_OfficialNewRule";
        } else if (menuId == 11) {
            statistics = "Maitoutiao_Main_OfficialCulturalStrategy";
        } else if (menuId == 2) {
            statistics = "Maitoutiao_Main_IndustryAll";
        } else if (menuId == 7) {
            statistics = "Maitoutiao_Main_IndustryCategoryInformation";
        } else if (menuId == 8) {
            statistics = "Maitoutiao_Main_IndustryPattern";
        }


        if (statistics != null) {
            AnalyticsUtils.sendEvent(_mActivity, statistics);
        }
    }
}
