/*
 * A RelativeLayout that holds DecalsView children and serves as their container for removal,
 * bounds checks and selection. One selected view, lastView, shows its controls. Selecting another
 * view hides the previous view's controls and moves the new one to the top of the drawing order.
 * Touches that miss every decal hide the controls, with rules that depend on editTouchState. The
 * layout can also flatten itself to a bitmap and list its decal ids.
 */
package com.jd.lib.mediamaker.editer.photo.decals.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mmbase.common.utils.log.LogUtil;

/**
 * 贴纸、字体容器
 */
public class DecalsLayout extends RelativeLayout implements DecalsView.DecalsContainer {
    /**
     * Goes up only in addDecalsView and down in onDecalsRemoved, so views added by other means are
     * not counted.
     */
    public int decalsCount =0;
    public float downX = 0;
    public float downY = 0;
    /**
     * When it reports isConsumed true, touches on empty space leave the current controls visible.
     */
    public NoViewTouchListener touchNoViewListener;
    /**
     * True: the layout consumes every touch and hides controls only on a short tap at ACTION_UP.
     * False: it hides on ACTION_DOWN and defers to RelativeLayout.
     */
    public boolean editTouchState =false;

    public interface OnDecalRemovedListener{
        void onDecalRemoved(DecalsView view);
    }
    public interface NoViewTouchListener{

        boolean isConsumed();
    }

    public OnDecalRemovedListener removeListener;

    public DecalsView lastView;

    public DecalsLayout(@NonNull Context context) {
        super(context);
    }

    public DecalsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DecalsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Notifies the listener, lowers the count, and clears the selection if the removed view was
     * selected, so later setCurrentControlVisible calls skip it.
     */
    @Override
    public void onDecalsRemoved(DecalsView view) {
        if (removeListener != null) {
            removeListener.onDecalRemoved(view);
        }
        decalsCount--;

        if (lastView == view) {
            lastView = null;
        }
    }

    @Override
    public boolean isYInBounds(float y) {
        return y >= 0 && y <= getHeight();
    }

    @Override
    public boolean isXInBounds(float x) {
        return x >= 0 && x <= getWidth();
    }

    public void setCurrentControlVisible(boolean isVisibale){

        if(lastView!=null){
            lastView.setControlVisable(isVisibale);
        }
    }

    /**
     * Tests each DecalsView child of parent against the event point truncated to ints; the event's
     * coordinates are relative to the view receiving it.
     */
    public final boolean isTouchOnDecals(ViewGroup parent, MotionEvent event){
        boolean isOn=false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if(child instanceof DecalsView){
                if(((DecalsView)child).containsPoint(new Point((int) event.getX(),(int) event.getY()),true)){
                    isOn=true;
                    break;
                }
            }
        }

        return isOn;
    }

    /**
     * The added view becomes the selection and the previous selection's controls are hidden. Being
     * appended last, it is drawn above the other children.
     */
    public void addDecalsView(DecalsView decalsView) {
        if (decalsView != null) {

            decalsView.setLisenter(this);
            if (lastView != null) {
                if(lastView!=decalsView){
                    lastView.setControlVisable(false);
                }
            }
            lastView = decalsView;

            decalsCount++;
            super.addView(decalsView);
        }
    }

    /**
     * Returns null while unmeasured or empty. The selected view's controls are hidden first so
     * their handles are not drawn into the ARGB_8888 bitmap, and they stay hidden afterwards.
     */
    public Bitmap getBitmapFromView() {
        if (getWidth() == 0 || getHeight() == 0 || getChildCount() <= 0) {
            return null;
        }
        setCurrentControlVisible(false);
        Bitmap returnedBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        layout(getLeft(), getTop(), getRight(), getBottom());
        draw(canvas);
        return returnedBitmap;
    }

    /**
     * Produces comma-separated ids. The comma is added per child index, not per DecalsView:
     * children [decal a, other view, decal b] give "a,,b". Any Throwable leaves the partial
     * string.
     */
    public String getDecalsIds(){
        StringBuilder builder=new StringBuilder();
        try {
           int count=getChildCount();
            for (int i = 0; i < count; i++) {
                View child=getChildAt(i);
                if(child instanceof DecalsView){
                    builder.append(((DecalsView)child).getDecals().getId());
                }
                if(i<count-1){
                    builder.append(",");
                }
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
        return builder.toString();
    }

    public DecalsView getLastView() {
        return lastView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.log("DecalsAndFontLayout",event.getAction()+"");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if(!editTouchState&&!isTouchOnDecals(this,event)){
                    if(!(touchNoViewListener!=null&&touchNoViewListener.isConsumed())){
                        setCurrentControlVisible(false);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // A tap means moving less than 50 px on each axis between down and up.
                if (editTouchState&&Math.abs(event.getX() - downX) < 50 && Math.abs(event.getY() - downY) < 50&&!isTouchOnDecals(this,event)) {
                    if(!(touchNoViewListener!=null&&touchNoViewListener.isConsumed())){
                        setCurrentControlVisible(false);
                    }
                }
                break;

            default:
                break;
        }

        // Returning true in edit state keeps this layout receiving the rest of the gesture.
        if (editTouchState) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setEditTouchState(boolean state) {
        editTouchState=state;
    }

    /**
     * Called by DecalsView when it becomes selected. It hides the previous view's controls and
     * brings the new one to the front. Null clears the selection without reordering.
     */
    @Override
    public void setLastView(DecalsView view) {
        if (lastView != null) {
            if(lastView!=view){
                lastView.setControlVisable(false);
            }
        }
        lastView = view;
        if(getChildCount()>0){
            if(lastView!=null&&lastView!=getChildAt(getChildCount()-1)){
                // Removing and re-adding moves the view to the last child index, which draws on
                // top; a view already last is left in place.
                removeView(lastView);
                super.addView(lastView);
            }
        }
    }

    public void setLisenter(OnDecalRemovedListener listener) {
        this.removeListener = listener;
    }

    public void setTouchNoViewListener(NoViewTouchListener touchNoViewListener) {
        this.touchNoViewListener = touchNoViewListener;
    }
}
