/*
 * Wraps the views of the phone-login screen layout so callers reach each one through a typed field
 * instead of repeated ID lookups. Either inflate overload builds the view tree and hands it to
 * bind, or bind can be called directly on a tree that already exists. bind finds every required
 * child by ID, casts it to its declared type and passes all of them to the private constructor.
 * The resulting instance keeps fixed references for its lifetime, and getRoot returns the same
 * root that was bound.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.jm.sdk.login.R;
import com.jm.ui.ShadowLayout;
import com.meltatix.login.customeview.CustomerEditText;

public final class ActivityLoginWithphoneLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree; the public llMain field refers to this same object, because bind
     * assigns llMain from the root instead of looking up a child.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShadowLayout btnConfirm2;

    @NonNull
    public final CheckBox cbReject;

    @NonNull
    public final CustomerEditText cetUsername;

    @NonNull
    public final LinearLayout checkLayout;

    @NonNull
    public final CustomerEditText etPassword;

    @NonNull
    public final Guideline guidlineLogo;

    @NonNull
    public final Guideline guidlineUsernameLay;

    @NonNull
    public final ImageView ivBack;

    /**
     * Declared and cast as a TextView, so text APIs apply to it, not ImageView ones.
     */
    @NonNull
    public final TextView ivLoginTimmer;

    @NonNull
    public final ImageView ivLoginUsenameClear;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView jmLoginNotice;

    /**
     * Same instance as rootView (see bind), so changes made through either field affect one view.
     */
    @NonNull
    public final ConstraintLayout llMain;

    @NonNull
    public final TextInputLayout tiPassword;

    @NonNull
    public final TextInputLayout tiUsername;

    @NonNull
    public final TextView tvAccountpwd;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final TextView tvNoticeVersion;

    @NonNull
    public final TextView tvPhoneLogin;

    /**
     * Private, so bind is the only way to create an instance, and every field it receives has
     * already passed a null check there.
     */
    private ActivityLoginWithphoneLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowLayout btnConfirm2, @NonNull CheckBox cbReject,
            @NonNull CustomerEditText cetUsername, @NonNull LinearLayout checkLayout,
            @NonNull CustomerEditText etPassword, @NonNull Guideline guidlineLogo,
            @NonNull Guideline guidlineUsernameLay, @NonNull ImageView ivBack,
            @NonNull TextView ivLoginTimmer, @NonNull ImageView ivLoginUsenameClear,
            @NonNull ImageView ivLogo, @NonNull TextView jmLoginNotice,
            @NonNull ConstraintLayout llMain, @NonNull TextInputLayout tiPassword,
            @NonNull TextInputLayout tiUsername, @NonNull TextView tvAccountpwd,
            @NonNull TextView tvHelp, @NonNull TextView tvNoticeVersion,
            @NonNull TextView tvPhoneLogin) {
        this.rootView = rootView;
        this.btnConfirm2 = btnConfirm2;
        this.cbReject = cbReject;
        this.cetUsername = cetUsername;
        this.checkLayout = checkLayout;
        this.etPassword = etPassword;
        this.guidlineLogo = guidlineLogo;
        this.guidlineUsernameLay = guidlineUsernameLay;
        this.ivBack = ivBack;
        this.ivLoginTimmer = ivLoginTimmer;
        this.ivLoginUsenameClear = ivLoginUsenameClear;
        this.ivLogo = ivLogo;
        this.jmLoginNotice = jmLoginNotice;
        this.llMain = llMain;
        this.tiPassword = tiPassword;
        this.tiUsername = tiUsername;
        this.tvAccountpwd = tvAccountpwd;
        this.tvHelp = tvHelp;
        this.tvNoticeVersion = tvNoticeVersion;
        this.tvPhoneLogin = tvPhoneLogin;
    }

    /**
     * Returns the ConstraintLayout given to the constructor, which is also llMain.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching. Without a parent, LayoutInflater does not build
     * layout parameters from the root's layout_* attributes, so the returned root takes its sizing
     * from whatever container it is later added to.
     */
    @NonNull
    public static ActivityLoginWithphoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used by the inflater to build layout parameters that suit it. Attaching is decided
     * only by attachToParent, and parent must be non-null when that flag is true, or addView
     * throws a NullPointerException.
     */
    @NonNull
    public static ActivityLoginWithphoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is always false here; attaching is done by the explicit addView
        // below, so the inflater returns the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.activity_login_withphone_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is missing, the exception is thrown while
        // the root is already a child of parent.
        return bind(root);
    }

    /**
     * Checks each ID under rootView in a fixed order and stops at the first view not found. For
     * example, if cb_reject is absent, btn_confirm2 passes, id is left holding R.id.cb_reject, and
     * the exception names that entry. A view that exists but has another type fails its cast with
     * ClassCastException instead.
     */
    @NonNull
    public static ActivityLoginWithphoneLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so it keeps its value after a break and the throw
        // below can name the view that failed.
        int id;
        // Any break leaves this block and skips the return, landing on the throw; falling through
        // to the end is the only way to return.
        missingId: {
            id = R.id.btn_confirm2;
            ShadowLayout btnConfirm2 = (ShadowLayout) rootView.findViewById(id);
            if (btnConfirm2 == null) {
                break missingId;
            }

            id = R.id.cb_reject;
            CheckBox cbReject = (CheckBox) rootView.findViewById(id);
            if (cbReject == null) {
                break missingId;
            }

            id = R.id.cet_username;
            CustomerEditText cetUsername = (CustomerEditText) rootView.findViewById(id);
            if (cetUsername == null) {
                break missingId;
            }

            id = R.id.check_layout;
            LinearLayout checkLayout = (LinearLayout) rootView.findViewById(id);
            if (checkLayout == null) {
                break missingId;
            }

            id = R.id.et_password;
            CustomerEditText etPassword = (CustomerEditText) rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.guidline_logo;
            Guideline guidlineLogo = (Guideline) rootView.findViewById(id);
            if (guidlineLogo == null) {
                break missingId;
            }

            id = R.id.guidline_username_lay;
            Guideline guidlineUsernameLay = (Guideline) rootView.findViewById(id);
            if (guidlineUsernameLay == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_login_timmer;
            TextView ivLoginTimmer = (TextView) rootView.findViewById(id);
            if (ivLoginTimmer == null) {
                break missingId;
            }

            id = R.id.iv_login_usename_clear;
            ImageView ivLoginUsenameClear = (ImageView) rootView.findViewById(id);
            if (ivLoginUsenameClear == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.jm_login_notice;
            TextView jmLoginNotice = (TextView) rootView.findViewById(id);
            if (jmLoginNotice == null) {
                break missingId;
            }

            // Not a lookup: the root itself is cast. If the layout root is not a ConstraintLayout,
            // this throws ClassCastException before the remaining children are checked.
            ConstraintLayout llMain = (ConstraintLayout) rootView;

            id = R.id.ti_password;
            TextInputLayout tiPassword = (TextInputLayout) rootView.findViewById(id);
            if (tiPassword == null) {
                break missingId;
            }

            id = R.id.ti_username;
            TextInputLayout tiUsername = (TextInputLayout) rootView.findViewById(id);
            if (tiUsername == null) {
                break missingId;
            }

            id = R.id.tv_accountpwd;
            TextView tvAccountpwd = (TextView) rootView.findViewById(id);
            if (tvAccountpwd == null) {
                break missingId;
            }

            id = R.id.tv_help;
            TextView tvHelp = (TextView) rootView.findViewById(id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.tv_notice_version;
            TextView tvNoticeVersion = (TextView) rootView.findViewById(id);
            if (tvNoticeVersion == null) {
                break missingId;
            }

            id = R.id.tv_phone_login;
            TextView tvPhoneLogin = (TextView) rootView.findViewById(id);
            if (tvPhoneLogin == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded; the root is cast again here,
            // giving the same object as llMain.
            return new ActivityLoginWithphoneLayoutBinding((ConstraintLayout) rootView, btnConfirm2,
                    cbReject, cetUsername, checkLayout, etPassword, guidlineLogo,
                    guidlineUsernameLay, ivBack, ivLoginTimmer, ivLoginUsenameClear, ivLogo,
                    jmLoginNotice, llMain, tiPassword, tiUsername, tvAccountpwd, tvHelp,
                    tvNoticeVersion, tvPhoneLogin);
        }
        // getResourceName gives the full package:type/entry form, so the message shows the
        // resource entry name rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException; this path never returns a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
