/*
 * Builds the first screen, binds it to InitViewModel and tracks whether camera, external-storage
 * write and external-storage read permissions are granted. When the view is created it checks all
 * three without prompting, and sets the view model's permission to true if none is missing or the
 * view model already reports true. Tapping the permission button repeats that check and, if any
 * permission is missing, asks the system for those permissions with request code 1.
 * onRequestPermissionsResult then sets the view model's permission from whether every returned
 * result was granted.
 */
package com.owen.cru.presentation.view.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.owen.cru.databinding.FragmentInitBinding
import com.owen.cru.presentation.viewmodel.InitViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InitFragment : Fragment() {

    private lateinit var binding: FragmentInitBinding
    private val viewModel: InitViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentInitBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@InitFragment
            vm = viewModel
        }
        // Skips subscribeUi when there is no context, because the permission checks use activity!!
        // and would throw without a host activity.
        context?.run {
            subscribeUi()
        }

        return binding.root
    }

    private fun subscribeUi() {
        // Passes isClick as false, so this first pass only records the current state and never
        // opens the system dialog.
        requestPermissions()
        binding.initPermissionButton.setOnClickListener {
            requestPermissions(true)
        }
    }

    /**
     * activity!! throws a NullPointerException if this is called while the fragment is detached.
     */
    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity!!,
            "android.permission.CAMERA"
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun checkWriteExternalStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity!!,
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun checkReadExternalStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity!!,
            "android.permission.READ_EXTERNAL_STORAGE"
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The two-argument call below goes to Fragment.requestPermissions(Array, Int), not back into
     * this overload.
     */
    private fun requestPermissions(isClick: Boolean = false) {
        val permissions = mutableListOf<String>()
        if (!checkCameraPermission()) {
            permissions.add("android.permission.CAMERA")
        }
        if (!checkWriteExternalStoragePermission()) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
        }
        if (!checkReadExternalStoragePermission()) {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE")
        }
        // Only true is ever set here. A missing permission never sets false, so the state becomes
        // false only in onRequestPermissionsResult.
        if (permissions.size == 0 || viewModel.permissionState.value == true) {
            viewModel.setPermission(true)
        }
        // For example, if only the camera is missing, a click requests a one-element array with
        // code 1.
        if (isClick && permissions.size != 0) {
            requestPermissions(permissions.toTypedArray(), 1)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Other request codes and an empty result array leave the permission state unchanged.
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                viewModel.setPermission(true)
            } else {
                viewModel.setPermission(false)
            }
        }
    }
}
