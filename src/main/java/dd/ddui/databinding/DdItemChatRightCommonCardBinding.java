/*
 * Binds an inflated chat row whose root is a RelativeLayout to typed fields. bind checks 22
 * required descendant IDs in a fixed order, and two of the found views are wrapped in nested
 * bindings. A missing ID produces a NullPointerException carrying that ID's resource name, and the
 * root is cast only when the constructor is called. The two inflate overloads differ only in
 * whether a parent is used and the view attached. Every instance is built through bind.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * CommonCard（普通卡片）消息 ViewBinding：封装复杂的公共卡片气泡视图结构。
 */
public final class DdItemChatRightCommonCardBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. It is the very view passed to bind, not a child
     * found under it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout bodyLayout;

    /**
     * Built by the avatar binding's own bind from the view under the avatar ID. A missing child
     * inside that sub-layout therefore fails during this class's bind.
     */
    @NonNull
    public final DdItemChatRightAvatarBinding avatarBinding;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A nested binding like avatarBinding, created from the view found under the user-info ID.
     */
    @NonNull
    public final DdLayoutChatItemRightUserInfoBinding userInfoBinding;

    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * This and secondButton must be Button instances; any other class under their IDs fails in
     * bind with ClassCastException from the generic lookup.
     */
    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView leftLabel;

    @NonNull
    public final LinearLayout centerPanel;

    @NonNull
    public final ImageView centerIcon;

    @NonNull
    public final TextView centerLabel;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final TextView bottomTitle;

    @NonNull
    public final TextView bottomSubtitle;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final TextView bottomLabel;

    @NonNull
    public final TextView bottomNote;

    private DdItemChatRightCommonCardBinding(@NonNull RelativeLayout rootLayout,
                                            @NonNull RelativeLayout bodyLayout,
                                            @NonNull DdItemChatRightAvatarBinding avatarBinding,
                                            @NonNull ProgressBar progressBar,
                                            @NonNull DdLayoutChatItemRightUserInfoBinding userInfoBinding,
                                            @NonNull RelativeLayout footerLayout,
                                            @NonNull Button firstButton,
                                            @NonNull Button secondButton,
                                            @NonNull TextView titleText,
                                            @NonNull LinearLayout leftPanel,
                                            @NonNull LinearLayout rightPanel,
                                            @NonNull ImageView leftIcon,
                                            @NonNull TextView leftLabel,
                                            @NonNull LinearLayout centerPanel,
                                            @NonNull ImageView centerIcon,
                                            @NonNull TextView centerLabel,
                                            @NonNull LinearLayout bottomPanel,
                                            @NonNull TextView bottomTitle,
                                            @NonNull TextView bottomSubtitle,
                                            @NonNull ImageView bottomIcon,
                                            @NonNull LinearLayout bottomContainer,
                                            @NonNull TextView bottomLabel,
                                            @NonNull TextView bottomNote) {
        this.rootLayout = rootLayout;
        this.bodyLayout = bodyLayout;
        this.avatarBinding = avatarBinding;
        this.progressBar = progressBar;
        this.userInfoBinding = userInfoBinding;
        this.footerLayout = footerLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.leftIcon = leftIcon;
        this.leftLabel = leftLabel;
        this.centerPanel = centerPanel;
        this.centerIcon = centerIcon;
        this.centerLabel = centerLabel;
        this.bottomPanel = bottomPanel;
        this.bottomTitle = bottomTitle;
        this.bottomSubtitle = bottomSubtitle;
        this.bottomIcon = bottomIcon;
        this.bottomContainer = bottomContainer;
        this.bottomLabel = bottomLabel;
        this.bottomNote = bottomNote;
    }

    /**
     * Returns the root; the same view the caller passed to bind, or that inflate created.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup searches the root's descendants for one ID. The first absent ID ends binding
     * with an exception, so when several views are missing only the earliest in this order is
     * reported. The local id is assigned just before each throw and is read only by missingId.
     */
    @NonNull
    public static DdItemChatRightCommonCardBinding bind(@NonNull View rootView) {
        int id;

        // The body layout is checked first, so a layout with none of these views reports this ID.
        RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, 2131296988);
        if (bodyLayout == null) {
            id = 2131296988;
            throw missingId(rootView, id);
        }

        View avatarView = ViewBindings.findChildViewById(rootView, 2131297083);
        if (avatarView == null) {
            id = 2131297083;
            throw missingId(rootView, id);
        }
        // The nested bind runs before the progress bar is checked; if the avatar sub-layout is
        // incomplete, its exception surfaces and the later IDs are never checked.
        DdItemChatRightAvatarBinding avatarBinding = DdItemChatRightAvatarBinding.bind(avatarView);

        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131297099);
        if (progressBar == null) {
            id = 2131297099;
            throw missingId(rootView, id);
        }

        View userInfoView = ViewBindings.findChildViewById(rootView, 2131297188);
        if (userInfoView == null) {
            id = 2131297188;
            throw missingId(rootView, id);
        }
        // Same pattern as the avatar: the container must exist here, then its own bind resolves
        // and checks its children.
        DdLayoutChatItemRightUserInfoBinding userInfoBinding = DdLayoutChatItemRightUserInfoBinding.bind(userInfoView);

        RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131297500);
        if (footerLayout == null) {
            id = 2131297500;
            throw missingId(rootView, id);
        }

        Button firstButton = ViewBindings.findChildViewById(rootView, 2131297501);
        if (firstButton == null) {
            id = 2131297501;
            throw missingId(rootView, id);
        }

        Button secondButton = ViewBindings.findChildViewById(rootView, 2131297502);
        if (secondButton == null) {
            id = 2131297502;
            throw missingId(rootView, id);
        }

        TextView titleText = ViewBindings.findChildViewById(rootView, 2131297503);
        if (titleText == null) {
            id = 2131297503;
            throw missingId(rootView, id);
        }

        LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, 2131297504);
        if (leftPanel == null) {
            id = 2131297504;
            throw missingId(rootView, id);
        }

        LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, 2131297505);
        if (rightPanel == null) {
            id = 2131297505;
            throw missingId(rootView, id);
        }

        ImageView leftIcon = ViewBindings.findChildViewById(rootView, 2131297506);
        if (leftIcon == null) {
            id = 2131297506;
            throw missingId(rootView, id);
        }

        TextView leftLabel = ViewBindings.findChildViewById(rootView, 2131297507);
        if (leftLabel == null) {
            id = 2131297507;
            throw missingId(rootView, id);
        }

        LinearLayout centerPanel = ViewBindings.findChildViewById(rootView, 2131297508);
        if (centerPanel == null) {
            id = 2131297508;
            throw missingId(rootView, id);
        }

        ImageView centerIcon = ViewBindings.findChildViewById(rootView, 2131297509);
        if (centerIcon == null) {
            id = 2131297509;
            throw missingId(rootView, id);
        }

        TextView centerLabel = ViewBindings.findChildViewById(rootView, 2131297510);
        if (centerLabel == null) {
            id = 2131297510;
            throw missingId(rootView, id);
        }

        LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, 2131297511);
        if (bottomPanel == null) {
            id = 2131297511;
            throw missingId(rootView, id);
        }

        // From here the lookups continue with the remaining text, image and layout views. Each
        // must match its declared widget class as well as exist.
        TextView bottomTitle = ViewBindings.findChildViewById(rootView, 2131298721);
        if (bottomTitle == null) {
            id = 2131298721;
            throw missingId(rootView, id);
        }

        TextView bottomSubtitle = ViewBindings.findChildViewById(rootView, 2131298722);
        if (bottomSubtitle == null) {
            id = 2131298722;
            throw missingId(rootView, id);
        }

        ImageView bottomIcon = ViewBindings.findChildViewById(rootView, 2131298723);
        if (bottomIcon == null) {
            id = 2131298723;
            throw missingId(rootView, id);
        }

        LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, 2131298724);
        if (bottomContainer == null) {
            id = 2131298724;
            throw missingId(rootView, id);
        }

        TextView bottomLabel = ViewBindings.findChildViewById(rootView, 2131298725);
        if (bottomLabel == null) {
            id = 2131298725;
            throw missingId(rootView, id);
        }

        TextView bottomNote = ViewBindings.findChildViewById(rootView, 2131298726);
        if (bottomNote == null) {
            id = 2131298726;
            throw missingId(rootView, id);
        }

        // The root is cast only at this point, after all 22 lookups succeed. A root that is not a
        // RelativeLayout is reported as ClassCastException only when every child view is present.
        return new DdItemChatRightCommonCardBinding((RelativeLayout) rootView, bodyLayout,
                avatarBinding, progressBar, userInfoBinding, footerLayout, firstButton, secondButton,
                titleText, leftPanel, rightPanel, leftIcon, leftLabel, centerPanel, centerIcon,
                centerLabel, bottomPanel, bottomTitle, bottomSubtitle, bottomIcon, bottomContainer,
                bottomLabel, bottomNote);
    }

    @NonNull
    public static DdItemChatRightCommonCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the root gets no LayoutParams from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdItemChatRightCommonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate's return value as the layout root instead of parent. The optional
        // addView below then attaches it, and it needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(2131493263, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // getResourceName yields a package:type/entry name for the message. For an ID missing from
        // the resources it throws Resources.NotFoundException instead.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
