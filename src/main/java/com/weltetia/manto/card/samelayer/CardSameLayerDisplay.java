/*
 * Embeds a native card view into a web page's same-layer rendering and reports the load result
 * back to the page. The constructor reads size and floor index from the attribute map, computes a
 * per-floor delay and schedules a white-screen check. setSurface, once the host supplies a
 * Surface, waits that delay, obtains a card view from the card manager, and start draws it through
 * a Presentation onto a VirtualDisplay backed by the surface. dispatchEvent forwards touches into
 * the presentation's root frame, and onDestroy or clear tear it down. The active flag, the current
 * card view and a static set of rendered tag ids are shared by the timers, the UI thread and the
 * background executor.
 */
package com.weltetia.manto.card.samelayer;

import android.app.Presentation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.weltetia.manto.core.AppContextHolder;
import com.weltetia.manto.core.PkgCacheManager;
import com.weltetia.manto.card.CardRequestCallback;
import com.weltetia.manto.card.CardRequestParameter;
import com.weltetia.manto.card.MantoCardManager;
import com.weltetia.manto.card.MantoCardView;
import com.weltetia.manto.card.MantoInitReadyCallback;
import com.weltetia.manto.compat.ButtonColorOverride;
import com.weltetia.manto.component.DisplayScaleHelper;
import com.weltetia.manto.whitescreen.WhiteScreenUtils;
import com.weltetia.manto.utils.MantoConfigUtils;
import com.weltetia.manto.utils.MantoDensityUtils;
import com.weltetia.manto.utils.MantoThreadUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("deprecation")
public class CardSameLayerDisplay {

    /**
     * Passed to every load callback together with webView and tagId.
     */
    private String sessionId;

    /**
     * Set only in setSurface from the map's "id"; it stays null for white-screen reports made
     * before the surface arrives.
     */
    private String cardId;

    /**
     * Supplies card views: get for reuse, checkCardActivityOrGenerateCard to obtain one, and
     * exposure reporting after start.
     */
    private MantoCardManager cardManager;

    /**
     * Target of every load callback; clear() sets it to null.
     */
    private WebView webView;

    /**
     * Identifies this embed in callbacks and is the key stored in cardRenderSuccessCache.
     */
    private String tagId;

    /**
     * From config "cardWhiteDetect", default true. When false no white check is scheduled and
     * init-ready reports success directly; if the config read throws first, it stays true.
     */
    private boolean checkWhite = true;

    /**
     * From config "cardInitReadyRenderSuccess", default false; when true, init-ready schedules a
     * delayed success report.
     */
    private boolean cardInitReadyRenderSuccess = false;

    /**
     * Host-provided output surface, consumed by start as the virtual display's target; setSurface
     * stores it before scheduling the card request.
     */
    private Surface mSurface;

    /**
     * Created in start in pixels, released in onDestroy.
     */
    private VirtualDisplay mVirtualDisplay;

    private NativeViewPresentation mNativeViewPresentation;

    /**
     * Assigned in NativeViewPresentation.onCreate, so it is null until the presentation has been
     * shown and dispatchEvent drops touches until then.
     */
    private FrameLayout mRootView; //virtual view

    /**
     * Element attributes; keys read are height, width, index, scene, type, id, floor_id,
     * project_id, vendor_id and param.
     */
    private Map<String,String> map;

    /**
     * Set from a reused view in setSurface or in onSuccess; the white check reads it and may find
     * it still null.
     */
    private MantoCardView cardInThisLayer;

    private static final String TAG = "CardSameLayer";

    // 记录中显示卡片的高度和宽度 默认750 * 375
    private int cardWidth;

    /**
     * Same units as the map's "height" (default 375); start multiplies it by display density to
     * get pixels.
     */
    private int cardHeight;

    /**
     * True from construction until onDestroy; start, dispatchEvent and the white-check UI steps
     * return early once it is false.
     */
    private boolean active = false;

    /**
     * Floor position from the map's "index"; stays 0 when missing or not numeric.
     */
    private int index;

    /**
     * Base delay plus one floor delay per index, e.g. base 200 and floor delay 100 with index 3
     * give 500 ms; index 0 or below uses the base only.
     */
    private int thisFloorBaseDelay;

    /**
     * Static, so shared by every instance; holds tag ids whose card fired init-ready, is never
     * pruned here, and lets the second white-check pass treat such a card as rendered.
     */
    private static List<String> cardRenderSuccessCache = new CopyOnWriteArrayList<>();

