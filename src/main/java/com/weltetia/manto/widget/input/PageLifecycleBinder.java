/*
 * Ties a page's lifecycle to input cleanup: bind() registers for close and destroy, and onDestroy
 * releases the keyboard for the content view, drops the page from InputRegistry, removes both
 * listeners and removes the page's host from KeyboardPanelManager.
 */
package com.weltetia.manto.widget.input;

import com.weltetia.manto.keyboard.KeyboardUtil;
import com.weltetia.manto.page.PageView;

import java.lang.ref.WeakReference;

final class PageLifecycleBinder implements PageView.PageCloseListener, PageView.PageDestroyListener {
    /**
     * Weak so the binder never keeps a page alive; once the page is collected, bind and onDestroy
     * return early.
     */
    final WeakReference<PageView> pageRef;

    PageLifecycleBinder(PageView page) {
        pageRef = new WeakReference<PageView>(page);
    }

    public void bind() {
        PageView page = pageRef.get();
        if ( page == null )
            return;

        page.addCloseListener(this);
        page.addDestroyListener(this);
    }

    @Override
    public final void onDestroy() {
        PageView page = pageRef.get();
        if ( page == null )
            return;

        KeyboardUtil.release(page.getContentView());

        InputRegistry.isPageInputActive(page);

        InputRegistry.unregisterPage(page);

        page.removeCloseListener(this);
        page.removeDestroyListener(this);

        if ( page.getHost() != null )
            KeyboardPanelManager.getInstance().remove(page.getHost());
    }
}
