/*
 * Drives an in-place chat search. loadMore runs a contacts search, a chat search and a
 * message-category lookup, then merges the results into one sectioned list for the view. Each
 * source is mapped to SearchDateEntity items with its own item type (23, 24 and 21). Each also
 * turns errors or empty streams into empty lists, so the three-way zip emits once and
 * buildSections gets three non-null lists. buildSections filters each list by the keyword and puts
 * a header before each matching group, in the order contacts, chats, categories; the raw chat
 * results kept in ddResults are attached to the chat header. The other methods check their
 * arguments and pass navigation on to DDSearchRepository.
 */
package com.jm.jmsearch.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.jm.jmsearch.contract.JMSearchInTimeContract;
import com.jm.jmsearch.help.SearchUiHelper;
import com.jm.jmsearch.model.SearchInTimeModel;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.DDSearchResultEntity;
import com.obdanor.entity.SearchDateEntity;
import com.meltatix.base.BasePresenter;
import com.meltatix.utils.CollectionUtils2;

import datarepository.DDSearchRepository;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JMSearchInTimePresenter extends BasePresenter<SearchInTimeModel, JMSearchInTimeContract.InTimeView> implements JMSearchInTimeContract.Presenter{

  /**
   * Holds the raw chat results of the latest loadMore call. Each call replaces it with a new list,
   * so lists already attached to earlier chat headers are not changed.
   */
  List<DDSearchResultEntity> ddResults = new ArrayList<>();

  public JMSearchInTimePresenter(JMSearchInTimeContract.InTimeView pView) {
    super(pView);
  }

  @Override
  public void loadResult(Context context, String keyword, DDSearchResultEntity entity) {
    // Needs only an entity and a context; an empty keyword is still passed on.
    if(entity != null && context != null){
      DDSearchRepository.toSearchChattingActivity(context, keyword, entity);
    }
  }

  @Override
  public void loadResults(Context context, String keyword, List<DDSearchResultEntity> entities) {
    // Returns without navigating when the keyword is empty, the context is null, or the list is
    // null or empty.
    if(TextUtils.isEmpty(keyword) || context == null || !CollectionUtils2.isListNotEmpty(entities)) {
      return;
    }
    DDSearchRepository.toSearchChatActivity(context, keyword, entities);
  }

  @Override
  protected SearchInTimeModel createModel() {
    return new SearchInTimeModel();
  }

  @Override
  public void loadHistory(Context context, String keyword) {
    if(TextUtils.isEmpty(keyword) || context == null) {
      return;
    }
    DDSearchRepository.toSearchContactsActivity(context,keyword);
  }

  @Override
  @SuppressLint("CheckResult")
  public void loadMore(Context context, String keyword) {

    // Contacts keep the source result as their object. Name and icon are copied only when they are
    // not null.
    Observable<List<SearchDateEntity>> contactsObs = DDSearchRepository.searchContacts(context, keyword)
            .map(new Function<List<DDSearchResultEntity>, List<SearchDateEntity>>() {
              @Override
              public List<SearchDateEntity> apply(List<DDSearchResultEntity> entities) throws Exception{
                List<SearchDateEntity> contacts = new ArrayList<>();
                for (DDSearchResultEntity ddseEntity: entities){
                  SearchDateEntity entity = new SearchDateEntity();
                  if (ddseEntity.getShowName() != null){
                    entity.setName(ddseEntity.getShowName());
                  }
                  if (ddseEntity.getAvatar() != null){
                    entity.setIconUrl(ddseEntity.getAvatar());
                  }
                  entity.setObject(ddseEntity);
                  entity.setItemType(23);
                  contacts.add(entity);
                }
                return contacts;
              }
            })
            .defaultIfEmpty(new ArrayList<SearchDateEntity>())
            .onErrorReturnItem(new ArrayList<SearchDateEntity>())
            .observeOn(Schedulers.io());

    // Each chat item carries a one-element list holding its own result, plus its message count.
    // The description comes from the message content.
    Observable<List<SearchDateEntity>> chatsObs = DDSearchRepository.searchChats(context, keyword)
            .map(new Function<List<DDSearchResultEntity>, List<SearchDateEntity>>() {
              @Override
              public List<SearchDateEntity> apply(List<DDSearchResultEntity> entities) throws Exception {
                List<SearchDateEntity> chats = new ArrayList<>();
                for (DDSearchResultEntity ddseEntity : entities) {
                  SearchDateEntity entity = new SearchDateEntity();
                  if (ddseEntity.getShowName() != null) {
                    entity.setName(ddseEntity.getShowName());
                  }
                  if (ddseEntity.getMsgContent() != null) {
                    entity.setDescription(ddseEntity.getMsgContent());
                  }
                  if (ddseEntity.getAvatar() != null) {
                    entity.setIconUrl(ddseEntity.getAvatar());
                  }

                  // 尝试构建二级页面数据
                  List<DDSearchResultEntity> children = new ArrayList<>();
                  children.add(ddseEntity);
                  if (CollectionUtils2.isListNotEmpty(children)) {
                    entity.setDDChatsList(children);
                  }
                  entity.setObject(ddseEntity);
                  entity.setItemType(24);
                  entity.setCount(ddseEntity.getMsgCount());
                  chats.add(entity);
                }
                // An empty or failed search leaves ddResults unchanged. buildSections reads it
                // only when the filtered chats are non-empty, which cannot happen if this search
                // produced no chats.
                if (CollectionUtils2.isListNotEmpty(entities)) {
                  // A new list is built for each search, so a list already handed to a chat header
                  // is never mutated here.
                  ddResults = new ArrayList<>(entities);
                }
                return chats;
              }
            })
            .defaultIfEmpty(new ArrayList<SearchDateEntity>())
            .onErrorReturnItem(new ArrayList<SearchDateEntity>())
            .observeOn(Schedulers.io());

    // Category entities are reused: their item type is set to 21 in place, and then they are
    // copied into a new list.
    Observable<List<SearchDateEntity>> categoryObs = DDSearchRepository.getMessageCategoryList()
            .map(new Function<List<SearchDateEntity>, List<SearchDateEntity>>() {
              @Override
              public List<SearchDateEntity> apply(List<SearchDateEntity> dateEntities) throws Exception {
                List<SearchDateEntity> tempList = new ArrayList<>();
                for(SearchDateEntity date : dateEntities){
                  date.setItemType(21);
                  tempList.add(date);
                }
                return tempList;
              }
            })
            .defaultIfEmpty(new ArrayList<SearchDateEntity>())
            .onErrorReturnItem(new ArrayList<SearchDateEntity>())
            .observeOn(Schedulers.io());

    // zip calls buildSections once all three lists arrive. Each source ends on the io scheduler,
    // so the merge runs off the main thread and only its result is delivered on the main thread.
    Observable.zip(contactsObs, chatsObs, categoryObs,
            new Function3<List<SearchDateEntity>, List<SearchDateEntity>, List<SearchDateEntity>, List<SearchDateEntity>>() {
              @Override
              public List<SearchDateEntity> apply(@NotNull List<SearchDateEntity> contacts, @NotNull List<SearchDateEntity> chats, @NotNull List<SearchDateEntity> categories) throws Exception {
                List<SearchDateEntity> searchItems = buildSections(contacts,chats,categories,keyword);
                return searchItems;
              }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<SearchDateEntity>>() {
              @Override
              public void accept(List<SearchDateEntity> searchInfos) throws Exception {
                  // An empty merged list, or any error from the merge, shows the empty state with
                  // an empty message.
                  if (CollectionUtils2.isListEmpty(searchInfos)){
                      view.showEmptyList("");
                  }else {
                    view.showResults(searchInfos);
                  }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                view.showEmptyList("");
              }
            });
  }

  @Override
  public void openMessageCategory(Context context, String keyword, String type, String param) {
    if (!TextUtils.isEmpty(keyword) && context != null){
      // Passes the fixed string "category" together with the keyword, type and param.
      DDSearchRepository.openMessageCategory(context, "category", keyword, type, param);
    }
  }

  /**
   * Runs inside the zip on an io thread. Example: two matching contacts and no matching chats or
   * categories give a contacts header followed by what addWithMoreEntry adds from those two
   * contacts, with 4 passed as its last argument.
   */
  private List<SearchDateEntity> buildSections(List<SearchDateEntity> contacts, List<SearchDateEntity> chats, List<SearchDateEntity> categories, String keyword){
    List<SearchDateEntity> tempList = new ArrayList<>();

    List<SearchDateEntity> tempContacts = SearchUiHelper.filterByKeyword(contacts, keyword);
    if (CollectionUtils2.isListNotEmpty(tempContacts)){
      // Header text comes from a string resource of the application reached through JmAppProxy.
      tempList.add(SearchUiHelper.createHeaderEntity(JmAppProxy.mInstance.getApplication().getString(2131824380),false));
      if (CollectionUtils2.isListNotEmpty(tempList)){
        SearchUiHelper.addWithMoreEntry(tempList, tempContacts, 4);
      }
    }

    List<SearchDateEntity> tempChats = SearchUiHelper.filterByKeyword(chats, keyword);
    if (CollectionUtils2.isListNotEmpty(tempChats)){
      SearchDateEntity chatHeader = SearchUiHelper.createHeaderEntity(JmAppProxy.mInstance.getApplication().getString(2131824379),false);
      // The chat header gets every raw chat result of the search, not only the filtered ones, for
      // the "more" page.
      if (CollectionUtils2.isListNotEmpty(ddResults)) {
        chatHeader.setDDChatsList(ddResults);
      }
      tempList.add(chatHeader);
      if (CollectionUtils2.isListNotEmpty(tempList)) {
        SearchUiHelper.addWithMoreEntry(tempList, tempChats, 4);
      }
    }

    List<SearchDateEntity> tempCategories = SearchUiHelper.filterByKeyword(categories, keyword);
    // The category header is added only when at least one category matches the keyword.
    if (CollectionUtils2.isListNotEmpty(tempCategories)){
      tempList.add(SearchUiHelper.createHeaderEntity(JmAppProxy.mInstance.getApplication().getString(2131824381), false));
    }
    if (CollectionUtils2.isListNotEmpty(tempList)) {
      SearchUiHelper.addWithMoreEntry(tempList, tempCategories, 4);
    }

    return tempList;
  }
}
