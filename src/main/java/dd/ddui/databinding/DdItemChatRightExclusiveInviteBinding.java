/*
 * Binds an inflated chat row with a ConstraintLayout root to three fields: a nested avatar
 * binding, a LinearLayout and a ProgressBar. bind finds each by resource ID in that order and
 * throws a NullPointerException naming the first missing one. inflate inflates the layout resource
 * and passes its root to bind.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ExclusiveInvite 消息 ViewBinding：封装专属邀请卡片布局绑定。
 */
public final class DdItemChatRightExclusiveInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DdItemChatRightAvatarBinding avatarBinding;

    @NonNull
    public final LinearLayout inviteLayout;

    @NonNull
    public final ProgressBar progressBar;

    private DdItemChatRightExclusiveInviteBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull DdItemChatRightAvatarBinding avatarBinding,
                                                 @NonNull LinearLayout inviteLayout,
                                                 @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.avatarBinding = avatarBinding;
        this.inviteLayout = inviteLayout;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binding order is avatar, linear layout, progress bar. The avatar's nested bind runs before
     * the other two are looked up, so a fault inside the avatar sub-layout is reported first.
     */
    @NonNull
    public static DdItemChatRightExclusiveInviteBinding bind(@NonNull View rootView) {
        int id;

        View avatarView = ViewBindings.findChildViewById(rootView, 2131297083);
        if (avatarView == null) {
            id = 2131297083;
            throw missingId(rootView, id);
        }
        DdItemChatRightAvatarBinding avatarBinding = DdItemChatRightAvatarBinding.bind(avatarView);

        LinearLayout inviteLayout = ViewBindings.findChildViewById(rootView, 2131297101);
        if (inviteLayout == null) {
            id = 2131297101;
            throw missingId(rootView, id);
        }

        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131297102);
        if (progressBar == null) {
            id = 2131297102;
            throw missingId(rootView, id);
        }

        // The root cast happens last, so a root that is not a ConstraintLayout throws
        // ClassCastException only after all three lookups succeed.
        return new DdItemChatRightExclusiveInviteBinding((ConstraintLayout) rootView, avatarBinding,
                inviteLayout, progressBar);
    }

    @NonNull
    public static DdItemChatRightExclusiveInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with parent for LayoutParams but not attached, so bind gets the layout
     * root. With attachToParent true, parent must be non-null for addView.
     */
    @NonNull
    public static DdItemChatRightExclusiveInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493264, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // The full resource name goes into the message; an ID unknown to the resources makes
        // getResourceName throw Resources.NotFoundException first.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
