/*
 * Keeps static tables that link each page to its current InputField and each input id to a live
 * InputWidget, and answers queries and forwards events through them. A page reaches its widget in
 * two steps: from the page to its field, then from the field's input id to the widget. Widgets are
 * held weakly, so a lookup can return null after a widget is collected even while its id is still
 * registered. bindPage attaches a PageLifecycleBinder, whose onDestroy calls unregisterPage.
 * notifyInput does its lookups later on the UI thread.
 */
package com.weltetia.manto.widget.input;

import com.weltetia.manto.input.InputField;
import com.weltetia.manto.input.InputWidget;
import com.weltetia.manto.page.PageView;
import com.weltetia.manto.style.ShopDataState;
import com.weltetia.manto.utils.MantoThreadUtils;
import com.weltetia.manto.utils.MantoUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InputRegistry {
    /**
     * Holds pages strongly until unregisterPage removes them; registering again for the same page
     * replaces the earlier field.
     */
    private static Map<PageView, InputField> inputsByPage  = new HashMap<PageView, InputField>();
    /**
     * Values are weak so the registry does not keep widgets alive; a cleared reference stays under
     * its id until registerInput stores a new one for that id.
     */
    private static Map<Integer, WeakReference<InputWidget>> inputsById = new HashMap<Integer, WeakReference<InputWidget>>();

    /**
     * Read-only: add or remove on this set throws UnsupportedOperationException.
     */
    public static  Set<String> inputTypes;
    static {
        Set<String> temp = new HashSet<String>();
        temp.add("text");
        temp.add("number");
        temp.add("digit");
        temp.add("idcard");

        inputTypes = Collections.unmodifiableSet(temp);
    }

    public static Map<String, Integer> inputTypeIds;
    static {
        // Only three of the four type names have ids; "text" has no entry, so get("text") returns
        // null.
        Map<String, Integer> temp = new HashMap<>(3);
        temp.put("digit", 2);
        temp.put("number", 0);
        temp.put("idcard", 1);
        inputTypeIds = Collections.unmodifiableMap(temp);
    }

    static InputWidget getInputById(int id) {
        WeakReference<InputWidget> inputRef = inputsById.get(id);
        // Null when the id was never registered or when its widget has been garbage-collected.
        return inputRef == null ? null : inputRef.get();
    }

    public static InputWidget getInputForPage(PageView page) {
        if ( page == null )
            return null;
        InputField inputCondition = inputsByPage.get(page);
        if ( inputCondition == null ) {
            return null;
        }
        return getInputById(inputCondition.getInputId());
    }

    static void registerInput(int id, InputWidget input) {
        // A null widget is ignored, so any existing entry for the id is kept rather than cleared.
        if(input != null){
            inputsById.put(id, new WeakReference<>(input));
        }
    }

    static void registerPageInput(PageView page, InputField inputCondition) {
        if(page != null){
            // A null field is stored as given; every lookup treats it the same as a missing entry.
            inputsByPage.put(page, inputCondition);
        }
    }


    public static void notifyInput(final PageView page, final String method, final Integer value) {
        if(page != null){
            // The lookup runs inside the runnable, so it sees the registry when the UI thread runs
            // it; a page unregistered in the meantime gets no event.
            MantoUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputField inputCondition = inputsByPage.get(page);
                    if ( inputCondition == null ) {
                        return;
                    }
                    InputWidget input = getInputById(inputCondition.getInputId());
                    if ( input != null ) {
                        input.onEvent(method, value);
                    }
                }
            });
        }
    }

    public static boolean tryApplyStyle (ShopDataState shopData, int inputId) {
        WeakReference<InputWidget> inputRef = inputsById.get(inputId) == null ? null : inputsById.get(inputId);
        // Only widgets that also implement FragmentKeyHelper can take a style; a missing,
        // collected or other kind of widget yields false.
        InputWidget input = inputRef == null ? null : inputRef.get();
        FragmentKeyHelper inputConnection = null;
        if (input instanceof FragmentKeyHelper) {
            inputConnection = (FragmentKeyHelper) input;
        }
        return inputConnection != null && inputConnection.updateStyle(shopData);
    }

    public static boolean acceptsRange(PageView page, int inputId, int start, int end) {
        InputWidget input = getInputById(inputId);
        // Short-circuits, so updateSelection runs only for an existing widget that belongs to the
        // given page.
        return input != null && input.belongsTo(page) && input.updateSelection(start, end);
    }

    public static boolean isInputActiveFor(PageView page, Integer inputId) {
        // A null id means the page's current input, found through its registered field; a page
        // with no field counts as inactive.
        if ( inputId == null ) {
            InputField inputCondition = inputsByPage.get(page);
            if ( inputCondition == null )
                return false;
            inputId = inputCondition.getInputId();
        }

        // inputId is non-null here, taken either from the caller or from the page's field.
        InputWidget input = getInputById(inputId.intValue());
        return input != null && input.isActive();
    }

    public static void closeInputAsync(final PageView page) {
        MantoThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                isPageInputActive(page);
            }});
    }

    public static boolean isPageInputActive(PageView page) {
        return isInputActiveFor(page, null);
    }

    public static boolean isInputEnabled(int inputId) {
        InputWidget input = getInputById(inputId);
        return input != null && input.isInputEnabled();
    }

    public static void bindPage(PageView page) {
        if(page != null){
            // The binder holds the page weakly and, on destroy, removes it from inputsByPage
            // through unregisterPage.
            new PageLifecycleBinder(page).bind();
        }
    }

    static void unregisterPage(PageView page) {
        if(page != null){
            // Only the page-to-field entry is removed; the widget stays in inputsById under its
            // id.
            inputsByPage.remove(page);
        }
    }
}
