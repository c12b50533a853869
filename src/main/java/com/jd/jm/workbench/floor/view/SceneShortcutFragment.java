/*
 * Shows a scene's shortcut functions in a two-column grid. Tapping a shortcut routes to its api,
 * and for red dot type 2 the dot is cleared after a delay. findViews creates the adapter over an
 * empty list, and initView reads the scene id and asks the presenter for shortcuts. showShortcuts
 * puts the returned list into the adapter, reports an exposure event in the background, and hides
 * the floor when the list is empty. A developer-change bus event reloads the shortcuts; it is
 * unregistered in onDestroy. hasShortcuts guards refreshShortcuts, so a floor that has once shown
 * items is not hidden.
 */
package com.jd.jm.workbench.floor.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.jakewharton.rxbinding3.view.RxView;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.badge.BadgeManager;
import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.contract.JmSceneShortcutContract;
import com.jd.jm.workbench.floor.presenter.SceneShortcutPresenter;
import com.jd.jm.workbench.utils.WorkbenchViewHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.jmview.recycleview.BaseRecyclerAdapter;
import com.jd.jmworkstation.jmview.recycleview.RecyclerViewHolder;
import com.jd.jmworkstation.jmview.utils.ThreadUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.DelayedSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 快捷功能View
 */
public class SceneShortcutFragment extends PageFloorBaseView<SceneShortcutPresenter> implements JmSceneShortcutContract.JmSceneShortcutView {
    boolean hasShortcuts = false;
    static String sceneIdKey = "KEY_sceneId";
    String sceneId;
    RecyclerView recyclerView;
    BaseRecyclerAdapter<ScenePageBuf.SceneShortcut> adapter;
    List<ScenePageBuf.SceneShortcut> shortcuts;

