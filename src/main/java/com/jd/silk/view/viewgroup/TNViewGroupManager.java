/*
 * Manages the plain container view. It builds a LayoutAwareViewGroup, parses its JSON into a
 * ViewGroupProperty, and forwards bound properties and layout frames to the view. It also answers
 * the getVisibleChildCount bridge command through callback ids taken from the command's arguments.
 */
package com.jd.silk.view.viewgroup;

import androidx.annotation.NonNull;

import com.jd.silk.base.manager.TNViewManager;
import com.jd.silk.view.viewgroup.attribute.ViewGroupProperty;
import com.jd.taronative.api.interfaces.bridge.animator.ViewHelper;
import com.jd.taronative.base.TNContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class TNViewGroupManager extends TNViewManager<LayoutAwareViewGroup, ViewGroupProperty> {

   @Override
   public LayoutAwareViewGroup createViewInstance(@NonNull TNContext TNContext, ViewGroupProperty property) {
      LayoutAwareViewGroup v = new LayoutAwareViewGroup(TNContext);
      return v;
   }

   @Override
   public int getCode() {
      return 0;
   }

   @Override
   public ViewGroupProperty parseData(TNContext context, JSONObject data) {
      // parseProperty runs before the property is returned, so callers always get a filled
      // property.
      ViewGroupProperty property = new ViewGroupProperty(data);
      property.parseProperty(context);
      return property;
   }

   @Override
   public void updateProperties(TNContext context, LayoutAwareViewGroup view, ViewGroupProperty property, boolean forceUpdate) {
      // forceUpdate is not used; every update rebinds the whole property.
      view.bindView(context, property);
   }

   @Override
   protected void updateSize(TNContext context, LayoutAwareViewGroup view, int width, int height, int newLeft, int newTop, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
      // The manager receives width and height first, but the view takes left and top first, so the
      // arguments are reordered here.
      view.updateSize(newLeft, newTop, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom);
   }

   /**
    * The container needs no teardown here.
    */
   @Override
   public void destroy(LayoutAwareViewGroup view) {

   }

   @Override
   public void receiveCommand(LayoutAwareViewGroup view, String commandId, TNContext context, JSONArray args) {
      // A final copy that the posted Runnable reads.
      final LayoutAwareViewGroup view_ = view;
      // A null command or context returns with no callback at all.
      if (commandId == null || context == null) {
         return;
      }

      if (commandId.equals("getVisibleChildCount")) {
         // With no view, the error text goes to the callback id at args index 1, and only when
         // args has at least two entries.
         if (view == null) {
            //返回错误结果
            if (args != null && args.length() > 1)
               context.bridgeCallBack(args.optInt(1), "TNCore.getVisibleChildCount： view is not exits");
         } else if (args != null && args.length() > 0) {
            // The count runs on the view's own queue after work already posted there, and the
            // result goes to the callback id at args index 0. Empty or null args send no answer.
            view.post(new Runnable() {
               @Override
               public void run() {
                  int resultCount = ViewHelper.INSTANCE.getVisibleChildCount(view_);

                  //通知结果
                  context.bridgeCallBack(args.optInt(0), resultCount);
               }
            });
         }
      }
   }


}
