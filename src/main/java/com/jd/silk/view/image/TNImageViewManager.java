/*
 * Binds image elements, code 2, to TNImageView. parseData turns an element's JSON into an
 * ImageProperty, and createViewInstance makes a new view or reuses one. updateProperties and
 * updateSize pass the parsed data and the layout on to that view.
 */
package com.jd.silk.view.image;

import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.annotation.NonNull;

import com.jd.silk.base.manager.TNViewManager;
import com.jd.silk.view.ViewPool;
import com.jd.silk.view.image.attribute.ImageProperty;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TrackingHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class TNImageViewManager extends TNViewManager<TNImageView, ImageProperty> {

    public static final int CODE = 2;

    @NonNull
    @Override
    public TNImageView createViewInstance(@NonNull TNContext context, ImageProperty property) {
        if (TrackingHelper.isViewPoolSwitchEnabled()) {
            // With the pool switch on, a pooled view is tried first and returned as the pool gives
            // it.
            TNImageView imageView = ViewPool.getInstance().acquireImageView(context);
            if (imageView != null) {
                return imageView;
            }

            Context appContext = context.getContext().getApplicationContext();
            // The view gets a MutableContextWrapper whose base is then switched from the
            // application context to the element's context. Its base can be changed again later
            // without replacing the view.
            MutableContextWrapper proxyContext = new MutableContextWrapper(appContext);
            proxyContext.setBaseContext(context.getContext());
            imageView = new TNImageView(proxyContext);
            imageView.setTnContext(context);
            return imageView;
        }

        // With the switch off, the view is built directly from the TNContext.
        return new TNImageView(context);
    }

    @Override
    public ImageProperty parseData(TNContext context, JSONObject jsonObject) {
        ImageProperty imageProperty = new ImageProperty(jsonObject);
        imageProperty.parseProperty(context);
        return imageProperty;
    }

    @Override
    public void updateProperties(TNContext context, TNImageView imageView, ImageProperty property, boolean isAnimation) {
        imageView.updateData(context, property);
    }

    @Override
    protected void updateSize(TNContext context, TNImageView view, int x, int y, int w, int h,
                              int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // The view takes width and height before x and y, the reverse of this method's order.
        view.updateSize(w, h, x, y, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void destroy(TNImageView imageView) {

    }

    @Override
    public int getCode() {
        return CODE;
    }

    @Override
    public void receiveCommand(TNImageView imageView, String action, TNContext context, JSONArray ext) {

    }

}
