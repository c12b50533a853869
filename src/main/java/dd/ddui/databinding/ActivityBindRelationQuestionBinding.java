/*
 * Gives typed access to a RelativeLayout-rooted layout holding an icon, a RecyclerView, a
 * LinearLayout, three RelativeLayout rows and four labels. inflate builds the view tree from the
 * layout resource and hands the root to bind. bind resolves ten child IDs one after another and
 * builds the binding only if each one is found. The first missing ID stops the lookups and is
 * reported by resource name in a NullPointerException, so every public field of a returned binding
 * is non-null. The fields are final and set once in the private constructor.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBindRelationQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView questionList;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final TextView fourthLabel;

  private ActivityBindRelationQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull RecyclerView questionList,
      @NonNull LinearLayout footerLayout, @NonNull TextView firstLabel,
      @NonNull RelativeLayout firstRow, @NonNull TextView secondLabel,
      @NonNull RelativeLayout secondRow, @NonNull TextView thirdLabel,
      @NonNull RelativeLayout thirdRow, @NonNull TextView fourthLabel) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.questionList = questionList;
    this.footerLayout = footerLayout;
    this.firstLabel = firstLabel;
    this.firstRow = firstRow;
    this.secondLabel = secondLabel;
    this.secondRow = secondRow;
    this.thirdLabel = thirdLabel;
    this.thirdRow = thirdRow;
    this.fourthLabel = fourthLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindRelationQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindRelationQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false gives the root matching layout params, and
    // the manual addView attaches it only on request. That path needs a non-null parent.
    View root = inflater.inflate(2131492901, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindRelationQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before the lookup. A break then jumps past the constructor
    // call with id holding exactly the ID that was not found. Order matters: with two IDs missing,
    // only the earlier one in this sequence is reported.
    missingId: {
      id = 2131296613;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296666;
      // findChildViewById returns whatever view has that ID, and the assignment casts it. A view
      // of another class under this ID throws ClassCastException here rather than the missing-view
      // error.
      RecyclerView questionList = ViewBindings.findChildViewById(rootView, id);
      if (questionList == null) {
        break missingId;
      }

      id = 2131296703;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131297535;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131297580;
      RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131297988;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131298038;
      RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131302176;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // The RelativeLayout rows and the labels are looked up under separate IDs. A row is not
      // searched for its label, so each must carry its own ID in the layout.
      id = 2131303634;
      RelativeLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131303658;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeed. The cast requires the layout root to
      // be a RelativeLayout.
      return new ActivityBindRelationQuestionBinding((RelativeLayout) rootView, iconImage,
          questionList, footerLayout, firstLabel, firstRow, secondLabel, secondRow, thirdLabel,
          thirdRow, fourthLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
