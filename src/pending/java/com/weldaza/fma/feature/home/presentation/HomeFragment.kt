package com.weldaza.fma.feature.home.presentation

import app.filters.UserViewModel
import com.weldaza.fma.views.fragments.FMAFragment
import feature.home.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : FMAFragment() {

    private val homeViewModel: HomeViewModel by viewModel()
    private val sharedViewModel: UserViewModel by sharedViewModel()
}
