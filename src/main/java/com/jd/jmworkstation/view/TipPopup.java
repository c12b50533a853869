/*
 * Shows a small tip popup above an anchor view, offering either one option that only closes it or
 * two options that report to a listener and then close it. A single static field holds the current
 * popup. showPopup dismisses any earlier popup before creating the next, and the click handlers
 * and dismissCurrent close whatever that field holds when they run. The popup is measured and
 * shown at once. A one-shot layout listener then aligns its arrow with the anchor's center,
 * because screen positions are only known after layout.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.jrapp.library.legalpermission.R;
import com.jm.ui.util.DensityUtils;

public class TipPopup {
    /**
     * 全局控制同时只能存在一个显示窗口
     */
    static
    PopupWindow currentPopup;


    private static void setArrowPosition(View popup, View anchor) {
        Context context = popup.getContext();
        View arrow = popup.findViewById(R.id.arrow);

        int arrowSize = DensityUtils.dpToPx(context, 10);
        int arrowHalfWidth = arrowSize / 2;

        arrow.setBackground(new RoundedBackgroundDrawable(context.getResources().getColor(R.color.TipPopupTail), arrowSize, arrowHalfWidth, 2));

        int[] locationPopupParent = new int[2];
        popup.getLocationOnScreen(locationPopupParent);
        int leftMargin = locationPopupParent[0];

        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // Centers the arrow on the anchor, measured from the popup's left edge on screen. With the
        // popup at x=100, an 80px-wide anchor at x=200 and a 30px arrow, the margin is
        // 200-100+40-15=125.
        int leftPosition = loc[0] - leftMargin + anchor.getWidth() / 2 - arrowHalfWidth;

        // The cast requires the arrow's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) arrow.getLayoutParams();
        layoutParams.leftMargin = (leftPosition);
        arrow.setLayoutParams(layoutParams);
    }

    public static void dismissCurrent() {
        if (currentPopup != null)
            currentPopup.dismiss();
    }


    private static void onSecondOptionClick(TipPopupListener listener, View selectedOption) {
        listener.onSecondAction();
        currentPopup.dismiss();
    }

    private static void onFirstOptionClick(TipPopupListener listener, View selectedOption) {
        listener.onFirstAction();
        currentPopup.dismiss();
    }

    public static void showTip(View v, TipPopupListener listener) {
        showPopup(v, listener, false);

    }

    public static void showPopup(View v, TipPopupListener listener, boolean signOption) {
        if (currentPopup != null) {
            currentPopup.dismiss();
            currentPopup = null;
        }

        final View view = LayoutInflater.from(v.getContext()).inflate(
                R.layout.popup_custom_tip, null);

        // The field named Option1 is bound to tv_option2 and fires onSecondAction. Option2 is
        // bound to tv_option1 and fires onFirstAction.
        final TextView selectFacePopupOption1 = view.findViewById(R.id.tv_option2);
        final TextView selectFacePopupOption2 = view.findViewById(R.id.tv_option1);
        final View option_divider = view.findViewById(R.id.option_divider);
        view.setFocusable(true);

        TextView tvSingleOption = view.findViewById(R.id.tv_single_option);
        // Single-option mode hides both action options and their divider. Two-option mode hides
        // the single option.
        if (signOption) {
            tvSingleOption.setVisibility(View.VISIBLE);
            option_divider.setVisibility(View.GONE);
            selectFacePopupOption1.setVisibility(View.GONE);
            selectFacePopupOption2.setVisibility(View.GONE);
        } else {
            tvSingleOption.setVisibility(View.GONE);
            option_divider.setVisibility(View.VISIBLE);
            selectFacePopupOption1.setVisibility(View.VISIBLE);
            selectFacePopupOption2.setVisibility(View.VISIBLE);
        }


        currentPopup = createPopup(v, view);

        final View popupContentView = view;
        // Arrow placement needs on-screen positions, so it waits for the first global layout. The
        // listener then removes itself so it runs once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                TipPopup.onLayoutReady(popupContentView, v);

                popupContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        tvSingleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPopup.dismiss();
            }
        });

        // With a null listener, the two action options get no click handler, while the single
        // option still closes the popup.
        if (listener != null) {
            selectFacePopupOption1.setOnClickListener(clickedView -> TipPopup.onSecondOptionClick(listener, clickedView));

            selectFacePopupOption2.setOnClickListener(clickedView -> TipPopup.onFirstOptionClick(listener, clickedView));
        }

    }

    private static PopupWindow createPopup(View v, View popupView) {
        // Passing UNSPECIFIED as the whole spec lets the content report its natural size, which
        // becomes the popup's fixed width and height.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        PopupWindow popup = new PopupWindow(popupView, popupView.getMeasuredWidth(), popupView.getMeasuredHeight(), false);
        // A background drawable plus outside-touchable lets a touch outside the popup dismiss it.
        // Focusable false leaves input focus with the window underneath.
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setFocusable(false);

        popup.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        // showAsDropDown places the popup below the anchor. This offset lifts it by the anchor
        // height, its own height and 5dp, so it sits above the anchor: a 40px anchor, a 100px
        // popup and a 15px gap give -155.
        int yOff = -(v.getMeasuredHeight() + popupView.getMeasuredHeight() + DensityUtils.dpToPx(v.getContext(), 5));

        // Shifts the popup left by half the width difference to center it over the anchor: a 300px
        // popup on a 100px anchor gives -(150-50) = -100.
        int xOff = -(popupView.getMeasuredWidth() / 2 - v.getMeasuredWidth() / 2);


        popup.showAsDropDown(v, xOff, yOff);
        return popup;
    }

    static void onLayoutReady(View popupView, View anchor) {
        TipPopup.setArrowPosition(popupView, anchor);

    }

    public interface TipPopupListener {
        void onFirstAction();

        void onSecondAction();
    }
}
