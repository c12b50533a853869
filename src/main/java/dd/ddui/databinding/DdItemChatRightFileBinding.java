/*
 * Binds an inflated chat row with a ConstraintLayout root to typed fields. bind checks eleven
 * descendant IDs in a fixed order, and wraps five of the found views (avatar, read status, resend,
 * robot flag, user info) in nested bindings. The root is cast once and passed to the constructor
 * both as rootView and as cardLayout. A missing ID ends binding with a NullPointerException naming
 * it. inflate inflates the layout resource and always goes through bind.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.v2.gui.widgets.ProgressImageView;

/**
 * File 消息 ViewBinding：封装文件类型右侧气泡布局绑定。
 */
public final class DdItemChatRightFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DdItemChatRightAvatarBinding avatarBinding;

    @NonNull
    public final ImageView fileIcon;

    /**
     * A ProgressImageView from the widgets package; the view found under its ID must be that class
     * or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final ProgressImageView fileProgress;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final DdLayoutChatItemRightReadStatusBinding readStatusBinding;

    @NonNull
    public final DdLayoutChatItemRightResendBinding resendBinding;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Holds the same object as rootView, so both fields always refer to the root.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final DdItemChatRightRobotFlagBinding robotFlagBinding;

    @NonNull
    public final DdLayoutChatItemRightUserInfoBinding userInfoBinding;

    @NonNull
    public final ProgressBar loadingBar;

    private DdItemChatRightFileBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull DdItemChatRightAvatarBinding avatarBinding,
                                       @NonNull ImageView fileIcon,
                                       @NonNull ProgressImageView fileProgress,
                                       @NonNull TextView fileName,
                                       @NonNull DdLayoutChatItemRightReadStatusBinding readStatusBinding,
                                       @NonNull DdLayoutChatItemRightResendBinding resendBinding,
                                       @NonNull RelativeLayout contentLayout,
                                       @NonNull ConstraintLayout cardLayout,
                                       @NonNull TextView timeText,
                                       @NonNull DdItemChatRightRobotFlagBinding robotFlagBinding,
                                       @NonNull DdLayoutChatItemRightUserInfoBinding userInfoBinding,
                                       @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.avatarBinding = avatarBinding;
        this.fileIcon = fileIcon;
        this.fileProgress = fileProgress;
        this.fileName = fileName;
        this.readStatusBinding = readStatusBinding;
        this.resendBinding = resendBinding;
        this.contentLayout = contentLayout;
        this.cardLayout = cardLayout;
        this.timeText = timeText;
        this.robotFlagBinding = robotFlagBinding;
        this.userInfoBinding = userInfoBinding;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookups run in a fixed order and stop at the first absent ID. Each nested binding is
     * created as soon as its container is found, so a missing child inside a sub-layout is
     * reported before any later ID here.
     */
    @NonNull
    public static DdItemChatRightFileBinding bind(@NonNull View rootView) {
        int id;

        View avatarView = ViewBindings.findChildViewById(rootView, 2131297083);
        if (avatarView == null) {
            id = 2131297083;
            throw missingId(rootView, id);
        }
        DdItemChatRightAvatarBinding avatarBinding = DdItemChatRightAvatarBinding.bind(avatarView);

        ImageView fileIcon = ViewBindings.findChildViewById(rootView, 2131297103);
        if (fileIcon == null) {
            id = 2131297103;
            throw missingId(rootView, id);
        }

        // The generic lookup casts to ProgressImageView without a check. A plain ImageView under
        // this ID would fail here even though the ID exists.
        ProgressImageView fileProgress = ViewBindings.findChildViewById(rootView, 2131297106);
        if (fileProgress == null) {
            id = 2131297106;
            throw missingId(rootView, id);
        }

        TextView fileName = ViewBindings.findChildViewById(rootView, 2131297107);
        if (fileName == null) {
            id = 2131297107;
            throw missingId(rootView, id);
        }

        View readStatusView = ViewBindings.findChildViewById(rootView, 2131297108);
        if (readStatusView == null) {
            id = 2131297108;
            throw missingId(rootView, id);
        }
        DdLayoutChatItemRightReadStatusBinding readStatusBinding = DdLayoutChatItemRightReadStatusBinding.bind(readStatusView);

        // The resend sub-layout is bound right after read status; both must be present even if a
        // given message only shows one of them.
        View resendView = ViewBindings.findChildViewById(rootView, 2131297109);
        if (resendView == null) {
            id = 2131297109;
            throw missingId(rootView, id);
        }
        DdLayoutChatItemRightResendBinding resendBinding = DdLayoutChatItemRightResendBinding.bind(resendView);

        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131297110);
        if (contentLayout == null) {
            id = 2131297110;
            throw missingId(rootView, id);
        }

        // The root is cast after seven lookups. A non-ConstraintLayout root throws
        // ClassCastException only if those succeed, and the last four lookups are then never
        // reached.
        ConstraintLayout cardLayout = (ConstraintLayout) rootView;

        TextView timeText = ViewBindings.findChildViewById(rootView, 2131297112);
        if (timeText == null) {
            id = 2131297112;
            throw missingId(rootView, id);
        }

        View robotFlagView = ViewBindings.findChildViewById(rootView, 2131297167);
        if (robotFlagView == null) {
            id = 2131297167;
            throw missingId(rootView, id);
        }
        DdItemChatRightRobotFlagBinding robotFlagBinding = DdItemChatRightRobotFlagBinding.bind(robotFlagView);

        View userInfoView = ViewBindings.findChildViewById(rootView, 2131297188);
        if (userInfoView == null) {
            id = 2131297188;
            throw missingId(rootView, id);
        }
        DdLayoutChatItemRightUserInfoBinding userInfoBinding = DdLayoutChatItemRightUserInfoBinding.bind(userInfoView);

        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, 2131297222);
        if (loadingBar == null) {
            id = 2131297222;
            throw missingId(rootView, id);
        }

        // cardLayout fills two constructor slots, the root and the cardLayout field, so getRoot
        // and cardLayout return the same view.
        return new DdItemChatRightFileBinding(cardLayout, avatarBinding, fileIcon,
                fileProgress, fileName, readStatusBinding, resendBinding, contentLayout,
                cardLayout, timeText, robotFlagBinding, userInfoBinding, loadingBar);
    }

    @NonNull
    public static DdItemChatRightFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller adds the view and its LayoutParams
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdItemChatRightFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout root so bind gets the right view;
        // attaching is done separately and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131493265, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // The message carries the package:type/entry name. getResourceName throws
        // Resources.NotFoundException for an ID absent from the resources.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
