/*
 * Shows the device-code screen bound to a DevCodeViewModel. When opened through getNewInstance
 * with a message, it passes that message to the view model for display.
 */
package com.owen.cru.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.owen.cru.databinding.FragmentDevCodeBinding
import com.owen.cru.presentation.viewmodel.DevCodeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Takes the device code; a failed synchronization comes back here with its message.
 */
class DevCodeFragment : Fragment() {

    companion object {
        private const val ERROR_MESSAGE = "errorMessage"

        fun getNewInstance(errorMessage: String?) = DevCodeFragment().apply {
            arguments = Bundle().apply { putString(ERROR_MESSAGE, errorMessage) }
        }
    }

    private lateinit var binding: FragmentDevCodeBinding
    private val viewModel: DevCodeViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDevCodeBinding.inflate(inflater, container, false).apply {
            // Without a lifecycle owner the LiveData used in the layout would not update the
            // views.
            lifecycleOwner = this@DevCodeFragment
            vm = viewModel
        }
        // Runs on every view creation and hands null when there are no arguments or no message.
        viewModel.showError(arguments?.getString(ERROR_MESSAGE))

        return binding.root
    }
}
