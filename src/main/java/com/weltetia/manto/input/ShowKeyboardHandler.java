/*
 * Handles the showKeyboard JS API call, either moving the selection of an existing input or
 * building InputParams and showing a new input on the UI thread. exec reads the cursor fields.
 * When an inputId is readable it only updates that input's selection; otherwise it parses and
 * validates the parameters and calls showInput. showInput first tries bindInput, which places an
 * edit view into the page container and registers callbacks. If that fails it falls back to a
 * PageInputListener that reports show, value, confirm, complete and height events to the page,
 * sharing per-input data and page through BaseInputHandler's static maps keyed by inputId.
 */
package com.weltetia.manto.input;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.manto.compat.DeviceInfo2;
import com.weltetia.manto.utils.MantoDensityUtils;
import com.weltetia.manto.utils.MantoLog;
import com.weltetia.manto.utils.MantoUtils;
import com.weltetia.manto.widget.input.FragmentKeyHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShowKeyboardHandler extends BaseInputHandler<com.weltetia.manto.params.InputParams> {

    /**
     * Dispatched on each value change and on backspace over an empty value, carrying value, data,
     * cursor, inputId and keyCode.
     */
    public static final class KeyboardValueChangeEvent extends com.weltetia.manto.packagepanel.ButtonColorOverride {
        @Override
        public String getJsApiName() {
            return "onKeyboardValueChange";
        }
    }

    /**
     * Dispatched only by the keyboard-state listener when the keyboard becomes visible, and only
     * to the page that owns the input.
     */
    private static final class KeyboardShowEvent extends com.weltetia.manto.packagepanel.ButtonColorOverride {
        @Override
        public String getJsApiName() {
            return "onKeyboardShow";
        }
    }

    /**
     * Sent with the measured keyboard height in dip, and with height 0 when input finishes.
     */
    public static final class KeyboardHeightChangeEvent extends com.weltetia.manto.packagepanel.ButtonColorOverride {
        @Override
        public String getJsApiName() {
            return "onKeyboardHeightChange";
        }
    }

    /**
     * Listener for the fallback input path. It holds the page only weakly, and every callback
     * returns silently once the reference is null or cleared. callbackId and callbackName answer
     * the original showKeyboard request, while data is the caller's string echoed back in value
     * events.
     */
    public class PageInputListener extends com.weltetia.manto.widget.input.FragmentKeyHelper {
        final WeakReference<com.weltetia.manto.page.PageView> pageRef;
        final int callbackId;
        final String data;
        final String callbackName;

        public PageInputListener(final WeakReference<com.weltetia.manto.page.PageView> pageRef, int callbackId, String data, String callbackName) {
            this.pageRef = pageRef;
            this.callbackId = callbackId;
            this.data = data;
            this.callbackName = callbackName;
        }

        @Override
        public final void onInputShowFailed() {
            if (pageRef == null)
                return;
            com.weltetia.manto.page.PageView pageView = pageRef.get();
            if (pageView != null) {
                // Answers the original request with fail and undoes the container attach made in
                // showInput.
                pageView.callback(
                        callbackId,
                        putErrMsg(
                                "fail",
                                null,
                                        callbackName));
                unbindView();
            }
        }

        @Override
        public final void onInputShown() {
            if (pageRef == null)
                return;
            com.weltetia.manto.page.PageView pageView = pageRef.get();
            if (pageView != null) {
                // Reports ok with the inputId, then stores data and page under that id; the
                // value-change and keyboard-state listeners look them up through getData and
                // getPage.
                int inputId = getInputId();
                Map<String, Object> data = new HashMap<String, Object>(1);
                data.put("inputId", inputId);
                pageView.callback(
                        callbackId,
                        putErrMsg(
                                "ok",
                                data,
                                callbackName));
                BaseInputHandler.putData(inputId, this.data);
                BaseInputHandler.putPage(inputId, pageView);
            }
        }

        @Override
        public final void onInputDone(String s, int cursor, boolean isDone, boolean fromTimeOut) {
            boolean isSync = isDispatchSync();
            if (pageRef == null)
                return;

            com.weltetia.manto.page.PageView pageView = pageRef.get();

            if (pageView != null) {
                try {
                    // One payload serves both confirm and complete events, with newline characters
                    // in the value passed through replaceChangeLineCharacter.
                    String args = new JSONObject()
                            .put("value", MantoUtils.replaceChangeLineCharacter(s))
                            .put("inputId", getInputId())
                            .put("cursor", cursor)
                            .toString();

                    // Confirm fires only when isDone is set, and complete only for a finish not
                    // caused by a timeout. For example, isDone=true with fromTimeOut=true sends
                    // confirm but not complete, and the view stays bound.
                    if (isDone) {
                        pageView.publishEvent("onKeyboardConfirm", args, 0);
                    }

                    if (!fromTimeOut) {
                        pageView.publishEvent("onKeyboardComplete", args, 0);
                    }

                    // Height 0 is sent on every finish, timeout or not.
                    new KeyboardHeightChangeEvent().setPage(pageView).setData(new HashMap<String, Object>() {{
                        put("inputId", getInputId());
                        put("height", 0);
                    }}).dispatch();
                } catch (Throwable e) {
                    MantoLog.e(TAG, "dispatch input done, exp = %s", e);
                }

                // Only a non-timeout finish detaches from the container, matching the complete
                // event above.
                if (!fromTimeOut) {
                    unbindView();
                }
            }
        }

        @Override
        public void onBackspaceWhenValueEmpty() {
            if (pageRef == null) {
                return;
            }
            com.weltetia.manto.page.PageView pageView = pageRef.get();
            if (pageView == null) {
                return;
            }
            try {
                int inputId = getInputId();
                KeyboardValueChangeEvent event = new KeyboardValueChangeEvent();
                // Reports an empty value with cursor 0 and key code 8, so the page sees the key
                // press even though the text did not change; data is the string stored for this id
                // in onInputShown.
                JSONObject args = new JSONObject()
                        .put("value", "")
                        .put("data", BaseInputHandler.getData(inputId))
                        .put("cursor", 0)
                        .put("inputId", inputId)
                        .put("keyCode", 8);
                event.setPage(pageView);
                event.jsonData = args.toString();
                event.dispatch();
            } catch (Exception e) {
                MantoLog.e(TAG, "onBackspaceWhenValueEmpty, e = %s", e);
            }
        }

        @Override
        public void sendInputHeightEvent(int height) {
            if (pageRef == null) {
                return;
            }
            try {
                com.weltetia.manto.page.PageView pageView = pageRef.get();
                if (pageView != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("inputId", getInputId());
                    // The height arrives in pixels and is converted to dip. The same JSON is sent
                    // both as onKeyboardShow and as a height-change event.
                    jsonObject.put("height", MantoDensityUtils.pixel2dip(height));
                    pageView.publishEvent("onKeyboardShow", jsonObject.toString(), 0);
                    new KeyboardHeightChangeEvent().setPage(pageView).setJsonData(jsonObject.toString()).dispatch();
                }
            } catch (Exception e) {
                MantoLog.e(TAG, "sendInputHeightEvent: ====>", e);
            }
        }

        /**
         * Undoes the attach done in showInput, and does nothing once the page is gone.
         */
        private void unbindView() {
            if (pageRef == null)
                return;
            com.weltetia.manto.page.PageView pageView = pageRef.get();
            if (pageView != null) {
                com.weltetia.manto.widget.input.InputRegistry.getInstance().detach(pageView.getContainerView());
            }
        }
    }

    /**
     * Factory hook used by showInput for the fallback listener, so subclasses can return their own
     * helper.
     */
    protected com.weltetia.manto.widget.input.FragmentKeyHelper createInput(final WeakReference<com.weltetia.manto.page.PageView> pageRef,
                                                                            String data, int callbackId, String callbackName) {
        return new PageInputListener(pageRef, callbackId, data, callbackName);
    }

    protected boolean parseInputParams(com.weltetia.manto.params.InputParams CardFragment2, JSONObject data, com.weltetia.manto.page.PageView pageView,
                        int callbackId, String callbackName) {
        // Stops at once when base parsing rejects the request.
        if (!super.parseParams(CardFragment2, data, pageView, callbackId)) {
            return false;
        }
        CardFragment2.parentId = data.optInt("parentId");
        CardFragment2.inputId = data.optInt("inputId");
        // Missing or negative offsets become 0, for example left=null gives 0 and top=-15 gives 0.
        CardFragment2.left = CardFragment2.left == null ? 0 : Math.max(0, CardFragment2.left);
        int top = CardFragment2.top == null ? 0 : Math.max(0, CardFragment2.top);
        CardFragment2.visible = true;
        CardFragment2.top = top;
        // Type defaults to text. Any type outside SUPPORTED_TYPES answers the caller with
        // fail:unsupported input type and returns false, so exec stops.
        CardFragment2.type = data.optString("type", "text");
        if (com.weltetia.manto.widget.input.JumpAgreement2.SUPPORTED_TYPES.contains(CardFragment2.type)) {
            CardFragment2.password = data.optBoolean("password");
            CardFragment2.passwordMode = data.optBoolean("password");
            return true;
        }
        pageView.callback(callbackId, putErrMsg("fail:unsupported input type", null, callbackName));
        return false;
    }

    /**
     * Fixed to true here, so exec treats any readable inputId as a selection update.
     */
    protected boolean isRunOnUiThread() {
        return true;
    }

    /**
     * Read at the start of onInputDone.
     */
    public boolean isDispatchSync() {
        return true;
    }

    /**
     * Primary show path. It returns true only when the edit view was placed, the selection was set
     * and the caller was answered ok; on false, no callback has been made and showInput moves to
     * the fallback path.
     */
    private boolean bindInput(final com.weltetia.manto.page.PageView pageView, int cursor,
                             int cursorBegin,
                             String data, com.weltetia.manto.params.InputParams CardFragment2, int callbackId, String callbackName) {
        com.weltetia.manto.widget.input.MediaFileUtils inputBinding =
                com.weltetia.manto.widget.input.MediaFileUtils.create(
                        CardFragment2.type,
                        pageView,
                        CardFragment2);
        // When create returns null, nothing is placed and the method returns false.
        if (inputBinding != null) {
            if (CardFragment2.text != null) {
                inputBinding.setText(CardFragment2.text);
            }
            inputBinding.applyParams(CardFragment2);
            boolean s = false;
            View placedView = null;
            // Placement uses the page held by the binding, and needs that page's container view,
            // an edit view and a viewContainer; if any is missing, s stays false.
            com.weltetia.manto.page.PageView currentPageView = (com.weltetia.manto.page.PageView) inputBinding.pageRef.get();
            if (currentPageView != null && currentPageView.getContainerView() != null) {
                com.weltetia.manto.editor.InputTextView view = (com.weltetia.manto.editor.InputTextView) inputBinding.getEditView();
                if (view != null) {
                    com.weltetia.manto.container.CardFragment cardContainer = currentPageView.viewContainer;
                    if (cardContainer != null) {
                        s = cardContainer.placeView(currentPageView.getContainerView(), (View) view,
                                CardFragment2.left,
                                CardFragment2.top,
                                CardFragment2.width,
                                CardFragment2.height,
                                CardFragment2.fixed);
                    }
                    // Edit and text-change listeners are attached only after a successful
                    // placement.
                    if (s) {
                        placedView = (View) view;
                        view.setEditListener(inputBinding.editListener);
                        view.addTextChangedListener(inputBinding);
                    }
                }
            }


            // Selection is tried only after placement. If placement worked but selection failed,
            // the view is removed again so it does not stay in the container while the fallback
            // path runs.
            boolean selected = s && inputBinding.setSelection(cursor, cursorBegin);
            if (s && !selected && placedView != null && placedView.getParent() instanceof ViewGroup) {
                ((ViewGroup) placedView.getParent()).removeView(placedView);
            }
            if (selected && pageView != null) {
                WeakReference<com.weltetia.manto.page.PageView> weakReference = new WeakReference<>(pageView);

                // The id from obtainInputId is reported, not the requested one. The state
                // callback, key listener, page lifecycle listener and InputHolder entry are all
                // keyed by it.
                int inputId = inputBinding.obtainInputId();
                inputBinding.stateCallback = new com.weltetia.manto.container.callback.InputStateCallback(weakReference, inputBinding, inputId, data);
                inputBinding.keyListener = new com.weltetia.manto.container.callback.InputKeyListener(weakReference, inputId);
                pageView.addListener(new com.weltetia.manto.container.callback.InputLifecycleListener(inputId));
                com.weltetia.manto.container.callback.InputHolder.inputs.put(inputId, inputBinding);

                Map<String, Object> map = new HashMap<String, Object>(1);
                map.put("inputId", inputId);
                pageView.callback(
                        callbackId,
                        putErrMsg("ok", map, callbackName));
                return true;
            }
        }
        return false;
    }

    @Override
    public String getJsApiName() {
        return "showKeyboard";
    }

    void showInput(final com.weltetia.manto.page.PageView pageView,
                   int cursor,
                   int cursorBegin,
                   String data, com.weltetia.manto.params.InputParams CardFragment2,
                   int callbackId,
                   String callbackName) {

        // The fallback path runs only when bindInput did not succeed.
        if (bindInput(pageView, cursor, cursorBegin, data, CardFragment2, callbackId, callbackName)) {
            return;
        }
        String pageRoute = pageView.getRoute();
        // The page hash is captured now so value events keep targeting this page instance.
        int pageViewHashCode = pageView.hashCode();
        // The same weak reference is stored in the params and handed to the listener.
        CardFragment2.pageRef = new WeakReference<com.weltetia.manto.page.PageView>(pageView);
        final com.weltetia.manto.widget.input.FragmentKeyHelper input = createInput(
                CardFragment2.pageRef,
                data,
                callbackId,
                callbackName);
        input.setValueChangeListener(new com.weltetia.manto.editor.ShopDataState() {

            @Override
            public void onValueChanged(final String value, final int cursor) {
                // Value changes are dropped while the listener has no input view; keyCode is the
                // last key pressed on that view.
                final int key = input.getInputId();
                if (input.getInputView() == null) {
                    return;
                }
                new KeyboardValueChangeEvent().setTarget(pageView.getTargetId(), pageViewHashCode).setData(
                        new HashMap<String, Object>() {{
                            put("value", MantoUtils.replaceChangeLineCharacter(value));
                            put("data", BaseInputHandler.getData(key));
                            put("cursor", cursor);
                            put("inputId", key);
                            put("keyCode", (int) input.getInputView().getLastKeyPressed());
                        }}).dispatch();
            }
        });
        // Both listeners are set before show, which runs only when the page has a container view;
        // without one, the input is created but never attached or shown.
        listenKeyboardHeight(input);
        if (pageView.getContainerView() != null) {
            com.weltetia.manto.widget.input.InputRegistry.getInstance().attach(pageView.getContainerView());
            input.show(pageView, CardFragment2, cursor, cursorBegin);
        }
    }

    protected void listenKeyboardHeight(final com.weltetia.manto.widget.input.FragmentKeyHelper input) {
        input.setKeyboardStateListener(new FragmentKeyHelper.KeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(boolean isVisible) {
                // Only the change to visible is handled. The page is found through the entry
                // stored in onInputShown, and inactive pages get no event.
                if (isVisible) {
                    final int inputId = input.getInputId();
                    final com.weltetia.manto.page.PageView pageView = BaseInputHandler.getPage(inputId);
                    if (pageView != null && pageView.isActive()) {
                        new KeyboardShowEvent().setTarget(pageView.getTargetId(), 0).setData(
                                new HashMap<String, Object>() {{
                                    put("inputId", inputId);
                                    // The panel height in pixels is adjusted by device model or
                                    // brand before the dip conversion.
                                    int height = input.getKeyboardPanel().getHeight();
                                    try {
                                        String deviceModel = DeviceInfo2.getDeviceModel();
                                        String brand = DeviceInfo2.getDeviceBrand();

                                        // The longer marker contains the shorter one, so it must
                                        // be tested first. For example, a 600 px panel becomes 690
                                        // px on the first match, 640 px on the second and stays
                                        // 600 px otherwise; any error while reading device info
                                        // leaves the height unchanged.
                                        boolean hasMIUI7 = (deviceModel != null && deviceModel.toLowerCase().contains("redmi7"))
                                                || (brand != null && brand.toLowerCase().contains("redmi7"));

                                        boolean hasMIUI = (deviceModel != null && deviceModel.toLowerCase().contains("redmi"))
                                                || (brand != null && brand.toLowerCase().contains("redmi"));

                                        if (hasMIUI7) {
                                            height += 90;
                                        } else if (hasMIUI) {
                                            height += 40;
                                        }
                                    } catch (Throwable ignore) {
                                    }
                                    put("height", MantoDensityUtils.pixel2dip(height));
                                }}).dispatchToPages(new int[]{pageView.hashCode()});
                    }
                }
            }
        });
    }

    private static final String TAG = "CustomInvokeHandler";

    @Override
    public void exec(final com.weltetia.manto.page.PageView pageView, final JSONObject data, final int callbackId, final String callbackName) {
        boolean ret;
        // cursor defaults to -2 and cursorBegin mirrors it. If either selection key is present,
        // both come from selectionStart and selectionEnd, each defaulting to -2, so
        // {selectionStart:3} gives cursor 3 and cursorBegin -2.
        int cursor = data.optInt("cursor", -2);
        int cursorBegin = cursor;
        if (data.has("selectionStart") || data.has("selectionEnd")) {
            cursor = data.optInt("selectionStart", -2);
            cursorBegin = data.optInt("selectionEnd", -2);
        }
        try {
            // getInt throws when inputId is absent or not numeric; the throw is swallowed and
            // execution falls through to the create path. With a readable id, the request only
            // updates that input's selection and answers ok or fail:invalid data.
            final int inputId = data.getInt("inputId");
            if (isRunOnUiThread()) {
                final int finalCursor = cursor;
                final int finalCursorBegin = cursorBegin;
                MantoUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean ret = com.weltetia.manto.widget.input.JumpAgreement2.updateSelection(
                                pageView,
                                inputId,
                                finalCursor,
                                finalCursorBegin);
                        pageView.callback(
                                callbackId,
                                ShowKeyboardHandler.this.putErrMsg(
                                        ret ? "ok" : "fail:invalid data",
                                        null,
                                        callbackName));
                    }
                });
                return;
            }
        } catch (Throwable ignore) {
        }

        final com.weltetia.manto.params.InputParams CardFragment2 = new com.weltetia.manto.params.InputParams();
        ret = parseInputParams(
                CardFragment2,
                data,
                pageView,
                callbackId,
                callbackName);
        if (!ret) {
            return;
        }
        // Without an inputId, one is made by hashing the page hash, wall time and nanotime joined
        // with #, so ids vary between calls.
        if (!data.has("inputId")) {
            CardFragment2.inputId = (int) (pageView.hashCode()
                    + "#"
                    + System.currentTimeMillis()
                    + "#"
                    + System.nanoTime()).hashCode();
        }
        final int finalCursor1 = cursor;
        final int finalCursorBegin1 = cursorBegin;
        MantoUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // data is passed as a string, which is empty when the key is absent.
                showInput(pageView, finalCursor1, finalCursorBegin1, data.optString("data"), CardFragment2, callbackId, callbackName);
            }
        });

    }

}
