package com.ixvono.contract;

import com.ixvono.protocolbuf.GlobalSearchBuf;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;

import java.util.List;

/**
 * The news search's history and hot-word panel.
 */
public interface JMSearchHistoryContract {
    interface Presenter extends IPresenter {
        void loadHotWords();
    }

    interface JMSearchHistoryView extends BaseView2 {
        void onHotWordsLoaded(List<GlobalSearchBuf.HotWordSearch> hotWordList);

        void onHotWordsFailed(String errorMsg);
    }
}
