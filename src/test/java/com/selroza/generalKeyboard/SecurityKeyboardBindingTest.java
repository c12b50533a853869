package com.selroza.generalKeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.selroza.generalKeyboard.databinding.SecurityBaseNumberPureCanFinishBinding;
import com.selroza.generalKeyboard.databinding.SecurityFunctionalPaymentBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The security keyboard's number pad binds its keys from its layout and styles them for the day or
 * dark mode that the host set, once its binding runs on the main looper; the payment panel binds its
 * included action row and its amount field.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityKeyboardBindingTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light));
    }

    @After
    public void dayMode() {
        KeyboardUiMode.d();
    }

    @Test
    public void numberPadFollowsTheHostsMode() {
        KeyboardUiMode.d();
        SecurityBaseNumberPureCanFinishBinding pad = SecurityBaseNumberPureCanFinishBinding.inflate(inflater());
        shadowOf(Looper.getMainLooper()).idle();
        int day = RuntimeEnvironment.getApplication().getColor(R.color.security_keyboard_bg_light);
        assertEquals(day, ((ColorDrawable) pad.getRoot().getBackground()).getColor());
        assertEquals(R.drawable.security_icon_hide_light,
                shadowOf(pad.closeButton.getDrawable()).getCreatedFromResId());

        KeyboardUiMode.c();
        pad.invalidateAll();
        shadowOf(Looper.getMainLooper()).idle();
        int dark = RuntimeEnvironment.getApplication().getColor(R.color.security_keyboard_bg_dark);
        assertEquals(dark, ((ColorDrawable) pad.getRoot().getBackground()).getColor());
        assertEquals(R.drawable.security_icon_hide_dark,
                shadowOf(pad.closeButton.getDrawable()).getCreatedFromResId());
        assertSame(pad, DataBindingUtil.getBinding(pad.getRoot()));
    }

    @Test
    public void paymentPanelBindsItsActionRowAndAmountField() {
        SecurityFunctionalPaymentBinding panel = DataBindingUtil.inflate(inflater(),
                R.layout.security_functional_payment, null, false);
        assertNotNull(panel.flexibleEditText);
        assertNotNull(DataBindingUtil.getBinding(((ViewGroup) panel.getRoot()).getChildAt(0)));
        panel.executePendingBindings();
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.security_text_title_light),
                panel.userNameTv.getCurrentTextColor());
    }
}
