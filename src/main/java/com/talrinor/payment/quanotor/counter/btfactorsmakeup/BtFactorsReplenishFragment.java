/*
 * Drives a form that collects extra details (phone, vocation, ID photo, area and street address)
 * and keeps its submit button enabled only while every visible required row holds a value. A
 * presenter set through setPresenter pushes data in through the show, set, hide and update
 * methods, and each change calls updateNextBtnState. Row clicks are debounced and close an open
 * soft keyboard first; otherwise they are forwarded to the presenter, and the phone and ID photo
 * rows pass callbacks that mark the row done once the page shows again. A global layout listener
 * infers the keyboard height from the visible window frame and grows a placeholder so the address
 * field can scroll above the keyboard. setPresenter must run before onViewCreated for start() to
 * be called, and initListener must run after onViewCreated because it only wires views that are
 * already bound.
 */
package com.talrinor.payment.quanotor.counter.btfactorsmakeup;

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
import android.widget.TextView;

import androidx.annotation.LayoutRes;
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
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.MaxTextLengthFilter;
import com.talrinor.payment.quanotor.util.SoftInputUtil;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class BtFactorsReplenishFragment extends CPFragment implements BTFactorsReplenishContract.View {

    /**
     * Null until setPresenter runs, so every use checks it and does nothing without one.
     */
    @Nullable
    private BTFactorsReplenishContract.Presenter mPresenter;
    private ConstraintLayout rootView;
    private NestedScrollView scrollViewContainer;
    private View placeholder;
    private ConstraintLayout bottomLayout;

    private CPTitleBar mTitleBar;

    private TextView mRecommend;

    private ConstraintLayout mNameLayout;
    private TextView mNameValue;

    private ConstraintLayout mPhoneLayout;
    private TextView mPhoneInput;

    private ConstraintLayout mVocationLayout;
    private TextView mVocationSelect;

    private ConstraintLayout mIdentificationLayout;
    private TextView mIdentificationUpload;

    private ConstraintLayout mAreaLayout;
    private TextView mAreaSelect;

    private ConstraintLayout mAddressDetailLayout;
    private EditText mAddressDetail;

    private TextView mRuleDoc;
    private TextView mOkBtn;

    /**
     * Completion flags set only by updatePhone and updateIDPhoto; the phone and ID checks read
     * these flags, not the row text.
     */
    private boolean isInputPhone;
    private boolean isUpLoadID;

    /**
     * Shared by the layout listener, the click handlers and hideKeyBoard; doShowKeyBoard uses it
     * so the placeholder is sized only once per keyboard appearance.
     */
    private volatile boolean iskeyBoardShow = false;

    /**
     * Makes the first keyboard measurement stick: later appearances reuse that first
     * keyBoardHeight even if a different keyboard is taller.
     */
    private boolean firstShowKeyBoard = true;

    /**
     * Keyboard height measured the first time the keyboard appears.
     */
    private int keyBoardHeight;

    /**
     * Visible window bottom while no keyboard is shown.
     */
    private int fullWindowHeight;
    /**
     * Set once the visible frame reaches the screen height, so fullWindowHeight records the first
     * keyboard-free layout and is not overwritten afterwards.
     */
    private boolean hasWindowHeight = false;
    /**
     * Read once when the fragment is built, so it does not follow later changes in screen size.
     */
    private final int screenHeight = RecordStore.getRuntimeRecord().getScreenHeight();

    /**
     * Runs on every layout pass of the root view's tree and classifies it as keyboard shown or
     * hidden by comparing the visible frame bottom with the screen height.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mRootViewChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int heightDifference = rect.bottom;
            // the first layout without keyboard gives the full window height
            if (!hasWindowHeight && screenHeight <= heightDifference) {
                hasWindowHeight = true;
                fullWindowHeight = heightDifference;
            }
            int computeHeight;
            // A visible bottom below the screen height means something covers the window. For
            // example, with screen 2000, full height 2000 and visible bottom 1200, computeHeight
            // is 800, which is above 2000/4 = 500, so the keyboard counts as shown.
            if (screenHeight > heightDifference) {
                computeHeight = fullWindowHeight - rect.bottom;
            } else {
                // With a full-height frame the result is 0 minus the stored keyboard height. For
                // example, 2000 - 800 - 2000 = -800. Before any keyboard has been measured it is
                // 0, so nothing is reset.
                computeHeight = fullWindowHeight - keyBoardHeight - heightDifference;
            }

            // the keyboard counts as shown when it takes more than a quarter of the screen
            if (computeHeight > 0 && computeHeight > screenHeight / 4) {
                doShowKeyBoard(computeHeight);
            } else {
                iskeyBoardShow = false;
                // A negative value larger than a quarter screen means the keyboard has just
                // closed, so the extra placeholder space is removed.
                if (Math.abs(computeHeight) > screenHeight / 4)
                    resetPlaceHolder();
            }
        }
    };

    /**
     * Gives the placeholder enough height to let the scroll view bring the address row above the
     * keyboard, but only when the keyboard would cover that row.
     */
    private void doShowKeyBoard(int computeHeight) {
        if (iskeyBoardShow) {
            return;
        }
        iskeyBoardShow = true;

        // Only the first measured height is kept; the else branch of the layout listener subtracts
        // it to detect closing.
        if (firstShowKeyBoard) {
            keyBoardHeight = computeHeight;
            firstShowKeyBoard = false;
        }
        if (mAddressDetailLayout == null)
            return;
        // The row's bottom in window coordinates is compared with the keyboard-free window bottom.
        // For example, a bottom at 1300 with full height 2000 leaves 700 px, which is less than an
        // 800 px keyboard, so the placeholder is needed.
        int[] location = new int[2];
        mAddressDetailLayout.getLocationInWindow(location);
        int y = location[1] + mAddressDetailLayout.getHeight();
        if (fullWindowHeight - y >= keyBoardHeight) {
            // the address field stays above the keyboard
            return;
        }
        if (placeholder != null && placeholder.getLayoutParams() != null && bottomLayout != null) {
            // The bottom bar already takes up part of the space the keyboard covers, so only the
            // rest is added. For example, 800 - 200 gives a 600 px placeholder.
            placeholder.getLayoutParams().height = keyBoardHeight - bottomLayout.getHeight();
            placeholder.requestLayout();
            // Posted so the scroll runs after the placeholder's new height has been laid out;
            // scrolling right away would use the old content height.
            JDHandler.createUiHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (scrollViewContainer != null && mAddressDetail != null) {
                        scrollViewContainer.fullScroll(View.FOCUS_DOWN);
                    }
                }
            });
        }
    }

    /**
     * Returns the placeholder to -2, the value LayoutParams uses for WRAP_CONTENT. It skips
     * requestLayout when the height is already -2, so repeated hide events cause no extra layout
     * passes.
     */
    private void resetPlaceHolder() {
        if (placeholder != null && placeholder.getLayoutParams() != null) {
            if (-2 ==
                    placeholder.getLayoutParams().height) {
                return;
            }
            placeholder.getLayoutParams().height = -2;
            placeholder.requestLayout();
        }
    }

    /**
     * Same as the three-argument constructor with activityTheme set to false.
     */
    public BtFactorsReplenishFragment(@LayoutRes int layoutId, @NonNull BaseActivity baseActivity) {
        this(layoutId, baseActivity, false);
    }

    public BtFactorsReplenishFragment(@LayoutRes int layoutId, @NonNull BaseActivity baseActivity, boolean activityTheme) {
        super(layoutId, baseActivity, true, activityTheme);
    }

    /**
     * The argument parameter is unused; the layout always comes from this fragment's own resource.
     */
    @Override
    @Nullable
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void argument) {
        return inflater.inflate(R.layout.jpsdk_counter_bt_factors_replenish_fragment, container, false);
    }

    /**
     * Binds every view the other methods use; the setters dereference these fields without null
     * checks, so the presenter must not call them before this runs.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootView = view.findViewById(R.id.cpRootView);
        scrollViewContainer = view.findViewById(R.id.svContainer);
        placeholder = view.findViewById(R.id.placeholder);
        bottomLayout = view.findViewById(R.id.clBottom);
        mTitleBar = view.findViewById(R.id.title);

        mRecommend = view.findViewById(R.id.tvRecommend);

        mNameLayout = view.findViewById(R.id.clName);
        mNameValue = view.findViewById(R.id.tvNameValue);

        mPhoneLayout = view.findViewById(R.id.clPhone);
        mPhoneInput = view.findViewById(R.id.tvPhoneInput);
        mVocationLayout = view.findViewById(R.id.clVocation);
        mVocationSelect = view.findViewById(R.id.tvVocationSelect);

        mIdentificationLayout = view.findViewById(R.id.clIdentification);
        mIdentificationUpload = view.findViewById(R.id.tvIdentificationUpload);

        mAreaLayout = view.findViewById(R.id.clArea);
        mAreaSelect = view.findViewById(R.id.tvAreaSelect);

        mAddressDetailLayout = view.findViewById(R.id.clAddressDetail);
        mAddressDetail = view.findViewById(R.id.etAddressDetail);
        // Limits the street address to 50 characters, enforced by MaxTextLengthFilter as the user
        // types.
        mAddressDetail.setFilters(new InputFilter[]{new MaxTextLengthFilter(50)});
        mRuleDoc = view.findViewById(R.id.tvRuleDoc);
        mOkBtn = view.findViewById(R.id.tvOk);
        // Called only after all views are bound, so presenter start-up code can call the view
        // setters right away.
        if (mPresenter != null)
            mPresenter.start();

    }


    @Override
    public void setPresenter(@NonNull BTFactorsReplenishContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports a page-open tracking event; onDestroy sends the matching back event.
        BuryManager.getEllaRia().onPage("BT_COLLECTION_INFO_OPEN", BtFactorsReplenishFragment.class);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BuryManager.getEllaRia().onPage("BT_COLLECTION_INFO_BACK", BtFactorsReplenishFragment.class);
    }

    @Override
    protected void afterDefaultBackPressed() {
        if (mPresenter != null)
            mPresenter.afterDefaultBackPressed();
    }

    /**
     * Closes the soft input and clears the state straight away instead of waiting for the layout
     * listener to see the smaller keyboard.
     */
    private void hideKeyBoard() {
        SoftInputUtil.closeSoftInput(getBaseActivity());
        iskeyBoardShow = false;
        resetPlaceHolder();
    }

    @Override
    public void initListener() {
        if (rootView != null && rootView.getViewTreeObserver() != null) {
            // This listener is removed when rootView leaves the window and added again when it
            // comes back.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(mRootViewChangeListener);
            // Removing before adding on attach keeps exactly one registration, even when the
            // listener was already added above or the view is reattached.
            rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(mRootViewChangeListener);
                    v.getViewTreeObserver().addOnGlobalLayoutListener(mRootViewChangeListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(mRootViewChangeListener);
                }
            });
        }
        // A tap on the title bar only dismisses an open keyboard; it does nothing else.
        if (mTitleBar != null) {
            mTitleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iskeyBoardShow)
                        hideKeyBoard();
                }
            });
        }
        // The left title image acts as the back button and goes through a debounced pressBack.
        if (mTitleBar != null && mTitleBar.getTitleLeftImg() != null) {
            mTitleBar.getTitleLeftImg().setOnClickListener(mBackListener);
        }

        if (mPhoneLayout != null) {
            mPhoneLayout.setOnClickListener(mPhoneListener);
        }
        if (mVocationLayout != null) {
            mVocationLayout.setOnClickListener(mVocationListener);
        }
        if (mIdentificationLayout != null) {
            mIdentificationLayout.setOnClickListener(mIDPhotoListener);
        }

        if (mAreaLayout != null) {
            mAreaLayout.setOnClickListener(mAreaListener);
        }
        if (mAddressDetail != null) {
            mAddressDetail.addTextChangedListener(mAddressDetailWatcher);
        }

        if (mOkBtn != null) {
            mOkBtn.setOnClickListener(mSubmitListener);
        }

    }

    /**
     * Each listener owns its own DuplicateUtil, so repeat-click suppression applies per control
     * rather than across the whole page.
     */
    private final View.OnClickListener mBackListener = new View.OnClickListener() {
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            pressBack();
        }
    };

    /**
     * The first tap while the keyboard is open only closes it; a second tap reaches the presenter.
     */
    private final View.OnClickListener mPhoneListener = new View.OnClickListener() {
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            if (iskeyBoardShow) {
                hideKeyBoard();
                return;
            }
            if (mPresenter != null) {
                // The presenter runs the callback once phone entry succeeds. The update is
                // deferred with postOnNextShow so it runs when this page is visible again.
                mPresenter.onPhoneListener(new Runnable() {
                    @Override
                    public void run() {
                        postOnNextShow(new Runnable() {
                            @Override
                            public void run() {
                                updatePhone(true);
                            }
                        });
                    }
                });
            }
        }
    };

    /**
     * true clears the prompt text and marks the phone as done; false puts the default prompt back
     * and marks it pending. Either way the submit button state is recomputed.
     */
    @Override
    public void updatePhone(boolean isInput) {
        isInputPhone = isInput;
        if (isInput) {
            mPhoneInput.setText("");
        } else {
            mPhoneInput.setText(getBaseActivity().getResources().getString(R.string.jpsdk_bt_replenish_default_desc_phone));
        }
        updateNextBtnState();
    }

    private final View.OnClickListener mVocationListener = new View.OnClickListener() {
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            if (iskeyBoardShow) {
                hideKeyBoard();
                return;
            }
            if (mPresenter != null)
                mPresenter.onVocationListener();
        }
    };

    /**
     * Also makes the row visible. An empty value shows the default prompt, which isVerifyVocation
     * treats as not chosen.
     */
    @Override
    public void setVocation(String value) {
        mVocationLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(value))
            mVocationSelect.setText(getBaseActivity().getResources().getString(R.string.jpsdk_bt_replenish_default_desc_vocation));
        else
            mVocationSelect.setText(value);
        updateNextBtnState();
    }

    /**
     * Works like updatePhone but for the ID photo row and its isUpLoadID flag.
     */
    @Override
    public void updateIDPhoto(boolean isUpload) {
        isUpLoadID = isUpload;
        if (isUpload) {
            mIdentificationUpload.setText("");
        } else {
            mIdentificationUpload.setText(getBaseActivity().getResources().getString(R.string.jpsdk_bt_replenish_default_desc_id_card));

        }
        updateNextBtnState();
    }

    /**
     * Works like the phone listener: the presenter's callback marks the photo as uploaded when the
     * page shows again.
     */
    private final View.OnClickListener mIDPhotoListener = new View.OnClickListener() {
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            if (iskeyBoardShow) {
                hideKeyBoard();
                return;
            }
            if (mPresenter != null) {
                mPresenter.onIDPhotoListener(new Runnable() {
                    @Override
                    public void run() {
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

    /**
     * The chosen area comes back from the presenter through updateArea, not through this listener.
     */
    private final View.OnClickListener mAreaListener = new View.OnClickListener() {
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            if (iskeyBoardShow) {
                hideKeyBoard();
                return;
            }
            if (mPresenter != null)
                mPresenter.onAreaListener();
        }
    };

    /**
     * Empty input leaves the current text as it is, so a failed pick cannot erase an earlier
     * choice.
     */
    @Override
    public void updateArea(String area) {
        if (!TextUtils.isEmpty(area)) {
            mAreaSelect.setText(area);
        }
        updateNextBtnState();
    }

    /**
     * Only afterTextChanged is used; each edit to the address, including setAddressDetail,
     * recomputes the submit button state.
     */
    private final TextWatcher mAddressDetailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextBtnState();
        }
    };

    /**
     * Empty text hides the rule line entirely instead of showing a blank row.
     */
    @Override
    public void setRuleDoc(String value) {
        if (TextUtils.isEmpty(value)) {
            mRuleDoc.setVisibility(View.GONE);
        } else {
            mRuleDoc.setVisibility(View.VISIBLE);
            mRuleDoc.setText(value);
        }
    }

    @Override
    public void setNextBtn(String text) {
        mOkBtn.setText(text);
    }

    /**
     * Returns the trimmed text, or "" when the field was never bound, so callers never get null.
     */
    @Override
    public String getAddressDetail() {
        return mAddressDetail != null ? mAddressDetail.getText().toString().trim() : "";
    }


    @Override
    public void setRecommend(String recommend) {
        if (TextUtils.isEmpty(recommend)) {
            mRecommend.setVisibility(View.GONE);
        } else {
            mRecommend.setVisibility(View.VISIBLE);
            mRecommend.setText(recommend);

        }
    }

    /**
     * A missing name hides the whole name row; this row has no part in submit validation.
     */
    @Override
    public void setName(String name) {
        if (TextUtils.isEmpty(name)) {
            mNameLayout.setVisibility(View.GONE);
        } else {
            mNameLayout.setVisibility(View.VISIBLE);
            mNameValue.setText(name);

        }
    }

    /**
     * Shows the row with the default prompt but leaves isUpLoadID alone, so an earlier upload
     * still counts.
     */
    @Override
    public void showIDPhoto() {
        mIdentificationLayout.setVisibility(View.VISIBLE);
        mIdentificationUpload.setText(getBaseActivity().getResources().getString(R.string.jpsdk_bt_replenish_default_desc_id_card));

    }

    /**
     * Makes the area row visible; empty text keeps whatever the layout already shows.
     */
    @Override
    public void showAddressArea(String area) {
        mAreaLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(area))
            mAreaSelect.setText(area);

    }

    /**
     * Shows the phone row with its prompt but leaves isInputPhone alone.
     */
    @Override
    public void setPhone() {
        mPhoneLayout.setVisibility(View.VISIBLE);
        mPhoneInput.setText(getBaseActivity().getResources().getString(R.string.jpsdk_bt_replenish_default_desc_phone));
    }

    /**
     * Calling setText triggers the address watcher, so the submit state updates as well.
     */
    @Override
    public void setAddressDetail(String detail) {
        mAddressDetailLayout.setVisibility(View.VISIBLE);
        mAddressDetail.setText(detail);
    }

    @Override
    public void hideIDPhoto() {
        mIdentificationLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideAddressArea() {
        mAreaLayout.setVisibility(View.GONE);
    }

    /**
     * The tracking event is sent on every non-repeated tap, even when no presenter is set.
     */
    private final View.OnClickListener mSubmitListener = new View.OnClickListener() {
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            if (mPresenter != null)
                mPresenter.onNextListener();
            BuryManager.getEllaRia().onEvent("BT_COLLECTION_INFO_BTNCLICK");
        }
    };

    /**
     * Shows the back icon at the left, hides the right button and sets the title text to size 20.
     */
    @Override
    public void setTitle(String title) {
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jpsdk_back_icon);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleRightBtn().setVisibility(View.GONE);
        mTitleBar.setTitleTxtSize(20);
        mTitleBar.getTitleTxt().setText(title);
    }


    /**
     * Treats a field as satisfied when it is missing or its row is not visible, so hidden rows
     * never block submit. Otherwise it needs non-blank trimmed text. It assumes the field's direct
     * parent is a ConstraintLayout row.
     */
    private boolean isVerified(TextView tvContent) {
        if (tvContent == null)
            return true;
        ConstraintLayout contentLayout = (ConstraintLayout) tvContent.getParent();
        if (contentLayout == null) {
            return true;
        }
        if (contentLayout.getVisibility() != View.VISIBLE)
            return true;
        String content = tvContent.getText().toString().trim();
        return !TextUtils.isEmpty(content);
    }

    /**
     * A hidden or missing phone row passes; a visible one passes only after updatePhone(true).
     */
    private boolean isVerifyPhone() {
        boolean isVisible = mPhoneLayout != null && mPhoneLayout.getVisibility() == View.VISIBLE;
        return isVisible ? isInputPhone : true;
    }

    /**
     * Needs non-blank text and, when the row is visible, text other than the trimmed default
     * vocation prompt.
     */
    private boolean isVerifyVocation() {
        if (!isVerified(mVocationSelect))
            return false;
        boolean isVisible = mVocationSelect != null && mVocationLayout != null && mVocationLayout.getVisibility() == View.VISIBLE;
        return !isVisible || !getBaseActivity().getResources().getString(R.string.jpsdk_bt_replenish_default_desc_vocation).trim().equals(mVocationSelect.getText().toString().trim());
    }

    /**
     * Same rule as isVerifyPhone, based on isUpLoadID.
     */
    private boolean isVerifyIDPhoto() {
        boolean isVisible = mIdentificationLayout != null && mIdentificationLayout.getVisibility() == View.VISIBLE;
        return isVisible ? isUpLoadID : true;
    }

    /**
     * Called by every setter that changes a required row and by the address watcher. The checks
     * short-circuit left to right, and area and address only need non-blank text in a visible row.
     */
    @Override
    public void updateNextBtnState() {
        boolean isEnabled = isVerifyPhone() && isVerifyVocation() && isVerifyIDPhoto() && isVerified(mAreaSelect) && isVerified(mAddressDetail);
        mOkBtn.setEnabled(isEnabled);
    }

    /**
     * Disables only the row containers that take the row clicks; the submit button and the title
     * back button keep working.
     */
    @Override
    public void setPageReadOnly() {
        mPhoneLayout.setEnabled(false);
        mVocationLayout.setEnabled(false);
        mIdentificationLayout.setEnabled(false);
        mAreaLayout.setEnabled(false);
        mAddressDetailLayout.setEnabled(false);

    }

    /**
     * Hidden rows count as satisfied in the checks, so hiding a row can make the submit button
     * enabled on the next recompute.
     */
    @Override
    public void hidePhone() {
        mPhoneLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideVocation() {
        mVocationLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideAddressDetail() {
        mAddressDetailLayout.setVisibility(View.GONE);
    }

}