    /**
     * Order matters: thisFloorBaseDelay must be set before checkCardWhite, which adds it to the
     * first check delay.
     */
    public CardSameLayerDisplay(String sessionId, MantoCardManager cardManager, Map<String, String> map, WebView webView, String tagId) {
        this.sessionId = sessionId;
        this.cardManager = cardManager;
        this.map = map;
        this.webView = webView;
        this.tagId = tagId;
        active = true;

        int height;
        try{
            // Config reads sit inside the try, so a config failure drops to the default height
            // while checkWhite keeps its initial true.
            checkWhite = MantoConfigUtils.isConfigOpen("cardWhiteDetect", true);
            cardInitReadyRenderSuccess = MantoConfigUtils.isConfigOpen("cardInitReadyRenderSuccess", false);
            String cardHeight = map.get("height");
            // "300" gives 300, null or empty gives 375, and "abc" throws NumberFormatException,
            // caught below to give 375.
            if (!TextUtils.isEmpty(cardHeight)) {
                height = Integer.parseInt(cardHeight);
            } else {
                height = 375;
            }
        } catch(Throwable e){
            height = 375;
        }

        int width;
        try{
            String cardWidth = map.get("width");
            if (!TextUtils.isEmpty(cardWidth)) {
                width = Integer.parseInt(cardWidth);
            } else {
                width = 750;
            }
        } catch(Throwable e){
            width = 750;
        }

        cardWidth = width;
        cardHeight = height;

        // Integer.parseInt(null) throws NumberFormatException, so a missing index leaves index at
        // 0 after the stack trace.
        try {
            index = Integer.parseInt(map.get("index"));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        int delay = CardSameLayerHelper.getCardRenderDelay();

        // Only positive indexes add floor delay, so lower floors load later than the first.
        if(index > 0) {
            delay += CardSameLayerHelper.getFloorRenderDelay() * index;
        }

        thisFloorBaseDelay = delay;
        // Scheduled at construction, before any surface or card exists, so the check may run
        // against a null card if the request is slow.
        checkCardWhite();
    }

    /**
     * Builds the card request from the map; scene defaults to 1 when missing or non-numeric, and
     * width and height come from the already-parsed fields.
     */
    private CardRequestParameter makeCardRequester() {
        int scene;
        try {
            String s = map.get("scene");
            if (!TextUtils.isEmpty(s)) {
                scene = Integer.parseInt(s);
            } else {
                scene = 1;
            }

        } catch (Throwable e) {
            scene = 1;
        }
        String type = map.get("type");

        CardRequestParameter cardRequestParameter = new CardRequestParameter();
        cardRequestParameter.setCardID(map.get("id"));
        cardRequestParameter.setFloorId(map.get("floor_id"));
        cardRequestParameter.setProject_id(map.get("project_id"));
        cardRequestParameter.setVendorId(map.get("vendor_id"));
        // Only "2" is kept; "3", null or anything else becomes "1".
        cardRequestParameter.setDebugType(TextUtils.equals(type, "2") ? type : "1");
        cardRequestParameter.setExtraJson(map.get("param"));
        cardRequestParameter.setScene(scene);
        cardRequestParameter.setCardHeight(cardHeight);
        cardRequestParameter.setCardWidth(cardWidth);

        return cardRequestParameter;
    }

    /**
     * Entry point once the host's surface is ready; stores it, reads the card id, and after
     * thisFloorBaseDelay asks the manager for a card view to render.
     */
    public void setSurface(Surface surface) {
        mSurface = surface;
        cardId = map.get("id");
        // Only the first floor (index 0 or below) tries to reuse a card the manager already holds;
        // later floors always pass null and get a card from the manager.
        boolean needFetch = !(index > 0);

        MantoCardView existingView = null;
        CardRequestParameter b = makeCardRequester();

        if(needFetch) {
            existingView = cardManager.get(cardId);
            if (existingView != null) {
                // 卡片已经存在，那就直接使用
                cardInThisLayer = existingView;
            }
        }

        // Effectively-final copy, needed for capture by the anonymous TimerTask.
        MantoCardView finalExistingView = existingView;

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Passes the reused view or null together with the request; the manager decides
                // whether to reuse or generate.
                cardManager.checkCardActivityOrGenerateCard(finalExistingView, b, new CardRequestCallback() {
                            @Override
                            public void onError(int code, String msg) {
                                // Message takes the form " renderError(code,msg)" with the
                                // manager's values.
                                String error = " renderError(" + code + "," + msg + ")";
                                CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1001", error, tagId);
                            }
                            @Override
                            public void onSuccess(MantoCardView view) {
                                // Replaces any reused view so start and the white check use the
                                // view actually delivered.
                                cardInThisLayer = view;
                                try {
                                    cardInThisLayer.setInitReadyCallback(new MantoInitReadyCallback() {
                                        @Override
                                        public void onInitReadyInvoked() {
                                            // Recorded before any report so a later white check
                                            // can treat this tag as launched even if its capture
                                            // looks blank.
                                            cardRenderSuccessCache.add(tagId);
                                            // Delay comes from config "cardLoadSuccessMsgDelay",
                                            // default 1000 ms; an unparsable value keeps 1000.
                                            if (cardInitReadyRenderSuccess) {
                                                int delay = 1000;
                                                try{
                                                    String s = MantoConfigUtils.getConfig("cardLoadSuccessMsgDelay", String.valueOf(1000));
                                                    delay = Integer.parseInt(s);
                                                }catch (Throwable thr){
                                                    thr.printStackTrace();
                                                }
                                                MantoThreadUtils.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1000", "renderSuccess", tagId);
                                                    }
                                                }, delay);
                                            }
                                            // With white detection off this is the success report;
                                            // with cardInitReadyRenderSuccess also on, success is
                                            // reported both here and after the delay.
                                            if(! checkWhite) {
                                                CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1000", "renderSuccess", tagId);
                                            }
                                        }
                                    });
                                    // Width and height from the request equal cardWidth and
                                    // cardHeight; the callback is registered first so init-ready
                                    // cannot be missed once the view is shown.
                                    start(b.getCardWidth(), b.getCardHeight(), view);
                                    cardManager.reportCardViewExpoData(view);
                                } catch (Throwable throwable) {
                                    // Any failure registering the callback, starting the display
                                    // or reporting exposure is sent as 1001 with the exception
                                    // message.
                                    CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1001", "renderError " + throwable.getMessage(), tagId);
                                }
                            }
                        });
            }
        };

        // Each call creates its own Timer, so the request runs on that timer's thread after the
        // floor delay.
        Timer timer = new Timer();
        timer.schedule(timerTask, thisFloorBaseDelay);
    }

    /**
     * 在虚拟显示器上展示卡片
     * @param width 卡片的宽度
     * @param height 卡片的高度
     */
    private void start(int width, int height, MantoCardView view) {
        // The object may have been destroyed while the request timer was pending; then nothing is
        // shown.
        if(!active) {
            return;
        }
        // Below API 19 nothing is shown and no callback is sent.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }

        try {
            Context context = AppContextHolder.getContext();
            // Virtual display size is the card size times density, e.g. 750 x 375 at density 3
            // gives 2250 x 1125 pixels; the name includes hashCode so each instance's display has
            // a distinct name.
            DisplayManager mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);

            // 宽、高、dpi（修改显示密度）
            mVirtualDisplay = mDisplayManager.createVirtualDisplay(
                    "jdweb-vd" + hashCode(),
                    (int) (width * CardSameLayerHelper.getDensity()),
                    (int) (height * CardSameLayerHelper.getDensity()),
                    CardSameLayerHelper.getDensityDpi(),
                    mSurface,
                    0
            );

            // Showing the Presentation on the virtual display makes the card draw into mSurface;
            // setInnerContentView must precede show because onCreate, run by show, attaches that
            // view.
            mNativeViewPresentation = new NativeViewPresentation(context, mVirtualDisplay.getDisplay());
            mNativeViewPresentation.setInnerContentView(view);
            mNativeViewPresentation.show();

        } catch (Throwable throwable) {
            // Display or presentation failures go to the page as 1001 with the exception message.
            CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1001", "renderError " + throwable.getMessage(), tagId);
        }
    }

    /**
     * Destroys first, then drops the WebView, so callbacks sent after this get a null WebView.
     */
    public void clear() {
        onDestroy();
        webView = null;
    }

    /**
     * Touches are handled on the UI thread; the event object is transformed in place before
     * dispatch.
     */
    public void dispatchEvent(MotionEvent ev) {
        MantoThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if(!active) {
                    return;
                }
                try {
                    // When scaling is on, coordinates are divided by density, e.g. density 2.5
                    // turns x = 1000 into 400.
                    if(DisplayScaleHelper.shouldScaleTouchEvent()) {
                        Matrix matrix = new Matrix();
                        float displayDensity = MantoDensityUtils.getDensity(AppContextHolder.getContext());
                        float scaleFactor = (float) (1 / displayDensity);
                        matrix.setScale(scaleFactor, scaleFactor);
                        ev.transform(matrix);
                    }
                    // Touches arriving before the presentation's onCreate are dropped because the
                    // root frame does not exist yet.
                    if (mRootView != null) {
                        mRootView.dispatchTouchEvent(ev);
                    }
                } catch (Throwable e) { }
            }
        });
    }

    /**
     * Clears active first so pending timers and touches stop; the presentation is dismissed and
     * dropped only when showing, and the version check mirrors the one in start.
     */
    public void onDestroy() {
        active = false;
        if (mNativeViewPresentation != null && mNativeViewPresentation.isShowing()) {
            mNativeViewPresentation.dismiss();
            mNativeViewPresentation = null;
        }

        if (mVirtualDisplay != null) {

            if(Build.VERSION.SDK_INT >= 19) {
                mVirtualDisplay.release();
            }

            mVirtualDisplay = null;
        }
    }

    /**
     * Non-static inner class so onCreate can assign the outer mRootView that dispatchEvent
     * targets.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public class NativeViewPresentation extends Presentation {

        private View innerContentView;

        public NativeViewPresentation(Context outerContext, Display display) {
            super(outerContext, display);
            Window window = getWindow();
            if (window != null) {
                // Flags are applied as soon as the window exists, before show.
                window.setFlags(8, 8);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

            Window window = getWindow();
            if (window != null) {
                // A transparent background keeps anything but the card's own pixels out of the
                // surface.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // A new frame is created on each onCreate and becomes mRootView.
            FrameLayout mContainer = new FrameLayout(getContext());
            mRootView = mContainer;
            if (innerContentView != null) {
                try {
                    // A reused card view may still be attached to another parent, and a view can
                    // have only one; with no parent the removeView call throws and is silently
                    // ignored.
                    ViewGroup viewGroup = (ViewGroup)innerContentView.getParent();
                    viewGroup.removeView(innerContentView);
                } catch (Throwable throwable) {
                }
                mContainer.addView(innerContentView);
            }

            setContentView(mContainer);
        }

        public void detach() {
        }

        /**
         * Must be called before show so onCreate can attach the view.
         */
        public void setInnerContentView(View view) {
            innerContentView = view;
        }
    }

    /**
     * Captures the card after a delay, judges whiteness off the UI thread, and if white
     * re-captures after a second delay; only then reports 1000 or 1001 and, on failure, a
     * white-screen code.
     */
    private void checkCardWhite() {
        if (!checkWhite) {
            return;
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                MantoThreadUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!active) {
                            return;
                        }
                        try{
                            // Early failure 90001 only when a card exists, has not launched, and
                            // config "cardWhiteDetectSuccess" is on.
                            if (cardInThisLayer != null && !cardInThisLayer.isLaunchSuccess() && MantoConfigUtils.isConfigOpen("cardWhiteDetectSuccess", false)) {
                                CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1001", "90001", tagId);
                                WhiteScreenUtils.reportWhiteScreenByCard(cardInThisLayer, cardId, "90001");
                                return;
                            }
                            // Captures by recorded card size when the helper's flag is set,
                            // otherwise by the view's own size.
                            Bitmap bitmap = CardSameLayerHelper.cardCaptureBySize? ButtonColorOverride.captureBitmap(cardInThisLayer, cardWidth, cardHeight) : ButtonColorOverride.captureBitmap(cardInThisLayer);
                            // No capture is reported as 90003.
                            if (bitmap == null) {
                                CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1001", "90003", tagId);
                                WhiteScreenUtils.reportWhiteScreenByCard(cardInThisLayer, cardId, "90003");
                                return;
                            }

                            // Whiteness analysis runs on the network executor to keep the UI
                            // thread free.
                            PkgCacheManager.getInstance().networkIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    boolean isWhite = WhiteScreenUtils.isWhiteScreen(bitmap);
                                    // A finishing card is skipped without sending any callback.
                                    if (cardInThisLayer != null && cardInThisLayer.isFinishing()) {
                                        return;
                                    }
                                    if (isWhite) {
                                        // Second-check delay defaults to the white-screen timeout;
                                        // config "cardWhiteDetectDoubleCheckDelay" overrides it,
                                        // and an unparsable value keeps the default.
                                        int delay = WhiteScreenUtils.getWhiteScreenTimeout();
                                        try {
                                            String s = MantoConfigUtils.getConfig("cardWhiteDetectDoubleCheckDelay", String.valueOf(delay));
                                            delay = Integer.parseInt(s);
                                        } catch (Throwable throwable) {
                                            throwable.printStackTrace();
                                        }

                                        // Re-capture is posted with the delay, giving the card
                                        // more time to render.
                                        MantoThreadUtils.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!active) {
                                                    return;
                                                }
                                                final Bitmap bitmap2 = CardSameLayerHelper.cardCaptureBySize? ButtonColorOverride.captureBitmap(cardInThisLayer, cardWidth, cardHeight) : ButtonColorOverride.captureBitmap(cardInThisLayer);
                                                if (bitmap2 == null) {
                                                    // On by default: a null second capture counts as
                                                    // white (90002).
                                                    if(MantoConfigUtils.isConfigOpen("cardWhiteSecondNullAsWhite", true)) {
                                                        // 默认打开，如果不想第二次截图为空时判定成白屏，那就配置下即可
                                                        CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1001", "whiteScreen1-1", tagId);
                                                        WhiteScreenUtils.reportWhiteScreenByCard(cardInThisLayer, cardId, "90002");
                                                        return;
                                                    }

                                                    // With that switch off, a launched or cached card is
                                                    // reported as success only if
                                                    // "cardWhiteDetect2Success" is on; otherwise
                                                    // whiteScreen1-2.
                                                    boolean renderSuccessCache = cardRenderSuccessCache.contains(tagId);
                                                    if((cardInThisLayer != null && cardInThisLayer.isLaunchSuccess()) || renderSuccessCache) {
                                                        boolean delayForGettingError = MantoConfigUtils.isConfigOpen("cardWhiteDetect2Success", false);
                                                        if(delayForGettingError) {
                                                            CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1000", "renderSuccess", tagId);
                                                            return;
                                                        }
                                                    }
                                                    CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1001", "whiteScreen1-2", tagId);
                                                    WhiteScreenUtils.reportWhiteScreenByCard(cardInThisLayer, cardId, "90002");
                                                } else {
                                                    // Second bitmap is analysed off the UI thread, as
                                                    // the first was.
                                                    PkgCacheManager.getInstance().networkIO().execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            boolean isWhite = WhiteScreenUtils.isWhiteScreen(bitmap2);
                                                            if (cardInThisLayer != null && cardInThisLayer.isFinishing()) {
                                                                return;
                                                            }
                                                            if (isWhite) {
                                                                // Stays false unless the card is launched or cached
                                                                // and "cardWhiteDetect2Success" is on.
                                                                boolean delayForGettingError = false;

                                                                boolean renderSuccessCache = cardRenderSuccessCache.contains(tagId);
                                                                if((cardInThisLayer != null && cardInThisLayer.isLaunchSuccess()) || renderSuccessCache) {
                                                                    delayForGettingError = MantoConfigUtils.isConfigOpen("cardWhiteDetect2Success", false);
                                                                }

                                                                if(delayForGettingError) {
                                                                    //两次都是白屏，但卡片已启动成功且开关打开，那么报告成功。
                                                                    CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1000", "renderSuccess", tagId);
                                                                    return;
                                                                }

                                                                CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1001", "whiteScreen2", tagId);
                                                                // 二次都是白屏 认为真的空白
                                                                WhiteScreenUtils.reportWhiteScreenByCard(cardInThisLayer, cardId, "90002");
                                                            } else {
                                                                // First capture white, second not: reported as
                                                                // success.
                                                                CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1000", "renderSuccess", tagId);
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }, delay);
                                    } else {
                                        // First capture not white: success without a second check.
                                        CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1000", "renderSuccess", tagId);
                                    }
                                }
                            });
                        } catch (Throwable throwable) {
                            // Any exception in the UI step is reported as 1001 with its message
                            // and as white-screen code 90002.
                            CardSameLayerHelper.notifyCardLoadCallback(sessionId, webView, "1001", throwable.getMessage(), tagId);
                            WhiteScreenUtils.reportWhiteScreenByCard(cardInThisLayer, cardId, "90002");
                            throwable.printStackTrace();
                        }
                    }
                });
            }
        };
        Timer timer = new Timer();
        // First check delay is the white-screen timeout, overridable by "cardWhiteDetectDelay",
        // plus the floor delay; e.g. timeout 3000 with floor delay 500 fires at 3500 ms.
        int delay = WhiteScreenUtils.getWhiteScreenTimeout();
        try {
            delay = Integer.parseInt(MantoConfigUtils.getConfig("cardWhiteDetectDelay", String.valueOf(delay)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        timer.schedule(task, delay + thisFloorBaseDelay);
    }
}
