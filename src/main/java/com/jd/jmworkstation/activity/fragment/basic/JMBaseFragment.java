/*
 * Base fragment for the app's pages: onCreateView builds the content view, with or without a
 * navigation bar, and passes it to findViews so subclasses can look up their views. Between
 * onCreateView and onDestroyView it listens to App's net events and passes each one to
 * handleAsycData, which subclasses override. onSupportVisible and onSupportInvisible become
 * onFragmentResume and onFragmentPause calls that strictly alternate, and onFragmentResume sends a
 * page view with page_id and page_param. A subclass picks its layout through getLayoutID or
 * getLayoutView and opts into the bar with needNavBar and needBackView.
 */
package com.jd.jmworkstation.activity.fragment.basic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.activity.basic.AsyncDataReceiver;
import com.jd.jmworkstation.jmview.navigationbar.NavigationBar;
import com.jd.jmworkstation.jmview.navigationbar.OnNavigationItemClickListener;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jm.performance.PerformanceAware;
import com.obdanor.arch.base.JmUiController;
import com.jm.performance.analytics.JdmaTracker;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * 基础的fragment
 */
public class JMBaseFragment extends SwipeBackFragment implements AsyncDataReceiver, PerformanceAware, OnNavigationItemClickListener {

    protected NavigationBar mNavBarDelegate;
    protected JMBaseFragment mSelf = this;
    /**
     * Times in milliseconds: enter is set when the view is created, out at each pause, and in is
     * their difference.
     */
    private long mEnterActivityTime = 0;
    private long mOutActivityTime = 0;
    private long mInActivityTime = 0;

    protected View contentView;

    /**
     * Page id and parameter for the page view sent in onFragmentResume; subclasses set them, and
     * both stay null until then.
     */
    protected String page_id;
    protected String page_param;

    /**
     * Hands the answers of the app's requests (App.postNetEvent) to handleAsycData: every event as
     * it is, and an older request's answer (NetResponse) in a map under NetConstants.RESPONSE_KEY.
     */
    private final App.NetEventListener netEventListener = event -> {
        // Events that arrive while the fragment is not added are declined and reported as not
        // handled.
        if (!isAdded()) {
            return false;
        }
        boolean handled = handleAsycData(event);
        if (event.data instanceof NetResponse.Request) {
            Map<String, Object> map = new HashMap<>();
            map.put(NetConstants.RESPONSE_KEY, ((NetResponse.Request) event.data).getResponse());
            // With |=, the result is true if either handleAsycData call returned true.
            handled |= handleAsycData(map);
        }
        return handled;
    };

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        // Registered for every view creation and unregistered in onDestroyView, so the pair must
        // stay balanced across view recreation.
        // The answers of the app's requests (the old AuthorityManager's and ImageUploader's) reach
        // the open pages through App's net events.
        App.getInstance().registerNetEvents(netEventListener);

        if (needNavBar()){
            JmUiController controller = new JmUiController(this);
            // A non-zero layout id wins; getLayoutView is the fallback, and a subclass must supply
            // one of them.
            // Listener is set before the back item is added, so the back button routes to
            // onNavigationItemClick.
            controller.setNavListener(this);
            controller.setShowBackButton(needBackView());
            contentView = controller.attachContent(getLayoutID(), getLayoutID() != 0 ? null : getLayoutView());
            mNavBarDelegate = controller.getNavBar();
        } else{
            // Without the bar, a non-zero getLayoutID is inflated against the container without
            // attaching to it. Otherwise getLayoutView's view is used as it is, and that view is
            // null if the subclass overrides neither method.
            if (getLayoutID() != 0) {
                contentView = inflater.inflate(getLayoutID(),container,false);
            } else {
                contentView = getLayoutView();
            }
        }


        // findViews runs before the view is returned, so subclasses have their views by the time
        // onResume runs.
        findViews(contentView);
        mEnterActivityTime = System.currentTimeMillis();
        return contentView;
    }



    @Override
    public void onPause() {
        super.onPause();
        mOutActivityTime = System.currentTimeMillis();
        // For example, a view created at 1000 and paused at 4500 gives an in-time of 3500; each
        // pause measures from view creation again.
        mInActivityTime = mOutActivityTime - mEnterActivityTime;
    }

    /**
     * Zero means there is no layout resource, which sends onCreateView to getLayoutView.
     */
    protected int getLayoutID() {
        return 0;
    }

    protected View getLayoutView() {
        return null;
    }

    protected void findViews(View contentView) {

    }

    protected boolean needNavBar(){
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        App.getInstance().unregisterNetEvents(netEventListener);
    }

    /**
     * These guard flags make the callbacks alternate: a second onSupportVisible with no invisible
     * call in between does not call onFragmentResume again, and the same holds for pausing.
     */
    private boolean hasOnResume = false;
    private boolean hasOnPause = false;

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        if (!hasOnResume) {
            hasOnResume = true;
            onFragmentResume();
            hasOnPause = false;
        }
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        if (!hasOnPause) {
            hasOnPause = true;
            onFragmentPause();
            hasOnResume = false;
        }
    }

    protected void onFragmentResume() {
        JdmaTracker.sendPageViewData(getContext(), getPageID(), getPageParam());
    }

    protected void onFragmentPause() {
    }

    @Override
    public String getPageParam() {
        return page_param;
    }

    @Override
    public String getPageID() {
        return page_id;
    }

    protected void moveNextActivity(Class targetActivity, Bundle bundle) {
        Intent intent = new Intent(getContext(), targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);

        // Replaces the default screen transition with a fade. getActivity() must be non-null here,
        // so this may only be called while the fragment is attached.
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The default handlers report not handled; a subclass returns true for the events it consumes.
     */
    @Override
    public boolean handleAsycData(Map<String, Object> parms) {
        return false;
    }

    @Override
    public boolean handleAsycData(NetEvent netEvent) {
        return false;
    }

    @Override
    public boolean handleNotice(Map<String, Object> parms){
        return false;
    }

    protected boolean needBackView(){
        return false;
    }

    @Override
    public void onNavigationItemClick(View item) {
        // Only the home item is acted on. onBackPressedSupport gets the first chance, and the
        // activity finishes only if that call returns false.
        if(item.getId() == android.R.id.home){  //返回按钮
            boolean consumed = onBackPressedSupport();
            if(!consumed){
                getActivity().finish();
            }
        }
    }
}
