package com.talrinor.payment.quanotor.core.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A page of the cashier: one entry of its activity's fragment stack. It keeps the stack of the
 * floating dialogs ({@link BaseDialogFragment}) shown over it, which are added, shown, hidden and
 * removed together with the page.
 */
public abstract class BaseFragment extends AbsFragment {

    private static final int PAGE_DURATION_MILLIS = 300;

    /**
     * record to specify process data.
     */
    protected final int recordKey;

    /**
     * The live dialog stack, top first.
     */
    private final LinkedList<BaseDialogFragment> dialogStack = new LinkedList<>();

    /**
     * Snapshot of the dialog stack taken with the activity's stack snapshot; dialog indexes are
     * answered against it.
     */
    private final LinkedList<BaseDialogFragment> tmpDialogStack = new LinkedList<>();

    protected BaseFragment(int recordKey, @NonNull BaseActivity baseActivity, boolean isAffectPre) {
        super(baseActivity, isAffectPre);
        this.recordKey = recordKey;
    }

    /**
     * A page of the activity's own pay flow (its record key), such as a dialog.
     */
    protected BaseFragment(@NonNull BaseActivity baseActivity, boolean isAffectPre) {
        this(baseActivity.recordKey, baseActivity, isAffectPre);
    }

    public int getRecordKey() {
        return recordKey;
    }

    /**
     * The page itself, as its presenter's view hands it on (BaseView).
     */
    @NonNull
    public BaseFragment getBaseFragment() {
        return this;
    }

    /**
     * Whether this page belongs to the entrance its activity started last (BaseView).
     */
    public boolean isBelongToEntrance() {
        return getBaseActivity().isBelongToEntrance(this);
    }

    @Override
    public void back(@Nullable FragmentCallback backCallback) {
        getBaseActivity().popFragment(this, backCallback);
    }

    @Override
    public void dismissBrandLoading() {
        getBaseActivity().dismissBrandLoading();
    }

    @Override
    public void dismissLoading() {
        getBaseActivity().dismissProcess();
    }

    @Override
    public void showBrandLoading() {
        getBaseActivity().showBrandLoading();
    }

    @Override
    public void showLoading() {
        getBaseActivity().showProcess();
    }

    /**
     * The top dialog takes the back event first; then the page itself may consume it; else the
     * page has its last word (onFinalBackPressed) and is popped, afterDefaultBackPressed runs once
     * the pop is done, and defaultAction runs when the stack ends up empty.
     */
    @Override
    @MainThread
    void dispatchBackEvent(@Nullable Runnable defaultAction) {
        BaseDialogFragment topDialog = dialogStack.peek();
        if (topDialog != null) {
            topDialog.dispatchBackEvent(null);
            return;
        }
        if (onBackPressed()) {
            return;
        }
        onFinalBackPressed();
        getBaseActivity().popFragment(this, defaultAction, new FragmentCallback() {
            @Override
            public void afterCommit() {
                afterDefaultBackPressed();
            }
        });
    }

    /**
     * The back event leaves this page: what the page tells its flow before it is popped.
     */
    @MainThread
    protected void onFinalBackPressed() {
    }

    /**
     * The back event has popped this page.
     */
    @MainThread
    protected void afterDefaultBackPressed() {
    }

