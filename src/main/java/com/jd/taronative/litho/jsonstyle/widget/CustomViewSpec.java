/*
 * Mounts a native View whose creation, measuring, per-render preparation and binding are all
 * delegated to an ICustomViewCreator prop, and sends the view's events back into TNContext. Litho
 * creates the view through createMountContent, asks measureCustomView for its size, runs prepare
 * before mounting, and then mount hands the view, the attribute map, the optional trigger map and
 * an event callback to the creator's bind. The view's creation and measuring read a prop named
 * creator, while prepare and mount read one named customViewCreator.
 */
package com.jd.taronative.litho.jsonstyle.widget;

import android.content.Context;
import android.view.View;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.Output;
import com.facebook.litho.Size;
import com.facebook.litho.SizeSpec;
import com.facebook.litho.annotations.FromPrepare;
import com.facebook.litho.annotations.InjectProp;
import com.facebook.litho.annotations.MountSpec;
import com.facebook.litho.annotations.OnCreateMountContent;
import com.facebook.litho.annotations.OnMeasure;
import com.facebook.litho.annotations.OnMount;
import com.facebook.litho.annotations.OnPrepare;
import com.facebook.litho.annotations.Prop;
import com.jd.taronative.api.interfaces.ICustomViewCreator;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TNLogger;

import java.util.Map;

@MountSpec
public class CustomViewSpec {

  /**
   * The content comes from the injected creator, and Litho may reuse it across mounts, so
   * per-render state belongs in bind rather than here.
   */
  @OnCreateMountContent
  static View createMountContent(Context context,
                                 @InjectProp ICustomViewCreator creator) {
    return creator.create(context);
  }

  /**
   * This is the callback handed to the creator in mount. A non-null payload goes through
   * evalEventWithParam with the event id, and a null one calls evalEvent with the id alone, so the
   * creator picks the form just by passing null or not.
   */
  private static void dispatchEvent(TNContext context, int evenId, Object jsonStr) {
    TNLogger.verbose(" event trigger , eventId is : " + evenId + ", jsonStr is : " + jsonStr);
      if (jsonStr != null) {
        context.evalEventWithParam(evenId, jsonStr);
      } else {
        context.evalEvent(evenId);
      }
  }
  
  @OnMeasure
  static void measureCustomView(ComponentContext c,
                                ComponentLayout layout,
                                int widthSpec,
                                int heightSpec,
                                Size size,
                                @Prop Map<String, Object> args,
                                @Prop ICustomViewCreator creator) {
      // Each spec is split into size and mode, and both reach the creator. For example, a width
      // spec of EXACTLY 300 passes 300 with mode EXACTLY, and the creator decides the result.
      int currentWidth = SizeSpec.getSize(widthSpec);
      int currentHeight = SizeSpec.getSize(heightSpec);
      ICustomViewCreator.Size customViewSize = creator.measure(c, SizeSpec.getMode(widthSpec), SizeSpec.getMode(heightSpec), new ICustomViewCreator.Size(currentWidth, currentHeight));
      TNLogger.verbose("  custom measure 2222 , width ", currentWidth, " height ", currentHeight , " size ", customViewSize.width , " ", customViewSize.height, " attrs: ", args, " before size is : ", size.width , " height: " , size.height, " layout size: " , layout.getWidth(), " height: ", layout.getHeight());
      // The creator's answer is copied into the output size as is, with no clamping to the
      // incoming specs.
      size.width = customViewSize.width;
      size.height = customViewSize.height;
  }
  

  @OnMount
  static void mount(ComponentContext c,
                    View view,
                    @Prop TNContext charmContext,
                    @Prop ICustomViewCreator.SizeListener sizeListener,
                    @Prop ICustomViewCreator customViewCreator,
                    @Prop Map<String, Object> attrs,
                    @Prop(optional = true) Map<String, Integer> eventTriggers,
                    @FromPrepare Map<String, Object> prepare) {
    TNLogger.verbose(" mount , out put is : " , prepare);
    // The prepared map is only logged. bind receives attrs, eventTriggers, a lambda that routes
    // through dispatchEvent with this render's charmContext, and the size listener.
    customViewCreator.bind(view, attrs, eventTriggers, (eventId, jsonStr) -> dispatchEvent(charmContext, eventId, jsonStr), sizeListener);
  }



  @OnPrepare
  static void prepare(ComponentContext context,
                      @Prop ICustomViewCreator customViewCreator,
                      @Prop Map<String, Object> attrs,
                      Output<Map<String, Object>> outPut) {
    Map<String, Object> details = customViewCreator.prepare(attrs);
    // A null result from the creator leaves the output unset.
    if (details != null) {
      outPut.set(details);
    }
  }
}
