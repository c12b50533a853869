/*
 * Binds a relation-question item: a linear-layout root holding a relative-layout container and a
 * question text view. bind finds the container by a numeric id and the question by the content id
 * of the imported R class. It returns both with the root, or throws with the resource name of the
 * first id that found nothing.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemCheckRelationQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView question;

    private DdItemCheckRelationQuestionBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout container, @NonNull TextView question) {
        this.rootView = rootView;
        this.container = container;
        this.question = question;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DdItemCheckRelationQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdItemCheckRelationQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation yields the item root for bind. parent only lends layout parameters,
        // and it must be non-null when attachToParent is true.
        View root = inflater.inflate(2131493285, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdItemCheckRelationQuestionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131296584;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // This id is taken from the imported R class rather than written as a number. Lookup
            // and error reporting treat it the same way as the numeric ids.
            id = R.id.content;
            TextView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            return new DdItemCheckRelationQuestionBinding((LinearLayout) rootView, container,
                    question);
        }
        // id holds whichever lookup failed, container first and then question, so only the first
        // missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
