/*
 * Gives typed access to a RelativeLayout-rooted layout with a status label, an icon, a
 * LinearLayout, a RecyclerView, three RelativeLayout rows and two more labels. Both inflate
 * overloads end in bind. bind resolves nine child IDs in a fixed sequence and constructs the
 * binding only when every one is present. Any absent ID aborts with a NullPointerException naming
 * it, so a caller either gets a fully populated binding or an exception, never a partial one.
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

public final class ActivityCheckRelationQuestionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView questionList;

  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final TextView thirdLabel;

  private ActivityCheckRelationQuestionListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView statusLabel, @NonNull ImageView iconImage,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerView questionList,
      @NonNull RelativeLayout firstRow, @NonNull RelativeLayout secondRow,
      @NonNull TextView secondLabel, @NonNull RelativeLayout thirdRow,
      @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.statusLabel = statusLabel;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.questionList = questionList;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.secondLabel = secondLabel;
    this.thirdRow = thirdRow;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckRelationQuestionListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckRelationQuestionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done explicitly
    // afterwards so that bind always receives the inflated root itself.
    View root = inflater.inflate(2131492903, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckRelationQuestionListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit for failures. Each break carries the current value
    // of id out of the block, where it is turned into a readable name.
    missingId: {
      id = 2131296429;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = 2131296613;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296703;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297376;
      // The RecyclerView is bound as a plain reference only. Nothing here sets its adapter or
      // layout manager, which is left to the caller.
      RecyclerView questionList = ViewBindings.findChildViewById(rootView, id);
      if (questionList == null) {
        break missingId;
      }

      id = 2131297580;
      RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131298038;
      RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131302176;
      // A view found under this ID but of a different class throws ClassCastException at this
      // assignment, before the null check runs.
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131303634;
      RelativeLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131303658;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // This line runs only after all nine lookups succeed. The RelativeLayout cast fails with
      // ClassCastException if the layout root has another type.
      return new ActivityCheckRelationQuestionListBinding((RelativeLayout) rootView, statusLabel,
          iconImage, headerLayout, questionList, firstRow, secondRow, secondLabel, thirdRow,
          thirdLabel);
    }
    // This is reached only through a break, so id is the first ID in the sequence that had no
    // matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
