/*
 * When the NFC tip dialog's open button is clicked, starts the system NFC settings screen through
 * the read-card fragment, using the android.settings.NFC_SETTINGS action string.
 */
package app.readcard;

import android.content.Intent;

import com.drarato.identity.ui.NfcTipDialog;

public class NfcSettingsListener implements NfcTipDialog.OnOpenBtnClick {
    public final ReadCardFragment fragment;

    public NfcSettingsListener(ReadCardFragment readCardFragment) {
        this.fragment = readCardFragment;
    }

    @Override
    public void onOpenClick() {
        Intent intent = new Intent("android.settings.NFC_SETTINGS");
        fragment.startActivity(intent);
    }
}
