/*
 * Keeps an ordered back stack of BaseFragment screens for one BaseActivity and turns start, pop,
 * replace and back-to-entrance requests into FragmentManager transactions. Most mutating entry
 * points check whether the activity is finishing, post to the main looper through
 * FragmentDetachHelper, and then run a "Now" method while holding a lock on the stack. Those
 * methods scan the stack top to bottom to choose the screen that stays, then walk it bottom to top
 * to drop entries. They commit one or two transactions synchronously and then run the queued
 * remove and add actions. A second list keeps a snapshot of the stack for index lookups, and
 * activity lifecycle callbacks pass foreground state to the visible screens.
 */
package com.talrinor.payment.quanotor.core.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.talrinor.payment.quanotor.bury.BuryManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Index 0 of both lists is the top screen, because pushStack uses LinkedList.push. Forward
 * iteration therefore runs from top to bottom and descendingIterator runs from bottom to top, and
 * every scan below depends on that.
 */
class FragmentStackHelper {

    /**
     * Supplies the FragmentManager, the container id and the finishing state for every
     * transaction; the lifecycle callbacks compare against it so they ignore other activities.
     */
    @NonNull
    private final BaseActivity baseActivity;

    /**
     * The live back stack, and also the monitor the Now methods lock on. An entry can stay here
     * after its fragment is removed from the FragmentManager (removeFragment with resetHistory
     * false), which is why the scans check isAdded.
     */
    @NonNull
    private final LinkedList<BaseFragment> fragmentStack = new LinkedList<>();

    /**
     * Snapshot of fragmentStack taken by saveStack before each operation, then updated by
     * pushStack and insertStack; getIndex reads from it, so screens removed during the current
     * operation keep their old positions.
     */
    @NonNull
    private final LinkedList<BaseFragment> tmpStack = new LinkedList<>();

