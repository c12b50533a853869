package com.selroza.generalKeyboard;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selroza.generalKeyboard.databinding.SecurityBaseNumberPointCanFinishBindingImpl;
import com.selroza.generalKeyboard.databinding.SecurityBaseNumberPointNoFinishBindingImpl;
import com.selroza.generalKeyboard.databinding.SecurityBaseNumberPureCanFinishBindingImpl;
import com.selroza.generalKeyboard.databinding.SecurityBaseNumberPureNoFinishBindingImpl;
import com.selroza.generalKeyboard.databinding.SecurityBaseNumberXCanFinishBindingImpl;
import com.selroza.generalKeyboard.databinding.SecurityBaseNumberXNoFinishBindingImpl;
import com.selroza.generalKeyboard.databinding.SecurityFunctionalPaymentBindingImpl;
import com.selroza.generalKeyboard.databinding.SecurityFunctionalVerifyCodeBindingImpl;
import com.selroza.generalKeyboard.databinding.SecurityGeneralBasicKeyboardBindingImpl;
import com.selroza.generalKeyboard.databinding.SecuritySixSqaureInputLayoutBindingImpl;
import com.selroza.generalKeyboard.databinding.SecuritySixUnderlineInputLayoutBindingImpl;
import com.selroza.generalKeyboard.databinding.SecurityTotalLetterKeyboardBindingImpl;
import com.selroza.generalKeyboard.databinding.SecurityTotalNumberKeyboardBindingImpl;
import com.selroza.generalKeyboard.databinding.SecurityTotalSymbolKeyboardBindingImpl;
import com.selroza.generalKeyboard.databinding.SecurityTotalSymbolKeyboardPayBindingImpl;
import com.selroza.generalKeyboard.databinding.SecurityLayoutFunctionalActionBinding;

import java.util.HashMap;

