/*
 * Draws a view off screen. The anchor view is placed inside a Presentation shown on a
 * VirtualDisplay, and that display renders into a Surface the caller supplies. attach records the
 * view and its size, setSurface supplies the target, and once both are present the display and
 * presentation are created on the UI thread; dismiss releases both. Size and visibility updates go
 * to the FrameLayout that the presentation builds, and dispatchTouch forwards touch events to that
 * same container, scaling them by screen density when needed.
 */
package com.weltetia.manto.component;

import android.app.Activity;
import android.app.Presentation;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.weltetia.manto.core.AppContextHolder;
import com.weltetia.manto.utils.MantoDensityUtils;
import com.weltetia.manto.utils.MantoThreadUtils;

public class VirtualDisplayRenderer {

    /**
     * Created together with virtualDisplay in showPresentation and cleared again by dismiss.
     */
    private PresentationWindow presentation;
    /**
     * Non-null means a display already exists, so showPresentationIfActive will not create a
     * second one.
     */
    private VirtualDisplay virtualDisplay;
    private Surface surface;
    private View anchorView;
    /**
     * Set only when the presentation runs onCreate; until then updateLayout does nothing.
     */
    private FrameLayout container;
    private boolean directTouch;
    private boolean opaque;
    /**
     * width and height size the virtual display when it is created, and updateLayout keeps them in
     * step with resizes.
     */
    private int width;
    private int height;
    /**
     * Last visibility applied to the container, so repeated values skip setVisibility.
     */
    private int visibility = View.VISIBLE;
    private Context context;

    public VirtualDisplayRenderer(Context context) {
        this.context = context;
    }

    /**
     * Reads the size from rect[2] and rect[3], truncating, so 320.7 × 480.2 becomes 320 × 480;
     * rect[0] and rect[1] are not used here. Must run on the UI thread because it changes views.
     */
    private void updateLayout(float[] rect, boolean clipped, int visible) {
        if (container == null) {
            return;
        }
        if (rect != null) {
            int width = (int)rect[2];
            int height = (int)rect[3];
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // Compares against the container params, not the stored fields; the new size resizes
            // the container and any existing virtual display.
            if (params.width != width || params.height != height) {
                this.width = width;
                this.height = height;
                params.width = width;
                params.height = height;
                if (virtualDisplay != null) {
                    virtualDisplay.resize(width, height, context.getResources().getDisplayMetrics().densityDpi);
                }
                container.requestLayout();
            }
        }

        // The visible value is passed directly to setVisibility, so it must be one of the View
        // visibility constants.
        if (this.visibility != visible) {
            visibility = visible;
            container.setVisibility(visible);
        }

    }

    /**
     * Creates the virtual display at the screen's density, using the stored size and surface, then
     * shows a PresentationWindow on it holding the anchor view. Any Throwable is swallowed, so
     * callers get no error.
     */
    private void showPresentation() {
        try {
            int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            DisplayManager displayManager = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
            virtualDisplay = displayManager.createVirtualDisplay(
                    "jdweb-vd" + this.hashCode(), width, height, densityDpi, surface, 0);
            presentation = new PresentationWindow(context, virtualDisplay.getDisplay());
            presentation.setContent(anchorView);
            presentation.show();
        } catch (Throwable e) {
        }
    }

    /**
     * Returns early when a display already exists or no anchor is attached; it still proceeds when
     * the anchor's context is not an Activity.
     */
    private void showPresentationIfActive() {
        if (virtualDisplay != null) {
            return;
        }
        if (anchorView == null) {
            return;
        }
        Context ctx = anchorView.getContext();
        if (!(ctx instanceof Activity) || !((Activity)ctx).isFinishing()) {
            showPresentation();
        }
    }

    /**
     * Synchronized so two concurrent dismiss calls cannot both release the same display. Clearing
     * virtualDisplay allows a later setSurface or attach to create a new one.
     */
    public synchronized void dismiss() {
        if (presentation != null && presentation.isShowing()) {
            presentation.dismiss();
            presentation = null;
        }

        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
    }

