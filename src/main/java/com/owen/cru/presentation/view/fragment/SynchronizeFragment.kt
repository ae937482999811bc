/*
 * Inflates the synchronize screen's data-bound layout and gives it a SynchronizeViewModel supplied
 * by Koin. The fragment has no logic beyond this binding.
 */
package com.owen.cru.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.owen.cru.databinding.FragmentSynchronizeBinding
import com.owen.cru.presentation.viewmodel.SynchronizeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SynchronizeFragment : Fragment() {

    private lateinit var binding: FragmentSynchronizeBinding
    private val viewModel: SynchronizeViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSynchronizeBinding.inflate(inflater, container, false).apply {
            // The lifecycle owner lets LiveData expressions in the layout update while the
            // fragment is active.
            lifecycleOwner = this@SynchronizeFragment
            vm = viewModel
        }

        return binding.root
    }

}