/**
 * The security keyboard's binder map: makes the binding of each of its data-binding layouts from the
 * layout's root (tagged "layout/NAME_0").
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        LAYOUT_IDS.put("layout/security_base_number_point_can_finish_0", R.layout.security_base_number_point_can_finish);
        LAYOUT_IDS.put("layout/security_base_number_point_no_finish_0", R.layout.security_base_number_point_no_finish);
        LAYOUT_IDS.put("layout/security_base_number_pure_can_finish_0", R.layout.security_base_number_pure_can_finish);
        LAYOUT_IDS.put("layout/security_base_number_pure_no_finish_0", R.layout.security_base_number_pure_no_finish);
        LAYOUT_IDS.put("layout/security_base_number_x_can_finish_0", R.layout.security_base_number_x_can_finish);
        LAYOUT_IDS.put("layout/security_base_number_x_no_finish_0", R.layout.security_base_number_x_no_finish);
        LAYOUT_IDS.put("layout/security_functional_payment_0", R.layout.security_functional_payment);
        LAYOUT_IDS.put("layout/security_functional_verify_code_0", R.layout.security_functional_verify_code);
        LAYOUT_IDS.put("layout/security_general_basic_keyboard_0", R.layout.security_general_basic_keyboard);
        LAYOUT_IDS.put("layout/security_six_sqaure_input_layout_0", R.layout.security_six_sqaure_input_layout);
        LAYOUT_IDS.put("layout/security_six_underline_input_layout_0", R.layout.security_six_underline_input_layout);
        LAYOUT_IDS.put("layout/security_total_letter_keyboard_0", R.layout.security_total_letter_keyboard);
        LAYOUT_IDS.put("layout/security_total_number_keyboard_0", R.layout.security_total_number_keyboard);
        LAYOUT_IDS.put("layout/security_total_symbol_keyboard_0", R.layout.security_total_symbol_keyboard);
        LAYOUT_IDS.put("layout/security_total_symbol_keyboard_pay_0", R.layout.security_total_symbol_keyboard_pay);
        LAYOUT_IDS.put("layout/security_layout_functional_action_0", R.layout.security_layout_functional_action);
        BR_NAMES.put(BindingVariableIds._all, "_all");
        BR_NAMES.put(BindingVariableIds.uiMode, "uiMode");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (!LAYOUT_IDS.containsValue(layoutId)) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (layoutId) {
            case R.layout.security_base_number_point_can_finish:
                if ("layout/security_base_number_point_can_finish_0".equals(tag)) {
                    return new SecurityBaseNumberPointCanFinishBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_base_number_point_can_finish is invalid. Received: " + tag);
            case R.layout.security_base_number_point_no_finish:
                if ("layout/security_base_number_point_no_finish_0".equals(tag)) {
                    return new SecurityBaseNumberPointNoFinishBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_base_number_point_no_finish is invalid. Received: " + tag);
            case R.layout.security_base_number_pure_can_finish:
                if ("layout/security_base_number_pure_can_finish_0".equals(tag)) {
                    return new SecurityBaseNumberPureCanFinishBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_base_number_pure_can_finish is invalid. Received: " + tag);
            case R.layout.security_base_number_pure_no_finish:
                if ("layout/security_base_number_pure_no_finish_0".equals(tag)) {
                    return new SecurityBaseNumberPureNoFinishBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_base_number_pure_no_finish is invalid. Received: " + tag);
            case R.layout.security_base_number_x_can_finish:
                if ("layout/security_base_number_x_can_finish_0".equals(tag)) {
                    return new SecurityBaseNumberXCanFinishBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_base_number_x_can_finish is invalid. Received: " + tag);
            case R.layout.security_base_number_x_no_finish:
                if ("layout/security_base_number_x_no_finish_0".equals(tag)) {
                    return new SecurityBaseNumberXNoFinishBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_base_number_x_no_finish is invalid. Received: " + tag);
            case R.layout.security_functional_payment:
                if ("layout/security_functional_payment_0".equals(tag)) {
                    return new SecurityFunctionalPaymentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_functional_payment is invalid. Received: " + tag);
            case R.layout.security_functional_verify_code:
                if ("layout/security_functional_verify_code_0".equals(tag)) {
                    return new SecurityFunctionalVerifyCodeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_functional_verify_code is invalid. Received: " + tag);
            case R.layout.security_general_basic_keyboard:
                if ("layout/security_general_basic_keyboard_0".equals(tag)) {
                    return new SecurityGeneralBasicKeyboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_general_basic_keyboard is invalid. Received: " + tag);
            case R.layout.security_six_sqaure_input_layout:
                if ("layout/security_six_sqaure_input_layout_0".equals(tag)) {
                    return new SecuritySixSqaureInputLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_six_sqaure_input_layout is invalid. Received: " + tag);
            case R.layout.security_six_underline_input_layout:
                if ("layout/security_six_underline_input_layout_0".equals(tag)) {
                    return new SecuritySixUnderlineInputLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_six_underline_input_layout is invalid. Received: " + tag);
            case R.layout.security_total_letter_keyboard:
                if ("layout/security_total_letter_keyboard_0".equals(tag)) {
                    return new SecurityTotalLetterKeyboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_total_letter_keyboard is invalid. Received: " + tag);
            case R.layout.security_total_number_keyboard:
                if ("layout/security_total_number_keyboard_0".equals(tag)) {
                    return new SecurityTotalNumberKeyboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_total_number_keyboard is invalid. Received: " + tag);
            case R.layout.security_total_symbol_keyboard:
                if ("layout/security_total_symbol_keyboard_0".equals(tag)) {
                    return new SecurityTotalSymbolKeyboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_total_symbol_keyboard is invalid. Received: " + tag);
            case R.layout.security_total_symbol_keyboard_pay:
                if ("layout/security_total_symbol_keyboard_pay_0".equals(tag)) {
                    return new SecurityTotalSymbolKeyboardPayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for security_total_symbol_keyboard_pay is invalid. Received: " + tag);
            case R.layout.security_layout_functional_action:
                if ("layout/security_layout_functional_action_0".equals(tag)) {
                    return new SecurityLayoutFunctionalActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for security_layout_functional_action is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views == null || views.length != 1 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        return BR_NAMES.get(id);
    }
}
