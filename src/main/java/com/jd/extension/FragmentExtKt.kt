package com.jd.extension

import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding

/**
 * Fragment ViewBinding 懒加载委托
 *
 * @param VB
 * @param inflate Function1<LayoutInflater, VB>
 * @return Lazy<VB>
 */
fun <VB : ViewBinding> Fragment.binding(inflate: (LayoutInflater) -> VB): Lazy<VB> {
    // The binding is inflated on first access and then cached for the lifetime of the delegate, so
    // a view recreated after onDestroyView keeps the old binding.
    return lazy {
        inflate(layoutInflater)
    }
}

/**
 * 在[childFragmentManager]中添加Fragment的快捷拓展方法
 *
 * @param frameId 要替换的view的id
 * @param isAllowingStateLose 是否允许状态丢失
 * @receiver Fragment
 */
fun Fragment.addTo(frameId: Int, isAllowingStateLose: Boolean = false) {
    // The receiver is added to its own childFragmentManager, not to a parent's, so frameId must be
    // a container inside this fragment's own view.
    childFragmentManager.transact(isAllowingStateLose) {
        add(frameId, this@addTo)
    }
}

/**
 * replace Fragment 的快捷拓展方法
 *
 * @param frameId 要替换的view的id
 * @param isAllowingStateLose 是否允许状态丢失
 */
fun Fragment.replace(frameId: Int, isAllowingStateLose: Boolean = false) {
    childFragmentManager.transact(isAllowingStateLose) {
        replace(frameId, this@replace)
    }
}

/**
 * show Fragment 的快捷拓展方法
 *
 * @param isAllowingStateLose
 */
fun Fragment.show(isAllowingStateLose: Boolean = false) {
    parentFragmentManager.transact(isAllowingStateLose) {
        show(this@show)
    }
}

/**
 * hide Fragment 的快捷拓展方法
 *
 * @param isAllowingStateLose
 */
fun Fragment.hide(isAllowingStateLose: Boolean = false) {
    parentFragmentManager.transact(isAllowingStateLose) {
        hide(this@hide)
    }
}

/**
 * 获取父Fragment范围的ViewModel
 */
inline fun <reified T : ViewModel> Fragment.getParentViewModel() =
    requireParentFragment().createViewModelLazy(T::class, {
        // The store comes from the parent fragment and the factory is the receiver's default, so
        // the instance is shared with siblings under the same parent; this throws when there is no
        // parent fragment.
        requireParentFragment().viewModelStore
    }).value

/**
 * 获取Activity范围的ViewModel
 */
inline fun <reified T : ViewModel> Fragment.getActivityViewModel() =
    requireActivity().run {
        // Scoped to the activity's store and factory, so every fragment of the same activity gets
        // the same instance; this throws if the fragment is not attached.
        ViewModelLazy(T::class, { viewModelStore }, { defaultViewModelProviderFactory })
    }.value

/**
 * toast扩展
 */
fun Fragment.showShortToast(@StringRes resId: Int) = requireContext().showShortToast(resId)

/**
 * These delegate to the Context toasts and throw through requireContext when the fragment is
 * detached.
 */
fun Fragment.showShortToast(text: CharSequence) = requireContext().showShortToast(text)
fun Fragment.showLongToast(@StringRes resId: Int) = requireContext().showLongToast(resId)
fun Fragment.showLongToast(text: CharSequence) = requireContext().showLongToast(text)

/**
 * Runs block in one transaction of this manager, committed with state loss allowed when asked.
 */
private inline fun FragmentManager.transact(allowStateLoss: Boolean, block: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction().apply(block)
    if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}
