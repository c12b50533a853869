/*
 * Binds the group chat settings layout to typed view references. The two inflate methods create
 * the view tree from R.layout.dd_fragment_groupchat_setting and pass its root to bind. bind looks
 * up twenty-five child views by resource ID and stores each one in a public final field. The
 * constructor is private, so every instance comes from bind, and an instance exists only when all
 * twenty-five lookups succeed. Callers then read the fields directly instead of searching the tree
 * again, and use getRoot to get the top-level LinearLayout.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.ui.groupsetting.GroupSettingEditableItem;
import jd.dd.waiter.ui.groupsetting.GroupSettingItemView;

/**
 * Each field is assigned once in the constructor and never reassigned, so every reference stays
 * valid for the lifetime of the binding and points into the single tree under rootLayout.
 */
public final class DdFragmentGroupchatSettingBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same object that bind received,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout groupLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final GridView memberGrid;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final GroupSettingItemView settingItemView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final GroupSettingItemView introItemView;

    @NonNull
    public final GroupSettingEditableItem descriptionItem;

    @NonNull
    public final GroupSettingEditableItem memberItem;

    @NonNull
    public final GroupSettingEditableItem nameItem;

    @NonNull
    public final GroupSettingEditableItem noticeItem;

    @NonNull
    public final GroupSettingEditableItem ruleItem;

    @NonNull
    public final GroupSettingItemView switchItemView;

    @NonNull
    public final GroupSettingEditableItem lastItem;

    /**
     * The parameter order follows the lookup order in bind, not the field order, and the arguments
     * are matched only by position. Several parameters share a type: seven are
     * GroupSettingEditableItem and five are TextView. Swapping two arguments in the bind call
     * would therefore still compile but would wire fields to the wrong views, so any change here
     * must be mirrored exactly at the call in bind.
     */
    private DdFragmentGroupchatSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout,
                                              @NonNull GroupSettingItemView settingItemView,
                                              @NonNull GroupSettingEditableItem descriptionItem,
                                              @NonNull GroupSettingEditableItem memberItem,
                                              @NonNull ImageView arrowImage, @NonNull LinearLayout groupLayout,
                                              @NonNull GroupSettingEditableItem nameItem,
                                              @NonNull GroupSettingItemView introItemView,
                                              @NonNull GroupSettingEditableItem noticeItem,
                                              @NonNull TextView actionText, @NonNull ImageView avatarImage,
                                              @NonNull RelativeLayout headerLayout, @NonNull GridView memberGrid,
                                              @NonNull TextView countText,
                                              @NonNull GroupSettingEditableItem ruleItem,
                                              @NonNull TextView hintText, @NonNull TextView statusText,
                                              @NonNull TextView subtitleText, @NonNull ImageView badgeImage,
                                              @NonNull LinearLayout footerLayout, @NonNull ImageView iconImage,
                                              @NonNull RelativeLayout bottomLayout, @NonNull TextView titleText,
                                              @NonNull GroupSettingItemView switchItemView,
                                              @NonNull GroupSettingEditableItem lastItem) {
        this.rootLayout = rootView;
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.actionText = actionText;
        this.containerLayout = containerLayout;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.groupLayout = groupLayout;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.bottomLayout = bottomLayout;
        this.headerLayout = headerLayout;
        this.memberGrid = memberGrid;
        this.statusText = statusText;
        this.settingItemView = settingItemView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.introItemView = introItemView;
        this.descriptionItem = descriptionItem;
        this.memberItem = memberItem;
        this.nameItem = nameItem;
        this.noticeItem = noticeItem;
        this.ruleItem = ruleItem;
        this.switchItemView = switchItemView;
        this.lastItem = lastItem;
    }

    /**
     * Returns the view to attach or display. Its children are the views referenced by the public
     * fields.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Passes no parent and false, so the inflated tree is left detached. Layout parameters
     * declared on the layout's root element get no parent to be resolved against.
     */
    @NonNull
    public static DdFragmentGroupchatSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdFragmentGroupchatSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false. With true, LayoutInflater would return the parent
        // instead of the inflated root, and bind would then search and cast the wrong view. The
        // parent is still passed so that the root's layout parameters are generated for that
        // parent type.
        View root = inflater.inflate(R.layout.dd_fragment_groupchat_setting, parent, false);
        // A caller passing attachToParent as true must also pass a non-null parent, otherwise
        // addView is called on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Accepts any already inflated view of this layout, not only one produced by inflate. root
     * must be a LinearLayout, but the cast happens only after all lookups succeed, so a wrong root
     * type shows up as ClassCastException rather than as the missing-view exception.
     */
    @NonNull
    public static DdFragmentGroupchatSettingBinding bind(@NonNull View root) {
        // Declared outside the labeled block so that its last value survives a break and can be
        // named in the exception below.
        int id;

        // Each step sets id before searching, and the first lookup that returns null breaks out
        // and skips all later lookups. Only the first missing view is therefore reported. For
        // example, if the first two views are found but the third is absent, the break leaves id
        // at 2131298423 and the message names that resource.
        missing_id: {
            id = 2131296431;
            LinearLayout containerLayout = ViewBindings.findChildViewById(root, id);
            if (containerLayout == null) {
                break missing_id;
            }

            id = 2131298422;
            GroupSettingItemView settingItemView = ViewBindings.findChildViewById(root, id);
            if (settingItemView == null) {
                break missing_id;
            }

            id = 2131298423;
            GroupSettingEditableItem descriptionItem = ViewBindings.findChildViewById(root, id);
            if (descriptionItem == null) {
                break missing_id;
            }

            id = 2131298424;
            GroupSettingEditableItem memberItem = ViewBindings.findChildViewById(root, id);
            if (memberItem == null) {
                break missing_id;
            }

            id = 2131298425;
            ImageView arrowImage = ViewBindings.findChildViewById(root, id);
            if (arrowImage == null) {
                break missing_id;
            }

            id = 2131298426;
            LinearLayout groupLayout = ViewBindings.findChildViewById(root, id);
            if (groupLayout == null) {
                break missing_id;
            }

            id = 2131298429;
            GroupSettingEditableItem nameItem = ViewBindings.findChildViewById(root, id);
            if (nameItem == null) {
                break missing_id;
            }

            id = 2131298448;
            GroupSettingItemView introItemView = ViewBindings.findChildViewById(root, id);
            if (introItemView == null) {
                break missing_id;
            }

            id = 2131298468;
            GroupSettingEditableItem noticeItem = ViewBindings.findChildViewById(root, id);
            if (noticeItem == null) {
                break missing_id;
            }

            id = 2131298470;
            TextView actionText = ViewBindings.findChildViewById(root, id);
            if (actionText == null) {
                break missing_id;
            }

            id = 2131298475;
            ImageView avatarImage = ViewBindings.findChildViewById(root, id);
            if (avatarImage == null) {
                break missing_id;
            }

            id = 2131298476;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(root, id);
            if (headerLayout == null) {
                break missing_id;
            }

            id = 2131298477;
            GridView memberGrid = ViewBindings.findChildViewById(root, id);
            if (memberGrid == null) {
                break missing_id;
            }

            id = 2131298478;
            TextView countText = ViewBindings.findChildViewById(root, id);
            if (countText == null) {
                break missing_id;
            }

            id = 2131298481;
            GroupSettingEditableItem ruleItem = ViewBindings.findChildViewById(root, id);
            if (ruleItem == null) {
                break missing_id;
            }

            id = 2131298482;
            TextView hintText = ViewBindings.findChildViewById(root, id);
            if (hintText == null) {
                break missing_id;
            }

            id = 2131298491;
            TextView statusText = ViewBindings.findChildViewById(root, id);
            if (statusText == null) {
                break missing_id;
            }

            id = 2131298495;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missing_id;
            }

            id = 2131298501;
            ImageView badgeImage = ViewBindings.findChildViewById(root, id);
            if (badgeImage == null) {
                break missing_id;
            }

            id = 2131298502;
            LinearLayout footerLayout = ViewBindings.findChildViewById(root, id);
            if (footerLayout == null) {
                break missing_id;
            }

            id = 2131298503;
            ImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missing_id;
            }

            id = 2131298505;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(root, id);
            if (bottomLayout == null) {
                break missing_id;
            }

            id = 2131298506;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missing_id;
            }

            id = 2131298508;
            GroupSettingItemView switchItemView = ViewBindings.findChildViewById(root, id);
            if (switchItemView == null) {
                break missing_id;
            }

            id = 2131298510;
            GroupSettingEditableItem lastItem = ViewBindings.findChildViewById(root, id);
            if (lastItem == null) {
                break missing_id;
            }

            // Reached only when every lookup above returned a non-null view, which is what lets
            // every field carry @NonNull.
            return new DdFragmentGroupchatSettingBinding((LinearLayout) root, containerLayout, settingItemView,
                    descriptionItem, memberItem, arrowImage, groupLayout, nameItem, introItemView, noticeItem,
                    actionText, avatarImage, headerLayout, memberGrid, countText, ruleItem, hintText, statusText,
                    subtitleText, badgeImage, footerLayout, iconImage, bottomLayout, titleText, switchItemView,
                    lastItem);
        }

        // Runs only after a break. getResourceName turns the numeric id into the resource's full
        // name so the message identifies which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
