package com.meltatix.base.fragment;

import com.meltatix.base.IPresenter;

/**
 * A page without a presenter: the view is the layout of getLayoutID, whose views findViews looks
 * up, as in {@link JMBaseFragment}.
 */
public abstract class JMSimpleFragment extends JMBaseFragment<IPresenter> {
}
