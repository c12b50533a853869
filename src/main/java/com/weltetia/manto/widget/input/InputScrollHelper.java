/*
 * Keeps a page's focused input visible above the keyboard panel by scrolling the page's scroll
 * container and, for multi-line fields, the web view's content, and later scrolls back. forPage
 * hands out one helper per valid page, cached in pageInstances until the page is destroyed; null
 * or invalid pages share a helper whose methods do nothing. reset() posts scrollAdjustRunnable,
 * which measures the edit text and panel on screen and decides how far to move.
 * scheduleScrollReset() posts resetScrollRunnable, which scrolls the container to the top and
 * undoes the web offset kept in scrollOffset. Both runnables run on the UI thread through
 * View.post and share scrollResetting, scrollPending, retryCount and scrollOffset.
 */
package com.weltetia.manto.widget.input;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;

import com.weltetia.manto.app.AppContextHolder;
import com.weltetia.manto.input.InputField;
import com.weltetia.manto.input.InputWidget;
import com.weltetia.manto.page.ButtonHeightProvider;
import com.weltetia.manto.page.PageView;
import com.weltetia.manto.utils.MantoConfigUtils;
import com.weltetia.manto.utils.MantoDensityUtils;
import com.weltetia.manto.utils.MantoThreadUtils;
import com.weltetia.sdk.jweb.JDWebView;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.Map;

public class InputScrollHelper implements PageView.PageDestroyListener {
    /**
     * Helpers stay cached until onDestroy removes them; the constructor registers each one as its
     * page's destroy listener.
     */
    private static final Map<PageView,InputScrollHelper> pageInstances = new HashMap<PageView, InputScrollHelper>();
    /**
     * Created on the first request for a null or invalid page and then shared by all such
     * requests.
     */
    private static InputScrollHelper fallbackInstance = null;
    /**
     * Set by the reset runnable so further resets do nothing until the next adjustment clears it;
     * volatile makes the write visible across threads.
     */
    private volatile boolean               scrollResetting;
    /**
     * Set by scheduleScrollReset; while it is true, scheduleAdjust posts nothing, and only
     * scheduleAdjust(true) clears it.
     */
    private boolean                        scrollPending;
    /**
     * Pixels the last multi-line adjustment scrolled the web content, so the reset runnable can
     * scroll back by the same amount.
     */
    private int                            scrollOffset;
    private PageView page;
    /**
     * Screen y above which a field counts as hidden: the status bar height on Lollipop and later,
     * plus 10 dp.
     */
    private int                            statusOffset;
    /**
     * Counts adjustments in a row that found the panel not yet laid out.
     */
    private int                            retryCount;
    private Runnable resetScrollRunnable;
    private Runnable scrollAdjustRunnable;

    /**
     * Only the no-op subclass uses this constructor; page stays null here.
     */
    protected InputScrollHelper() {
        initRunnables();
        page = null;
        statusOffset = 0;
    }

