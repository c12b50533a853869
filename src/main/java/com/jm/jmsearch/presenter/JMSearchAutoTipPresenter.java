/*
 * Builds search-as-you-type suggestions by pairing server keyword suggestions with plugins matched
 * locally. requestTip zips two streams. One maps the suggestion response into a map keyed by
 * thinkType. The other filters the shared pluginEntities stream by the keyword into a map keyed by
 * localType. Both streams turn errors and empty results into empty maps, so the zip still emits
 * once per request. The merged map is then split back into a list of names and a list of plugin
 * entities and handed to showTips on the main thread.
 */
package com.jm.jmsearch.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.jm.jmsearch.contract.JMSearchAutoTipContract;
import com.jm.jmsearch.help.SearchUiHelper;
import com.jm.jmsearch.model.SearchAutoTipModel;
import com.obdanor.entity.JmPlugin;
import com.obdanor.entity.SearchDateEntity;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.base.BasePresenter;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.annotations.NonNull;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JMSearchAutoTipPresenter extends
    BasePresenter<SearchAutoTipModel, JMSearchAutoTipContract.SearchTipView> implements
    JMSearchAutoTipContract.Presenter {

  public JMSearchAutoTipPresenter(JMSearchAutoTipContract.SearchTipView pView) {
    super(pView);
  }

  /**
   * Map keys that tag which source a list came from. They differ (0 and 1), so merging the two
   * maps in requestTip never lets one source overwrite the other.
   */
  int thinkType = 0;
  int localType = 1;

  @Override
  protected SearchAutoTipModel createModel() {
    return new SearchAutoTipModel();
  }

  /**
   * Built once per presenter from pluginSource. Each plugin becomes a SearchDateEntity with item
   * type 22 that keeps a reference to the plugin itself. An empty or failing source yields an
   * empty list, so requestTip's zip still gets a value from this side.
   */
  final Observable<List<SearchDateEntity>> pluginEntities = pluginSource().map(
      new Function<List<JmPlugin>, List<SearchDateEntity>>() {
        @Override
        public List<SearchDateEntity> apply(List<JmPlugin> plugins) throws Exception {
          List<SearchDateEntity> entities = new ArrayList<>();
          for (JmPlugin plugin : plugins) {
            SearchDateEntity dateEntity = new SearchDateEntity();
            dateEntity.setItemType(22);
            dateEntity.setName(plugin.getServiceName());
            dateEntity.setSourceCode(plugin.getServiceCode());
            dateEntity.setIconUrl(plugin.getIconUrl());
            dateEntity.plugin = plugin;
            entities.add(dateEntity);
          }
          return entities;
        }
      }).defaultIfEmpty(new ArrayList<SearchDateEntity>())
      .onErrorReturnItem(new ArrayList<SearchDateEntity>())
      .observeOn(Schedulers.io());

  /**
   * Falls back to an empty stream when the model returns null or throws, so the pluginEntities
   * initializer does not fail here. The empty stream then becomes an empty list through
   * defaultIfEmpty.
   */
  private Observable<List<JmPlugin>> pluginSource() {
    try {
      Observable<List<JmPlugin>> plugins = model.getPlugins();
      return plugins != null ? plugins : Observable.<List<JmPlugin>>empty();
    } catch (Exception e) {
      return Observable.<List<JmPlugin>>empty();
    }
  }

  @SuppressLint("CheckResult")
  @Override
  public void requestTip(final String keyword) {
    // Keyword suggestions are fetched on the io scheduler. After mapping, the stream moves back to
    // io, so the zip combiner below runs off the main thread.
    Observable<Map<Integer, List<SearchDateEntity>>> netObs = model.getSearchThink(keyword)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(view.bindDestroy())
        .map(new Function<NewGlobalSearchBuf.GetSearchThinkRsp, Map<Integer, List<SearchDateEntity>>>() {
          @Override
          public Map<Integer, List<SearchDateEntity>> apply(
              @NonNull NewGlobalSearchBuf.GetSearchThinkRsp tips) throws Exception {
            List<SearchDateEntity> searchTips = new ArrayList<>();
            Map<Integer, List<SearchDateEntity>> tipsMap = new HashMap<>();
            // Only code 1 counts as success. Any other code yields an empty map with no thinkType
            // key, which the subscriber treats as no suggestions. Example: keywords "ab", "" and
            // "abc" become two entities named ab and abc, because empty keywords are dropped.
            if (tips.getCode() == 1) {
              List<NewGlobalSearchBuf.SearchThinkContext> keywordList = tips.getKeywordList();
              for (int i = 0; i < keywordList.size(); i++) {
                String keywords = keywordList.get(i).getKeywords();
                if (!TextUtils.isEmpty(keywords)) {
                  SearchDateEntity dateEntity = new SearchDateEntity();
                  dateEntity.setName(keywords);
                  searchTips.add(dateEntity);
                }
              }
              tipsMap.put(thinkType, searchTips);
              return tipsMap;
            }
            return new HashMap<>();
          }
        })
        .defaultIfEmpty(new LinkedHashMap<Integer, List<SearchDateEntity>>())
        .onErrorReturnItem(new LinkedHashMap<Integer, List<SearchDateEntity>>())
        .observeOn(Schedulers.io());
    // Filters the shared plugin list with filterByKeyword for this keyword, so each call reuses
    // pluginEntities and only the filtering depends on the keyword.
    Observable<Map<Integer, List<SearchDateEntity>>> localObs = pluginEntities.map(
        new Function<List<SearchDateEntity>, Map<Integer, List<SearchDateEntity>>>() {
          @Override
          public Map<Integer, List<SearchDateEntity>> apply(@NonNull List<SearchDateEntity> plugins)
              throws Exception {
            Map<Integer, List<SearchDateEntity>> tipsMap = new HashMap<>();
            List<SearchDateEntity> matchPlugins = SearchUiHelper.filterByKeyword(plugins, keyword);
            tipsMap.put(localType, matchPlugins);
            return tipsMap;
          }
        });
    // Pairs one map from each side. putAll copies the suggestion map first and the plugin map
    // second, giving at most the two keys thinkType and localType.
    Observable.zip(
        netObs, localObs, new BiFunction<Map<Integer, List<SearchDateEntity>>, Map<Integer, List<SearchDateEntity>>, Map<Integer, List<SearchDateEntity>>>() {
          @NonNull
          @Override
          public Map<Integer, List<SearchDateEntity>> apply(
              @NonNull Map<Integer, List<SearchDateEntity>> listMap,
              @NonNull Map<Integer, List<SearchDateEntity>> listMap2) throws Exception {
            Map<Integer, List<SearchDateEntity>> result = new HashMap<>();
            result.putAll(listMap);
            result.putAll(listMap2);
            return result;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(view.bindDestroy())
        .subscribe(new Consumer<Map<Integer, List<SearchDateEntity>>>() {
          @Override
          public void accept(Map<Integer, List<SearchDateEntity>> tips) throws Exception {
            List<String> searchTips = new ArrayList<>();
            List<SearchDateEntity> localTips = new ArrayList<>();
            Set<Integer> integers = tips.keySet();
            // A null list under either key adds nothing, so showTips still receives two non-null
            // lists, possibly empty.
            for (Integer key : integers) {
              List<SearchDateEntity> list = tips.get(key);
              if (key == thinkType) {
                if (list != null) {
                  List<String> keywords = new ArrayList<>();
                  for (int i = 0; i < list.size(); i++) {
                    // getName is not null here, because the suggestion map built above only holds
                    // entities named from non-empty keywords under thinkType.
                    keywords.add(list.get(i).getName().toString());
                  }
                  searchTips.addAll(keywords);
                } else {
                  searchTips.addAll(new ArrayList<String>());
                }
              } else if (key == localType) {
                if (list != null) {
                  localTips.addAll(list);
                } else {
                  localTips.addAll(new ArrayList<SearchDateEntity>());
                }
              }
            }
            // Reached once per request even when both sources failed; in that case showTips gets
            // two empty lists.
            view.showTips(keyword, searchTips, localTips);
          }
        });
  }
}
