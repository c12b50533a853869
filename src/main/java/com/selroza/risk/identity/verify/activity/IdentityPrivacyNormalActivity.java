/*
 * Concrete consent screen. applyConfig lays optional texts, colours and the agreement URL over
 * built-in defaults, and refreshView paints them. It turns the agreement name inside the agreement
 * text into a tappable link that opens the URL in VerifyFAQWebActivity. The check box and confirm
 * button are rounded GradientDrawables whose alpha depends on agreed, and they are redrawn on each
 * toggle. A jump link, shown only when jump_other_verification_flag is set, finishes with result
 * 800.
 */
package com.selroza.risk.identity.verify.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.jd.aips.common.utils.AppInfoUtil;
import com.jd.aips.common.utils.MiscUtils;
import com.selroza.risk.identity.face.activity.VerifyFAQWebActivity;
import com.jd.aips.verify.utils.FsJsonStringChangeUtil;
import com.selroza.risk.identity.verify.IdentityVerifyTracker;

public class IdentityPrivacyNormalActivity extends IdentityPrivacyActivity {

    /**
     * Defaults used when config leaves a value empty. The default agreementText contains the
     * default privacyAgreementName, so the link is found even without config.
     */
    private String sceneName = "", statementText = "申请使用人脸识别完成您的身份验证",
            agreementText = "您同意示例公司及您授权的第三方使用并传送您的身份信息和人脸信息用于身份核验，详情见《人脸识别服务协议》。请确认为本人操作，如非本人意愿操作请立即终止，并联系客服核实情况。",
            jumpText = "切换其他方式验证", jumpColour = "#FF666666";
    /**
     * Stays empty unless privacy_agreemen_url is set; the link opens the web page with whatever
     * value it holds.
     */
    String agreementUrl = "";
    private TextView jumpView;

