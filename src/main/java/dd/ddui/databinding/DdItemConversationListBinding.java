/*
 * Gives a conversation-list row typed access to its views. inflate builds the row from a layout
 * resource without attaching it and passes the root to bind. bind looks up thirty child views by
 * resource id in a fixed order, stops at the first id that finds nothing, and throws an exception
 * naming it; otherwise it builds the binding with one constructor call. The root relative layout
 * is held privately for getRoot and is also published as rootLayout, so both refer to the same
 * view. The public fields are final and never change after construction.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.ui.chat.widget.CustomSignTagLayout;
import jd.dd.waiter.v3.widgets.PriorityLinearLayout;

public final class DdItemConversationListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomSignTagLayout signTags;

    /**
     * The eight image view fields are resolved in the order declared here, each by its own id,
     * right after signTags. A missing one stops bind before any layout or text view is looked up.
     */
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView onlineStatus;

    @NonNull
    public final ImageView muteIcon;

    @NonNull
    public final ImageView pinIcon;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final ImageView flagIcon;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ImageView arrowIcon;

    /**
     * The three row layouts are looked up after all image views and before priorityLayout, in top,
     * middle, bottom order.
     */
    @NonNull
    public final LinearLayout topRow;

    @NonNull
    public final LinearLayout middleRow;

    @NonNull
    public final LinearLayout bottomRow;

    @NonNull
    public final PriorityLinearLayout priorityLayout;

    @NonNull
    public final RelativeLayout rowLayout;

    /**
     * This is the same object as rootView. bind sets it by casting the root rather than by a
     * lookup, so it is the row's root and not one of its children.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout frame;

    /**
     * The text view fields are resolved after frame and before divider, in the order declared
     * here. A failure among them leaves every earlier field already found, but no binding is
     * returned.
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView previewText;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final TextView draftText;

    @NonNull
    public final TextView mentionText;

    @NonNull
    public final TextView unreadText;

    /**
     * Typed as a plain View, so any view class placed at this id is accepted by the cast.
     */
    @NonNull
    public final View divider;

    /**
     * The constructor is private and is called only from bind, after every lookup has returned
     * non-null, so every field of a returned binding is non-null.
     */
    private DdItemConversationListBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomSignTagLayout signTags, @NonNull ImageView avatar,
            @NonNull ImageView onlineStatus, @NonNull ImageView muteIcon, @NonNull ImageView pinIcon,
            @NonNull ImageView typeIcon, @NonNull ImageView flagIcon, @NonNull ImageView badgeIcon,
            @NonNull ImageView arrowIcon, @NonNull LinearLayout topRow,
            @NonNull LinearLayout middleRow, @NonNull LinearLayout bottomRow,
            @NonNull PriorityLinearLayout priorityLayout, @NonNull RelativeLayout rowLayout,
            @NonNull RelativeLayout rootLayout, @NonNull FrameLayout frame,
            @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView messageText,
            @NonNull TextView countText, @NonNull TextView tagText, @NonNull TextView statusText,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView dateText,
            @NonNull TextView previewText, @NonNull TextView remarkText, @NonNull TextView draftText,
            @NonNull TextView mentionText, @NonNull TextView unreadText, @NonNull View divider) {
        this.rootView = rootView;
        this.signTags = signTags;
        this.avatar = avatar;
        this.onlineStatus = onlineStatus;
        this.muteIcon = muteIcon;
        this.pinIcon = pinIcon;
        this.typeIcon = typeIcon;
        this.flagIcon = flagIcon;
        this.badgeIcon = badgeIcon;
        this.arrowIcon = arrowIcon;
        this.topRow = topRow;
        this.middleRow = middleRow;
        this.bottomRow = bottomRow;
        this.priorityLayout = priorityLayout;
        this.rowLayout = rowLayout;
        this.rootLayout = rootLayout;
        this.frame = frame;
        this.nameText = nameText;
        this.timeText = timeText;
        this.messageText = messageText;
        this.countText = countText;
        this.tagText = tagText;
        this.statusText = statusText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.previewText = previewText;
        this.remarkText = remarkText;
        this.draftText = draftText;
        this.mentionText = mentionText;
        this.unreadText = unreadText;
        this.divider = divider;
    }

    /**
     * Returns the same relative layout that rootLayout holds.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DdItemConversationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdItemConversationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the row root rather than parent. parent
        // still supplies layout parameters, and the root is attached by hand below.
        View root = inflater.inflate(2131493286, parent, false);
        // When attachToParent is true, parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdItemConversationListBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, and a null result breaks to the code after this
        // block, so the exception always reports the lookup that failed. For example, if the first
        // fourteen lookups succeed and the frame lookup returns null, id still holds the frame's
        // id, and no text view or divider lookup runs.
        missingId: {
            id = 2131297591;
            // The generic lookup result is cast on assignment, so a view of another class at this
            // id throws ClassCastException during bind instead of reporting a missing id.
            CustomSignTagLayout signTags = ViewBindings.findChildViewById(rootView, id);
            if (signTags == null) {
                break missingId;
            }

            id = 2131299124;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = 2131299136;
            ImageView onlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (onlineStatus == null) {
                break missingId;
            }

            id = 2131299298;
            ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
            if (muteIcon == null) {
                break missingId;
            }

            id = 2131299334;
            ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
            if (pinIcon == null) {
                break missingId;
            }

            id = 2131299359;
            ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            id = 2131299371;
            ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
            if (flagIcon == null) {
                break missingId;
            }

            id = 2131299385;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = 2131299525;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = 2131301142;
            LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
            if (topRow == null) {
                break missingId;
            }

            id = 2131301168;
            LinearLayout middleRow = ViewBindings.findChildViewById(rootView, id);
            if (middleRow == null) {
                break missingId;
            }

            id = 2131301197;
            LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomRow == null) {
                break missingId;
            }

            id = 2131302067;
            PriorityLinearLayout priorityLayout = ViewBindings.findChildViewById(rootView, id);
            if (priorityLayout == null) {
                break missingId;
            }

            id = 2131302572;
            RelativeLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout == null) {
                break missingId;
            }

            // This cast cannot break out of the block. A root that is not a RelativeLayout throws
            // ClassCastException here, after all earlier lookups have already run.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = 2131302627;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = 2131303982;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131303986;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = 2131304059;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = 2131304273;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131304354;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = 2131304380;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131304387;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131304502;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131304577;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = 2131304629;
            TextView previewText = ViewBindings.findChildViewById(rootView, id);
            if (previewText == null) {
                break missingId;
            }

            id = 2131304816;
            TextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            id = 2131304818;
            TextView draftText = ViewBindings.findChildViewById(rootView, id);
            if (draftText == null) {
                break missingId;
            }

            id = 2131304863;
            TextView mentionText = ViewBindings.findChildViewById(rootView, id);
            if (mentionText == null) {
                break missingId;
            }

            id = 2131304897;
            TextView unreadText = ViewBindings.findChildViewById(rootView, id);
            if (unreadText == null) {
                break missingId;
            }

            id = 2131305182;
            // The divider lookup is the last one, so reaching the constructor means all thirty
            // lookups succeeded.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. rootView and
            // rootLayout both receive the root.
            return new DdItemConversationListBinding((RelativeLayout) rootView, signTags, avatar,
                    onlineStatus, muteIcon, pinIcon, typeIcon, flagIcon, badgeIcon, arrowIcon,
                    topRow, middleRow, bottomRow, priorityLayout, rowLayout, rootLayout, frame,
                    nameText, timeText, messageText, countText, tagText, statusText, titleText,
                    subtitleText, dateText, previewText, remarkText, draftText, mentionText,
                    unreadText, divider);
        }
        // Resources.getResourceName throws Resources.NotFoundException if the id has no resource
        // name, so in that case that exception replaces the one below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
