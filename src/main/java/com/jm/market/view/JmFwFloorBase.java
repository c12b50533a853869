/*
 * Base fragment for a market floor that shows either its content or a loading or retry panel, and
 * reports its state to a listener. setStatus handles every state change: -1 hides the whole
 * container, 0 and -2 show the panel, and 1 shows the content. showState swaps the visibility of
 * the panel and contentView. onCreateView must run first, because it stores the container, adds
 * the panel and reads the floor code and name from the arguments; before that, setStatus does
 * nothing.
 */
package com.jm.market.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jm.market.R;
import com.jm.market.presenter.FwFloorBasePresenter;
import com.jm.ui.util.JumpingBeans;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.helper.FragmentHelper;
import com.meltatix.helper.ImageLoader2;

import app.floor.PageContracts;
import app.floor.StateListener;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Description: 楼层页基类
 */
public abstract class JmFwFloorBase<T extends FwFloorBasePresenter> extends JMBaseFragment<T> implements PageContracts.RefreshablePage {

    /**
     * Added to the parent container in onCreateView and removed from it in onDestroyView.
     */
    protected View loadingView;
    protected String pageName;
    /**
     * Receives the page code and the resulting state after each setStatus call that is not
     * ignored.
     */
    StateListener stateListener;
    // -1 隐藏, -2 加载失败, 0 加载中, 1 加载成功
    private int state;
    private TextView errorView;
    private String pageCode;
    private ViewGroup container;
    /**
     * The jumping-text animation on the error view. It is stopped before a new one starts and when
     * the view is destroyed.
     */
    private JumpingBeans animHelper;

    private void onRetryClick(View view) {
        // Retries by calling refresh. showState makes the error text clickable for state -2 and
        // not for the other states.
        refresh();
    }

    private void showState(int state) {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);

        errorView.setClickable(false);
        errorView.setTextColor(getContext().getResources().getColor(R.color.jmui_theme_black));

        Drawable animWatch = null;

        // States 0 and -2 keep the content hidden behind the panel. Any other value hides the
        // panel and shows the content.
        if (state == 0) {
            errorView.setText(2131822966);
            animWatch = getContext().getResources().getDrawable(R.drawable.ic_empty_watch);

        } else if (state == -2) {
            errorView.setText(2131822972);
            errorView.setClickable(true);
            errorView.setTextColor(getContext().getResources().getColor(R.color.jmui_theme_blue));

        } else {
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }

        FragmentHelper.setDrawable(errorView, animWatch != null ? 10 : 0, animWatch, null, null, null);
        // The previous animation is stopped first, so at most one runs. A new one starts only in
        // state 0, the only branch that sets a drawable.
        if (animHelper != null)
            animHelper.stop();
        if (animWatch != null)
            animHelper = ImageLoader2.startJumpingBeans(errorView);
    }

    @Override
    public final void setStatus(int state) {

        // Calls made before onCreateView has stored the container are ignored, and the listener is
        // not told.
        if (container == null) return;

        if (state == -1) {
            container.setVisibility(View.GONE);
            this.state = state;
        } else {

            if (state == -2 || state == 0) {
                // 已展示内容或已隐藏时不再切换到加载中/失败状态
                boolean shouldReset = this.state == 1 || this.state == -1;
                if (shouldReset) return;
            }
            container.setVisibility(View.VISIBLE);
            this.state = state;

            showState(state);
        }

        if (stateListener != null)
            stateListener.onStateChanged(pageCode, this.state);

    }

    @Override
    public void setStateListener(StateListener l) {
        this.stateListener = l;
    }

    @Override
    public final void showTitle(String title) {
        setStatus(-2);
    }

    @Override
    public void reset() {
        setStatus(-1);
    }


    @Override
    public final String code() {
        return pageCode;
    }

    @Override
    public final String name() {
        return pageName;
    }

    @Override
    public final int getStatus() {
        return state;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored so setStatus can show or hide the parent that holds both the fragment's view and
        // the panel.
        this.container = container;
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The panel is inflated without being attached, then added to the same parent as the
        // fragment's view. It starts hidden.
        loadingView = inflater.inflate(R.layout.layout_market_home_data_load, container, false);
        container.addView(loadingView);
        loadingView.setVisibility(View.GONE);
        errorView = loadingView.findViewById(R.id.tv_error);
        errorView.setOnClickListener(this::onRetryClick);

        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments leave the code and name null, and code() and name() then return
            // null.
            pageCode = args.getString("code");
            pageName = args.getString("name");
        } else {
            pageCode = null;
            pageName = null;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (animHelper != null)
            animHelper.stop();
        container.removeView(loadingView);
    }

    @Override
    public void refresh() {
        // setStatus(0) is ignored while content is shown or the floor is hidden, but the presenter
        // is still asked to refresh.
        setStatus(0);
        if (mPresenter != null)
            mPresenter.refresh();
    }

    @Override
    public final SupportFragment fragment() {
        return this;
    }

    @Override
    public int getLayoutID() {
        return 0;
    }
}
