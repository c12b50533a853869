/*
 * Splits search into three roles. The presenter starts a local search with a result limit or a
 * network search. The model runs each category and reports results through OnSearchListener. The
 * view receives one result list per category, and network results arrive tagged with a
 * NetSearchResultType.
 */
package jd.dd.waiter.v2.contracts;

import android.content.Context;

import java.util.List;

import jd.dd.model.SearchResultPojo;
import jd.dd.waiter.v2.base.IView;

import kotlinx.coroutines.CoroutineScope;

public interface SearchContact {
    interface Presenter {
        void search(String key, int limit);

        void searchNet(String key);
    }

    interface View extends IView {
        void fillChatMessageData(List<SearchResultPojo> result);

        void fillContactsByOrderData(List<SearchResultPojo> result);

        void fillContactsData(List<SearchResultPojo> result);

        void fillGroupsData(List<SearchResultPojo> result);

        void onNetSearchResult(List<SearchResultPojo> result, SearchContact.View.NetSearchResultType resultType);

        /**
         * Tells onNetSearchResult which category a network result list belongs to, so one callback
         * can serve every category.
         */
        enum NetSearchResultType {
            CONTACTS,
            GROUP,
            CONTACTS_BY_ORDER,
            EMPTY;

        }
    }

    interface Model {
        void searchChat(CoroutineScope scope, Context mContext, String myID, String query, int limit, Model.OnSearchListener listener);

        void searchContacts(CoroutineScope scope, Context context, String mCurrentAccount, boolean isLocalContacts, String mSearchKey, int limit, Model.OnSearchListener onSearchListener);

        void searchGroups(Context mContext, String myID, String query, int limit, Model.OnSearchListener listener);

        void searchNetContacts(String myID, String query);

        void searchWorkmates(Context mContext, String myID, String query, int limit, Model.OnSearchListener listener);

        interface OnSearchListener {
            /**
             * The key is passed back with the results; in SearchModel it comes from the response
             * map or from the original query.
             */
            void onCompleted(String searchKey, List<SearchResultPojo> result);
        }
    }
}
