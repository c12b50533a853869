/*
 * Runs a permission request or a system settings page inside a headless fragment and reports the
 * outcome through the PermissionViewModel shared with the host activity. onAttach fetches that
 * ViewModel. In each subclass, onCreate registers a result callback and launches the request. The
 * callback posts 0 to exactly one of the granted, rationale or denied LiveData and then removes
 * the fragment. The launch happens only when savedInstanceState is null, so a recreated fragment
 * re-registers its callback without starting the request a second time.
 */
package com.meltatix.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Permission Fragment
 *
 */
internal sealed class PermissionFragment : Fragment() {

    lateinit var viewModel: PermissionViewModel

    /**
     * Remove the Fragment
     */
    protected fun dismiss() {
        // commitAllowingStateLoss lets the fragment remove itself even if the callback runs after
        // the host has saved its state.
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    /**
     * Obtain the shared ViewModel
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so every fragment attached to the same activity gets the same
        // instance.
        viewModel = ViewModelProvider(requireActivity()).get(PermissionViewModel::class.java)
    }

    /**
     * 普通权限来自系统的Fragment
     */
    class CommonPermissionFragment : PermissionFragment() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val permissions = arguments?.getStringArray(PermissionKeys.PERMISSION_KEY)
            // Without permission arguments nothing is launched and no LiveData is posted.
            permissions ?: kotlin.run {
                return
            }
            // A missing flag defaults to the app-details settings page.
            val toSystem = arguments?.getBoolean(PermissionKeys.TO_SYSTEM_KEY, true) ?: true
            if (toSystem) {
                val packageName = context?.packageName
                packageName ?: kotlin.run {
                    return
                }
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:$packageName")
                }
                // After the user returns from the settings page, the permissions are checked
                // again; this path has no rationale outcome.
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    if (PermissionKit.hasPermissions(requireActivity(), *permissions)) {
                        viewModel.grantedData.value = 0
                    } else {
                        viewModel.deniedData.value = 0
                    }
                    dismiss()
                }.let { if (savedInstanceState == null) it.launch(intent) }
            } else {
                registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                    val granted = if (result.isEmpty()) {
                        false
                    } else {
                        result.all { it.value }
                    }

                    if (granted) {
                        viewModel.grantedData.value = 0
                    } else {
                        // When not all permissions are granted, rationale is posted if
                        // PermissionKit reports one should be shown; otherwise denied is posted.
                        if (PermissionKit.shouldShowRationale(requireActivity(), *permissions)) {
                            viewModel.rationaleData.value = 0
                        } else {
                            viewModel.deniedData.value = 0
                        }
                    }
                    dismiss()
                }.let { if (savedInstanceState == null) it.launch(permissions) }
            }
        }

        companion object {
            fun create(
                toSystem: Boolean,
                permissions: Array<String>
            ): CommonPermissionFragment {
                val instance = CommonPermissionFragment()
                val bundle = Bundle()
                bundle.putStringArray(PermissionKeys.PERMISSION_KEY, permissions)
                bundle.putBoolean(PermissionKeys.TO_SYSTEM_KEY, toSystem)
                instance.arguments = bundle
                return instance
            }
        }
    }

    /**
     * 特殊权限来自系统的Fragment
     */
    class SpecialPermissionFragment : PermissionFragment() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Holds the settings action string written by create below, not a permission name.
            val action = arguments?.getString(PermissionKeys.PERMISSION_KEY)
            action ?: kotlin.run {
                return
            }
            val packageName = context?.packageName
            packageName ?: kotlin.run {
                return
            }
            val typeName = arguments?.getString(PermissionKeys.TYPE_KEY)
            typeName ?: kotlin.run {
                return
            }

            // Only the write-settings name maps to its own type; any other name is treated as
            // overlay.
            val type = when (typeName) {
                PermissionKeys.WRITE_SETTINGS_TYPE -> PermissionType.WriteSettingsType
                else -> PermissionType.OverlayType
            }

            val uri = Uri.parse("package:$packageName")
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (type.isGranted(requireContext())) {
                    viewModel.grantedData.value = 0
                } else {
                    // A refusal here posts rationale, never denied.
                    viewModel.rationaleData.value = 0
                }
                dismiss()
            }.let { if (savedInstanceState == null) it.launch(Intent(action, uri)) }
        }

        companion object {
            fun create(
                type: PermissionType,
                permissions: Array<String>
            ): SpecialPermissionFragment {
                val instance = SpecialPermissionFragment()
                // With an empty array no arguments are set, so onCreate returns at its first check
                // and launches nothing.
                if (permissions.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putString(PermissionKeys.TYPE_KEY, type.getTypeName())
                    // Only the first element is used, as the action of the launched Intent.
                    bundle.putString(PermissionKeys.PERMISSION_KEY, permissions[0])
                    instance.arguments = bundle
                }
                return instance
            }
        }
    }
}
