package com.weldaza.fma.views.fragments

import androidx.fragment.app.ListFragment
import app.util.DialogHelper
import com.weldaza.fma.Application

// Base list fragment of the app: gives its list screens the dialog helper and the app instance, as FMAFragment does.
open class FMAListFragment : ListFragment() {

    val dialogHelper: DialogHelper by lazy { DialogHelper(requireActivity()) }

    fun getFMAApplication(): Application = requireActivity().application as Application
}
