/*
 * Binds the dd_item_chat_right_order_confirm_card layout to a single object that holds typed,
 * non-null references to its views. inflate creates the tree and passes it to bind. bind makes
 * sixteen ID lookups in a fixed order, casts the root for contentLayout, and wraps the avatar,
 * robot-flag, user-info and read-status children in their own binding classes. The first lookup
 * that returns null ends the search, and an exception names that ID. Callers then reach the card's
 * text, image, container and progress views through public final fields, with no further lookups.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * Constructed only through bind, so every public field is guaranteed non-null once an instance
 * exists.
 */
public final class DdItemChatRightOrderConfirmCardBinding implements ViewBinding {
    /**
     * The inflated root, exposed only through getRoot; contentLayout refers to the same object.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final DdItemChatRightAvatarBinding avatar;
    /**
     * Found under R.id.order_confirm_progress_bar, not a plain progress_bar ID, so a layout edit
     * must keep that exact ID or bind will throw.
     */
    @NonNull public final ProgressBar progressBar;
    @NonNull public final LinearLayout amountContainer;
    /**
     * Not looked up by ID: bind assigns the cast root, so this is the whole card, not an inner
     * container.
     */
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final DdItemChatRightRobotFlagBinding robotFlag;
    @NonNull public final DdLayoutChatItemRightUserInfoBinding userInfo;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView priceText;
    @NonNull public final LinearLayout detailContainer;
    @NonNull public final TextView labelText;
    @NonNull public final ImageView productImage;
    @NonNull public final TextView nameText;
    @NonNull public final TextView quantityText;
    @NonNull public final TextView totalText;
    @NonNull public final FrameLayout actionFrame;
    /**
     * Wraps the view found under R.id.order_confirm_read_status; like progressBar, the field name
     * and its layout ID differ.
     */
    @NonNull public final DdLayoutChatItemRightReadStatusBinding readStatus;
    /**
     * Parameters are positional and many share a type (TextView, LinearLayout), so swapping two
     * arguments in bind still compiles but points fields at the wrong views. Keep the order
     * identical to the call in bind.
     */
    private DdItemChatRightOrderConfirmCardBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull DdItemChatRightAvatarBinding avatar,
                                                   @NonNull ProgressBar progressBar,
                                                   @NonNull LinearLayout amountContainer,
                                                   @NonNull ConstraintLayout contentLayout,
                                                   @NonNull DdItemChatRightRobotFlagBinding robotFlag,
                                                   @NonNull DdLayoutChatItemRightUserInfoBinding userInfo,
                                                   @NonNull TextView titleText,
                                                   @NonNull TextView subtitleText,
                                                   @NonNull TextView priceText,
                                                   @NonNull LinearLayout detailContainer,
                                                   @NonNull TextView labelText,
                                                   @NonNull ImageView productImage,
                                                   @NonNull TextView nameText,
                                                   @NonNull TextView quantityText,
                                                   @NonNull TextView totalText,
                                                   @NonNull FrameLayout actionFrame,
                                                   @NonNull DdLayoutChatItemRightReadStatusBinding readStatus) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.progressBar = progressBar;
        this.amountContainer = amountContainer;
        this.contentLayout = contentLayout;
        this.robotFlag = robotFlag;
        this.userInfo = userInfo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailContainer = detailContainer;
        this.labelText = labelText;
        this.productImage = productImage;
        this.nameText = nameText;
        this.quantityText = quantityText;
        this.totalText = totalText;
        this.actionFrame = actionFrame;
        this.readStatus = readStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DdItemChatRightOrderConfirmCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdItemChatRightOrderConfirmCardBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // Passes false for attachToRoot so the returned view is the card root, which bind expects;
        // parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.dd_item_chat_right_order_confirm_card, parent, false);
        // Attaches after inflation instead of through the inflater. attachToParent true needs a
        // non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdItemChatRightOrderConfirmCardBinding bind(@NonNull View rootView) {
        // Always holds the ID of the current lookup; on failure it is the value the exception
        // reports.
        int id;
        // Failed checks here have no else branch: control falls off the end of each if and out of
        // the labeled block, reaching the same throw as an explicit break. Only the innermost
        // return avoids it. Example: if every view up to total_text exists but action_frame is
        // missing, id is R.id.action_frame at the throw, and order_confirm_read_status is never
        // searched.
        missingId: {
            id = R.id.avatar;
            View avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                // The nested avatar binding is built right after its view is found and before
                // later lookups, so a failure further on discards it.
                DdItemChatRightAvatarBinding binding_avatar = DdItemChatRightAvatarBinding.bind(avatar);
                id = R.id.order_confirm_progress_bar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = R.id.amount_container;
                    LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
                    if (amountContainer != null) {
                        // Taken from the root by cast, so a root of another type fails with
                        // ClassCastException before any later lookups run.
                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                        id = R.id.robot_flag;
                        View robotFlag = ViewBindings.findChildViewById(rootView, id);
                        if (robotFlag != null) {
                            // Included layouts found under robot_flag and user_info are wrapped in
                            // their own binding classes rather than stored as plain views.
                            DdItemChatRightRobotFlagBinding binding_robotFlag = DdItemChatRightRobotFlagBinding.bind(robotFlag);
                            id = R.id.user_info;
                            View userInfo = ViewBindings.findChildViewById(rootView, id);
                            if (userInfo != null) {
                                DdLayoutChatItemRightUserInfoBinding binding_userInfo = DdLayoutChatItemRightUserInfoBinding.bind(userInfo);
                                id = R.id.title_text;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = R.id.subtitle_text;
                                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                        id = R.id.price_text;
                                        TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                        if (priceText != null) {
                                            id = R.id.detail_container;
                                            LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (detailContainer != null) {
                                                id = R.id.label_text;
                                                TextView labelText = ViewBindings.findChildViewById(rootView, id);
                                                if (labelText != null) {
                                                    id = R.id.product_image;
                                                    ImageView productImage = ViewBindings.findChildViewById(rootView, id);
                                                    if (productImage != null) {
                                                        id = R.id.name_text;
                                                        TextView nameText = ViewBindings.findChildViewById(rootView, id);
                                                        if (nameText != null) {
                                                            id = R.id.quantity_text;
                                                            TextView quantityText = ViewBindings.findChildViewById(rootView, id);
                                                            if (quantityText != null) {
                                                                id = R.id.total_text;
                                                                TextView totalText = ViewBindings.findChildViewById(rootView, id);
                                                                if (totalText != null) {
                                                                    id = R.id.action_frame;
                                                                    FrameLayout actionFrame = ViewBindings.findChildViewById(rootView, id);
                                                                    if (actionFrame != null) {
                                                                        id = R.id.order_confirm_read_status;
                                                                        View readStatus = ViewBindings.findChildViewById(rootView, id);
                                                                        if (readStatus != null) {
                                                                            // The last required view; only when it is found does
                                                                            // bind reach the constructor call.
                                                                            DdLayoutChatItemRightReadStatusBinding binding_readStatus = DdLayoutChatItemRightReadStatusBinding.bind(readStatus);
                                                                            return new DdItemChatRightOrderConfirmCardBinding((ConstraintLayout) rootView,
                                                                                    binding_avatar,
                                                                                    progressBar,
                                                                                    amountContainer,
                                                                                    contentLayout,
                                                                                    binding_robotFlag,
                                                                                    binding_userInfo,
                                                                                    titleText,
                                                                                    subtitleText,
                                                                                    priceText,
                                                                                    detailContainer,
                                                                                    labelText,
                                                                                    productImage,
                                                                                    nameText,
                                                                                    quantityText,
                                                                                    totalText,
                                                                                    actionFrame,
                                                                                    binding_readStatus);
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
        // Converts the leftover ID into its resource name for the error text.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException carrying the resource name, not as a
        // null return.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
