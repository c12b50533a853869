package com.jm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout <code>jmui_commondialog</code>.
 */
public final class JmuiCommondialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    private JmuiCommondialogBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout buttonBar,
            @NonNull TextView cancelButton,
            @NonNull TextView confirmButton,
            @NonNull EditText inputField,
            @NonNull TextView hintText,
            @NonNull RelativeLayout contentLayout,
            @NonNull LinearLayout actionBar,
            @NonNull TextView messageText,
            @NonNull TextView titleText
    ) {
        this.root = root;
        this.buttonBar = buttonBar;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.inputField = inputField;
        this.hintText = hintText;
        this.contentLayout = contentLayout;
        this.actionBar = actionBar;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * Returns the root view of this layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Creates a new instance of {@code JmuiCommondialogBinding} from an inflated view.
     *
     * @param rootView The root view of a layout inflated with the name {@code jmui_commondialog}
     * @return A new ViewBinding instance
     * @throws NullPointerException if a required view ID is missing from the {@code rootView}
     */
    @NonNull
    public static JmuiCommondialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Nine lookups share one throw; id always names the one that failed.
        missingId: {
            id = 2131296703;
            LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = 2131296904;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = 2131297524;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131297999;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            // This id comes from the constraintlayout library's R class, not the app's, so
            // renaming it in the layout breaks this lookup.
            id = R.id.message;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131301607;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131303087;
            LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = 2131303110;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Also taken from the library R class; titleText and hintText depend on those library
            // ids staying present.
            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root fails this cast.
            return new JmuiCommondialogBinding((LinearLayout) rootView, buttonBar, cancelButton, confirmButton,
                    inputField, hintText, contentLayout, actionBar, messageText, titleText);
        }
        // Throws Resources.NotFoundException instead if id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code JmuiCommondialogBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static JmuiCommondialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code JmuiCommondialogBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent   The parent that the inflated view hierarchy will be connected to.
     * @param attachToParent Whether the inflated view hierarchy is attached to the parent view.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static JmuiCommondialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        final int layoutId = 2131494547;
        // Not attached here, so inflate returns the layout root for bind.
        final View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
