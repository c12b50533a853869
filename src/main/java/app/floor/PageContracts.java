/*
 * Nests the shared page contracts: a marker view extending BaseModel, a refreshable tab page
 * adding reset and a title, a data source that parses raw bytes into a typed page, and a refresher
 * whose two open-page hooks default to doing nothing.
 */
package app.floor;

import android.content.Context;

import com.obdanor.mutual.MutualRecord;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

public interface PageContracts {
    interface BasePageView extends BaseModel {
    }

    interface RefreshablePage extends BaseView2, TabFragment {
        void reset();

        void showTitle(String title);
    }

    interface PagedDataSource<T> extends PageRefresher {
        /**
         * Turns one response body into the page type T; parse failures propagate to the caller as
         * exceptions.
         */
        T parsePage(byte[] result) throws Exception;

        int getPageType();
    }

    interface PageRefresher {
        void refresh();

        default void openPage(Context context, String fclass, String callerName) {

        }

        default void openPageWithParams(Context context, String fclass, String callerName, MutualRecord params) {

        }
    }
}
