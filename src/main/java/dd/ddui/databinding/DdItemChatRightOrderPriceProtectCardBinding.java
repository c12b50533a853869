/*
 * Binds the dd_item_chat_right_order_price_protect_card layout to one object of typed, non-null
 * view references. Both inflate overloads create the view tree and pass it to bind. bind makes
 * sixteen ID lookups in order, takes contentLayout by casting the root, and wraps the avatar,
 * robot-flag, read-status and user-info children in their own binding classes. A missing view
 * stops bind with an exception naming that ID, so no half-filled instance is returned. The result
 * exposes the card's image, text, panel and list views as public final fields.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

/**
 * Only bind can create instances, since the constructor is private; each field is assigned once.
 */
public final class DdItemChatRightOrderPriceProtectCardBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; contentLayout is the same object.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final DdItemChatRightAvatarBinding avatar;
    @NonNull public final DdItemChatRightRobotFlagBinding robotFlag;
    /**
     * Wraps the view found under R.id.price_protect_read_status; the layout must keep that exact
     * ID for bind to succeed.
     */
    @NonNull public final DdLayoutChatItemRightReadStatusBinding readStatus;
    /**
     * Assigned by casting the root in bind, not by ID lookup, so it covers the whole card.
     */
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final DdLayoutChatItemRightUserInfoBinding userInfo;
    /**
     * Found under R.id.price_protect_product_image; titleText and priceText likewise come from
     * price_protect_ prefixed IDs, not from the shorter names the fields suggest.
     */
    @NonNull public final ImageView productImage;
    @NonNull public final TextView titleText;
    @NonNull public final RelativeLayout leftPanel;
    @NonNull public final RelativeLayout rightPanel;
    /**
     * Only the RecyclerView reference is held here; nothing in this binding sets an adapter or
     * layout manager on it.
     */
    @NonNull public final RecyclerView itemList;
    @NonNull public final TextView priceText;
    @NonNull public final TextView originalPriceText;
    @NonNull public final TextView protectText;
    @NonNull public final TextView refundText;
    @NonNull public final TextView dateText;
    @NonNull public final TextView noteText;
    @NonNull public final TextView actionText;
    /**
     * Arguments are positional and many share the TextView type, so reordering them in bind
     * compiles but binds fields to the wrong views. The order must match the call in bind exactly.
     */
    private DdItemChatRightOrderPriceProtectCardBinding(@NonNull ConstraintLayout rootView,
                                                        @NonNull DdItemChatRightAvatarBinding avatar,
                                                        @NonNull DdItemChatRightRobotFlagBinding robotFlag,
                                                        @NonNull DdLayoutChatItemRightReadStatusBinding readStatus,
                                                        @NonNull ConstraintLayout contentLayout,
                                                        @NonNull DdLayoutChatItemRightUserInfoBinding userInfo,
                                                        @NonNull ImageView productImage,
                                                        @NonNull TextView titleText,
                                                        @NonNull RelativeLayout leftPanel,
                                                        @NonNull RelativeLayout rightPanel,
                                                        @NonNull RecyclerView itemList,
                                                        @NonNull TextView priceText,
                                                        @NonNull TextView originalPriceText,
                                                        @NonNull TextView protectText,
                                                        @NonNull TextView refundText,
                                                        @NonNull TextView dateText,
                                                        @NonNull TextView noteText,
                                                        @NonNull TextView actionText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.robotFlag = robotFlag;
        this.readStatus = readStatus;
        this.contentLayout = contentLayout;
        this.userInfo = userInfo;
        this.productImage = productImage;
        this.titleText = titleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.itemList = itemList;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.protectText = protectText;
        this.refundText = refundText;
        this.dateText = dateText;
        this.noteText = noteText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DdItemChatRightOrderPriceProtectCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdItemChatRightOrderPriceProtectCardBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent,
                                                                      boolean attachToParent) {
        // attachToRoot is false so the returned view is the card root that bind needs; parent, if
        // non-null, only supplies layout params.
        View root = inflater.inflate(R.layout.dd_item_chat_right_order_price_protect_card, parent, false);
        // Attaches after inflation. attachToParent true requires a non-null parent, as addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdItemChatRightOrderPriceProtectCardBinding bind(@NonNull View rootView) {
        // Set to the ID about to be searched at each step, so after a failed check it names the
        // view that was missing.
        int id;
        // Failed checks have no else branch; control falls off the end of each nested if and
        // leaves the labeled block, reaching the throw as a break would. Only the innermost return
        // skips it. Example: if item_list is absent, id is R.id.item_list at the throw, and
        // price_protect_price_text through action_text are never looked up.
        missingId: {
            id = R.id.avatar;
            View avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                // Each included layout is wrapped in its binding class as soon as its view is
                // found, before the next ID is searched.
                DdItemChatRightAvatarBinding binding_avatar = DdItemChatRightAvatarBinding.bind(avatar);
                id = R.id.robot_flag;
                View robotFlag = ViewBindings.findChildViewById(rootView, id);
                if (robotFlag != null) {
                    DdItemChatRightRobotFlagBinding binding_robotFlag = DdItemChatRightRobotFlagBinding.bind(robotFlag);
                    id = R.id.price_protect_read_status;
                    View readStatus = ViewBindings.findChildViewById(rootView, id);
                    if (readStatus != null) {
                        DdLayoutChatItemRightReadStatusBinding binding_readStatus = DdLayoutChatItemRightReadStatusBinding.bind(readStatus);
                        // The root cast comes after the read-status lookup here. A
                        // non-ConstraintLayout root therefore gets past the first three lookups,
                        // then fails with ClassCastException instead of the missing-view error.
                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                        id = R.id.user_info;
                        View userInfo = ViewBindings.findChildViewById(rootView, id);
                        if (userInfo != null) {
                            DdLayoutChatItemRightUserInfoBinding binding_userInfo = DdLayoutChatItemRightUserInfoBinding.bind(userInfo);
                            id = R.id.price_protect_product_image;
                            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
                            if (productImage != null) {
                                id = R.id.price_protect_title_text;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = R.id.left_panel;
                                    RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
                                    if (leftPanel != null) {
                                        id = R.id.right_panel;
                                        RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
                                        if (rightPanel != null) {
                                            id = R.id.item_list;
                                            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
                                            if (itemList != null) {
                                                id = R.id.price_protect_price_text;
                                                TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                                if (priceText != null) {
                                                    id = R.id.original_price_text;
                                                    TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
                                                    if (originalPriceText != null) {
                                                        id = R.id.protect_text;
                                                        TextView protectText = ViewBindings.findChildViewById(rootView, id);
                                                        if (protectText != null) {
                                                            id = R.id.refund_text;
                                                            TextView refundText = ViewBindings.findChildViewById(rootView, id);
                                                            if (refundText != null) {
                                                                id = R.id.date_text;
                                                                TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                                                if (dateText != null) {
                                                                    id = R.id.note_text;
                                                                    TextView noteText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (noteText != null) {
                                                                        id = R.id.action_text;
                                                                        TextView actionText = ViewBindings.findChildViewById(rootView, id);
                                                                        // The last required view; only when it is found does
                                                                        // bind call the constructor.
                                                                        if (actionText != null) {
                                                                            return new DdItemChatRightOrderPriceProtectCardBinding((ConstraintLayout) rootView,
                                                                                    binding_avatar,
                                                                                    binding_robotFlag,
                                                                                    binding_readStatus,
                                                                                    contentLayout,
                                                                                    binding_userInfo,
                                                                                    productImage,
                                                                                    titleText,
                                                                                    leftPanel,
                                                                                    rightPanel,
                                                                                    itemList,
                                                                                    priceText,
                                                                                    originalPriceText,
                                                                                    protectText,
                                                                                    refundText,
                                                                                    dateText,
                                                                                    noteText,
                                                                                    actionText);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the leftover numeric ID to its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Signals a missing view as NullPointerException with the resource name, so bind never
        // returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
