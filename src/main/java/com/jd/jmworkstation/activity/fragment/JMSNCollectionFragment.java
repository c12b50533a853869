/*
 * Shows the collection page in an embedded web view, with no progress bar and an empty-collection
 * image as its error background, and sends an analytics event on every resume.
 */
package com.jd.jmworkstation.activity.fragment;

import android.view.View;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMNJBWebViewFragment;
import com.jd.jmworkstation.helper.LoadingHelper;
import com.jm.performance.analytics.JdmaTracker;

public class JMSNCollectionFragment extends JMNJBWebViewFragment {
    @Override
    protected void findViews(View view) {
        super.findViews(view);
        mWebview.setNeedProgressBar(false);
        mWebview.setErrorBackground(R.drawable.jm_ic_empty_collect);
        mWebview.loadUrl_JM(LoadingHelper.getCollectionUrl(_mActivity));
    }

    @Override
    protected void onFragmentResume() {
        // The event is sent before the base class resume runs.
        JdmaTracker.sendEvent(getActivity(), "MyJM_MyCollection_ArticleButton");
        super.onFragmentResume();
    }

}