    /**
     * The shortcuts parameter is captured by the click handler and later handed to clearRedDot as
     * the list to copy.
     */
    private BaseRecyclerAdapter<ScenePageBuf.SceneShortcut> createAdapter(List<ScenePageBuf.SceneShortcut> shortcuts) {
        BaseRecyclerAdapter<ScenePageBuf.SceneShortcut> adapter = new BaseRecyclerAdapter<ScenePageBuf.SceneShortcut>(getActivity(), shortcuts) {
            @SuppressLint("CheckResult")
            @Override
            protected void bindData(RecyclerViewHolder holder, final int position, ScenePageBuf.SceneShortcut data) {
                holder.setText2(R.id.shortcut_name_view, data.getTitle());
                ImageView badgeView = holder.getImageView(R.id.shortcut_badge_view);
                // Type 2 is the only value that shows the badge. It is captured so that the click
                // handler acts on the value seen at bind time.
                final int redType = data.getRedType();
                badgeView.setVisibility(redType == 2 ? View.VISIBLE : View.GONE);

                TextView descView = holder.getTextView(R.id.name_desc);
                // An empty description hides its view, and any non-empty one shows it.
                descView.setVisibility(data.getDesc().length() > 0 ? View.VISIBLE : View.GONE);
                descView.setText(data.getDesc());
                ImageView imageView = holder.getImageView(R.id.shortcut_icon_view);
                Glide.with(getActivity()).load(data.getIconUrl()).into(imageView);

                // Every bind adds a click subscription on the item view, throttled to the first
                // tap per second and bound through bindDestroy.
                RxView.clicks(holder.itemView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .compose(bindDestroy())
                        .subscribe(v -> {
                            handleItemClick(data, redType, position, shortcuts, v);
                        });
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.job_workbench_scene_shortcut_item_view;
            }

            private void handleItemClick(ScenePageBuf.SceneShortcut data, int type, final int position, List<ScenePageBuf.SceneShortcut> item, Unit v) throws Exception {
                // When the login check fails, a toast is shown and nothing is opened.
                if (!WorkbenchViewHelper.ensureLoggedIn(getActivity())) {
                    ToastUtils2.showToast(getActivity(), R.drawable.jm_ic_toast_correct, getString(R.string.jm_login_success));
                    return;
                }
                // Items without an api do nothing, and their red dot is left in place.
                if (!TextUtils.isEmpty(data.getApi())) {
                    MutualRouter.openWithParams(mContext,
                            data.getApi(),
                            data.getParam(),
                            MutualRecord.newBuilder()
                                    .setClickId("Workstation_theSceneEntrance_Function")
                                    .setClickParams(TrackParam.of("itemId", data.getId()))
                                    .setPageId("Workstation")
                                    .setPageParams(TrackParam.of("source", "SceneShortcut"))
                                    .build());
                    //消除小红点
                    if (type == 2) {
                        // The clear runs after a delay of 500 rather than inside the click; the
                        // returned handle is registered with addDispose.
                        DelayedSubscriber delayedSubscriber = new DelayedSubscriber();
                        addDispose(delayedSubscriber.schedule(500, delayResult -> {
                            markItemClicked(position, item, data, delayResult);
                        }));
                    }
                }
            }

            // Updates the visible item first, then tells BadgeManager to drop the new mark for
            // this scene id and item id.
            private void markItemClicked(final int position, List<ScenePageBuf.SceneShortcut> shortcuts, ScenePageBuf.SceneShortcut data, long time) {
                clearRedDot(position, shortcuts);
                BadgeManager.getInstance().cancelNewSignItem(sceneId, data.getId());
            }
        };
        return adapter;
    }

    /**
     * Collects every shortcut id into one JSON array, so two shortcuts give a two-element array.
     * It is sent as text in a single items parameter, and nothing is sent once the fragment has no
     * context.
     */
    private void reportExposure(List<ScenePageBuf.SceneShortcut> shortcuts) {
        JsonArray items = new JsonArray();
        for (ScenePageBuf.SceneShortcut ber :
                shortcuts) {
            items.add(ber.getId());
        }
        if (getContext() != null) {
            JdmaTracker.sendExposure(getContext(),
                    "Workstation_theSceneEntrance_Shortcut_EXP",
                    JdmaTracker.toParamArray(TrackParam.of("items", items.toString())));
        }
    }

    /**
     * Runs the report on a background thread, so the context check inside it happens some time
     * after this call.
     */
    private void trackExposure(List<ScenePageBuf.SceneShortcut> shortcuts) {
        ThreadUtils2.runInBackground(() -> reportExposure(shortcuts));
    }

    public static SceneShortcutFragment newInstance(String sceneId) {
        SceneShortcutFragment fragment = new SceneShortcutFragment();
        Bundle bundle = new Bundle();
        bundle.putString(sceneIdKey, sceneId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void refreshShortcuts() {
        // getView requires a created view, as in the other floors.
        if (!hasShortcuts) {
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        recyclerView = rootView.findViewById(R.id.recycle_view);
        // Two columns: for example, five shortcuts fill three rows, with one item in the last row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter is created once, over this empty list; later data reaches it only through
        // setData.
        shortcuts = new ArrayList<>();
        adapter = createAdapter(shortcuts);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            sceneId = getArguments().getString(sceneIdKey);
        }
        mPresenter.requestShortcutDetail(sceneId);

        RxBus2.getInstance().register(this, "RXBUS_DEVELOPER_CHANGE", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                if (aBoolean) {
                    mPresenter.requestShortcuts(sceneId);
                }
            }
        });
    }


    @Override
    public void showShortcuts(ScenePageBuf.SceneShortcutResp resp) {
        // Code 1 with an empty list still goes to refreshShortcuts, yet switchShow below still
        // receives true.
        if (resp.getCode() == 1 && resp.getShortcutList() != null && resp.getShortcutList().size() > 0) {
            hasShortcuts = true;
            // Exposure is reported from a background thread before the adapter gets the list.
            trackExposure(resp.getShortcutList());
            adapter.setData(resp.getShortcutList());
        } else {
            refreshShortcuts();
        }
        switchShow(2, resp.getCode() == 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus2.getInstance().unregister(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.job_workbench_scene_shortcut_fragment;
    }

    @Override
    protected SceneShortcutPresenter setPresenter() {
        return new SceneShortcutPresenter(this);
    }

    /**
     * Copies the item at pos with redType set to 0, puts it at pos in a copy of the given list,
     * and sets that copy as the adapter data so the badge is gone on rebind. Any exception, such
     * as pos falling outside the list, is printed and the adapter data is left unchanged.
     */
    public void clearRedDot(final int pos, List<ScenePageBuf.SceneShortcut> shortcuts) {
        try {
            ScenePageBuf.SceneShortcut buf = adapter.getItem(pos);
            buf = buf.toBuilder().setRedType(0).build();
            List<ScenePageBuf.SceneShortcut> items = new ArrayList<>(shortcuts);
            items.set(pos, buf);
            adapter.setData(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
