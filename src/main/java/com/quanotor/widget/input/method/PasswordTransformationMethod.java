package com.quanotor.widget.input.method;

import android.view.View;
import android.widget.TextView;

/**
 * Hides a password as dots, or shows it plain while the controller says so.
 */
public class PasswordTransformationMethod extends android.text.method.PasswordTransformationMethod {

    public interface ModeSwitchController {
        boolean showPlaint();
    }

    private final TextView textView;
    private final ModeSwitchController controller;

    public PasswordTransformationMethod(TextView textView, ModeSwitchController controller) {
        this.textView = textView;
        this.controller = controller;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (controller != null && controller.showPlaint()) {
            return source;
        }
        return super.getTransformation(source, view == null ? textView : view);
    }
}
