/*
 * Shows a guide dialog with a background image, a title bar and two vertical lists, and passes
 * every user action to a presenter that it does not create. The presenter attaches itself through
 * setPresenter and then drives the view. onCreate and onDestroy let it log page open and close.
 * onViewCreated builds the views and then calls start, which fills them through the setter
 * methods. Clicks from the close icon, the back key, the bottom list items and the view holders
 * all go to the presenter, and each forwarding call is skipped while no presenter is set.
 */
package com.talrinor.payment.quanotor.counter.ui.guidestaydialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse.PayAfterShowMode;
import com.talrinor.payment.quanotor.counter.ui.generalguide.GeneralGuideItemListener;
import com.talrinor.payment.quanotor.counter.ui.generalguide.ViewHolderCallBack;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.JPBaseViewHolder;
import com.talrinor.payment.quanotor.util.ConvertUtil;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.dialog.BaseDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

public class GeneralGuideDialogFragment extends BaseDialog implements GeneralGuideDialogContract.View {
    private static final String TAG = "GeneralGuideDialogFragment";
    @NonNull
    private final BaseFragment mBeforeFragment;

    private CPTitleBar mTitleBar;
    private GeneralGuideDialogContract.Presenter mPresenter;
    private RecyclerView mTopRecyclerView;
    private RecyclerView mBottomRecyclerView;
    private CPImageView mBackground;
    /**
     * Passed unchanged to both list adapters.
     */
    protected final int recordKey;
    /**
     * Only the bottom adapter is kept, so updateBtnStatus can reach it. It stays null until
     * setBottomRecyclerViewData runs with the bottom view present, and until then updateBtnStatus
     * does nothing.
     */
    private GeneralGuideDialogAdapter bottomAdapter;

    public GeneralGuideDialogFragment(int recordKey, @NonNull BaseFragment beforeFragment, boolean unusedFlag) {
        super(beforeFragment.getBaseActivity());
        this.recordKey = recordKey;
        this.mBeforeFragment = beforeFragment;
    }

    /**
     * Logs the same event name as the back key but calls onClose, which only dismisses the dialog.
     * The back key instead goes through onBack, which also leaves the page or cancels payment.
     */
    private final View.OnClickListener mCloseListener = v -> {
        BuryManager.getEllaRia().onEvent("GENERAL_GUIDE_DIALOG_BACK_BTN_CLICK");
        if (mPresenter != null) {
            mPresenter.onClose();
        }
    };

