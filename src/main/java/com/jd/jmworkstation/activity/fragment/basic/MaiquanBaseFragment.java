/*
 * Abstract base for pages that load their data lazily: getLayoutID is inflated into rootView,
 * setupView prepares it, and loadData runs once the page can show. That happens either from
 * onActivityCreated, when the user-visible hint is set, or from onFragmentResume, once the view
 * exists. The dataLoaded flag keeps loadData from running twice, and onDestroyView clears it, so a
 * recreated view loads again.
 */
package com.jd.jmworkstation.activity.fragment.basic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.PostForum;
import com.jd.jmworkstation.utils.LogUtils;

public abstract class MaiquanBaseFragment extends JMBaseFragment implements View.OnClickListener {

    private static final String TAG = MaiquanBaseFragment.class.getSimpleName();

    protected View rootView;

    protected Activity activity;
    protected MaiquanBaseFragment self = this;

    protected boolean loaded;
    protected boolean viewCreated;
    protected boolean dataLoaded;
    /** Whether the page's list request asks for the first page again (its answer replaces the rows). */
    protected boolean isRefresh;

    protected SwipeRefreshLayout refreshLayout;
    protected String title;
    /** The forum that a forum page shows (setPostForum), with its id. */
    protected PostForum postForum;
    protected long forumId;

    /**
     * postForum must not be null, because its id is read at once.
     */
    public void setPostForum(PostForum postForum) {
        this.postForum = postForum;
        this.forumId = postForum.getPostForumId();
    }

    @Override
    public abstract int getLayoutID();

    protected void setupView(View root){}
    /**
     * A subclass that overrides loadData must set dataLoaded itself or call super; otherwise the
     * data loads again on every resume.
     */
    protected void loadData(){dataLoaded = true;}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The fragment shows this rootView, a second inflation of getLayoutID; setupView receives
        // it, while findViews received the contentView built by super.
        rootView = inflater.inflate(getLayoutID(), container, false);
        activity = _mActivity;
        setupView(rootView);

        viewCreated = true;

        getLoaderManager();
        return rootView;
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (refreshLayout != null){
            // The color is set on every resume, so a refreshLayout assigned in setupView gets it
            // the first time the page shows.
            refreshLayout.setColorSchemeResources(R.color.jm_blue_color);
        }


        if (viewCreated && !dataLoaded) {
            loadData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this.getUserVisibleHint() && !dataLoaded) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // If rootView has no parent, removeView fails on null; the catch prints the error, and
        // dataLoaded is still cleared afterwards.
        try {
            if (rootView != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        dataLoaded = false;
    }

    /**
     * Bound to the Looper of the thread that builds the fragment. A message with what 3 is taken
     * and ignored, other messages go to the default handling, and any exception is logged rather
     * than thrown.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 3: {
                        break;
                    }

                    default:
                        super.handleMessage(msg);
                }

            } catch (Exception e) {
                LogUtils.e(TAG, "exception:" + e.getMessage());
            }
        }
    };
}
