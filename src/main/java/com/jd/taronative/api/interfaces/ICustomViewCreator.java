package com.jd.taronative.api.interfaces;

import android.content.Context;
import android.view.View;

import com.facebook.litho.ComponentContext;

import java.util.Map;

/**
 * A host's own view inside a template (a custom view the host registered by name): it makes the view, measures
 * it in the room the layout gives, prepares its data from the template's attributes and binds them, with the
 * template's events, to the view.
 */
public interface ICustomViewCreator<T extends View> {

    T create(Context context);

    /** The view's size for the available width and height and their SizeSpec modes. */
    Size measure(ComponentContext context, int widthMode, int heightMode, Size available);

    /** What the view needs before it is mounted, from the template's attributes; null for nothing. */
    Map<String, Object> prepare(Map<String, Object> attrs);

    void bind(T view, Map<String, Object> attrs, Map<String, Integer> events, EventCallback callback,
              SizeListener sizeListener);

    /** A template event the view fires (its id from the template's events), with its parameter or null. */
    interface EventCallback {
        void onEvent(int eventId, Object param);
    }

    /** The template's listener that the host's view is handed for its size. */
    interface SizeListener {
    }

    class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
