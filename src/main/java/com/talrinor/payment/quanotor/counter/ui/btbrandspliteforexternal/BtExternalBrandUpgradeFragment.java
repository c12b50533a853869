/*
 * Runs a form page where the user completes occupation, income, ID photo, address area and address
 * detail, then taps a next button. It acts as the View of BtExternalBrandUpgradeContract. Clicks
 * and the back key are forwarded to the presenter, and the presenter fills, shows or hides each
 * row through the setters here. A global layout listener on the root view works out the soft
 * keyboard height from the visible window frame. When the address detail box would sit under the
 * keyboard, it grows a placeholder view and scrolls the NestedScrollView. The next button is
 * enabled only while the ID photo, area and detail rows that are visible are all filled in.
 */
package com.talrinor.payment.quanotor.counter.ui.btbrandspliteforexternal;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.branorio.sdk.handler.JDHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.MaxTextLengthFilter;
import com.talrinor.payment.quanotor.util.SoftInputUtil;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class BtExternalBrandUpgradeFragment extends CPFragment implements BtExternalBrandUpgradeContract.View{

    /**
     * Set through setPresenter. Every use below is null-checked, so lifecycle hooks and clicks
     * skip presenter work until it is set.
     */
    private BtExternalBrandUpgradeContract.Presenter mPresenter;

    // 页面view声明
    private ConstraintLayout rootView;
    private NestedScrollView scrollViewContainer;
    private CPTitleBar mTitleBar;
    private TextView mBottomBrand;
    private TextView mPrompt;
    private View placeholder;
    private ConstraintLayout mNameLayout;
    private TextView mName;
    private ConstraintLayout mVocationLayout;
    private TextView mVocation;
    private ConstraintLayout mIncomeLayout;
    private TextView mIncome;
    private ConstraintLayout mIDPhotoLayout;
    private TextView mIDPhoto;
    private ConstraintLayout mAddressAreaLayout;
    private TextView mAddressArea;
    private ConstraintLayout mAddressDetailLayout;
    private EditText mAddressDetail;
    // 认证用途
    private ImageView mPurposeImg;
    private TextView mPurpose;
    // 体验会员
    private TextView mNextBtn;
    // 是否在显示键盘
    private volatile boolean iskeyBoardShow = false;
    // 键盘高度
    private int keyBoardHeight;
    // 第一次显示键盘
    private boolean firstShowKeyBoard = true;
    // 是否已获取窗口高度
    private boolean hasWindowHeight = false;
    // 窗口的完整高度
    private int fullWindowHeight;
    // 屏幕分辨率高度
    private final int screenHeight = RecordStore.getRuntimeRecord().getScreenHeight();

    // 是否上传过正反面
    private volatile boolean isUpLoad;

    /**
     * Static, so every instance of this fragment shares one UI handler. It is used here only to
     * post the delayed scroll in doShowKeyBoard.
     */
    private static JDHandler UI_HANDLER = JDHandler.createUiHandler();

    public BtExternalBrandUpgradeFragment(int layoutId, @NonNull BaseActivity activity) {
        super(layoutId, activity, true);
    }

    @Override
    @Nullable
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void argument) {
        return inflater.inflate(R.layout.jpay_bt_external_upgrade_layout, container, false);
    }

    /**
     * 界面初始化
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The view setters used by the presenter read these fields without null checks, so the
        // views must be bound before start() fills the page.
        initView(view);

        if (mPresenter != null){
            // Only runs if setPresenter was called before the view was created; otherwise the page
            // keeps its layout defaults.
            mPresenter.start();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 打开页面
        BuryManager.getEllaRia().onPage("PAY_PAGE_BT_EXTERNAL_BRAND_SPLITE_OPEN", BtExternalBrandUpgradeFragment.class);
    }

    private void initView(@NonNull View view){
        mTitleBar = view.findViewById(R.id.jp_pay_bt_external_upgrade_title);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleRightBtn().setVisibility(View.GONE);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jpay_ic_titlebar_back);

        rootView = view.findViewById(R.id.jp_pay_bt_external_upgrade_root_view);
        scrollViewContainer = view.findViewById(R.id.jp_pay_bt_external_scrollView);
        placeholder = view.findViewById(R.id.jp_pay_bt_external_placeholder);
        mPrompt = view.findViewById(R.id.jp_pay_bt_external_upgrade_promt);
        mNameLayout = view.findViewById(R.id.jp_pay_bt_external_user_name_layout);
        mName = view.findViewById(R.id.jp_pay_bt_external_user_name);
        mVocationLayout = view.findViewById(R.id.jp_pay_bt_external_vocation_layout);
        mVocation = view.findViewById(R.id.jp_pay_bt_external_vocation);
        mIncomeLayout = view.findViewById(R.id.jp_pay_bt_external_income_layout);
        mIncome = view.findViewById(R.id.jp_pay_bt_external_income);
        mIDPhotoLayout = view.findViewById(R.id.jp_pay_bt_external_id_layout);
        mIDPhoto = view.findViewById(R.id.jp_pay_bt_external_id);
        mAddressAreaLayout = view.findViewById(R.id.jp_pay_bt_external_address_area_layout);
        mAddressArea = view.findViewById(R.id.jp_pay_bt_external_address_area);
        mAddressDetailLayout = view.findViewById(R.id.jp_pay_bt_external_address_detail_layout);
        mAddressDetail = view.findViewById(R.id.jp_pay_bt_external_address_detail);
        // 地址最大字数限制
        mAddressDetail.setFilters(new InputFilter[]{new MaxTextLengthFilter(50)});

        mPurposeImg = view.findViewById(R.id.jp_pay_bt_external_purpose_img);
        mPurpose = view.findViewById(R.id.jp_pay_bt_external_upgrade_purpose);
        mNextBtn = view.findViewById(R.id.jp_pay_bt_external_upgrade_next_btn);
        mBottomBrand = view.findViewById(R.id.jp_pay_bt_external_bottom_brand);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so once the presenter reports hasUpgrade the rows are locked
        // again when the user comes back from another screen.
        if (mPresenter != null && mPresenter.hasUpgrade()){
            setPageReadOnly();
        }
    }

    @Override
    public void initListener() {

        // This listener is what keeps iskeyBoardShow, keyBoardHeight and fullWindowHeight up to
        // date; without it the placeholder and scroll logic never runs.
        if (rootView != null && rootView.getViewTreeObserver() != null){
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(mRootViewChangeListener);
        }

        if (mTitleBar != null){
            mTitleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击标题栏时关闭键盘
                    if (iskeyBoardShow){
                        hideKeyBoard();
                    }
                }
            });
        }

        if (mTitleBar != null && mTitleBar.getTitleLeftImg() != null){
            mTitleBar.getTitleLeftImg().setOnClickListener(mBackListener);
        }

        if (mVocationLayout != null){
            mVocationLayout.setOnClickListener(mVocationListener);
        }

        if (mIncomeLayout != null){
            mIncomeLayout.setOnClickListener(mIncomeListener);
        }

        if (mIDPhotoLayout != null){
            mIDPhotoLayout.setOnClickListener(mIDPhotoListener);
        }

        if (mAddressAreaLayout != null){
            mAddressAreaLayout.setOnClickListener(mAreaListener);
        }

        if (mAddressDetail != null){
            mAddressDetail.addTextChangedListener(mAddressDetailWatcher);
        }

        if (mNextBtn != null){
            mNextBtn.setOnClickListener(mUpgradeListener);
        }
    }

    // 键盘弹起布局整体变化监听
    private final ViewTreeObserver.OnGlobalLayoutListener mRootViewChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Called on every layout pass of the window. It derives the keyboard height from the
        // bottom of the visible frame and then either shows the keyboard handling or resets the
        // placeholder. Example: with screenHeight 2000 and a full frame bottom of 2100, a keyboard
        // that lifts the bottom to 1300 gives 2100 - 1300 = 800.
        @Override
        public void onGlobalLayout() {
            // 获取rootView可视区域的大小
            final Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            // 获取当前窗口实际的bottom
            int winBottom = r.bottom;

            // The full height is captured once, the first time the frame bottom is strictly
            // greater than screenHeight. Until then fullWindowHeight stays 0.
            if (!hasWindowHeight && screenHeight < winBottom){
                hasWindowHeight = true;
                // 第一次获取窗口高度的时候让fullWindowHeight等于winBottom
                fullWindowHeight = winBottom;
            }

            int softInputHeight;
            // Frame bottom below the screen height means the window was shrunk, so the difference
            // from the full height is the keyboard. Otherwise the last known keyboard height is
            // subtracted. For example, 2100 - 800 - 2100 = -800 signals that the keyboard has
            // gone.
            if (screenHeight > winBottom){
                softInputHeight = fullWindowHeight - r.bottom;
            }else {
                softInputHeight = (fullWindowHeight - keyBoardHeight) - winBottom;
            }

            // 如果软键盘在收起的时候高度小于0，或者键盘高度小于屏像素的1/4，认为不在显示键盘
            if (softInputHeight <= 0 || softInputHeight <= (screenHeight / 4)) {
                // A height of a quarter of the screen or less counts as no keyboard. With
                // screenHeight 2000 that is 500 pixels or less.
                iskeyBoardShow = false;
                // The placeholder is reset only on a large swing. For example, -800 resets it,
                // while the 0 seen before any keyboard has appeared does not.
                if (Math.abs(softInputHeight) > (screenHeight /4)){
                    resetPlaceHolder();
                }
            } else {
                doShowKeyBoard(softInputHeight);
            }
        }
    };

    // 重置placeHolder的高度
    private void resetPlaceHolder(){
        if (placeholder != null && placeholder.getLayoutParams() != null){
            // Returning early when already WRAP_CONTENT avoids a requestLayout that would trigger
            // another global layout pass for no change.
            if (placeholder.getLayoutParams().height == LinearLayout.LayoutParams.WRAP_CONTENT){
                return;
            }
            placeholder.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            placeholder.requestLayout();
        }
    }


    // 显示键盘操作（距离顶部的高度显示不完全的时候，pading自己上去）
    private void doShowKeyBoard(int softInputHeight){
        // Layout passes repeat while the keyboard stays up. This guard keeps the placeholder and
        // scroll to once per showing, until hideKeyBoard or the layout listener clears the flag.
        if (iskeyBoardShow) {
            return;
        }
        // 键盘已经显示
        iskeyBoardShow = true;

        // The keyboard height is recorded only from the first showing, and later showings reuse it
        // even if the measured height differs.
        if (firstShowKeyBoard){
            keyBoardHeight = softInputHeight;
            firstShowKeyBoard = false;
        }
        if (mAddressDetailLayout == null){
            return;
        }
        // 计算距离底部的位置
        int[] location = new int[2];
        mAddressDetailLayout.getLocationInWindow(location);
        // This is the room below the address detail row's bottom edge. For example, a top of 1500
        // and a height of 120 give 2100 - 1620 = 480, which is less than 800, so the page must be
        // padded and scrolled.
        int spaceHeight = fullWindowHeight - (location[1] + mAddressDetailLayout.getHeight());

        // 编辑框距离底部的位置大于键盘高度
        if (spaceHeight >= keyBoardHeight){
            return;
        }

        if (placeholder != null && placeholder.getLayoutParams() != null){
            // Growing the placeholder by the keyboard height lengthens the scroll content, so the
            // row can be scrolled above the keyboard.
            placeholder.getLayoutParams().height = keyBoardHeight;
            placeholder.requestLayout();

            // 做动画
            UI_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // Posted to run on a later message, giving the placeholder's new height a
                    // chance to be laid out first. The distance is the row's bottom minus the
                    // keyboard's top, taken from the position measured before scrolling. For
                    // example, 1620 - (2000 - 800) = 420.
                    if (scrollViewContainer != null && mAddressDetail != null){
                        // 计算需要平移的距离
                        int yDistance = (location[1] + mAddressDetailLayout.getHeight()) - (screenHeight - keyBoardHeight);
                        scrollViewContainer.smoothScrollBy(0, yDistance);
                    }
                }
            });
        }
    }

    // 关闭键盘
    private void hideKeyBoard(){
        // The flag and the placeholder are reset here directly instead of waiting for the layout
        // listener, so state is correct as soon as the keyboard is closed.
        SoftInputUtil.closeSoftInput(getBaseActivity());
        iskeyBoardShow = false;
        resetPlaceHolder();
    }


    // 返回按钮点击事件
    private final View.OnClickListener mBackListener = new View.OnClickListener() {
        // Each listener owns its own DuplicateUtil, so a guard hit on one button does not block
        // another.
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();
        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()){
                return;
            }
            pressBack();
        }
    };

    // 职业点击事件
    private final View.OnClickListener mVocationListener = new View.OnClickListener() {
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();
        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()){
                return;
            }
            // 如果当前键盘显示，优先关闭
            if (iskeyBoardShow){
                // While the keyboard is up, the click is used only to close it and is not
                // forwarded, so the user has to tap again to open the picker.
                hideKeyBoard();
                return;
            }

            if (mPresenter != null){
                mPresenter.onVocationListener();
            }
        }
    };

    // 收入点击事件
    private final View.OnClickListener mIncomeListener = new View.OnClickListener() {
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();
        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()){
                return;
            }
            // 如果当前键盘显示，优先关闭
            if (iskeyBoardShow){
                hideKeyBoard();
                return;
            }

            if (mPresenter != null){
                mPresenter.onIncomeListener();
            }
        }
    };

    // 证件上传模块
    private final View.OnClickListener mIDPhotoListener = new View.OnClickListener() {
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();
        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()){
                return;
            }
            // 如果当前键盘显示，优先关闭
            if (iskeyBoardShow){
                hideKeyBoard();
                return;
            }

            if (mPresenter != null){
                // The presenter receives a callback. When that callback runs, it defers marking
                // the ID photo as uploaded until this page is shown again, which also re-evaluates
                // the next button.
                mPresenter.onIDPhotoListener(new Runnable() {
                    @Override
                    public void run() {
                        // 页面再次显示时更新证件上传状态
                        postOnNextShow(new Runnable() {
                            @Override
                            public void run() {
                                updateIDPhoto(true);
                            }
                        });
                    }
                });
            }
        }
    };

    // 地区选择点击事件
    private final View.OnClickListener mAreaListener = new View.OnClickListener() {
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();
            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate()){
                    return;
                }
                // 如果当前键盘显示，优先关闭
                if (iskeyBoardShow){
                    hideKeyBoard();
                    return;
                }

                if (mPresenter != null){
                    mPresenter.onAreaListener();
                }
            }
    };

    // 文本变化监听
    private final TextWatcher mAddressDetailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged( CharSequence s, int start,  int before, int count) {

        }

        // Any edit to the address detail re-runs the completeness check, so clearing the text
        // disables the next button.
        @Override
        public void afterTextChanged(Editable s) {
            // 当输入变化，判断输入框是否全部输入
            updateNextBtnState();
        }
    };

    // 确认按钮点击事件
    private final View.OnClickListener mUpgradeListener = new View.OnClickListener() {
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();
            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate()){
                    return;
                }
                // 开通体验会员点击
                BuryManager.getEllaRia().onEvent("BT_EXTERNAL_UPGRADE_BTNCLICK");
                // 点击事件
                if (mPresenter != null){
                    mPresenter.onNextListener();
                }
            }
        };


    // 拦截返回
    @Override
    protected boolean onBackPressed() {
        // 点击返回键时关闭键盘并重置placeholder
        if (iskeyBoardShow) {
            // The keyboard is closed first, so the placeholder is reset even when the presenter
            // then keeps the page open.
            hideKeyBoard();
        }

        if (mPresenter == null){
            return super.onBackPressed();
        }
        // The presenter's return value decides whether the back press is consumed.
        return mPresenter.onBack();
    }


    // 判空处理
    private boolean isVerified(TextView tv){
        // A missing view counts as filled in, so it never blocks the next button.
        if (tv == null){
            return true;
        }
        // 获取父控件
        ConstraintLayout parent = (ConstraintLayout) tv.getParent();
        // The cast above requires each checked field to sit directly inside a ConstraintLayout. A
        // hidden parent row is skipped because the user cannot fill it in.
        if (parent == null){
            return true;
        }

        // 不可见不用校验
        if (parent.getVisibility() != View.VISIBLE){
            return true;
        }
        // 去除首尾空格
        String tvInput = tv.getText().toString().trim();
        // Text made only of spaces trims to empty and counts as not filled in.
        return !TextUtils.isEmpty(tvInput);
    }

    // 证件照片模块输入验证
    private boolean isVerifyIDPhoto(){
        if (mIDPhotoLayout != null && mIDPhotoLayout.getVisibility() == View.VISIBLE){
            // While the row is visible, only an upload confirmed through updateIDPhoto satisfies
            // it.
            return isUpLoad;
        }
        // 不可见不用校验
        return true;
    }

    @Override
    public void setPresenter(BtExternalBrandUpgradeContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setTitle(String titleStr) {
        // An empty or null title falls back to the default title string resource.
        mTitleBar.setTitle(TextUtils.isEmpty(titleStr) ? getBaseActivity().getResources().getString(R.string.jpay_bt_external_brand_splite_upgrade_title) : titleStr);
    }

    @Override
    public void setBottomBrand(String bootBrand) {
        // An empty value hides the brand text instead of showing a blank line.
        if (!TextUtils.isEmpty(bootBrand)){
            mBottomBrand.setVisibility(View.VISIBLE);
            mBottomBrand.setText(bootBrand);
        }else {
            hideBottomBrand();
        }
    }

    @Override
    public void setPrompt(String prompt) {
        if (!TextUtils.isEmpty(prompt)){
            mPrompt.setVisibility(View.VISIBLE);
            mPrompt.setText(prompt);
        }else {
            mPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    public void setName(String name) {
        // The name row is read-only, so an empty name removes the row entirely.
        if (!TextUtils.isEmpty(name)){
            mNameLayout.setVisibility(View.VISIBLE);
            mName.setText(name);
        }else {
            mNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVocation(String vocation) {
        // The row is always made visible. An empty value leaves any text already shown unchanged.
        mVocationLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(vocation)){
            mVocation.setText(vocation);
        }
    }

    @Override
    public void setIncome(String income) {
        mIncomeLayout.setVisibility(View.VISIBLE);
        // As with occupation, the row is shown even when no income text is given.
        if (!TextUtils.isEmpty(income)){
            mIncome.setText(income);
        }
    }

    @Override
    public void setAddressDetail(String addressDetail) {
        // Setting text here fires the address watcher, which refreshes the next button.
        mAddressDetailLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(addressDetail)){
            mAddressDetail.setText(addressDetail);
        }
    }

    @Override
    public void setPurpose(String purpose) {
        // The icon and the text are shown or hidden together.
        if (!TextUtils.isEmpty(purpose)){
            mPurposeImg.setVisibility(View.VISIBLE);
            mPurpose.setVisibility(View.VISIBLE);
            mPurpose.setText(purpose);
        }else {
            mPurposeImg.setVisibility(View.GONE);
            mPurpose.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNextBtn(String nextBtn) {
        // Falls back to the default button label when no text is given.
        mNextBtn.setText(TextUtils.isEmpty(nextBtn) ? getBaseActivity().getResources().getString(R.string.jpay_bt_external_brand_splite_upgrade_next_btn) : nextBtn);
    }

    @Override
    public void hideBottomBrand() {
        mBottomBrand.setVisibility(View.GONE);
    }

    @Override
    public void hideVocation() {
        mVocationLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideIncome() {
        mIncomeLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideIDPhoto() {
        mIDPhotoLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideAddressArea() {
        mAddressAreaLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideAddressDetail() {
        mAddressDetailLayout.setVisibility(View.GONE);
    }

    @Override
    public void showIDPhoto() {
        mIDPhotoLayout.setVisibility(View.VISIBLE);
        // Resets the row text to the upload prompt but leaves isUpLoad unchanged.
        mIDPhoto.setText(getBaseActivity().getResources().getString(R.string.bt_handheld_id_face));
    }

    @Override
    public void showAddressArea(String addressArea) {
        mAddressAreaLayout.setVisibility(View.VISIBLE);
        // An empty area leaves the row visible with its current text.
        if (!TextUtils.isEmpty(addressArea)){
            mAddressArea.setText(addressArea);
        }
    }

    @Override
    public void showErrorDialog(final String dialogTips, final LocalControlInfo localControlInfo) {
        ((CounterActivity) getBaseActivity()).initDialogBury(localControlInfo);
        // This needs the hosting activity to be a CounterActivity. A main-button click is passed
        // back to the presenter with the original control info, and the activity's
        // processErrorControl decides how the dialog is used.
        final PayNewErrorDialog dialog = new PayNewErrorDialog(recordKey, getBaseActivity());
        dialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            @Override
            public void onShow() {}

            @Override
            public void onDismiss() {}

            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo loadAction) {
                if (mPresenter != null){
                    mPresenter.onErrorDialogMainClick(localControlInfo, loadAction);
                }
            }
        });
        ((CounterActivity) getBaseActivity()).processErrorControl(dialogTips, localControlInfo, dialog);
    }

    // 证件照片模块
    @Override
    public void updateIDPhoto(boolean isUpLoad) {
        // Storing the flag comes first because updateNextBtnState reads it through
        // isVerifyIDPhoto. An uploaded state clears the prompt text.
        this.isUpLoad = isUpLoad;
        if (isUpLoad){
            mIDPhoto.setText(null);
        }else {
            mIDPhoto.setText(getBaseActivity().getResources().getString(R.string.bt_handheld_id_face));
        }
        updateNextBtnState();
    }

    // 地址选择模块
    @Override
    public void updateArea(String area) {
        // An empty area keeps the previous selection, but the button state is still recomputed.
        if (!TextUtils.isEmpty(area)){
            mAddressArea.setText(area);
        }
        updateNextBtnState();
    }

    @Override
    public void updateNextBtnState() {
        // Only the ID photo, address area and address detail take part in this check. Occupation
        // and income are not part of it.
        boolean isCanable = isVerifyIDPhoto() && isVerified(mAddressArea) && isVerified(mAddressDetail);

        mNextBtn.setEnabled(isCanable);
    }

    @Override
    public void setPageReadOnly() {
        // Disabling the four clickable rows stops their click listeners from firing. The next
        // button keeps its current enabled state and only gets the new label.
        mNextBtn.setText(getBaseActivity().getResources().getString(R.string.jpay_bt_external_brand_splite_next_btn_enter));
        mVocationLayout.setEnabled(false);
        mIncomeLayout.setEnabled(false);
        mIDPhotoLayout.setEnabled(false);
        mAddressAreaLayout.setEnabled(false);
        mAddressDetailLayout.setEnabled(false);
    }

    @Override
    public String getAddressDetail() {
        // Returns the trimmed text, or an empty string when the field is not bound.
        return mAddressDetail != null ? mAddressDetail.getText().toString().trim() : "";
    }
}
