package com.selroza.generalKeyboard;

import android.app.Activity;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.selroza.generalKeyboard.common.CryptoData;
import com.selroza.generalKeyboard.common.EncodedStrings;
import com.selroza.generalKeyboard.common.b_2;
import com.selroza.generalKeyboard.views.GeneralKeyboard;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The basic security keyboard: one {@link GeneralKeyboard} of a mode, shown at the bottom of the
 * activity's content, mirroring its input into the host's field (masked unless shown plain), and
 * giving the input encrypted with the keyboard's certificate (RSA, or SM2 for the SM algorithm).
 */
public class c {

    private static final String CRYPTO_ALG_SM = "1";
    private static final String THEME_RED = "red";
    private static final String RED = "#E2231A";
    /** A printable ASCII mark: the host's password fields take only those, and draw it as their own dot. */
    private static final char MASK = '*';

    /** Whether the keyboard shows. */
    public boolean p;

    private final GeneralKeyboard keyboard;
    private final byte[] sessionKey = new byte[32];
    private EditText editText;
    private b_2 callback;
    private int cipherMode;
    private boolean shownPlain = true;
    private String cryptoAlg = "0";

    public c(Activity activity, GeneralKeyboard.KeyboardModeBasic mode) {
        new SecureRandom().nextBytes(sessionKey);
        keyboard = new GeneralKeyboard(activity, mode);
        keyboard.setListener(new b_2() {
            @Override
            public void onSure(String content) {
                if (callback != null) {
                    callback.onSure(getCryptoData().c());
                }
            }

            @Override
            public void onHide() {
                A();
            }

            @Override
            public void onDeleteAll() {
                showInput();
                if (callback != null) {
                    callback.onDeleteAll();
                }
            }

            @Override
            public void onInputAppend(String inputText) {
                showInput();
                if (callback != null) {
                    callback.onInputAppend(displayText());
                }
            }

            @Override
            public void onInputDelete() {
                showInput();
                if (callback != null) {
                    callback.onInputDelete();
                }
            }
        });
    }

    private String displayText() {
        String input = keyboard.getInputText();
        if (shownPlain) {
            return input;
        }
        char[] mask = new char[input.length()];
        Arrays.fill(mask, MASK);
        return new String(mask);
    }

    private void showInput() {
        if (editText != null) {
            String text = displayText();
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    public void setIsCipherMode(int cipherMode) {
        this.cipherMode = cipherMode;
    }

    public void setIsShownPlain(boolean shownPlain) {
        this.shownPlain = shownPlain;
    }

    public void setOKButtonEnabled(boolean enabled) {
        keyboard.setOkEnabled(enabled);
    }

    /** "red" gives the finish keys the red look; other themes keep the keyboard's own. */
    public void setBackgroundThemeResource(String theme) {
        if (THEME_RED.equals(theme)) {
            keyboard.setOkColor(RED);
        }
    }

    /** The host's field takes input only from this keyboard and shows what it holds. */
    public void setSystemShowSoftInputDisable(EditText editText) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
    }

    public void setCryptoAlg(String cryptoAlg) {
        this.cryptoAlg = cryptoAlg;
    }

    public void setMaxInputLen(int maxInputLen) {
        keyboard.setMaxInputLen(maxInputLen);
    }

    public void setBasicKeyboardCallback(b_2 callback) {
        this.callback = callback;
    }

    /** Whether the whole input matches regex. */
    public boolean h(String regex) {
        if (regex == null) {
            return false;
        }
        try {
            return Pattern.matches(regex, keyboard.getInputText());
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    /** Deletes all input. */
    public void i() {
        keyboard.clearInput();
    }

    /** Back closes the shown keyboard. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!p || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            A();
        }
        return true;
    }

    /**
     * The input, encrypted (Base64) in cipher mode with the keyboard certificate's public key of the
     * chosen algorithm, else as typed; "" for no input or when encryption fails.
     */
    public CryptoData getCryptoData() {
        String input = keyboard.getInputText();
        if (input.isEmpty() || cipherMode != 1) {
            return new CryptoData(input);
        }
        boolean sm = CRYPTO_ALG_SM.equals(cryptoAlg);
        try {
            BouncyCastleProvider provider = new BouncyCastleProvider();
            byte[] der = Base64.decode(sm ? EncodedStrings.getSecondEncodedString()
                    : EncodedStrings.getFirstEncodedString(), Base64.DEFAULT);
            Certificate cert = CertificateFactory.getInstance("X.509", provider)
                    .generateCertificate(new ByteArrayInputStream(der));
            Cipher cipher = sm ? Cipher.getInstance("SM2", provider)
                    : Cipher.getInstance("RSA/ECB/PKCS1Padding", provider);
            cipher.init(Cipher.ENCRYPT_MODE, cert.getPublicKey(), new SecureRandom());
            byte[] sealed = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));
            return new CryptoData(Base64.encodeToString(sealed, Base64.NO_WRAP));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return new CryptoData("");
        }
    }

    /**
     * A stand-in for the input that stays the same for the same input while this keyboard lives
     * (an HMAC under a key of this keyboard), for the idempotence check; "" for no input.
     */
    public String getTempCipherText() {
        String input = keyboard.getInputText();
        if (input.isEmpty()) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sessionKey, "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(input.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    public int getInputLength() {
        return keyboard.getInputLength();
    }

    public View getCurrentView() {
        return keyboard;
    }

    /** Hides the keyboard. */
    public void A() {
        if (keyboard.getParent() instanceof ViewGroup) {
            ((ViewGroup) keyboard.getParent()).removeView(keyboard);
        }
        boolean wasShown = p;
        p = false;
        if (wasShown && callback != null) {
            callback.onHide();
        }
    }

    /** Hides the keyboard and lets go of its input and host. */
    public void E() {
        A();
        keyboard.wipe();
        callback = null;
        editText = null;
    }

    /** Shows the keyboard at the bottom of the activity's content, above what is there. */
    public void F(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (keyboard.getParent() != content) {
            if (keyboard.getParent() instanceof ViewGroup) {
                ((ViewGroup) keyboard.getParent()).removeView(keyboard);
            }
            content.addView(keyboard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        p = true;
    }

    /** Whether keys show their pressed background. */
    public void Y(boolean show) {
        keyboard.setKeyPressBgShown(show);
    }
}