    /**
     * A page slides in from the right when opened and out to the right when closed; the page
     * under it stays. ANIMATION_TYPE_NONE and ANIMATION_TYPE_HOLD change at once.
     */
    @Override
    protected @Nullable
    Animation getAnimation(int animationType, int transit, boolean enter) {
        Animation animation;
        if (ANIMATION_TYPE_NORMAL != animationType) {
            animation = new AlphaAnimation(1.0f, 1.0f);
            animation.setDuration(0);
            return animation;
        }
        if (FragmentTransaction.TRANSIT_FRAGMENT_OPEN == transit && enter) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(PAGE_DURATION_MILLIS);
        } else if (FragmentTransaction.TRANSIT_FRAGMENT_CLOSE == transit && !enter) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(PAGE_DURATION_MILLIS);
        } else {
            animation = new AlphaAnimation(1.0f, 1.0f);
            animation.setDuration(0);
        }
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * The page's place in the activity's stack; the page itself is drawn below its dialogs.
     */
    @Override
    final @NonNull
    Index getIndex() {
        return new Index(getBaseActivity().getIndex(this), Index.DEFAULT_SUB_INDEX);
    }

    /**
     * A dialog's place: its page's index, then its place in the page's dialog stack (0 on top).
     */
    final @NonNull
    Index getIndex(@NonNull BaseDialogFragment dialog) {
        return new Index(getBaseActivity().getIndex(this), tmpDialogStack.indexOf(dialog));
    }

    /**
     * Pushes this page onto its activity's stack.
     */
    @Override
    void realStart() {
        getBaseActivity().startFragment(this);
    }

    /**
     * Shows a dialog over this page, on top of its other dialogs.
     */
    final void startDialog(@NonNull final BaseDialogFragment dialog) {
        getBaseActivity().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getBaseActivity().isAfterFinish()) {
                    return;
                }
                dialogStack.remove(dialog);
                dialogStack.push(dialog);
                tmpDialogStack.remove(dialog);
                tmpDialogStack.push(dialog);
                FragmentTransaction transaction = getBaseActivity().getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                if (!dialog.isAdded()) {
                    transaction.add(getBaseActivity().getFragmentContainerId(), dialog);
                } else if (dialog.isHidden()) {
                    transaction.show(dialog);
                }
                transaction.commitNowAllowingStateLoss();
                dialog.setForeground(true);
            }
        });
    }

    final void popDialog(@NonNull BaseDialogFragment dialog) {
        popDialog(dialog, null);
    }

    /**
     * Closes a dialog of this page; callback is told once the removal is committed.
     */
    final void popDialog(@NonNull final BaseDialogFragment dialog, @Nullable final FragmentCallback callback) {
        getBaseActivity().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogStack.remove(dialog);
                if (dialog.isAdded() && !getBaseActivity().isAfterFinish()) {
                    FragmentTransaction transaction = getBaseActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    transaction.remove(dialog);
                    transaction.commitNowAllowingStateLoss();
                }
                dialog.setForeground(false);
                if (callback != null) {
                    callback.afterCommit();
                }
            }
        });
    }

    /**
     * Snapshots the dialog stack together with the activity's stack.
     */
    final void saveDialogStack() {
        tmpDialogStack.clear();
        tmpDialogStack.addAll(dialogStack);
    }

    /**
     * The dialogs follow the page to the foreground or background.
     */
    final void handleDialogsForeground(boolean foreground) {
        for (BaseDialogFragment dialog : dialogStack) {
            if (dialog.isAdded()) {
                dialog.setForeground(foreground);
            }
        }
    }

    /**
     * The page was added: its dialogs are added with it and come to the foreground after it.
     */
    final void afterAdd(@NonNull FragmentTransaction transaction, @NonNull List<AbsFragment.FragmentAction> addActions) {
        afterShow(transaction, addActions);
    }

    /**
     * The page was shown again: its dialogs are shown with it.
     */
    final void afterShow(@NonNull FragmentTransaction transaction, @NonNull List<AbsFragment.FragmentAction> addActions) {
        Iterator<BaseDialogFragment> iterator = dialogStack.descendingIterator();
        while (iterator.hasNext()) {
            final BaseDialogFragment dialog = iterator.next();
            dialog.setAnimationType(ANIMATION_TYPE_ATTACH);
            if (!dialog.isAdded()) {
                transaction.add(getBaseActivity().getFragmentContainerId(), dialog);
            } else if (dialog.isHidden()) {
                transaction.show(dialog);
            }
            addActions.add(new AbsFragment.FragmentAction() {
                @Override
                protected void perform() {
                    dialog.setForeground(true);
                }
            });
        }
    }

    /**
     * The page was hidden: its dialogs are hidden with it.
     */
    final void afterHide(@NonNull FragmentTransaction transaction) {
        for (BaseDialogFragment dialog : dialogStack) {
            dialog.setAnimationType(ANIMATION_TYPE_ATTACH);
            if (dialog.isAdded() && !dialog.isHidden()) {
                transaction.hide(dialog);
            }
            dialog.setForeground(false);
        }
    }

    /**
     * The page was removed: its dialogs go with it; with resetHistory they are forgotten, else
     * they come back when the page is started again.
     */
    final void afterRemove(@NonNull BaseFragment removeFragment, @NonNull FragmentTransaction transaction,
                           @NonNull List<AbsFragment.FragmentAction> removeActions, boolean resetHistory, boolean needAnimation) {
        // A page whose view still shows animates out; actions wait until it has detached.
        View view = removeFragment.getView();
        if (needAnimation && removeFragment.isAdded() && view != null && view.getVisibility() == View.VISIBLE) {
            FragmentDetachHelper.getInstance().add(removeFragment);
        }
        for (BaseDialogFragment dialog : removeFragment.dialogStack) {
            dialog.setAnimationType(needAnimation ? ANIMATION_TYPE_ATTACH : ANIMATION_TYPE_NONE);
            if (dialog.isAdded()) {
                transaction.remove(dialog);
            }
            dialog.setForeground(false);
        }
        if (resetHistory) {
            removeFragment.dialogStack.clear();
            removeFragment.tmpDialogStack.clear();
        }
    }
}