    /**
     * postAfterAnim and postOnUiThread always post through this handler, even from the main
     * thread, so their work runs in a later message.
     */
    @NonNull
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Only stores the activity; the lifecycle callbacks are registered later by init and removed
     * by release.
     */
    FragmentStackHelper(@NonNull BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Adds the fragment hidden, or hides it if it is added and visible, tagging it with the given
     * animation type; an added fragment that is already hidden gets no transaction change. In
     * every case it is marked not foreground and afterHide receives the same transaction.
     * refreshFragment uses this when the screen being replaced is hidden.
     */
    private void addAndHideFragment(@NonNull BaseFragment baseFragment, @NonNull FragmentTransaction transaction, int animationPop) {
        if (!baseFragment.isAdded()) {
            baseFragment.setAnimationType(animationPop);
            transaction.add(baseActivity.getFragmentContainerId(), baseFragment);
            transaction.hide(baseFragment);
        } else if (!baseFragment.isHidden()) {
            baseFragment.setAnimationType(animationPop);
            transaction.hide(baseFragment);
        }
        baseFragment.setForeground(false);
        baseFragment.afterHide(transaction);
    }

    /**
     * Same as the four-argument form with animation type 0.
     */
    private void addFragment(@NonNull BaseFragment baseFragment, @NonNull FragmentTransaction transaction, List<AbsFragment.FragmentAction> addActions) {
        addFragment(baseFragment, transaction, addActions, 0);
    }

    /**
     * Puts an add in the transaction only if the fragment is not added yet. setForeground(true) is
     * queued in addActions instead of called here, so it runs only after the transaction commits
     * and after the remove actions; afterAdd receives both the transaction and that list.
     */
    private void addFragment(@NonNull final BaseFragment fragment, @NonNull FragmentTransaction transaction, List<AbsFragment.FragmentAction> addActions, int animationPush) {
        if (!fragment.isAdded()) {
            fragment.setAnimationType(animationPush);
            transaction.add(baseActivity.getFragmentContainerId(), fragment);
        }
        addActions.add(new AbsFragment.FragmentAction() {
            @Override
            protected final void perform() {
                fragment.setForeground(true);
            }
        });
        fragment.afterAdd(transaction, addActions);
    }

    /**
     * removeFragment passes needAnimation as needVisible; when it is true the fragment's view is
     * set to GONE before the remove is committed. A fragment with no view yet is left as it is.
     */
    private void checkAnimation(@NonNull BaseFragment baseFragment, boolean needVisible) {
        if (needVisible) {
            View view = baseFragment.getView();
            if (view == null) {
                return;
            }
            view.setVisibility(View.GONE);
        }
    }

    /**
     * commitNowAllowingStateLoss executes the transaction synchronously and does not throw after
     * the activity state is saved, so the FragmentManager matches the stack list as soon as this
     * returns.
     */
    @MainThread
    private static void commit(@NonNull FragmentTransaction transaction) {
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Same synchronous commit. In the start and pop-above operations the Now methods call it for
     * their first transaction, which holds the removes of earlier copies of the fragment being
     * pushed.
     */
    @MainThread
    private static void commitTmp(@NonNull FragmentTransaction transaction) {
        commit(transaction);
    }

    /**
     * 展示已添加的界面
     */
    private void displayFragment(FragmentTransaction transaction, @NonNull BaseFragment fragment, List<AbsFragment.FragmentAction> addActions) {
        // A hidden fragment is shown; any other goes through addFragment, which adds it only if it
        // is not added, so a fragment that is already visible just has its foreground action
        // queued.
        if (fragment.isHidden()) {
            showFragment(fragment, transaction, addActions);
        } else {
            addFragment(fragment, transaction, addActions);
        }
    }

    /**
     * Only an added, visible fragment gets a hide with animation type 0. The foreground flag is
     * cleared and afterHide is called even when the transaction is unchanged.
     */
    private void hideFragment(@NonNull BaseFragment baseFragment, @NonNull FragmentTransaction transaction) {
        if (baseFragment.isAdded() && !baseFragment.isHidden()) {
            baseFragment.setAnimationType(0);
            transaction.hide(baseFragment);
        }
        baseFragment.setForeground(false);
        baseFragment.afterHide(transaction);
    }

    /**
     * Puts newFragment at oldFragment's current position, which moves oldFragment one place
     * deeper. refreshFragment checks first that oldFragment is stacked; with an index of -1,
     * LinkedList.add would throw IndexOutOfBoundsException.
     */
    private void insertStack(@NonNull BaseFragment oldFragment, @NonNull BaseFragment newFragment) {
        insertStack(fragmentStack.indexOf(oldFragment), newFragment);
    }

    /**
     * Each posting entry point checks this before posting and returns early when it is true; the
     * popFragment forms still deliver their callback.
     */
    private boolean isActivityFinished() {
        return baseActivity.isAfterFinish();
    }

    /**
     * Pops the screens above startFragment and can push pushFragment on top of what remains.
     * isCommonUse selects the deepest copy of startFragment (lastIndexOf) instead of the topmost,
     * and isIncludeStartFragment pops startFragment as well. The first scan picks preFragment, the
     * highest screen at or below the start that stays. The second scan drops entries, then both
     * transactions are committed and the queued actions are handed to runAfterAnim.
     */
    @MainThread
    private void popAllFragmentsAboveNow(@NonNull final BaseFragment startFragment,
                                         @Nullable BaseFragment pushFragment,
                                         boolean isIncludeStartFragment,
                                         boolean isCommonUse, int animation) {
        synchronized (fragmentStack) {
            // Takes the snapshot before any removal, so getIndex keeps returning the pre-pop order
            // until pushStack updates it; each fragment also saves its dialog stack.
            saveStack();
            List<AbsFragment.FragmentAction> removeActions = new ArrayList<>();
            FragmentTransaction transaction = baseActivity.getSupportFragmentManager().beginTransaction();
            transaction.setTransition(animation);
            // Two transactions with the same transition. transaction receives only the removes of
            // pushFragment copies; tmpTransaction receives everything else plus the new add, and
            // they are committed in that order.
            FragmentTransaction tmpTransaction = baseActivity.getSupportFragmentManager().beginTransaction();
            tmpTransaction.setTransition(animation);

            int startFragmentIndex;
            if (isCommonUse) {
                startFragmentIndex = fragmentStack.lastIndexOf(startFragment);
            } else {
                startFragmentIndex = fragmentStack.indexOf(startFragment);
            }

            // Moving one step deeper places startFragment among the entries above the start, so it
            // is popped too. Example: in [C, B, A] a start of A at index 2 becomes 3, which leaves
            // no candidate to keep. A start that is not found (-1) leaves the whole stack as
            // candidates.
            if (startFragmentIndex != -1 && isIncludeStartFragment) {
                ++startFragmentIndex;
            }

            // isContainsHistory becomes true if any entry above the start is still added and not
            // suspended. preIndex and pushFragmentIndex begin at count, which means that nothing
            // has been found.
            boolean isContainsHistory = false;
            int count = fragmentStack.size();
            int preIndex = count;
            BaseFragment preFragment = null;
            int pushFragmentIndex = count;
            Iterator<BaseFragment> iterator = fragmentStack.iterator();
            for (int i = 0; i < count; i++) {
                BaseFragment fragment = iterator.next();

                if (i < startFragmentIndex) {
                    if (!isContainsHistory && fragment.isAdded() && !fragment.isSuspended()) {
                        isContainsHistory = true;
                    }
                } else {
                    // Only the first copy of pushFragment at or below the start is considered
                    // here; later copies are skipped and then removed by the second scan.
                    if (fragment == pushFragment) {
                        if (pushFragmentIndex != count) {
                            continue;
                        }
                        pushFragmentIndex = i;
                    }
                    // When a live screen exists above the start, the kept screen only has to be
                    // not suspended and, if nothing is pushed, not no-history; it need not be
                    // added. Otherwise it must be added and not suspended. Example: popping above
                    // B in [C, B, A] without including B: C is live, so B becomes preFragment at
                    // index 1.
                    if (isContainsHistory ?
                            (pushFragment != null || !fragment.isNoHistory()) && !fragment.isSuspended() :
                            fragment.isAdded() && !fragment.isSuspended() && !fragment.isSuspended()) {
                        preIndex = i;
                        preFragment = fragment;
                        break;
                    }
                }
            }

            Iterator<BaseFragment> descendingIterator = fragmentStack.descendingIterator();
            // i counts down on its own while entries are removed through the iterator, and no
            // other change is made to the list during the walk, so i still names each entry's
            // position from before the walk.
            for (int i = fragmentStack.size() - 1; i >= 0; --i) {
                BaseFragment fragment = descendingIterator.next();
                // Below the kept screen, only copies of pushFragment (through transaction, with
                // the view hidden first) and no-history screens that are not always shown are
                // dropped; everything else below stays.
                if (i > preIndex) {
                    if (fragment == pushFragment) {
                        descendingIterator.remove();
                        removeFragment(fragment, transaction, removeActions, -2, true, true);
                    } else if (fragment.isNoHistory() && !fragment.isAlwaysShow()) {
                        descendingIterator.remove();
                        removeFragment(fragment, tmpTransaction, removeActions, -2, true, false);
                    }
                } else if (i >= preIndex) {
                    continue;
                } else {
                    // An entry above the kept screen survives only if it lies at or below the
                    // start, is not a later copy of pushFragment, and is not a no-history screen
                    // that must go. Every entry above the start is removed. Example: when popping
                    // above B in [C, B, A], C at index 0 is above startFragmentIndex 1 and is
                    // removed through tmpTransaction.
                    if ((i >= startFragmentIndex) && !(fragment == pushFragment && i > pushFragmentIndex) && !(isContainsHistory && fragment.isNoHistory()
                            && (pushFragment == null || !pushFragment.isSuspended() && !fragment.isAlwaysShow()))) {
                        continue;
                    }
                    descendingIterator.remove();
                    boolean needCurrentTmp = fragment == pushFragment;
                    removeFragment(fragment, needCurrentTmp ? transaction : tmpTransaction, removeActions, FragmentTransaction.TRANSIT_NONE, true, needCurrentTmp);
                }
            }

            // addFragment checks isAdded while tmpTransaction is being built, so the old copy of
            // pushFragment must really be removed first; otherwise no add would be recorded for
            // it.
            commitTmp(transaction);

            List<AbsFragment.FragmentAction> addActions = new ArrayList<AbsFragment.FragmentAction>();
            // The kept screen is shown again when nothing is pushed or the pushed fragment is
            // suspended; a non-suspended pushFragment covers it instead, and the kept screen is
            // not redisplayed.
            if (pushFragment == null || pushFragment.isSuspended()) {
                if (preFragment != null && preFragment != pushFragment) {
                    displayFragment(tmpTransaction, preFragment, addActions);
                }
            }

            // A suspended pushFragment is pushed only if no copy of it was found at or below the
            // start; a non-suspended one is pushed unless it is itself the kept screen.
            if (pushFragment != null) {
                if (pushFragment.isSuspended()) {
                    if (pushFragmentIndex == count) {
                        pushStack(pushFragment);
                        addFragment(pushFragment, tmpTransaction, addActions);
                    }
                } else if (preFragment != pushFragment) {
                    pushStack(pushFragment);
                    addFragment(pushFragment, tmpTransaction, addActions);
                }
            }

            commit(tmpTransaction);

            // The remove actions and then the add actions, which set the shown or pushed screens
            // to foreground, go through runAfterAnim instead of running directly.
            runAfterAnim(new Runnable() {
                @Override
                public void run() {
                    for (AbsFragment.FragmentAction removeAction : removeActions) {
                        removeAction.run();
                    }
                    for (AbsFragment.FragmentAction addActon : addActions) {
                        addActon.run();
                    }
                }
            });
        }
    }

    /**
     * Pops one fragment instance. Every copy of it in the stack is removed, together with
     * no-history screens below the kept screen that are not always shown and those between the
     * popped fragment and the kept screen. The nearest non-suspended screen below is shown again,
     * followed by the suspended screens passed on the way. defaultAction runs only if the stack
     * ends up empty; callback runs after the actions in either case.
     */
    @MainThread
    private void popFragmentNow(@NonNull final BaseFragment fragment, @Nullable final Runnable defaultAction, @Nullable final FragmentCallback callback) {
        synchronized (fragmentStack) {
            saveStack();
            FragmentTransaction transaction = baseActivity.getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            FragmentTransaction tmpTransaction = baseActivity.getSupportFragmentManager().beginTransaction();
            tmpTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            int count = fragmentStack.size();
            int preIndex = count;
            int preFragmentIndex = count;
            BaseFragment preFragment = null;
            Iterator<BaseFragment> iterator = fragmentStack.iterator();
            LinkedList<BaseFragment> preSuspendFragmentStack = new LinkedList<>();
            // Top-down scan: the first added, non-suspended copy of fragment sets preIndex, after
            // which no-history screens are skipped. The first other non-suspended screen becomes
            // preFragment, and suspended screens met before it are collected. Example: popping X
            // from [X, A] gives preIndex 0 and preFragment A at 1.
            for (int i = 0; i < count; i++) {
                BaseFragment fragment1 = iterator.next();
                if (fragment1 == fragment) {
                    if (fragment1.isAdded() && !fragment1.isSuspended() && preIndex == count) {
                        preIndex = i;
                    }
                    continue;
                } else if (preIndex != count && fragment1.isNoHistory()) {
                    continue;
                } else {
                    if (!fragment1.isSuspended()) {
                        preFragment = fragment1;
                        preFragmentIndex = i;
                        break;
                    } else {
                        preSuspendFragmentStack.add(fragment1);
                    }
                }
            }

            List<AbsFragment.FragmentAction> removeActions = new ArrayList<>();
            Iterator<BaseFragment> descendingIterator = fragmentStack.descendingIterator();
            for (int i = fragmentStack.size() - 1; i >= 0; --i) {
                BaseFragment fragment1 = descendingIterator.next();
                // Below the kept screen, copies of the popped fragment and no-history screens that
                // are not always shown are removed.
                if (i > preFragmentIndex) {
                    if (fragment1 == fragment || (fragment1.isNoHistory() && !fragment1.isAlwaysShow())) {
                        descendingIterator.remove();
                        removeFragment(fragment1, tmpTransaction, removeActions, -2, true, false);
                    }
                } else if (i >= preFragmentIndex) {
                    continue;
                } else {
                    // Above the kept screen, copies of the popped fragment are removed, as are
                    // no-history screens that lie deeper than the popped one. In [X, A] this
                    // removes X at index 0.
                    if (fragment1 == fragment || (i > preIndex && fragment1.isNoHistory())) {
                        descendingIterator.remove();
                        removeFragment(fragment1, tmpTransaction, removeActions, FragmentTransaction.TRANSIT_NONE, true, false);
                    }
                }
            }

            commitTmp(transaction);
            List<AbsFragment.FragmentAction> addActions = new ArrayList<AbsFragment.FragmentAction>();

            if (preFragment != null) {
                displayFragment(tmpTransaction, preFragment, addActions);
            }

            // Collected suspended screens are displayed from the deepest one upward, after
            // preFragment, so their add actions are queued in that order.
            Iterator<BaseFragment> iterator1 = preSuspendFragmentStack.descendingIterator();
            while (iterator1.hasNext()) {
                BaseFragment hideFragment = iterator1.next();
                displayFragment(tmpTransaction, hideFragment, addActions);
            }

            commit(tmpTransaction);

            runAfterAnim(new Runnable() {
                @Override
                public void run() {
                    for (AbsFragment.FragmentAction removeAction : removeActions) {
                        removeAction.run();
                    }
                    for (AbsFragment.FragmentAction addAction : addActions) {
                        addAction.run();
                    }
                    // Checked after the actions have run: only a pop that leaves the stack empty
                    // triggers defaultAction.
                    if (fragmentStack.size() == 0) {
                        if (defaultAction != null) {
                            defaultAction.run();
                        }
                    }
                    if (callback != null) {
                        callback.afterCommit();
                    }
                }
            });
        }
    }

    /**
     * fragmentStack is not de-duplicated here, so callers remove older copies first. tmpStack
     * drops every earlier copy, so the snapshot holds the fragment once, at index 0.
     */
    private void pushStack(@NonNull BaseFragment pushFragment) {
        fragmentStack.push(pushFragment);
        Iterator<BaseFragment> iterator = tmpStack.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == pushFragment) {
                iterator.remove();
            }
        }
        tmpStack.push(pushFragment);
    }