    /**
     * Must run before the presenter's start, because initListener and the data setters read these
     * fields and skip their work while they are null.
     */
    private void initView(@NonNull View view) {
        this.mTitleBar = view.findViewById(R.id.dialog_title_bar);
        this.mTitleBar.getTitleRightImg().setVisibility(View.VISIBLE);
        this.mTitleBar.getTitleRightBtn().setVisibility(View.GONE);
        this.mTitleBar.getTitleRightImg().setImageUrl("", R.drawable.jdpay_general_guide_dialog_close);
        this.mTitleBar.getTitleRightImg().setScaleType(ImageView.ScaleType.FIT_XY);
        this.mTitleBar.getTitleRightImg().setPadding(0, 0, 0, 0);
        this.mTitleBar.setTitleTxtSize(20);

        this.mBackground = view.findViewById(R.id.dialog_background);
        this.mTopRecyclerView = view.findViewById(R.id.rv_top);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.mTopRecyclerView.setLayoutManager(linearLayoutManager);
        this.mBottomRecyclerView = view.findViewById(R.id.rv_bottom);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        this.mBottomRecyclerView.setLayoutManager(linearLayoutManager2);
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    /**
     * Returns null while no presenter is attached; otherwise it returns the model's first
     * check-box entry, which can itself be null.
     */
    public PayAfterShowMode getCheckModelInfo() {
        if (this.mPresenter != null) {
            return this.mPresenter.getCheckModelInfo();
        }
        return null;
    }

    @Override
    @Nullable
    protected View getView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.jp_pay_counter_general_guide_dialog_fragment, viewGroup, false);
    }

    /**
     * Reached from the presenter's start after initView has run. If the title bar or its right
     * image is missing, the close icon gets no handler.
     */
    @Override
    public void initListener() {
        if (this.mTitleBar != null && this.mTitleBar.getTitleRightImg() != null) {
            this.mTitleBar.getTitleRightImg().setOnClickListener(this.mCloseListener);
        }
    }

    /**
     * Always returns true, so the key is consumed here even without a presenter. With a presenter,
     * onBack dismisses the dialog and then steps back or cancels payment.
     */
    @Override
    protected boolean onBackPressed() {
        BuryManager.getEllaRia().onEvent("GENERAL_GUIDE_DIALOG_BACK_BTN_CLICK");
        if (this.mPresenter == null) {
            return true;
        }
        this.mPresenter.onBack();
        return true;
    }

    /**
     * The presenter must already be attached here, or the page-open event is never logged.
     */
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (this.mPresenter != null) {
            this.mPresenter.onCreate();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.onDestroy();
        }
    }

    /**
     * initView runs before start, so start's listener and data calls find the views already bound.
     */
    @MainThread
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView(view);
        if (this.mPresenter != null) {
            this.mPresenter.start();
        }
    }

    @Override
    public void setBackImg(@NonNull PayAfterShowMode payAfterShowMode) {
        // Reached when this is called before initView has found the background view; it only logs.
        if (this.mBackground == null) {
            BuryManager.getEllaRia().w("GENERAL_GUIDE_DIALOG_FRAGMENT_ERROR", "GeneralGuideDialogFragment setBackImg() mBackImg == null");
        } else if (UiUtil.isDarkMode()) {
            // the background image is left untouched in dark mode
        } else {
            // An empty logo hides the image and leaves its size untouched.
            if (TextUtils.isEmpty(payAfterShowMode.getLogo())) {
                this.mBackground.setVisibility(View.GONE);
                return;
            }
            this.mBackground.setVisibility(View.VISIBLE);
            // The ratio stays 0 unless the screen width is known and the computed aspect ratio is
            // positive; in that case the layout keeps its own height.
            float ratio = 0.0f;
            int screenWidth = RecordStore.getRuntimeRecord().getScreenWidth();
            if (screenWidth > 0) {
                float aspectRatio = ConvertUtil.getAspectRatio(payAfterShowMode.getWidth(), payAfterShowMode.getLength());
                if (aspectRatio > 0.0f) {
                    ratio = aspectRatio;
                }
                if (ratio > 0.0f) {
                    // For example, a screen width of 1080 and a ratio of 0.5 give a height of 540.
                    this.mBackground.getLayoutParams().height = (int) (((float) screenWidth) * ratio);
                }
            }
            this.mBackground.setImageUrl(payAfterShowMode.getLogo());
        }
    }

    @Override
    public void setBottomRecyclerViewData(@NonNull List<PayAfterShowMode> list) {
        if (this.mBottomRecyclerView != null) {
            // Replaces any earlier bottom adapter. The new adapter sends item clicks to
            // bottomItemListener and holder events to viewHolderCallBack.
            bottomAdapter = new GeneralGuideDialogAdapter(this.recordKey, this, list, false);
            bottomAdapter.setBottomItemListener(bottomItemListener);
            bottomAdapter.setCallBack(viewHolderCallBack);
            this.mBottomRecyclerView.setAdapter(bottomAdapter);
        }
    }

    @Override
    public void setContentRecyclerViewData(@NonNull List<PayAfterShowMode> list) {
        if (this.mTopRecyclerView != null) {
            // This adapter is not kept, and neither listener is set on it here.
            this.mTopRecyclerView.setAdapter(new GeneralGuideDialogAdapter(this.recordKey, this, list, true));
        }
    }

    @Override
    public void setTitle(String title) {
        // A null or empty title leaves the title bar's current text in place.
        if (this.mTitleBar != null && !TextUtils.isEmpty(title)) {
            this.mTitleBar.setTitle(title);
        }
    }

    @Override
    public void updateBtnStatus(boolean enabled) {
        if (bottomAdapter != null) {
            bottomAdapter.updateBtnStatus(enabled);
        }
    }

    public void setPresenter(GeneralGuideDialogContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Handles clicks on bottom list items. Only the next action is filtered: when duplicateUtil
     * reports a duplicate, the tap is dropped. Not-open taps always reach the presenter.
     */
    private final GeneralGuideItemListener bottomItemListener = new GeneralGuideItemListener() {
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        @Override
        public void onNextListener(@NonNull PayAfterShowMode payAfterShowMode) {
            if (duplicateUtil.isDuplicate()) {
                return;
            }

            if (mPresenter != null) {
                mPresenter.onClickNext(payAfterShowMode);
            }

        }

        @Override
        public void onNotOpenListener(@NonNull PayAfterShowMode payAfterShowMode) {
            if (mPresenter != null) {
                mPresenter.onNotOpenClick(payAfterShowMode);
            }

        }
    };

    /**
     * Forwards check-box changes and post actions. For post actions, the presenter acts only on
     * main button holders.
     */
    private final ViewHolderCallBack viewHolderCallBack = new ViewHolderCallBack() {
        @Override
        public void onCheckedChanged(@NonNull PayAfterShowMode payAfterShowMode, boolean checked) {
            if (mPresenter != null) {
                mPresenter.onCheckedChanged(payAfterShowMode, checked);
            }

        }

        @Override
        public void onPostAction(@NonNull JPBaseViewHolder jpBaseViewHolder, @NonNull PayAfterShowMode payAfterShowMode) {
            if (mPresenter != null) {
                mPresenter.onCallBack(jpBaseViewHolder, payAfterShowMode);
            }

        }
    };
}
