/*
 * Runs a notification diagnosis each time the page starts, then lists the problems it finds with a
 * count in the title. startDiagnose puts the page into a loading state and posts refreshTask. That
 * task starts a DiagnoseTask, which reports back through onDiagnoseResult; onDiagnoseResult fills
 * the adapter and calls showResult. Tapping an item's right button launches that item's intent
 * with its request code, and an OK activity result starts the diagnosis again. A footer linking to
 * the device maker's settings page is added only when a settings URL exists and one of the maker
 * checks matches.
 */
package com.jd.jmworkstation.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jd.jmworkstation.R;
import com.jm.web.ui.JmSimpleWebActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMBaseFragment;
import com.jd.jmworkstation.push.PushHelper;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.MediaUtils;
import com.jd.jmworkstation.helper.LoadingHelper;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import jd.dd.waiter.ResourceUtils;
import jd.dd.waiter.util.ListHelper;
import jd.dd.waiter.util.MessageViewUtils;
import jd.dd.waiter.util.DDActivityUtils;
import com.jm.ui.util.JumpingBeans;

import java.util.List;

public class JMDiagnoseFragment extends JMBaseFragment implements OnItemChildClickListener, DiagnoseListener {
    private ProgressBar progressBar;
    private TextView emptyText;
    private TextView titleView;
    private TextView loadingText;
    private RecyclerView recyclerView;
    private DiagnoseAdapter adapter;
    /**
     * Animation on loadingText; it is stopped before a new one starts, when results arrive and
     * when the view is destroyed.
     */
    private JumpingBeans loadingAnimation;
    /**
     * The task currently running; a new run cancels it before replacing it.
     */
    private DiagnoseTask diagnoseTask;
    /**
     * Set in onViewCreated only when a maker check matches, and read again later by the footer
     * click handler.
     */
    private String brandName;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_diagnose;
    }

    @Override
    protected boolean needNavBar() {
        return true;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        titleView = (TextView) view.findViewById(R.id.title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyText = (TextView) view.findViewById(R.id.empty);
        progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
        // The nav bar title is replaced only by a non-empty "title" argument; otherwise it is left
        // unchanged.
        if(getArguments() != null){
            String title = getArguments().getString("title","");
            if(!TextUtils.isEmpty(title)){
                mNavBarDelegate.setTitle(title);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called before DiagnoseUtil.getString is used in showResult and in the click handler.
        DiagnoseUtil.init();
        adapter = new DiagnoseAdapter(null, getContext());
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));

        // The loading view is the adapter's empty view, so it shows whenever the list has no
        // items, including during each run after setNewData(null).
        View view1 = LoadingHelper.createLoadingView(getContext(), recyclerView);
        loadingText = (TextView) view1.findViewById(R.id.tv_jm_loading);
        loadingText.setText(R.string.diagnose_warning_ing);
        adapter.setEmptyView(view1);
        final View foot_view = View.inflate(getContext(), R.layout.view_foot_diagnose_warning, null);
        TextView tv_title = (TextView) foot_view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) foot_view.findViewById(R.id.tv_content);
        // The manufacturer settings footer is only shown when a settings URL is available
        if (!TextUtils.isEmpty(MediaUtils.getOpenUrl())) {
            if(PushHelper.isHuawei()){
                brandName = "华为";
                adapter.addFooterView(foot_view);
            }else if(PushHelper.isMeizu()){
                brandName = "魅族";
                adapter.addFooterView(foot_view);
            }else if(PushHelper.isOppo()){
                brandName = "OPPO";
                adapter.addFooterView(foot_view);
            }else if(PushHelper.isVivo()){
                brandName = "VIVO";
                adapter.addFooterView(foot_view);
            }else if(PushHelper.isXiaoMi()){
                brandName = "小米";
                adapter.addFooterView(foot_view);
            }
        } else {
            // With no settings URL, no footer is added and authority info is requested instead.
            AuthorityManager.getInstance().requestAuthorityInfo();
        }
        // The footer text is set whether or not the footer was added.
        tv_title.setText(brandName + getString(R.string.mobile_msg_set));
        tv_content.setText(getString(R.string.tx_dueto) + brandName + getString(R.string.mobile_msg_title));
        tv_title.setTextSize(16);
        foot_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the same settings URL in the in-app web page, titled the same way as the
                // footer.
                intent.putExtra("web_mode", 9);
                intent.putExtra("webtitleName", brandName + getString(R.string.mobile_msg_set));
                intent.putExtra("webopenurl", MediaUtils.getOpenUrl());
                intent.setClass(getActivity(), JmSimpleWebActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the loading animation from running on after the views are gone.
        if (loadingAnimation != null) {
            LoadingHelper.stopLoading(loadingAnimation);
        }
    }

    private void showResult() {
        if (loadingAnimation != null) {
            LoadingHelper.stopLoading(loadingAnimation);
        }
        // For example, 3 returned items put 3 into the size title and show the list, while 0 shows
        // emptyText instead.
        final int count = ListHelper.count(adapter.getData());
        boolean isEmpty = count == 0;
        String title = DiagnoseUtil.getString(R.string.diagnose_warning_size, count);
        setEmptyState(isEmpty);
        MessageViewUtils.setVisible(progressBar, false);
        titleView.setText(title);
    }

    /**
     * emptyText and recyclerView are always shown opposite to each other.
     */
    private void setEmptyState(boolean isEmpty) {
        MessageViewUtils.setVisible(emptyText, isEmpty);
        MessageViewUtils.setVisible(recyclerView, !isEmpty);
    }

    private void startDiagnose() {
        if (loadingAnimation != null) {
            LoadingHelper.stopLoading(loadingAnimation);
        }
        loadingAnimation = LoadingHelper.startLoading(loadingText);
        titleView.setText(R.string.diagnose_warning_ing);
        MessageViewUtils.setVisible(progressBar, true);
        setEmptyState(false);
        // Clearing the data brings back the loading empty view until the new results arrive.
        adapter.setNewData(null);

        // Posted now and again after 20 ms; because runDiagnoseTask cancels any running task, the
        // second run replaces the first.
        ResourceUtils.post(refreshTask);
        ResourceUtils.postDelayed(refreshTask, 20);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the page repeats the diagnosis.
        startDiagnose();
    }

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            runDiagnoseTask();
        }
    };

    private void runDiagnoseTask() {
        if (diagnoseTask != null) {
            // cancel(true) may interrupt the old task's background work, and the reference is
            // dropped before the new task is made.
            diagnoseTask.cancel(true);
            diagnoseTask = null;
        }

        diagnoseTask = new DiagnoseTask();
        diagnoseTask.execute();
        diagnoseTask.setListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK, such as a return from a settings screen opened by onItemChildClick, runs
        // the diagnosis again; any other result leaves the page as it is.
        if (resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            startDiagnose();
        }
    }

    @Override
    public void onDiagnoseResult(AsyncTask task, int type, Object result) {
        // A result that comes after the page has left its screen is dropped.
        if (!DDActivityUtils.isActivityAlive(this)) {
            return;
        }
        // The result is taken to be the list of diagnose items, and it replaces the adapter data.
        List absDiagnoseItems = (List) result;
        adapter.setNewData(absDiagnoseItems);
        showResult();
    }

    @Override
    public String getPageID() {
        return "Dongdong_MessageTest";
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        Object tag = view.getTag();

        // Only the right button of a row whose tag is a DiagnoseItem acts; the item supplies both
        // the intent and the request code that comes back to onActivityResult.
        if (id == R.id.bt_right && tag instanceof DiagnoseItem) {
            DiagnoseItem item = (DiagnoseItem) tag;
            Intent intent = item.createIntent(getActivity());
            int requestCode = item.getRequestCode();
            PermissionDiagnoser.launch(getActivity(), intent, requestCode);
            if (tag instanceof VoiceItem) {
                Analytics.logEvent(getPageID(), "Dongdong_MessageTest_Voice");
            } else if (tag instanceof UndisturbedItem) {
                // All undisturbed items share one class, so the event is chosen by comparing the
                // title with three string resources; a title matching none of them logs nothing.
                if (((UndisturbedItem) tag).getTitle().equals(DiagnoseUtil.getString(R.string.diagnose_type_undisturbed_content_switch))) {
                    Analytics.logEvent(getPageID(), "Dongdong_MessageTest_NewMessage");
                } else if (((UndisturbedItem) tag).getTitle().equals(DiagnoseUtil.getString(R.string.diagnose_type_undisturbed_content_time_range))) {
                    Analytics.logEvent(getPageID(), "Dongdong_MessageTest_NoticeTime");
                } else if (((UndisturbedItem) tag).getTitle().equals(DiagnoseUtil.getString(R.string.diagnose_type_undisturbed_content_pc))) {
                    Analytics.logEvent(getPageID(), "Dongdong_MessageTest_Computer");
                }
            } else if (tag instanceof CloseNoticeItem) {
                Analytics.logEvent(getPageID(), "Dongdong_MessageTest_CloseNotice");
            } else if (tag instanceof BatteryItem) {
                Analytics.logEvent(getPageID(), "Dongdong_MessageTest_Battery");
            } else if (tag instanceof DormantItem) {
                Analytics.logEvent(getPageID(), "Dongdong_MessageTest_Dormant");
            }
        }
    }
}
