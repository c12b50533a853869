/*
 * Applies one loaded page to a list-backed RecyclerView and returns the page index to request
 * next, showing or hiding the blank layout as needed.
 */
package jd.dd.waiter.v2.utils;

import androidx.recyclerview.widget.RecyclerView;

import ddrefresh.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import jd.dd.waiter.v2.base.IView;

public class PageLoaderHelper {
    public static final int DEFAULT_PAGE_INDEX = 1;

    public static void onCompleted(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Page 1 always clears the list first. An empty page keeps the index, while a filled page is
     * appended and advances it, so page 1 with 20 items leaves 20 rows and returns 2.
     */
    public static <T> int onSuccess(int curPage, List<T> oldList, List<T> newList,
                                    RecyclerView.Adapter adapter, IView proxy) {
        if (curPage == DEFAULT_PAGE_INDEX) {
            oldList.clear();
            adapter.notifyDataSetChanged();
            if (newList == null || newList.size() == 0) {
                proxy.showBlankLayout();
                return curPage;
            }
        } else {
            if (newList == null || newList.size() == 0) {
                return curPage;
            }
        }

        int newPageIndex = curPage + 1;
        proxy.hideBlankLayout();
        oldList.addAll(newList);
        adapter.notifyDataSetChanged();
        return newPageIndex;
    }

    /**
     * A failed first page shows the blank layout; a later failure steps the index back by one, so
     * 3 becomes 2.
     */
    public static int onFailure(int curPage, IView proxy) {
        if (curPage == DEFAULT_PAGE_INDEX) {
            proxy.showBlankLayout();
        } else {
            curPage--;
        }
        return curPage;
    }
}