    /**
     * Builds a filled, stroked rectangle with rounded corners. If any setter throws, a plain
     * drawable comes back so the redraw can go on.
     */
    private GradientDrawable createBackground(@ColorInt int bg, @ColorInt int strokeColor, int strokeWidth, float cornerRadius) {
        try {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setColor(bg);
            gd.setStroke(strokeWidth, strokeColor);
            gd.setCornerRadius(cornerRadius);
            return gd;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }

    @Override
    protected void applyConfig() {
        super.applyConfig();
        // An empty scene_name falls back to the app's own name for the title.
        if (!TextUtils.isEmpty(verifyConfig.verificationSdk.config.scene_name)) {
            sceneName = verifyConfig.verificationSdk.config.scene_name;
        } else {
            sceneName = AppInfoUtil.getAppName(this);
        }
        if (!TextUtils.isEmpty(verifyConfig.verificationSdk.config.privacy_agreemen_text)) {
            agreementText = verifyConfig.verificationSdk.config.privacy_agreemen_text;
        }
        if (!TextUtils.isEmpty(verifyConfig.verificationSdk.config.privacy_agreemen_url)) {
            // The URL goes through parseUrl, with the tracker and its key name, instead of being
            // used as given.
            agreementUrl = FsJsonStringChangeUtil.parseUrl(tracker, verifyConfig.verificationSdk.config.privacy_agreemen_url, "privacy_agreemen_url");
        }
        if (!TextUtils.isEmpty(verifyConfig.verificationSdk.config.jump_text)) {
            jumpText = verifyConfig.verificationSdk.config.jump_text;
        }
        if (!TextUtils.isEmpty(verifyConfig.verificationSdk.config.jump_colour)) {
            jumpColour = verifyConfig.verificationSdk.config.jump_colour;
        }
        if (!TextUtils.isEmpty(verifyConfig.verificationSdk.config.privacy_agreemen_statement)) {
            statementText = verifyConfig.verificationSdk.config.privacy_agreemen_statement;
        }
    }

    @Override
    protected void refreshView() {
        // Runs on every toggle, so all texts and spans are set again each time.
        titleView.setText(sceneName);
        statementView.setText(statementText);
        {
            SpannableString agreementSpan = new SpannableString(agreementText);
            ClickableSpan agreementLink = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    tracker.trackAgreementClick();
                    VerifyFAQWebActivity.intentTo(IdentityPrivacyNormalActivity.this, agreementUrl);
                }
            };
            try {
                // Only the first occurrence is linked, and a missing name (ns of -1) leaves the
                // text without a link. For example, a 10-character name found at index 30 gets the
                // click and colour spans over 30 to 40.
                int ns = agreementText.indexOf(privacyAgreementName);
                if (ns >= 0) {
                    int ne = ns + privacyAgreementName.length();
                    agreementSpan.setSpan(agreementLink, ns, ne, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    agreementSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.identity_privacy_jddlink)),
                            ns, ne, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception ignore) {
            }
            agreementView.setText(agreementSpan);
        }
        // When the flag is false the jump view is removed from the layout instead of showing empty
        // text.
        if (verifyConfig.verificationSdk.config.jump_other_verification_flag) {
            jumpView.setText(jumpText);
        } else {
            jumpView.setVisibility(View.GONE);
        }
        try {
            // The colour goes through parseColor, with the tracker and key name, rather than
            // through Color.parseColor.
            jumpView.setTextColor(FsJsonStringChangeUtil.parseColor(tracker, jumpColour, "jump_colour"));

            agreementView.setMovementMethod(LinkMovementMethod.getInstance());
            // drop the alpha part of an #AARRGGBB colour
            if (buttonColour.length() == 9) {
                buttonColour = "#" + buttonColour.substring(3);
            }
            {
                // Agreed gives an opaque FF prefix, otherwise a faded 66 prefix. The same string
                // goes back into buttonColour, so the confirm button below fades with the check
                // box.
                String checkColour = buttonColour = buttonColour.replace("#", agreed ? "#FF" : "#66");
                // The unchecked box has a transparent fill with an opaque stroke: "#FF" plus
                // substring(3) turns "#66EF4034" into "#FFEF4034".
                checkBox.setBackgroundDrawable(agreed ? createBackground(Color.parseColor(checkColour), Color.parseColor(checkColour), MiscUtils.dipToPx(this, 1.0F), MiscUtils.dipToPx(this, 15.0F)) :
                        createBackground(Color.parseColor(uncheckedColour), Color.parseColor("#FF" + checkColour.substring(3)), MiscUtils.dipToPx(this, 1.0F), MiscUtils.dipToPx(this, 15.0F)));
                // A resource id of 0 clears the check mark when not agreed.
                checkBox.setImageResource(agreed ? R.drawable.identity_ic_confirm_check : 0);
            }
            // The confirm button is a 25dp-rounded shape with no stroke, faded until the user
            // agrees.
            jumpButton.setBackgroundDrawable(createBackground(Color.parseColor(buttonColour), Color.parseColor(buttonColour), 0, MiscUtils.dipToPx(this, 25.0F)));
        } catch (Exception ignore) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.identity_activity_normal_privacy;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        jumpView = (TextView) findViewById(R.id.jdcn_txt_jump);
        // The jump link skips consent and permission entirely.
        jumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a double tap cannot log the redirect twice.
                v.setClickable(false);
                {
                    IdentityVerifyTracker tracker = IdentityPrivacyNormalActivity.this.tracker;
                    if (tracker != null) {
                        tracker.trackPageExit(agreed, "authority_page", "Redirect");
                    }
                }
                IdentityPrivacyNormalActivity.this.tracker.trackRedirect();
                IdentityPrivacyNormalActivity.this.setResult(800);
                IdentityPrivacyNormalActivity.this.finish();
            }
        });
        findViewById(R.id.jdcn_identity_privacy_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                // The back arrow goes through onBackPressed so that the UserCancel exit is logged
                // the same way as the system back key.
                IdentityPrivacyNormalActivity.this.onBackPressed();
            }
        });
    }
}
