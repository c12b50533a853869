/*
 * Gives typed access to the views of an inflated conversation-list layout. Both inflate overloads
 * inflate the layout and pass the new root to bind. bind finds the list by id, takes the refresh
 * layout from the root itself, and builds the holder. If the list is missing, bind throws a
 * NullPointerException that names its resource.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ddrefresh.smart.refresh.layout.SmartRefreshLayout;

import jd.dd.waiter.ui.chat.widget.DDSwipeListView;

public final class DdFragmentConversationListBinding implements ViewBinding {
    /**
     * This is the same object as refreshLayout, because bind passes the root view for both.
     */
    @NonNull
    private final SmartRefreshLayout rootLayout;

    @NonNull
    public final DDSwipeListView conversationList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private DdFragmentConversationListBinding(@NonNull SmartRefreshLayout rootLayout,
            @NonNull DDSwipeListView conversationList, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.conversationList = conversationList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DdFragmentConversationListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's XML
        // layout attributes wait until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdFragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and then added by hand, so root stays the
        // inflated view; an attaching inflate would return the parent instead. parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(2131493196, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdFragmentConversationListBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // findChildViewById searches below the root and never matches the root itself, which
            // is why only the list is found this way.
            DDSwipeListView conversationList = ViewBindings.findChildViewById(rootView, 2131301257);
            if (conversationList == null) {
                id = 2131301257;
                break missingId;
            }

            // The refresh layout is the root itself, so it is cast rather than looked up; a root
            // of another type throws ClassCastException here.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            return new DdFragmentConversationListBinding((SmartRefreshLayout) rootView,
                    conversationList, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
