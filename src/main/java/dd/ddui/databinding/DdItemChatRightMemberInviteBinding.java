/*
 * Wraps the views of the dd_item_chat_right_member_invite layout in one object of typed, non-null
 * references, so callers need no repeated lookups. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up each required child by ID in a fixed order and wraps the avatar,
 * resend, read-status, robot-flag and user-info children in their own binding objects. If an ID is
 * not found, it throws an exception naming the first missing one. Every field is final and set
 * once from a single inflated tree, so a binding instance belongs to that tree only.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

/**
 * Instances come only from bind, since the constructor is private; a caller never gets an object
 * with a null field through the shown paths.
 */
public final class DdItemChatRightMemberInviteBinding implements ViewBinding {
    /**
     * The inflated root, kept private and returned through getRoot, which narrows the ViewBinding
     * return type to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;
    /**
     * Holds a nested binding rather than a raw view: bind runs DdItemChatRightAvatarBinding.bind
     * on the view found under R.id.avatar. The resend, readStatus, robotFlag and userInfo fields
     * are built the same way.
     */
    @NonNull public final DdItemChatRightAvatarBinding avatar;
    @NonNull public final LinearLayout inviteContainer;
    /**
     * Same object as rootView, because bind fills it by casting the root rather than by an ID
     * lookup; it always spans the whole item.
     */
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final ConstraintLayout statusLayout;
    @NonNull public final TextView inviteText;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final DdLayoutChatItemRightResendBinding resend;
    @NonNull public final DdLayoutChatItemRightReadStatusBinding readStatus;
    @NonNull public final TextView statusText;
    @NonNull public final DdItemChatRightRobotFlagBinding robotFlag;
    @NonNull public final DdLayoutChatItemRightUserInfoBinding userInfo;
    /**
     * Only stores references; all lookups and null checks happen in bind before this runs.
     */
    private DdItemChatRightMemberInviteBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull DdItemChatRightAvatarBinding avatar,
                                               @NonNull LinearLayout inviteContainer,
                                               @NonNull ConstraintLayout contentLayout,
                                               @NonNull ConstraintLayout statusLayout,
                                               @NonNull TextView inviteText,
                                               @NonNull ProgressBar progressBar,
                                               @NonNull DdLayoutChatItemRightResendBinding resend,
                                               @NonNull DdLayoutChatItemRightReadStatusBinding readStatus,
                                               @NonNull TextView statusText,
                                               @NonNull DdItemChatRightRobotFlagBinding robotFlag,
                                               @NonNull DdLayoutChatItemRightUserInfoBinding userInfo) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.inviteContainer = inviteContainer;
        this.contentLayout = contentLayout;
        this.statusLayout = statusLayout;
        this.inviteText = inviteText;
        this.progressBar = progressBar;
        this.resend = resend;
        this.readStatus = readStatus;
        this.statusText = statusText;
        this.robotFlag = robotFlag;
        this.userInfo = userInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DdItemChatRightMemberInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdItemChatRightMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Passes false for attachToRoot so inflate returns the item root itself, not the parent; a
        // given parent only supplies layout params here.
        View root = inflater.inflate(R.layout.dd_item_chat_right_member_invite, parent, false);
        // Attaches by hand after inflation. With attachToParent true, parent must be non-null,
        // since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdItemChatRightMemberInviteBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up at each step. When a lookup fails, id still holds that ID
        // as control leaves the labeled block, so the error names the first missing view.
        int id;
        // Each successful check nests the next one, and any null result breaks out to the throw
        // below; the innermost return is the only exit that skips it. Example: if avatar and
        // invite_container exist but status_layout does not, id is R.id.status_layout when the
        // block ends, and the later IDs are never searched.
        missingId: {
            id = R.id.avatar;
            // ViewBindings.findChildViewById searches the root's descendants for the ID and
            // returns null when none matches; a null result here is what triggers the break.
            View avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                // Included layouts are wrapped in their own binding objects as soon as they are
                // found, before the next lookup.
                DdItemChatRightAvatarBinding binding_avatar = DdItemChatRightAvatarBinding.bind(avatar);
                id = R.id.invite_container;
                LinearLayout inviteContainer = ViewBindings.findChildViewById(rootView, id);
                if (inviteContainer != null) {
                    // The root is cast, not looked up, so contentLayout and rootView are one
                    // object. A root that is not a ConstraintLayout fails here with
                    // ClassCastException rather than the missing-view error.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    id = R.id.status_layout;
                    ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
                    if (statusLayout != null) {
                        id = R.id.invite_text;
                        TextView inviteText = ViewBindings.findChildViewById(rootView, id);
                        if (inviteText != null) {
                            id = R.id.progress_bar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = R.id.resend;
                                View resend = ViewBindings.findChildViewById(rootView, id);
                                if (resend != null) {
                                    DdLayoutChatItemRightResendBinding binding_resend = DdLayoutChatItemRightResendBinding.bind(resend);
                                    id = R.id.read_status;
                                    View readStatus = ViewBindings.findChildViewById(rootView, id);
                                    if (readStatus != null) {
                                        DdLayoutChatItemRightReadStatusBinding binding_readStatus = DdLayoutChatItemRightReadStatusBinding.bind(readStatus);
                                        id = R.id.status_text;
                                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                        if (statusText != null) {
                                            id = R.id.robot_flag;
                                            View robotFlag = ViewBindings.findChildViewById(rootView, id);
                                            if (robotFlag != null) {
                                                DdItemChatRightRobotFlagBinding binding_robotFlag = DdItemChatRightRobotFlagBinding.bind(robotFlag);
                                                id = R.id.user_info;
                                                View userInfo = ViewBindings.findChildViewById(rootView, id);
                                                if (userInfo != null) {
                                                    DdLayoutChatItemRightUserInfoBinding binding_userInfo = DdLayoutChatItemRightUserInfoBinding.bind(userInfo);
                                                    return new DdItemChatRightMemberInviteBinding((ConstraintLayout) rootView,
                                                            binding_avatar,
                                                            inviteContainer,
                                                            contentLayout,
                                                            statusLayout,
                                                            inviteText,
                                                            progressBar,
                                                            binding_resend,
                                                            binding_readStatus,
                                                            statusText,
                                                            binding_robotFlag,
                                                            binding_userInfo);
                                                } else {
                                                    break missingId;
                                                }
                                            } else {
                                                break missingId;
                                            }
                                        } else {
                                            break missingId;
                                        }
                                    } else {
                                        break missingId;
                                    }
                                } else {
                                    break missingId;
                                }
                            } else {
                                break missingId;
                            }
                        } else {
                            break missingId;
                        }
                    } else {
                        break missingId;
                    }
                } else {
                    break missingId;
                }
            } else {
                break missingId;
            }
        }
        // Turns the numeric ID left in id into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException, so a missing view surfaces as a null-reference failure
        // that carries the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
