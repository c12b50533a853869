/*
 * Hosts the recent-contacts Compose screen inside a fragment and passes taps on a contact to an
 * address-book callback supplied by the host. The pin given to newInstance travels through the
 * arguments bundle and is read in onCreate. It then feeds the lazily built view model factory, so
 * the view model must not be accessed before onCreate. The callback is set from outside through
 * setAddressFunc and released when the fragment is destroyed.
 */
package jd.dd.waiter.v2.gui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import jd.dd.waiter.ui.adapter.getDisplayName
import jd.dd.waiter.ui.base.BaseFragment
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.gui.activities.AddressBookActivity
import jd.dd.waiter.v2.gui.recentcontacts.RecentContactsScreen
import jd.dd.waiter.v2.gui.recentcontacts.RecentContactsViewModel

class RecentContactsFragment : BaseFragment() {

    private var mAddressFunc: AddressBookActivity.AddressFunction? = null

    private var myPin: String = ""

    /**
     * The factory runs only on the first access to viewModel during composition in onCreateView,
     * after onCreate has set myPin; a view model that already exists keeps its original pin.
     */
    private val viewModel: RecentContactsViewModel by viewModels {
        RecentContactsViewModel.Factory(
            requireActivity().application,
            myPin
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or a missing key leaves the pin empty.
        myPin = arguments?.getString("myPin") ?: ""
        LogUtils.i(TAG, "onCreate, myPin=$myPin")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Clicks are dropped while no callback is set, and the display name is resolved
                // with the ComposeView's context.
                RecentContactsScreen(
                    viewModel = viewModel,
                    onItemClick = { contact ->
                        mAddressFunc?.onAddressItemClick(
                            null, 0,
                            contact.isGroup,
                            contact.targetUserPin,
                            contact.groupId,
                            contact.targetUserApp,
                            contact.getDisplayName(this@apply.context),
                            contact.venderId,
                            contact.bshopShopName
                        )
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the host callback only if one was set.
        mAddressFunc?.release()
    }

    /**
     * The click lambda reads this field when a click happens, so setting it before or after the
     * view is created both work.
     */
    fun setAddressFunc(func: AddressBookActivity.AddressFunction?) {
        mAddressFunc = func
    }

    companion object {
        private const val TAG = "RecentContactsFragment"
        fun newInstance(myPin: String) = RecentContactsFragment().apply {
            arguments = Bundle().apply { putString("myPin", myPin) }
        }
    }
}
