/*
 * Loads the tag lists of the search page and turns model data into view calls. Two methods fetch
 * hot-word responses from the model on the io scheduler. Each usable item becomes a HotWordItem
 * with a type, an optional router api and param, and a status derived from its config string, and
 * the list is delivered on the main thread. Two callbacks, showShortcuts and showWantSearches,
 * forward their lists to the view or show its empty state. The remaining methods delegate to the
 * model: clearing history or cache and starting voice input.
 */
package com.jm.jmsearch.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jm.jmsearch.contract.JMSearchHistoryAndRecommendContract;
import com.jm.jmsearch.entity.ShortcutInfo;
import com.jm.jmsearch.entity.WantSearchInfo;
import com.jm.jmsearch.model.HistoryAndRecommendModel;
import com.jm.jmsearch.view.LineBreakLayout.LineBreak;
import com.jm.jmsearch.view.LineBreakLayout.HotWordItem;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.base.BasePresenter;
import com.meltatix.utils.CollectionUtils2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JMSearchHistoryAndRecommendPresenter extends BasePresenter<HistoryAndRecommendModel, JMSearchHistoryAndRecommendContract.RecommendView> implements JMSearchHistoryAndRecommendContract.Presenter, JMSearchHistoryAndRecommendContract.SearchHistoryView {

  public JMSearchHistoryAndRecommendPresenter(JMSearchHistoryAndRecommendContract.RecommendView view) {
    super(view);
  }

  @Override
  protected HistoryAndRecommendModel createModel() {
    // The model is given this presenter, which also implements SearchHistoryView.
    return new HistoryAndRecommendModel(this);
  }

  @Override
  public void loadHotWords() {
    // Only asks the model to clear its history; nothing is fetched or shown here.
    model.clearHistory();
  }

  @SuppressLint("CheckResult")
  @Override
  public void loadHistory(final Context context) {
    // Maps the hot-word response from the model into tags that are shown through showRecentTags.
    model.getHotWords().map(new Function<NewGlobalSearchBuf.GetNewHotWordSearchRsp, List<HotWordItem>>() {
      @Override
      public List<HotWordItem> apply(@NotNull NewGlobalSearchBuf.GetNewHotWordSearchRsp rsp) throws Exception {
        List<HotWordItem> hotItems = new ArrayList<>();
        // Anything other than code 1 with at least one item gives an empty list, which the
        // subscriber ignores.
        if (rsp.getCode() == 1 && rsp.getItemCount() > 0) {
          List<NewGlobalSearchBuf.NewHotWordSearch> searches = rsp.getItemList();
          if (CollectionUtils2.isListNotEmpty(searches)) {
            for (NewGlobalSearchBuf.NewHotWordSearch search : searches) {
              final HotWordItem hotWordItem = new HotWordItem();
              String text = search.getText();
              if (TextUtils.isEmpty(text)) {
                continue;
              }
              hotWordItem.setWordType(search.getWordType());
              // Only type 2 keeps the router's api and param. Type 1, 0 or any other value becomes
              // type 1, so each item leaves with type 1 or 2.
              if (search.getType() == 2) {
                NewGlobalSearchBuf.RounterMessage router = search.getRouter();
                String api = router.getApi();
                String param = router.getParam();
                hotWordItem.setApi(api);
                hotWordItem.setParam(param);
                hotWordItem.setType(2);
              } else if (search.getType() == 1) {
                hotWordItem.setType(1);
              } else {
                hotWordItem.setType(1);
              }
              hotWordItem.setText(search.getText());
              String config = search.getConfig();
              // Status is 1 or 2 when the config equals one of two string resources, and 0
              // otherwise.
              if (config.equals(context.getString(2131824372))) {
                hotWordItem.setStatus(1);
              } else if (config.equals(context.getString(2131824371))) {
                hotWordItem.setStatus(2);
              } else {
                hotWordItem.setStatus(0);
              }
              hotItems.add(hotWordItem);
            }
          }
        }
        return hotItems;
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(view.bindDestroy())
        .subscribe(new Consumer<List<HotWordItem>>() {
          @Override
          public void accept(List<HotWordItem> hotWordItems) throws Exception {
            // An empty list leaves the current tags in place instead of clearing them.
            if (CollectionUtils2.isListNotEmpty(hotWordItems)) {
              view.showRecentTags(hotWordItems);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            view.showMessage(throwable.getMessage());
          }
        });
  }

  @Override
  public void showShortcuts(List<ShortcutInfo> shortcuts) {
    // A null or empty shortcut list hides the loading state instead of showing an empty history.
    if (CollectionUtils2.isListNotEmpty(shortcuts)) {
      view.showHistory(shortcuts);
    } else {
      view.hideLoading();
    }
  }

  @SuppressLint("CheckResult")
  @Override
  public void loadRecommend(final Context context) {
    // Unlike loadHistory, this copies the item type as received, so values other than 1 and 2
    // reach the view. An empty list is still passed to showSearchTags.
    model.getRecommendWords().map(new Function<NewGlobalSearchBuf.GetNewHotWordSearchRsp, List<HotWordItem>>() {
      @Override
      public List<HotWordItem> apply(NewGlobalSearchBuf.GetNewHotWordSearchRsp response) throws Exception {
        List<HotWordItem> list = new ArrayList<>();
        if (response.getCode() == 1) {
          int count = response.getItemCount();
          if (count > 0) {
            List<NewGlobalSearchBuf.NewHotWordSearch> searches = response.getItemList();
            for (NewGlobalSearchBuf.NewHotWordSearch search : searches) {
              final HotWordItem hotWordItem = new HotWordItem();
              int type = search.getType();
              NewGlobalSearchBuf.RounterMessage router = search.getRouter();
              String api = router.getApi();
              String param = router.getParam();
              if (TextUtils.isEmpty(search.getText())) {
                continue;
              }
              hotWordItem.setText(search.getText());
              hotWordItem.setStatus(type);
              // The api and param are attached only for type 2 items.
              if (type == 2) {
                hotWordItem.setApi(api);
                hotWordItem.setParam(param);
              }
              String config = search.getConfig();
              int itemType = search.getType();
              if (config.equals(context.getString(2131824372))) {
                hotWordItem.setStatus(1);
              } else if (config.equals(context.getString(2131824371))) {
                hotWordItem.setStatus(2);
              } else {
                hotWordItem.setStatus(0);
              }
              hotWordItem.setType(itemType);
              list.add(hotWordItem);
            }
          }
        }
        return list;
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(view.bindDestroy())
        .subscribe(new Consumer<List<HotWordItem>>() {
          @Override
          public void accept(List<HotWordItem> hotWordItems) throws Exception {
            view.showSearchTags(hotWordItems);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            view.showNotice(throwable.getMessage());
          }
        });
  }

  @Override
  public void showWantSearches(List<WantSearchInfo> wants) {
    // Each want-search entry becomes a LineBreak tag made of its word and icon. A null or empty
    // input sends null to showHotWordTags.
    if (CollectionUtils2.isListNotEmpty(wants)) {
      List<LineBreak> searchTags = new ArrayList<>();
      for (WantSearchInfo info : wants) {
        searchTags.add(new LineBreak(info.getSearchWord(), info.getIconUrl()));
      }
      view.showHotWordTags(searchTags);
    } else {
      view.showHotWordTags(null);
    }
  }

  @SuppressLint("CheckResult")
  @Override
  public void clearHistory() {
    // Delegates to the model's clearCache.
    model.clearCache();
  }

  @Override
  public void startVoiceInput(Activity activity, int requestCode) {
    // A null activity is ignored, so the model never receives one.
    if (activity != null) {
      model.startVoiceInput(activity, requestCode);
    }
  }
}
