package com.belneza.jdf_router_plugin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * The native view that the Flutter side can embed as "plugins.test/view": a text view showing the
 * creation arguments.
 */
public class NativeViewFactory extends PlatformViewFactory {

    public NativeViewFactory(MessageCodec<Object> createArgsCodec) {
        super(createArgsCodec);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        final TextView textView = new TextView(context);
        textView.setText(args == null ? "" : String.valueOf(args));
        return new PlatformView() {
            @Override
            public View getView() {
                return textView;
            }

            @Override
            public void dispose() {
            }
        };
    }
}
