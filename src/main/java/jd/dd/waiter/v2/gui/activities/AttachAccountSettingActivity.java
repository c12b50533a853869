package jd.dd.waiter.v2.gui.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.context.AppContext;
import dd.ddui.databinding.ActivityAttachAccountSettingBinding;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.R;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * The attached accounts' display style (DDUIHelper.openAttachAccountSettingActivity with the switch
 * DDRefactorAttachAccountSetting on; extra key_mypin), on its layout's binding: the first picture is the
 * horizontal style (1), the second the vertical (2); a tap keeps the style (key_attach_account_style, as
 * the Compose screen keeps it) and tells the chat list.
 */
public class AttachAccountSettingActivity extends FragmentActivity {

    static final String KEY_STYLE = "key_attach_account_style";

    private ActivityAttachAccountSettingBinding mBinding;
    private String mMyPin;
    private int mStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAttachAccountSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mMyPin = getIntent().getStringExtra("key_mypin");
        if (mMyPin == null) {
            mMyPin = "";
        }
        mBinding.labelView.setText(R.string.dd_attach_account_setting_title);
        mBinding.thirdImage.setImageResource(R.drawable.left_arrow);
        mBinding.thirdImage.setOnClickListener(v -> finish());
        mBinding.firstImage.setOnClickListener(v -> {
            StaticUtil.statClick("Dongdong_MultiWaiterSet_Horizontal", mMyPin);
            changeStyle(1);
        });
        mBinding.secondImage.setOnClickListener(v -> {
            StaticUtil.statClick("Dongdong_MultiWaiterSet_Vertical", mMyPin);
            changeStyle(2);
        });
        mStyle = AppPreference.getInt(AppContext.getContext(), KEY_STYLE, 1);
        showStyle();
    }

    private void changeStyle(int style) {
        if (style == mStyle) {
            return;
        }
        mStyle = style;
        AppPreference.putInt(AppContext.getContext(), KEY_STYLE, style);
        showStyle();
        ToastUI.showToast(getString(style == 1 ? R.string.dd_attach_account_setting_horizontal
                : R.string.dd_attach_account_setting_vertical));
        UIBCLocalLightweight.notifyAttachAccountStyleChanged(AppContext.getContext(), mMyPin, style);
    }

    private void showStyle() {
        mBinding.firstImage.setImageResource(mStyle == 1 ? R.drawable.style_img_click_new : R.drawable.style_img_new);
        mBinding.secondImage.setImageResource(mStyle == 2 ? R.drawable.style_img_click_old : R.drawable.style_img_old);
    }
}
