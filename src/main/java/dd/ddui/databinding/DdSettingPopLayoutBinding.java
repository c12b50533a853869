/*
 * Binds the dd_setting_pop_layout layout, a LinearLayout root with a title, three RadioGroups,
 * four RadioButtons and two divider views, to typed fields. The inflate overloads build the tree
 * and hand its root to bind. bind looks up the ten required children one after another, each
 * lookup nested inside the success of the previous one, and creates the binding only when all ten
 * are found. A missing child ends the chain and raises an exception naming that child.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

/**
 * @brief dd_setting_pop_layout.xml视图绑定类
 */
public final class DdSettingPopLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final RadioGroup primaryGroup;
    /**
     * The four option buttons are looked up on their own, apart from the groups, so bind only
     * requires them to exist below the root; it does not check which group holds them.
     */
    @NonNull
    public final RadioButton optionOne;
    @NonNull
    public final RadioButton optionTwo;
    @NonNull
    public final RadioButton optionThree;
    @NonNull
    public final RadioButton optionFour;
    @NonNull
    public final RadioGroup secondaryGroup;
    @NonNull
    public final RadioGroup tertiaryGroup;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;

    private DdSettingPopLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RadioGroup primaryGroup,
                                      @NonNull RadioButton optionOne, @NonNull RadioButton optionTwo, @NonNull RadioButton optionThree,
                                      @NonNull RadioButton optionFour, @NonNull RadioGroup secondaryGroup, @NonNull RadioGroup tertiaryGroup,
                                      @NonNull View dividerTop, @NonNull View dividerBottom) {
        this.rootView = rootView;
        this.title = title;
        this.primaryGroup = primaryGroup;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.secondaryGroup = secondaryGroup;
        this.tertiaryGroup = tertiaryGroup;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    @NonNull
    public static DdSettingPopLayoutBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress. Because the checks nest, a failure
        // stops at the first missing view and the exception names it: with everything up to
        // tertiaryGroup present and dividerTop absent, id holds the dividerTop ID.
        int id;
        id = 2131296903;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = 2131297836;
            RadioGroup primaryGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (primaryGroup != null) {
                id = 2131297883;
                // Each cast assumes the view type declared for that ID; a view of another type
                // under the same ID throws ClassCastException rather than the missing-view
                // exception.
                RadioButton optionOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                if (optionOne != null) {
                    id = 2131297884;
                    RadioButton optionTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                    if (optionTwo != null) {
                        id = 2131297885;
                        RadioButton optionThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                        if (optionThree != null) {
                            id = 2131297886;
                            RadioButton optionFour = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                            if (optionFour != null) {
                                id = 2131297896;
                                RadioGroup secondaryGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                                if (secondaryGroup != null) {
                                    id = 2131297898;
                                    RadioGroup tertiaryGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                                    if (tertiaryGroup != null) {
                                        id = 2131297954;
                                        // The dividers are kept as plain View, so no cast is
                                        // needed and any view type with these IDs is accepted.
                                        View dividerTop = ViewBindings.findChildViewById(rootView, id);
                                        if (dividerTop != null) {
                                            id = 2131297955;
                                            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
                                            if (dividerBottom != null) {
                                                // Reached only after all ten lookups returned
                                                // non-null views. The argument order must match the
                                                // constructor's parameter order, since several
                                                // parameters share a type and a swap would still
                                                // compile.
                                                return new DdSettingPopLayoutBinding((LinearLayout) rootView, title,
                                                        primaryGroup, optionOne, optionTwo, optionThree,
                                                        optionFour, secondaryGroup, tertiaryGroup,
                                                        dividerTop, dividerBottom);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is the shared failure point for every level of the chain; the resource name of the
        // last assigned id identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DdSettingPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdSettingPopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind sees this layout's root, with parent, when given, supplying
        // layout params; attachToParent true then adds the view, which requires a non-null parent.
        View view = inflater.inflate(R.layout.dd_setting_pop_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