    /**
     * 移除界面
     *
     * @param removeFragment  移除节点
     * @param resetHistory    清除回退历史
     * @param needAnimation   需要动画
     */
    private void removeFragment(@NonNull BaseFragment removeFragment, @NonNull FragmentTransaction transaction,
                                @NonNull List<AbsFragment.FragmentAction> removeActions, int animation, boolean resetHistory, boolean needAnimation) {
        // Only an added fragment gets a remove in the transaction, with its view hidden first when
        // needAnimation is set. Foreground is cleared and afterRemove is called in every case. The
        // list is not changed here: callers remove the entry themselves, and callers passing
        // resetHistory false leave it in fragmentStack.
        if (removeFragment.isAdded()) {
            checkAnimation(removeFragment, needAnimation);
            removeFragment.setAnimationType(animation);
            transaction.remove(removeFragment);
        }
        removeFragment.setForeground(false);
        removeFragment.afterRemove(removeFragment, transaction, removeActions, resetHistory, needAnimation);
    }

    /**
     * Hands the action to FragmentDetachHelper.onDetach with true; this happens inline when
     * already on the main thread and through a posted message otherwise.
     */
    @MainThread
    private void runAfterAnim(@NonNull final Runnable action) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentDetachHelper.getInstance().onDetach(true, action);
            }
        });
    }

    /**
     * Compares the current looper with the main looper, so a call from a background thread is
     * posted instead of run inline.
     */
    @AnyThread
    private void runOnUiThread(@NonNull Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            uiHandler.post(r);
        }
    }

    /**
     * Used at the start of every multi-step operation; unlike saveFragmentStack it also calls
     * saveDialogStack on each stacked fragment.
     */
    private void saveStack() {
        tmpStack.clear();
        tmpStack.addAll(fragmentStack);
        for (BaseFragment baseFragment : fragmentStack) {
            baseFragment.saveDialogStack();
        }
    }

    /**
     * Only an added, hidden fragment gets a show with animation type 0. Any other fragment still
     * has its foreground action queued and afterShow called with the transaction.
     */
    private void showFragment(@NonNull BaseFragment baseFragment, @NonNull FragmentTransaction transaction, List<AbsFragment.FragmentAction> addActions) {
        if (baseFragment.isAdded() && baseFragment.isHidden()) {
            baseFragment.setAnimationType(0);
            transaction.show(baseFragment);
        }
        addActions.add(new AbsFragment.FragmentAction() {
            @Override
            protected final void perform() {
                baseFragment.setForeground(true);
            }
        });
        baseFragment.afterShow(transaction, addActions);
    }

    /**
     * 展示一个Fragment的中逻辑
     *
     * @param baseFragment fragment
     */
    private void startFragmentNow(@NonNull final BaseFragment baseFragment) {
        // Shows baseFragment. The top-down scan finds the screen it will cover, which is then
        // hidden or removed; stale and no-history screens are dropped and earlier copies of
        // baseFragment are removed. baseFragment is pushed and added unless it is already the kept
        // screen. Unlike the pop methods, the queued actions run at the end, still inside the
        // lock.
        synchronized (fragmentStack) {
            saveStack();
            int count = fragmentStack.size();
            int preIndex = count;
            BaseFragment preFragment = null;
            int index = 0;
            Iterator<BaseFragment> iterator = fragmentStack.iterator();
            // For a suspended baseFragment, this holds the position of its first existing copy
            // above the topmost live screen, so that it is not pushed a second time.
            int preSuspendedIndex = count;
            boolean afterNoHistory = false;
            while (index < count) {
                BaseFragment fragment = iterator.next();
                // Fragments no longer added are passed over, and so is any fragment met in a
                // branch that matches none of the rules below.
                if (!fragment.isAdded()) {//已删除，则剔除
                } else if (baseFragment.isSuspended()) {
                    // A suspended baseFragment goes above the topmost non-suspended screen; copies
                    // of it among the suspended screens above that screen are only recorded.
                    if (fragment.isSuspended()) {
                        if (preSuspendedIndex == count && fragment == baseFragment) {
                            preSuspendedIndex = index;
                        }
                    } else {
                        preFragment = fragment;
                        preIndex = index;
                        break;
                    }
                } else if (afterNoHistory || fragment != baseFragment) {
                    if (fragment.isNoHistory() && !fragment.isAlwaysShow()) {
                        if (!afterNoHistory) {
                            afterNoHistory = true;
                        }
                    } else if (!fragment.isSuspended() && (!afterNoHistory || fragment != baseFragment)) {
                        preFragment = fragment;
                        preIndex = index;
                        break;
                    }
                } else {//历史中找到，则本界面到此为止
                    preFragment = fragment;
                    preIndex = index;
                    break;
                }
                index++;
            }

            FragmentTransaction transaction = baseActivity.getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            FragmentTransaction tmpTransaction = baseActivity.getSupportFragmentManager().beginTransaction();
            tmpTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            List<AbsFragment.FragmentAction> removeActions = new ArrayList<>();

            Iterator<BaseFragment> descendingIterator = fragmentStack.descendingIterator();
            for (int i = count - 1; i >= 0; --i) {
                BaseFragment fragment = descendingIterator.next();
                // Below preFragment, copies of baseFragment are removed through transaction with
                // the view hidden first, and no-history screens that are not always shown are
                // removed through tmpTransaction.
                if (i > preIndex) {
                    if (fragment == baseFragment) {
                        descendingIterator.remove();
                        removeFragment(fragment, transaction, removeActions, -2, true, true);
                    } else if (fragment.isNoHistory() && !fragment.isAlwaysShow()) {
                        descendingIterator.remove();
                        removeFragment(fragment, tmpTransaction, removeActions, -2, true, false);
                    }
                } else {
                    // The covered screen: a no-history one is dropped from the stack; an ordinary
                    // one is removed from the manager but kept in the stack when isAffectPre is
                    // true, and only hidden otherwise; an always-shown one stays visible and only
                    // loses foreground. Example: starting C on [B, A] hides B and then pushes C,
                    // giving [C, B, A].
                    if (i == preIndex) {
                        if (!baseFragment.isSuspended() && fragment != baseFragment) {
                            if (!fragment.isAlwaysShow()) {
                                if (fragment.isNoHistory()) {
                                    descendingIterator.remove();
                                    removeFragment(fragment, tmpTransaction, removeActions, 0, true, false);
                                } else {
                                    if (baseFragment.isAffectPre()) {
                                        removeFragment(fragment, tmpTransaction, removeActions, 0, false, false);
                                    } else {
                                        hideFragment(fragment, tmpTransaction);
                                    }
                                }
                            } else {
                                fragment.setForeground(false);
                            }
                        }
                    } else if (i < preIndex) {
                        if (baseFragment.isSuspended()) {
                            if (i != preSuspendedIndex && fragment == baseFragment) {
                                descendingIterator.remove();
                                removeFragment(fragment, transaction, removeActions, -2, true, true);
                            }
                        } else {
                            if (fragment == baseFragment) {
                                descendingIterator.remove();
                                removeFragment(fragment, transaction, removeActions, -2, true, true);
                            } else {
                                if (preFragment != baseFragment && !fragment.isAlwaysShow()) {
                                    if (fragment.isNoHistory()) {
                                        descendingIterator.remove();
                                        removeFragment(fragment, tmpTransaction, removeActions, 0, true, false);
                                    } else {
                                        removeFragment(fragment, tmpTransaction, removeActions, 0, false, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Commits the removes of earlier baseFragment copies before tmpTransaction is used for
            // adding it, because addFragment decides from isAdded.
            commitTmp(transaction);

            List<AbsFragment.FragmentAction> addActions = new ArrayList<>();
            // A suspended fragment is pushed only if no earlier copy was found; any other fragment
            // is pushed unless it is already the kept screen, in which case the stack order stays
            // the same.
            if (baseFragment.isSuspended()) {
                if (preSuspendedIndex == count) {
                    pushStack(baseFragment);
                    addFragment(baseFragment, tmpTransaction, addActions);
                }
            } else if (preFragment != baseFragment) {
                pushStack(baseFragment);
                addFragment(baseFragment, tmpTransaction, addActions);
            }

            commit(tmpTransaction);

            // Runs directly, inside the lock, instead of through runAfterAnim.
            for (AbsFragment.FragmentAction removeAction : removeActions) {
                removeAction.run();
            }
            for (AbsFragment.FragmentAction addActon : addActions) {
                addActon.run();
            }
        }
    }

    /**
     * Inserts into fragmentStack at index and keeps tmpStack in the same relative order: the
     * fragment goes just after the entry above index, or at the head when there is none or that
     * entry is missing from the snapshot. Example: [C, B, A] with index 1 becomes [C, N, B, A]; C
     * is at 0 in tmpStack, so N goes to 1 there too.
     */
    private void insertStack(int index, @NonNull BaseFragment newFragment) {
        int preIndex = index - 1;

        BaseFragment preFragment = null;
        int tmpIndex = -1;
        if (preIndex > -1) {
            preFragment = fragmentStack.get(preIndex);
        }
        fragmentStack.add(index, newFragment);
        Iterator<BaseFragment> iterator = tmpStack.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == newFragment) {
                iterator.remove();
            }
        }
        if (preFragment != null) {
            tmpIndex = tmpStack.indexOf(preFragment);
        }
        tmpStack.add(tmpIndex + 1, newFragment);
    }

    /**
     * Replaces the deepest history screen (not no-history, not suspended) and everything above it
     * with newEntrance; the walk starts at the bottom, so the deepest such screen is the one
     * chosen. Example: [C, B, A] ends as [N]. With an empty stack or no such screen, newEntrance
     * is simply started.
     */
    @AnyThread
    final void backNewEntrance(@NonNull final BaseFragment newEntrance) {
        if (isActivityFinished()) {
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                synchronized (fragmentStack) {
                    if (fragmentStack.isEmpty()) {
                        startFragmentNow(newEntrance);
                        return;
                    }
                    for (Iterator<BaseFragment> iterator = fragmentStack.descendingIterator(); iterator.hasNext(); ) {
                        BaseFragment entrance = iterator.next();
                        if (!entrance.isNoHistory() && !entrance.isSuspended()) {
                            popAllFragmentsAboveNow(entrance, newEntrance, true, true, FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                            return;
                        }
                    }
                    startFragmentNow(newEntrance);
                }
            }
        });
    }

    /**
     * Finds the deepest fragment whose exact class matches newEntrance, so subclasses do not
     * match, pops it along with everything above it, and pushes newEntrance. Without a match
     * newEntrance is started normally.
     */
    @AnyThread
    final void backToAndStartNew(@NonNull final BaseFragment newEntrance) {
        if (isActivityFinished()) {
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                synchronized (fragmentStack) {
                    if (fragmentStack.isEmpty()) {
                        startFragmentNow(newEntrance);
                        return;
                    }
                    for (Iterator<BaseFragment> iterator = fragmentStack.descendingIterator(); iterator.hasNext(); ) {
                        BaseFragment entrance = iterator.next();
                        if (newEntrance.getClass() == entrance.getClass()) {
                            popAllFragmentsAboveNow(entrance, newEntrance, true, true, FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                            return;
                        }
                    }
                    startFragmentNow(newEntrance);
                }
            }
        });
    }

    /**
     * Pops everything above the deepest history screen, keeping that screen and showing it again.
     * A stack with no such screen is left untouched.
     */
    @AnyThread
    final void backToEntrance() {
        if (isActivityFinished()) {
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                synchronized (fragmentStack) {
                    if (fragmentStack.isEmpty()) {
                        return;
                    }
                    for (Iterator<BaseFragment> iterator = fragmentStack.descendingIterator(); iterator.hasNext(); ) {
                        BaseFragment entrance = iterator.next();
                        if (!entrance.isNoHistory() && !entrance.isSuspended()) {
                            popAllFragmentsAboveNow(entrance, null, false, true, FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * If the deepest history screen already has newEntrance's exact class, it is kept and
     * newEntrance is not used; otherwise that screen and everything above it are replaced by
     * newEntrance.
     */
    @AnyThread
    final void backToEntranceOrStartNew(@NonNull final BaseFragment newEntrance) {
        if (isActivityFinished()) {
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                synchronized (fragmentStack) {
                    if (fragmentStack.isEmpty()) {
                        startFragmentNow(newEntrance);
                        return;
                    }
                    for (Iterator<BaseFragment> iterator = fragmentStack.descendingIterator(); iterator.hasNext(); ) {
                        BaseFragment entrance = iterator.next();
                        if (!entrance.isNoHistory() && !entrance.isSuspended()) {
                            if (newEntrance.getClass() == entrance.getClass()) {
                                popAllFragmentsAboveNow(entrance, null, false, true, FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                            } else {
                                popAllFragmentsAboveNow(entrance, newEntrance, true, true, FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                            }
                            return;
                        }
                    }
                    startFragmentNow(newEntrance);
                }
            }
        });
    }

    /**
     * The deepest entry, or null when the stack is empty; it is read without taking the lock.
     */
    @Nullable
    final BaseFragment getBottomFragment() {
        return fragmentStack.peekLast();
    }

    /**
     * Returns the topmost entry that is added and not suspended, skipping suspended screens and
     * entries left in the list after removal from the manager.
     */
    @Nullable
    final BaseFragment getCurrentFragment() {
        for (BaseFragment f : fragmentStack) {
            if (!f.isSuspended() && f.isAdded()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Looks in the snapshot, not the live stack, so during an operation it reflects the order from
     * before that operation's removals; it returns -1 if the fragment is absent.
     */
    final int getIndex(BaseFragment baseFragment) {
        return tmpStack.indexOf(baseFragment);
    }

    /**
     * Returns the nearest screen above curFragment that is not suspended and either keeps history
     * or is always shown. isIncludeSelf selects the deepest copy of curFragment. A missing or
     * top-of-stack curFragment gives null. Example: for [D, C, B] with cur B at 2, the bottom-up
     * walk skips index 2 and returns C at 1.
     */
    @Nullable
    final BaseFragment getNextFragment(@Nullable BaseFragment curFragment, boolean isIncludeSelf) {
        if (curFragment == null) {
            return null;
        }
        synchronized (fragmentStack) {
            int startFragmentIndex;
            if (isIncludeSelf) {
                startFragmentIndex = fragmentStack.lastIndexOf(curFragment);
            } else {
                startFragmentIndex = fragmentStack.indexOf(curFragment);
            }

            int count = fragmentStack.size();
            if (startFragmentIndex != -1 && startFragmentIndex != 0) {
                Iterator<BaseFragment> iterator = fragmentStack.descendingIterator();
                for (int i = count - 1; i >= 0; --i) {
                    BaseFragment fragment = iterator.next();
                    if (i < startFragmentIndex && !fragment.isSuspended() && (!fragment.isNoHistory() || fragment.isAlwaysShow())) {
                        return fragment;
                    }
                }
                return null;
            } else {
                return null;
            }
        }
    }

    /**
     * The mirror of getNextFragment: it returns the nearest qualifying screen below curFragment,
     * and a missing or bottom curFragment gives null. Example: for [D, C, B] with cur D at 0, the
     * top-down walk returns C.
     */
    @Nullable
    final BaseFragment getPrevFragment(@Nullable BaseFragment curFragment, boolean isIncludeSelf) {
        if (curFragment == null) {
            return null;
        }
        synchronized (fragmentStack) {
            int startFragmentIndex;
            if (isIncludeSelf) {
                startFragmentIndex = fragmentStack.lastIndexOf(curFragment);
            } else {
                startFragmentIndex = fragmentStack.indexOf(curFragment);
            }

            int count = fragmentStack.size();
            if (startFragmentIndex != -1 && startFragmentIndex != count - 1) {
                Iterator<BaseFragment> iterator = fragmentStack.iterator();
                for (int i = 0; i < count; i++) {
                    BaseFragment fragment = iterator.next();
                    if (i > startFragmentIndex && !fragment.isSuspended() && (!fragment.isNoHistory() || fragment.isAlwaysShow())) {
                        return fragment;
                    }
                }
                return null;
            } else {
                return null;
            }
        }
    }

    /**
     * May return a suspended screen or one that is no longer added; getCurrentFragment skips
     * those.
     */
    @Nullable
    final BaseFragment getTopFragment() {
        return fragmentStack.peek();
    }

    /**
     * Must be balanced by release, since the callbacks are registered on the Application rather
     * than on the activity.
     */
    final void init() {
        baseActivity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * True when no screen below the fragment is both history-keeping and not suspended. Example:
     * in [C, B, A] of ordinary screens, A gives true and B gives false because A lies below it.
     * The bottom-up walk stops before the fragment's own index; a fragment that is not stacked
     * gives false.
     */
    final boolean isBelongToEntrance(@Nullable BaseFragment baseFragment) {
        if (baseFragment == null) {
            return false;
        }
        synchronized (fragmentStack) {
            int fragmentIndex = fragmentStack.indexOf(baseFragment);
            if (fragmentIndex == -1) {
                return false;
            }
            int size = fragmentStack.size();
            Iterator<BaseFragment> iterator = fragmentStack.descendingIterator();
            for (int i = size - 1; i > fragmentIndex; i--) {
                BaseFragment baseFragment1 = iterator.next();
                if (!baseFragment1.isNoHistory() && !baseFragment1.isSuspended()) {
                    return false;
                }
            }
            return true;
        }
    }

    final boolean isCurrentBelongToEntrance() {
        BaseFragment fragment = getCurrentFragment();
        return isBelongToEntrance(fragment);
    }

    final boolean isCurrentEntranceFragment() {
        BaseFragment fragment = getCurrentFragment();
        return isEntrance(fragment);
    }

    /**
     * Adds the rule that the fragment itself must keep history to isBelongToEntrance's check.
     */
    final boolean isEntrance(@Nullable BaseFragment fragment) {
        if (fragment == null) {
            return false;
        }
        return isBelongToEntrance(fragment) && !fragment.isNoHistory();
    }

    /**
     * The back event goes to the head of the stack, even a suspended one, and that fragment
     * receives defaultAction; with an empty stack defaultAction runs directly.
     */
    @AnyThread
    public void onBackPressed(final Runnable defaultAction) {
        if (isActivityFinished()) {
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                BaseFragment topFragment = getTopFragment();
                if (topFragment != null) {
                    topFragment.dispatchBackEvent(defaultAction);
                } else {
                    defaultAction.run();
                }
            }
        });
    }

    /**
     * Removes every entry, starting from the top, in one transaction with animation type 0 and no
     * view hiding, leaving fragmentStack empty.
     */
    @AnyThread
    final void popAllFragments() {
        if (isActivityFinished()) {
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                synchronized (fragmentStack) {
                    saveStack();
                    FragmentTransaction transaction = baseActivity.getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    List<AbsFragment.FragmentAction> removeActions = new ArrayList<AbsFragment.FragmentAction>();
                    Iterator<BaseFragment> iterator = fragmentStack.iterator();
                    int size = fragmentStack.size();
                    for (int i = 0; i < size; i++) {
                        BaseFragment baseFragment = iterator.next();
                        iterator.remove();
                        removeFragment(baseFragment, transaction, removeActions, 0, true, false);
                    }
                    commit(transaction);
                }
            }
        });
    }

    /**
     * isNeedAbove is passed as isIncludeStartFragment, so true also pops baseFragment; a null
     * fragment is ignored before the finishing check.
     */
    @AnyThread
    final void popAllFragmentsAbove(@Nullable final BaseFragment baseFragment, final boolean isNeedAbove, final boolean isCommonUse) {
        if (baseFragment == null) {
            return;
        }
        if (isActivityFinished()) {
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                popAllFragmentsAboveNow(baseFragment, null, isNeedAbove, isCommonUse, FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            }
        });
    }

    @AnyThread
    final void popFragment(@Nullable BaseFragment baseFragment) {
        popFragment(baseFragment, null);
    }

    /**
     * Always posts, even from the main thread, and the posted message hands the action to
     * FragmentDetachHelper.onDetach; the stack-changing requests all enter through here, so they
     * are posted in the order they are requested.
     */
    @AnyThread
    final void postAfterAnim(@NonNull final Runnable action) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                FragmentDetachHelper.getInstance().onDetach(action);
            }
        });
    }

    /**
     * Catches any Throwable the action throws, prints it and reports it through BuryManager, so
     * the exception never reaches the looper.
     */
    @AnyThread
    final void postOnUiThread(@NonNull final Runnable action) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    action.run();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    BuryManager.getEllaRia().onException("FragmentStackHelper_run_EXCEPTION","FragmentStackHelper run 1047", throwable);
                }
            }
        });
    }

    /**
     * Replaces fragment in place with refreshFragment: it is inserted at fragment's index, added
     * hidden or visible to match fragment, and fragment is removed from the stack and the manager
     * in the same transaction. Nothing happens if refreshFragment is already stacked or fragment
     * is not. If fragment is not added, refreshFragment joins the stack without being added.
     */
    @AnyThread
    final void refreshFragment(@NonNull final BaseFragment fragment, @NonNull final BaseFragment refreshFragment) {
        if (isActivityFinished()) {
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                synchronized (fragmentStack) {
                    if (fragmentStack.contains(refreshFragment)) {
                        return;
                    }
                    if (!fragmentStack.contains(fragment)) {
                        return;
                    }
                    saveStack();
                    FragmentTransaction transaction = baseActivity.getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                    insertStack(fragment, refreshFragment);

                    List<AbsFragment.FragmentAction> removeActions = new ArrayList<AbsFragment.FragmentAction>();
                    List<AbsFragment.FragmentAction> addActions = new ArrayList<AbsFragment.FragmentAction>();
                    if (fragment.isAdded()) {
                        if (fragment.isHidden()) {
                            addAndHideFragment(refreshFragment, transaction, -2);
                        } else {
                            addFragment(refreshFragment, transaction, addActions, -2);
                        }
                    }
                    fragmentStack.remove(fragment);
                    removeFragment(fragment, transaction, removeActions, -2, true, false);

                    commit(transaction);

                    for (AbsFragment.FragmentAction removeAction : removeActions) {
                        removeAction.run();
                    }
                    for (AbsFragment.FragmentAction addAction : addActions) {
                        addAction.run();
                    }
                }
            }
        });
    }

    /**
     * Unregisters the same callback object that init registered.
     */
    final void release() {
        baseActivity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * The same snapshot as saveStack, but without asking fragments to save their dialog stacks and
     * without taking the lock.
     */
    final void saveFragmentStack() {
        tmpStack.clear();
        tmpStack.addAll(fragmentStack);
    }

    /**
     * Returns false only when the stack is non-empty and every entry is a BaseSplashFragment or an
     * ILoading; an empty stack returns true.
     */
    public boolean shouldShowLoading() {
        synchronized (fragmentStack) {
            if (fragmentStack.size() == 0) {
                return true;
            }
            for (BaseFragment fragment : fragmentStack) {
                if (!(fragment instanceof BaseSplashFragment) && !(fragment instanceof ILoading)) {
                    return true;
                }
            }
            return false;
        }
    }

    @AnyThread
    final void startFragment(@NonNull final BaseFragment fragment) {
        if (isActivityFinished()) {
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                startFragmentNow(fragment);
            }
        });
    }

    /**
     * If aboveFragment is stacked, the screens above it are popped, it is kept, and baseFragment
     * is pushed on it with an open transition; the bottom-up search uses its deepest copy.
     * Otherwise baseFragment replaces the deepest history screen and everything above it, or is
     * started normally when there is no such screen.
     */
    @AnyThread
    final void startFragmentAboveFragment(@NonNull final BaseFragment baseFragment, @Nullable final BaseFragment aboveFragment) {
        if (isActivityFinished()) {
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                synchronized (fragmentStack) {
                    if (fragmentStack.isEmpty()) {
                        startFragmentNow(baseFragment);
                        return;
                    }

                    Iterator<BaseFragment> iterator = fragmentStack.descendingIterator();
                    if (aboveFragment != null) {
                        while (iterator.hasNext()) {
                            BaseFragment baseFragment1 = iterator.next();
                            if (aboveFragment == baseFragment1) {
                                popAllFragmentsAboveNow(baseFragment1, baseFragment, false, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                return;
                            }
                        }
                    }

                    iterator = fragmentStack.descendingIterator();
                    while (iterator.hasNext()) {
                        BaseFragment baseFragment1 = iterator.next();
                        if (!baseFragment1.isNoHistory() && !baseFragment1.isSuspended()) {
                            popAllFragmentsAboveNow(baseFragment1, baseFragment, true, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            return;
                        }
                    }
                    startFragmentNow(baseFragment);
                }
            }
        });
    }

    /**
     * Same as startFragmentAboveFragment, but the kept screen is the deepest fragment that passes
     * tagFragment.isInstance, which includes subclasses.
     */
    @AnyThread
    final void startFragmentAboveTag(@NonNull final BaseFragment baseFragment, @NonNull final Class<? extends AbsFragment> tagFragment) {
        if (isActivityFinished()) {
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                synchronized (fragmentStack) {
                    if (fragmentStack.isEmpty()) {
                        startFragmentNow(baseFragment);
                        return;
                    }

                    Iterator<BaseFragment> iterator = fragmentStack.descendingIterator();
                    while (iterator.hasNext()) {
                        BaseFragment baseFragment1 = iterator.next();
                        if (tagFragment.isInstance(baseFragment1)) {
                            popAllFragmentsAboveNow(baseFragment1, baseFragment, false, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            return;
                        }
                    }

                    iterator = fragmentStack.descendingIterator();
                    while (iterator.hasNext()) {
                        BaseFragment baseFragment1 = iterator.next();
                        if (!baseFragment1.isNoHistory() && !baseFragment1.isSuspended()) {
                            popAllFragmentsAboveNow(baseFragment1, baseFragment, true, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            return;
                        }
                    }
                    startFragmentNow(baseFragment);
                }
            }
        });
    }

    /**
     * Sees every activity of the Application; each handler returns unless the activity is
     * baseActivity. Created, started and resumed mark screens foreground; paused, stopped and
     * destroyed clear the mark, and saving state does nothing.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            handleForeground(activity);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            handleBackground(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            handleBackground(activity);
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            handleForeground(activity);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            handleForeground(activity);
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            handleBackground(activity);
        }

        // Walks from the top, updating foreground and dialog state for each added screen and
        // stopping after the first one that is not suspended. That covers the suspended screens
        // above the current one and the current one, and no deeper screens.
        private void handle(boolean foreground) {
            for (BaseFragment fragment : fragmentStack) {
                if (fragment == null || !fragment.isAdded()) {
                    continue;
                }
                fragment.setForeground(foreground);
                fragment.handleDialogsForeground(foreground);
                if (!fragment.isSuspended()) {
                    break;
                }
            }
        }

        // Applied immediately on the calling thread, unlike foreground.
        private void handleBackground(@NonNull Activity activity) {
            if (baseActivity != activity) {
                return;
            }
            handle(false);
        }

        // Posted through postOnUiThread, so it runs in a later main-thread message and any
        // exception it throws is caught and reported.
        private void handleForeground(@NonNull final Activity activity) {
            if (baseActivity != activity) {
                return;
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    handle(true);
                }
            };
            postOnUiThread(r);
        }
    };

    /**
     * A null fragment or a finishing activity still gets callback.afterCommit on the main thread,
     * so a caller waiting on the callback is notified even when nothing is popped.
     */
    @AnyThread
    final void popFragment(@Nullable final BaseFragment fragment, @Nullable final FragmentCallback callback) {
        if (fragment == null || isActivityFinished()) {
            if (callback != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.afterCommit();
                    }
                });
            }
            return;
        }
        popFragment(fragment, null, callback);
    }

    /**
     * Same as postAfterAnim, with the message delayed by delay milliseconds.
     */
    @AnyThread
    final void postAfterAnim(@NonNull final Runnable action, long delay) {
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentDetachHelper.getInstance().onDetach(action);
            }
        }, delay);
    }

    /**
     * Uses the topmost instance of clazz, found by a top-down walk, unlike the start-above
     * helpers, which search from the bottom; nothing happens if no instance is stacked.
     */
    @AnyThread
    final void popAllFragmentsAbove(@Nullable final Class<? extends BaseFragment> clazz, final boolean isNeedAbove, final boolean isCommonUse) {
        if (clazz == null) {
            return;
        }
        if (isActivityFinished()) {
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                synchronized (fragmentStack) {
                    BaseFragment baseFragment = null;
                    Iterator<BaseFragment> iterator = fragmentStack.iterator();
                    while (iterator.hasNext()) {
                        BaseFragment f = iterator.next();
                        if (clazz.isInstance(f)) {
                            baseFragment = f;
                            break;
                        }
                    }
                    if (baseFragment != null) {
                        popAllFragmentsAboveNow(baseFragment, null, isNeedAbove, isCommonUse, FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    }
                }
            }
        });
    }

    /**
     * action becomes popFragmentNow's defaultAction, which runs only if the pop empties the stack.
     */
    @AnyThread
    final void popFragment(@NonNull final BaseFragment fragment, @Nullable final Runnable action, @Nullable final FragmentCallback callback) {
        if (isActivityFinished()) {
            if (callback != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.afterCommit();
                    }
                });
            }
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                popFragmentNow(fragment, action, callback);
            }
        });
    }

    @AnyThread
    final void popFragment(final Class<? extends BaseFragment> clazz) {
        if (clazz == null) {
            return;
        }
        if (isActivityFinished()) {
            return;
        }
        postAfterAnim(new Runnable() {
            @Override
            public void run() {
                popFragmentNow(clazz);
            }
        });
    }

    /**
     * Pops by class: every instance of clazz in the stack is removed. So are no-history screens
     * below the kept screen that are not always shown, and no-history screens between the first
     * live instance and the kept screen. The kept screen is the first non-suspended, non-instance
     * screen from the top. Suspended screens in between are not reshown here.
     */
    @MainThread
    private void popFragmentNow(Class<? extends BaseFragment> clazz) {
        synchronized (fragmentStack) {
            saveStack();
            FragmentTransaction transaction = baseActivity.getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            FragmentTransaction tmpTransaction = baseActivity.getSupportFragmentManager().beginTransaction();
            tmpTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            int count = fragmentStack.size();
            int preIndex = count;
            int preSuspendedIndex = count;
            int preFragmentIndex = count;
            BaseFragment preFragment = null;
            Iterator<BaseFragment> iterator = fragmentStack.iterator();
            for (int i = 0; i < count; i++) {
                BaseFragment fragment1 = iterator.next();

                // Instances only record positions, with the first added, non-suspended one setting
                // preIndex; instances that are not added are skipped.
                if (clazz.isInstance(fragment1)) {
                    if (fragment1.isAdded()) {
                        if (!fragment1.isSuspended()) {
                            if (preIndex == count) {
                                preIndex = i;
                            }
                        } else if (preSuspendedIndex == count) {
                            preSuspendedIndex = i;
                        }
                    } else {
                        continue;
                    }
                } else if (preIndex != count && fragment1.isNoHistory()) {
                    continue;
                } else {
                    // Suspended screens that are not instances are passed over without being
                    // collected.
                    if (!fragment1.isSuspended()) {
                        preFragment = fragment1;
                        preFragmentIndex = i;
                        break;
                    }
                }
            }

            List<AbsFragment.FragmentAction> removeActions = new ArrayList<>();
            Iterator<BaseFragment> descendingIterator = fragmentStack.descendingIterator();
            for (int i = fragmentStack.size() - 1; i >= 0; --i) {
                BaseFragment fragment1 = descendingIterator.next();
                if (i > preFragmentIndex) {
                    if (clazz.isInstance(fragment1) || (fragment1.isNoHistory() && !fragment1.isAlwaysShow())) {
                        descendingIterator.remove();
                        removeFragment(fragment1, tmpTransaction, removeActions, -2, true, false);
                    }
                } else if (i >= preFragmentIndex) {
                    continue;
                } else {
                    // Example: [P (instance), A] gives preIndex 0 and preFragment A at 1, so P is
                    // removed here and A is displayed afterwards.
                    if (clazz.isInstance(fragment1) || (i > preIndex && fragment1.isNoHistory())) {
                        descendingIterator.remove();
                        removeFragment(fragment1, tmpTransaction, removeActions, 0, true, false);
                    }
                }
            }

            commitTmp(transaction);
            List<AbsFragment.FragmentAction> addActions = new ArrayList<>();

            if (preFragment != null) {
                displayFragment(tmpTransaction, preFragment, addActions);
            }
            commit(tmpTransaction);

            // As in the instance form, the remove and then add actions go through runAfterAnim
            // once both commits are done.
            runAfterAnim(new Runnable() {
                @Override
                public void run() {
                    for (AbsFragment.FragmentAction removeAction : removeActions) {
                        removeAction.run();
                    }
                    for (AbsFragment.FragmentAction addAction : addActions) {
                        addAction.run();
                    }
                }
            });
        }
    }
}
