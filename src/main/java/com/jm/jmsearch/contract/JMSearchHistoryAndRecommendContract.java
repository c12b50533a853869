/*
 * Declares roles for hot words, recommendations and history. The presenter loads them, clears
 * history and starts voice input. The model fetches hot and recommended words as Observables and
 * clears history and cache. Two views receive the results: RecommendView shows hot-search tags,
 * hot-word line breaks, recent tags, history shortcuts, notices and messages, while
 * SearchHistoryView shows cached shortcuts and expected searches.
 */
package com.jm.jmsearch.contract;

import android.app.Activity;
import android.content.Context;

import com.jm.jmsearch.entity.ShortcutInfo;
import com.jm.jmsearch.entity.WantSearchInfo;
import com.jm.jmsearch.view.LineBreakLayout.HotWordItem;
import com.jm.jmsearch.view.LineBreakLayout.LineBreak;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.base.BaseContract;
import com.meltatix.base.IPresenter;
import com.meltatix.base.CookieReporter;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

import java.util.List;

public interface JMSearchHistoryAndRecommendContract extends BaseContract {

    interface RecommendView extends BaseView2 {

        /**
         * 显示热搜商品标签
         *
         * @param tags
         */
        void showSearchTags(List<HotWordItem> tags);

        /**
         * 显示热词
         *
         * @param hotWordTags
         */
        void showHotWordTags(List<LineBreak> hotWordTags);

        /**
         * 显示最近搜索标签
         *
         * @param hotWordTags
         */
        void showRecentTags(List<HotWordItem> hotWordTags);

        /**
         * 显示历史记录
         *
         * @param shortcutInfos
         */
        void showHistory(List<ShortcutInfo> shortcutInfos);

        /**
         * Takes the plain notice text to display.
         */
        void showNotice(String content);

        /**
         * 显示消息框
         */
        void showMessage(String msg);

        /**
         * 隐藏加载框
         */
        void hideLoading();
    }

    /**
     * Extends CookieReporter rather than BaseView2, so it is not a BaseView2 like the other views
     * here.
     */
    interface SearchHistoryView extends CookieReporter {

        /**
         * 显示缓存的历史快捷方式
         *
         * @param shortcutInfos
         */
        void showShortcuts(List<ShortcutInfo> shortcutInfos);

        /**
         * 显示缓存的预期想搜
         *
         * @param wantSearches
         */
        void showWantSearches(List<WantSearchInfo> wantSearches);
    }

    interface HistoryAndRecommendModel extends BaseModel {

        Observable<NewGlobalSearchBuf.GetNewHotWordSearchRsp> getHotWords();

        /**
         * Both fetches return the same response type, GetNewHotWordSearchRsp.
         */
        Observable<NewGlobalSearchBuf.GetNewHotWordSearchRsp> getRecommendWords();

        void clearHistory();

        void clearCache();

        /**
         * Matches the presenter's startVoiceInput signature, taking an Activity and an int id.
         */
        void startVoiceInput(Activity activity, int id);
    }

    interface Presenter extends IPresenter {

        void loadHotWords();

        /**
         * Recommend and history loading take a Context, while loadHotWords takes none.
         */
        void loadRecommend(Context context);

        void loadHistory(Context context);

        void clearHistory();

        void startVoiceInput(Activity activity, int id);
    }

}
