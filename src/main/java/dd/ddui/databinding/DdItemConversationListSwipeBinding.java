/*
 * Wraps a conversation-list item whose whole layout is a single swipe item layout root. bind
 * performs no child lookups and only casts the given view, so the binding exposes nothing but
 * getRoot.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.sdk.imui.widget.DDSwipeItemLayout;

public final class DdItemConversationListSwipeBinding implements ViewBinding {
    @NonNull
    private final DDSwipeItemLayout rootView;

    private DdItemConversationListSwipeBinding(@NonNull DDSwipeItemLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public DDSwipeItemLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DdItemConversationListSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdItemConversationListSwipeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the item root for bind. When attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(2131493287, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdItemConversationListSwipeBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null would be stored as the root.
        // The check rejects it with a message naming the parameter, while a non-null view of
        // another type still fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DdItemConversationListSwipeBinding((DDSwipeItemLayout) rootView);
    }
}
