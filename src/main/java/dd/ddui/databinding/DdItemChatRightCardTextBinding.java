/*
 * Binds an inflated chat row whose root is a ConstraintLayout to typed fields. bind looks up six
 * required descendants by resource ID, and each included sub-layout gets its own nested binding.
 * It throws a NullPointerException naming the first ID it cannot find. Both inflate overloads
 * inflate the layout resource and pass its root to bind. The root object is stored twice, as
 * rootView and as cardLayout.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * CardText 消息布局的 ViewBinding：封装右侧卡片文本气泡的复杂视图层级。
 */
public final class DdItemChatRightCardTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DdItemChatRightAvatarBinding avatarBinding;

    @NonNull
    public final DdItemChatRightRobotFlagBinding robotFlagBinding;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final DdLayoutChatItemRightReadStatusBinding readStatusBinding;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * This is the same object as rootView, because bind casts the root itself instead of looking
     * up a child. A change made through either field shows on the other.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final DdLayoutChatItemRightUserInfoBinding userInfoBinding;

    private DdItemChatRightCardTextBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull DdItemChatRightAvatarBinding avatarBinding,
                                          @NonNull DdItemChatRightRobotFlagBinding robotFlagBinding,
                                          @NonNull TextView contentText,
                                          @NonNull DdLayoutChatItemRightReadStatusBinding readStatusBinding,
                                          @NonNull RelativeLayout contentLayout,
                                          @NonNull ConstraintLayout cardLayout,
                                          @NonNull DdLayoutChatItemRightUserInfoBinding userInfoBinding) {
        this.rootView = rootView;
        this.avatarBinding = avatarBinding;
        this.robotFlagBinding = robotFlagBinding;
        this.contentText = contentText;
        this.readStatusBinding = readStatusBinding;
        this.contentLayout = contentLayout;
        this.cardLayout = cardLayout;
        this.userInfoBinding = userInfoBinding;
    }

    /**
     * Returns the ConstraintLayout this binding was built from; after inflate this is the newly
     * inflated view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the IDs in a fixed order and stops at the first missing one, so only that ID is named
     * in the exception. Each nested binding is built right after its container view is found, and
     * its own bind can throw before later IDs are checked.
     */
    @NonNull
    public static DdItemChatRightCardTextBinding bind(@NonNull View rootView) {
        int id;

        View avatarView = ViewBindings.findChildViewById(rootView, 2131297083);
        if (avatarView == null) {
            id = 2131297083;
            throw missingId(rootView, id);
        }
        DdItemChatRightAvatarBinding avatarBinding = DdItemChatRightAvatarBinding.bind(avatarView);

        View robotFlagView = ViewBindings.findChildViewById(rootView, 2131297167);
        if (robotFlagView == null) {
            id = 2131297167;
            throw missingId(rootView, id);
        }
        DdItemChatRightRobotFlagBinding robotFlagBinding = DdItemChatRightRobotFlagBinding.bind(robotFlagView);

        // findChildViewById returns a generic type, so the assignment is an unchecked cast. A view
        // of another class under this ID fails with ClassCastException.
        TextView contentText = ViewBindings.findChildViewById(rootView, 2131297173);
        if (contentText == null) {
            id = 2131297173;
            throw missingId(rootView, id);
        }

        View readStatusView = ViewBindings.findChildViewById(rootView, 2131297178);
        if (readStatusView == null) {
            id = 2131297178;
            throw missingId(rootView, id);
        }
        DdLayoutChatItemRightReadStatusBinding readStatusBinding = DdLayoutChatItemRightReadStatusBinding.bind(readStatusView);

        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131297179);
        if (contentLayout == null) {
            id = 2131297179;
            throw missingId(rootView, id);
        }

        // Casting the root here means a non-ConstraintLayout root throws ClassCastException only
        // after the five earlier lookups succeed. A missing user-info view is then reported only
        // for a correctly typed root.
        ConstraintLayout cardLayout = (ConstraintLayout) rootView;

        View userInfoView = ViewBindings.findChildViewById(rootView, 2131297188);
        if (userInfoView == null) {
            id = 2131297188;
            throw missingId(rootView, id);
        }
        DdLayoutChatItemRightUserInfoBinding userInfoBinding = DdLayoutChatItemRightUserInfoBinding.bind(userInfoView);

        return new DdItemChatRightCardTextBinding(cardLayout, avatarBinding,
                robotFlagBinding, contentText, readStatusBinding, contentLayout,
                cardLayout, userInfoBinding);
    }

    @NonNull
    public static DdItemChatRightCardTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated view gets no LayoutParams from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdItemChatRightCardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than parent, so bind always
        // receives the root. attachToParent set to true requires a non-null parent, because
        // addView is then called on it.
        View root = inflater.inflate(2131493262, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // getResourceName gives the full package:type/entry name. It throws
        // Resources.NotFoundException for an ID that is not in the app's resources, which would
        // replace the intended NullPointerException.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