    private InputScrollHelper(PageView page) {
        initRunnables();
        this.page = page;
        // Lets onDestroy drop this helper from pageInstances when the page goes away.
        page.addDestroyListener(this);
        int offset = MantoDensityUtils.dip2pixel(page.context,10);
        // Example: at density 2 with a 48 px status bar, statusOffset = 48 + 20 = 68; before
        // Lollipop it is just the 20 px. The second argument passed is 25 dp converted to pixels.
        statusOffset = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                MantoDensityUtils.getStatusBarHeight(AppContextHolder.getContext(), MantoDensityUtils.dip2pixel(AppContextHolder.getContext(), 25)) : 0)+ offset;
    }

    public static InputScrollHelper forPage(PageView page) {
        // Callers always get a usable helper, even when there is no valid page.
        if ( page == null || !page.isValid() ) {
            if ( fallbackInstance == null )
                fallbackInstance = new DummyInputScrollHelper();
            return fallbackInstance;
        } else {
            InputScrollHelper helper = pageInstances.get(page);
            if ( helper != null )
                return helper;
            // The first request for a valid page creates its helper; later requests get the same
            // instance until the page is destroyed.
            helper = new InputScrollHelper(page);
            pageInstances.put(page, helper);
            return helper;
        }
    }

    public static InputScrollHelper forPageRef(Reference<PageView> pageRef) {
        // A null or cleared reference falls through to the shared no-op helper.
        PageView page = pageRef == null ? null : pageRef.get();
        return forPage(page);
    }

    private void initRunnables() {
        retryCount = 0;
        scrollPending = false;
        scrollOffset = 0;

        resetScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Skips when the page is gone, or when a reset has already run since the last
                // adjustment.
                if ( !page.isValid() ||scrollResetting )
                    return;
                scrollResetting = true;

                final View anchor = getScrollView();
                if (anchor != null) {
                    anchor.scrollTo(0, 0);
                    // 还原webview中的scrollOffset高度
                    if (scrollOffset != 0) {
                        JDWebView webView = page.webView;
                        if (webView != null) {
                            final View contentView = webView.getView();
                            // Scrolls the web content back up by the amount the last multi-line
                            // adjustment moved it down.
                            contentView.scrollBy(contentView.getScrollX(), -scrollOffset);
                        }
                    }
                }
            }
        };

        scrollAdjustRunnable = new Runnable() {
            @Override
            public final void run() {
                // Clears the reset guard so that the next scheduleScrollReset takes effect again.
                scrollResetting = false;

                final InputWidget input = InputRegistry.getInputForPage(page);
                if ( input == null || !page.isValid() )
                    return;
                scrollOffset = 0;

                if (input.getPanelView() == null || input.getEditText() == null) {
                    return;
                }

                final EditText editText = input.getEditText();
                final View sourceView   = input.getPanelView();
                // On Jelly Bean and later, a panel no taller than its minimum height counts as not
                // laid out. The adjustment is reposted with a 100 ms delay up to four times, and
                // on the fifth try it goes ahead anyway.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && sourceView.getHeight() <= sourceView.getMinimumHeight() ) {
                    if ( ++retryCount < 5 ) {
                        // Panel has no height yet, try again later
                        scheduleAdjust(false);
                        return;
                    }
                }
                retryCount = 0;

                // The panel height reaches the widget through a posted message, not inline.
                postHeight(input, sourceView.getHeight());

                // Widgets that turn off position adjustment get only the height report.
                if ( !input.isAdjustPosition() )
                    return;

                int[] coords = new int[2];
                editText.getLocationOnScreen(coords); // absolute coordinates of text element

                // input above the status offset: scroll the web content itself
                if ( coords[1] < statusOffset && editText instanceof TextAreaEditText ) {
                    final JDWebView webView = page.webView;
                    if ( webView != null ) {
                        final View contentView = webView.getView();
                        if(contentView==null){return;}
                        // The inputTopScroll config, on by default, chooses relative scrolling;
                        // when it is off, the content scrolls to the field's layout y.
                        if ( MantoConfigUtils.isConfigOpen("inputTopScroll", true)) {
                            // Example: screen top -40, bottom in parent 300, and the larger of
                            // height 60 and last line top 80 give -40 - 300 + 80 = -260, which
                            // scrolls the content up.
                            int scrollOffset = coords[1] - editText.getBottom() + Math.max(editText.getHeight(), ((InputField)editText).getLineTop(editText.getLineCount()));
                            contentView.scrollBy(contentView.getScrollX(), scrollOffset);
                        } else {
                            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) editText.getLayoutParams();
                            contentView.scrollTo(contentView.getScrollX(), params.y);
                        }
                    }
                    return;
                }

                int textTop = coords[1];
                // A field whose top lies below the bottom of the screen is left alone.
                if (textTop > getScreenHeight()) {
                    return;
                }
                int inputBottom = textTop + editText.getHeight();

                sourceView.getLocationOnScreen(coords); // absolute coordinates of the panel
                int panelTop = coords[1];

                InputField inputCondition = (InputField)editText;
                int popTop;
                // For multi-line fields only the line holding the cursor must stay visible: popTop
                // becomes that line's top and inputBottom that line's bottom, each kept within the
                // field's own height.
                if (inputCondition.isMultiLine() && editText.getLayout() != null) {
                    popTop = textTop + inputCondition.getLineTop(editText.getLayout().getLineForOffset(editText.getSelectionStart()));
                    int newBottom = textTop + inputCondition.getLineTop(editText.getLayout().getLineForOffset(editText.getSelectionStart()) + 1);
                    if (popTop - textTop >= editText.getHeight()) {
                        popTop = inputBottom - editText.getLineHeight();
                    }
                    if (newBottom - textTop < editText.getHeight()) {
                        inputBottom = newBottom;
                    }
                } else {
                    popTop = textTop;
                }
                // Adds the extra gap the widget asks for between the field and the panel.
                inputBottom = inputBottom + input.getBottomSpacing();
                View contentView;
                int webScroll;
                if ( panelTop < inputBottom ) {
                    // Moves by the overlap, but never so far that the caret line goes above
                    // statusOffset, and never a negative amount. Example: panelTop 1200,
                    // inputBottom 1350, popTop 500 and statusOffset 68 give min(150, 432) = 150.
                    int move = Math.max(0, Math.min(inputBottom - panelTop, popTop - statusOffset));

                    final ButtonHeightProvider webView = page.webView;
                    if (webView == null) return;
                    contentView = webView.getView();
                    if(contentView==null){return;}

                    // Fixed or single-line fields move only the scroll container.
                    if (inputCondition.isFixed() || !inputCondition.isMultiLine()) {
                        scrollToY(getScrollY() + move);
                        return;
                    }
                    // distance is how far the web content can still scroll down. The web takes
                    // what fits and the container takes the rest: contentHeight 3000, view height
                    // 1800 and scrollY 1150 give distance 50, so a move of 150 scrolls the web by
                    // 50 and the container by 100.
                    int contentHeight = MantoDensityUtils.convertToDeviceSizeByInt(webView.getContentHeight());
                    //move值不能大于滚动条的最大滚动范围(distance)
                    int distance = contentHeight - webView.getHeight() - contentView.getScrollY();
                    //maxMove值不能小于0
                    int maxMove = Math.max(0, Math.min(distance, move));
                    // Saved so that resetScrollRunnable can undo exactly this web scroll.
                    scrollOffset = maxMove;
                    // If the web cannot scroll and the field's top is above the screen, control
                    // falls through and the web scrolls by min(distance, move).
                    if (maxMove != 0 || textTop >= 0) {
                        contentView.scrollBy(contentView.getScrollX(), maxMove);
                        scrollToY(move - maxMove + getScrollY());
                        return;
                    }
                    webScroll = Math.min(distance, move);
                } else {
                    // The panel is below the field here, so scrolling is needed only when the
                    // field's padded bottom is above the top of the screen.
                    if ( inputBottom >= 0 ) {
                        return;
                    }
                    // move is at most inputBottom, which is negative here, so it scrolls upward.
                    int move = Math.min(inputBottom, popTop - statusOffset);
                    final ButtonHeightProvider webView = page.webView;
                    if (webView == null) return;
                    contentView = webView.getView();
                    if(contentView==null){return;}

                    if (inputCondition.isFixed() || !inputCondition.isMultiLine()) {
                        // scrollToY ignores a negative target, so the container stays put if it is
                        // nearer the top than the size of move.
                        scrollToY(getScrollY() + move);
                        return;
                    }
                    int contentHeight = MantoDensityUtils.convertToDeviceSizeByInt(webView.getContentHeight());
                    // move值不能大于滚动条的最大滚动范围(distance)
                    int distance = contentHeight - webView.getHeight() - contentView.getScrollY();
                    // move值不能小于0
                    webScroll = Math.max(0, Math.min(distance, move));

                    // If clamping leaves nothing to scroll, the web content moves so its scrollY
                    // ends at statusOffset; for example, scrollY 400 and statusOffset 68 give
                    // -332.
                    if (webScroll == 0) {
                        webScroll = statusOffset - contentView.getScrollY();
                    }
                }
                contentView.scrollBy(contentView.getScrollX(), webScroll);
            }

            // Returns 0 once the page is invalid.
            private int getScrollY() {
                final View anchor = getScrollView();
                if (anchor != null) {
                    return anchor.getScrollY();
                }
                return 0;
            }

            private void scrollToY(int absY) {
                // Negative targets are dropped rather than clamped to 0.
                if ( absY < 0 )
                    return;

                final View anchor = getScrollView();
                if (anchor != null) {
                    anchor.scrollTo(0, absY);
                }
            }

            private void postHeight(final InputWidget input, final int height) {
                // The callback gets the height measured at adjustment time, even if the panel
                // changes before it runs.
                MantoThreadUtils.post(new Runnable() {
                    @Override
                    public final void run() {
                        input.onPanelHeightChanged(height);
                    }});
            }
        };
    }

    /**
     * true starts a fresh adjustment by clearing retries and the pending reset; false is the retry
     * path, which keeps retryCount and gives way to a pending reset.
     */
    private void scheduleAdjust(boolean resetState) {
        if ( resetState ) {
            retryCount = 0;
            scrollPending = false;
        }
        if(!page.isValid()){
            return;
        }
        if ( scrollPending ) {
            // Wait for reset to finish
            retryCount = 0;
        } else if ( retryCount == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ) {
            // First tries, and every try before Jelly Bean (which lacks postOnAnimationDelayed),
            // run on the next message without delay.
            page.getContentView().post(scrollAdjustRunnable);
        } else {
            // Wait more time on retry
            page.getContentView().postOnAnimationDelayed(scrollAdjustRunnable, 100);
        }
    }

    /**
     * Null once the page is invalid, so every caller checks for it.
     */
    private View getScrollView() {
        if(!page.isValid()){
            return null;
        }
        return page.getScrollContainer();
    }

    private int getScreenHeight() {
        // Display height in pixels as reported by Display.getSize; used to skip fields below the
        // screen.
        final WindowManager wm = (WindowManager) page.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        return size.y;
    }

    /**
     * Scroll the page's scroll container back to its original position.
     */
    public void scheduleScrollReset() {
        if ( !page.isValid() )
            return;
        // Adjustments scheduled after this are dropped until reset() clears the flag.
        scrollPending = true;
        page.getContentView().post(resetScrollRunnable);
    }

    /**
     * Adjust scroll position so {@link android.widget.TextView} remains visible directly above IME.
     */
    public void reset() {
        // Clears the retry count and pending-reset flag before posting the adjustment.
        scheduleAdjust(true);
    }

    @Override
    public void onDestroy() {
        // Removes this helper from the page's listeners and from the cache, so the next forPage
        // call for this page builds a new helper.
        page.removeDestroyListener(this);
        pageInstances.remove(page);
    }

}
