/*
 * Binds a layout with a LinearLayout root and nine required children: three ImageViews, two
 * RadioButtons, a RadioGroup, a nested RelativeLayout, a TextView and a ViewPager. Both inflate
 * overloads end in bind, which checks the children in a fixed nested order and throws at the first
 * one missing. The private constructor is reachable only from bind, so it never sees a null view.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class DdActivityAddressBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the views in the same order bind finds them and only stores them; no checks happen here
   * because bind has already rejected nulls.
   */
  private DdActivityAddressBookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstIcon, @NonNull RadioButton firstRadio,
      @NonNull ImageView secondIcon, @NonNull RelativeLayout secondLayout,
      @NonNull RadioButton secondRadio, @NonNull ImageView thirdIcon,
      @NonNull RadioGroup radioGroup, @NonNull TextView titleText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.firstRadio = firstRadio;
    this.secondIcon = secondIcon;
    this.secondLayout = secondLayout;
    this.secondRadio = secondRadio;
    this.thirdIcon = thirdIcon;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root typed as LinearLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the root has no parent layout
   * params and is not attached.
   */
  @NonNull
  public static DdActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only provides layout params; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(2131493034, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityAddressBookBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported
    int id = 2131296433;
    // The nine lookups nest so each runs only if all earlier ones succeeded, and id always names
    // the current lookup. For example, if the first six views exist but the RadioGroup does not,
    // id ends as 2131296442 and that resource name goes into the exception.
    ImageView firstIcon = ViewBindings.findChildViewById(rootView, 2131296433);
    if (firstIcon != null) {
      id = 2131296434;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, 2131296434);
      if (firstRadio != null) {
        id = 2131296437;
        ImageView secondIcon = ViewBindings.findChildViewById(rootView, 2131296437);
        if (secondIcon != null) {
          id = 2131296438;
          RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, 2131296438);
          if (secondLayout != null) {
            id = 2131296439;
            RadioButton secondRadio = ViewBindings.findChildViewById(rootView, 2131296439);
            if (secondRadio != null) {
              id = 2131296441;
              ImageView thirdIcon = ViewBindings.findChildViewById(rootView, 2131296441);
              if (thirdIcon != null) {
                id = 2131296442;
                RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, 2131296442);
                if (radioGroup != null) {
                  id = 2131296443;
                  TextView titleText = ViewBindings.findChildViewById(rootView, 2131296443);
                  if (titleText != null) {
                    id = 2131296446;
                    // This is the last lookup; a non-null result here means all nine views were
                    // found.
                    ViewPager viewPager = ViewBindings.findChildViewById(rootView, 2131296446);
                    if (viewPager != null) {
                      return new DdActivityAddressBookBinding((LinearLayout) rootView, firstIcon,
                          firstRadio, secondIcon, secondLayout, secondRadio, thirdIcon,
                          radioGroup, titleText, viewPager);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached from any failed lookup, since every unmatched if falls through the nesting to here.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