    /**
     * Whichever of setSurface and attach completes the pair of anchor and surface starts the
     * presentation; with no anchor yet, only the surface is stored.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (anchorView == null) {
            return;
        }
        MantoThreadUtils.runOnUIThread(new Runnable() {
            public void run() {
                showPresentationIfActive();
            }
        });
    }


    /**
     * The presentation starts here only when clipped is true and a surface is already set;
     * otherwise it waits for setSurface.
     */
    public void attach(View view, int width, int height, boolean clipped) {
        anchorView = view;
        this.width = width;
        this.height = height;
        if (clipped) {
            if (surface != null) {
                MantoThreadUtils.runOnUIThread(new Runnable() {
                    public void run() {
                        showPresentationIfActive();
                    }
                });
            }

        }
    }

    /**
     * Read in PresentationWindow.onCreate, so it only affects presentations created after this
     * call.
     */
    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    /**
     * Always returns true, even when no display exists and the event is dropped. With density
     * scaling on, coordinates are multiplied by 1/density, so at density 3 a touch at (300, 600)
     * reaches the container as (100, 200).
     */
    public boolean dispatchTouch(final MotionEvent e) {
        if (virtualDisplay == null) {
            return true;
        }
        // Direct touch dispatches on the caller's thread right away; otherwise both the scaling
        // and the dispatch are posted to the UI thread, so the event changes later.
        if (directTouch) {
            if (DisplayScaleHelper.needScaleTouchEvent()) {
                Matrix m = new Matrix();
                float density = 1f / MantoDensityUtils.getDensity(AppContextHolder.getContext());
                m.setScale(density, density);
                e.transform(m);
            }
            try {
                container.dispatchTouchEvent(e);
            } catch (Throwable ex) {
                // do nothing
            }
        } else {
            MantoThreadUtils.runOnUIThread(new Runnable() {
                public void run() {
                    try {
                        if (DisplayScaleHelper.needScaleTouchEvent()) {
                            Matrix m = new Matrix();
                            float density = 1f / MantoDensityUtils.getDensity(AppContextHolder.getContext());
                            m.setScale(density, density);
                            e.transform(m);
                        }
                        container.dispatchTouchEvent(e);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
        return true;
    }

    public View getAnchorView() {
        return anchorView;
    }

    /**
     * Decides whether dispatchTouch sends events synchronously or posts them to the UI thread.
     */
    public void setDirectTouch(boolean directTouch) {
        this.directTouch = directTouch;
    }


    /**
     * Posts to the UI thread because updateLayout resizes and shows or hides views.
     */
    public void updateLayoutAsync(final float[] rect, final boolean clipped, final int visible) {
        MantoThreadUtils.runOnUIThread(new Runnable() {
            public void run() {
                updateLayout(rect, clipped, visible);
            }
        });
    }

    /**
     * An inner class, so its onCreate reads the outer opaque flag and assigns the outer container
     * field that updateLayout and dispatchTouch use.
     */
    public class PresentationWindow extends Presentation {
        private View contentView;
        private boolean focusOnShow = false;

        public PresentationWindow(Context context, Display display) {
            super(context, display);
            Window window = getWindow();
            if (window != null) {
                // Keeps the presentation window from taking input focus.
                int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                window.setFlags(flags, flags);
            }
        }

        public void setContent(View view) {
            contentView = view;
        }

        /**
         * Runs when the presentation is first shown. It builds a fresh container, moves the
         * content view into it, and sets a white or transparent background depending on opaque.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            Window window = getWindow();
            if (window != null) {
                if (opaque) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                } else {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }

            container = new FrameLayout(getContext());
            if (contentView != null) {
                if (focusOnShow) {
                    contentView.requestFocus();
                }
                // A view may have only one parent, so it is detached first; otherwise addView
                // would throw IllegalStateException.
                if (contentView.getParent() != null) {
                    ((ViewGroup)contentView.getParent()).removeView(contentView);
                }
                container.addView(contentView);
            }
            setContentView(container);
        }
    }

}
