package com.selroza.risk.identity.verify.activity;

/**
 * The consent page of a policy with authentication_mode 3 (a dialog in that version's design);
 * here it shows and answers as the full-screen page does.
 */
public class IdentityPrivacyDialogActivity extends IdentityPrivacyNormalActivity {
}
