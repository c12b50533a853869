package com.ixvono.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.view.TabLayout;
import com.meltatix.base.fragment.JMBaseFragment;
import com.obdanor.theme.widget.ThemeImageView;
import com.ixvono.R;
import com.ixvono.adapter.JMMediaPageAdapter;
import com.ixvono.constant.MttConstants;
import com.ixvono.contract.JmMaiQuanContract;
import com.ixvono.presenter.JmMaiQuanPresenter;
import com.ixvono.protocolbuf.MttNavNew;

import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The news page, written from its callers (JmNewsFragmentContainerActivity)
 * and its _ViewBinding: the account's channels (cmd 100034 through JmMaiQuanPresenter) as tabs over a pager of
 * channel feeds (JMMttFragment, each given its channel under JM_MQ_MENU_KEY; the hot channel, 5010, the id that
 * MttHotFragmentPresenter asks for, gets the hot list MttHotFragment), opening on the "tabIndex" argument;
 * the search bar opens the search, the menu icon the channel editor, and as a single page ("isSinglePage") a back
 * button closes it.
 */
public class MainQuanMainFrament extends JMBaseFragment<JmMaiQuanPresenter> implements JmMaiQuanContract.MaiQuanView {

    TabLayout tabMq;
    ViewPager vpMq;
    LinearLayout llMqContent;
    RelativeLayout llError;
    TextView tvLoadAgain;
    LinearLayout llLoading;
    TextView tvJmLoading;
    ThemeImageView themeIconView;
    ConstraintLayout cons_search;
    ConstraintLayout searchView;
    ImageView menuSetting;
    LinearLayout backView;

    private Unbinder unbinder;
    private int tabIndex;

    @Override
    protected int getLayoutID() {
        return R.layout.jm_mq_main_fragment;
    }

    @Override
    protected JmMaiQuanPresenter setPresenter() {
        return new JmMaiQuanPresenter(this);
    }

    @Override
    protected void findViews(View view) {
        unbinder = new MainQuanMainFrament_ViewBinding(this, view);
        Bundle args = getArguments();
        tabIndex = args == null ? 0 : args.getInt("tabIndex", 0);
        backView.setVisibility(args != null && args.getBoolean("isSinglePage") ? View.VISIBLE : View.GONE);
        tvLoadAgain.setOnClickListener(v -> {
            showState(llLoading);
            mPresenter.loadMenu();
        });
        showState(llLoading);
        mPresenter.loadMenu();
    }

    private void showState(View shown) {
        llMqContent.setVisibility(shown == llMqContent ? View.VISIBLE : View.GONE);
        llLoading.setVisibility(shown == llLoading ? View.VISIBLE : View.GONE);
        llError.setVisibility(shown == llError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getMqMenuNewSuc(List<MttNavNew.NavNew> mqNavs) {
        if (mqNavs == null || mqNavs.isEmpty()) {
            getMqMenuNewFail();
            return;
        }
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (MttNavNew.NavNew nav : mqNavs) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("JM_MQ_MENU_KEY", nav.toByteArray());
            Fragment page = nav.getId() == MttConstants.CODE_5010 ? new MttHotFragment() : new JMMttFragment();
            page.setArguments(bundle);
            titles.add(nav.getText());
            fragments.add(page);
        }
        int current = vpMq.getAdapter() == null ? Math.min(tabIndex, fragments.size() - 1) : vpMq.getCurrentItem();
        vpMq.setAdapter(new JMMediaPageAdapter(getChildFragmentManager(), titles, fragments));
        tabMq.setupWithViewPager(vpMq);
        vpMq.setCurrentItem(Math.min(current, fragments.size() - 1));
        showState(llMqContent);
    }

    @Override
    public void getMqMenuNewFail() {
        showState(llError);
    }

    @Override
    public void updateRedPoint(Set<Integer> configs) {
    }

    @Override
    public void changeTab(int position) {
        if (vpMq.getAdapter() != null && position >= 0 && position < vpMq.getAdapter().getCount()) {
            vpMq.setCurrentItem(position);
        }
    }

    void onSearchViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("JM_SEARCH_FROM_TAG", "SEARCH_FROM_MTT");
        Router.buildPostcard(mContext, "/jmSearch/JMSearchResultActivity").withBundle(bundle).navigate();
    }

    void onMenuSettingClicked() {
        Router.buildPostcard(mContext, "/MttModule/CustomChannelActivity").navigate();
    }

    void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** The question entry: the tree names no page for it. */
    void onClick() {
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
