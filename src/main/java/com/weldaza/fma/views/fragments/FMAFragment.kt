package com.weldaza.fma.views.fragments

import androidx.fragment.app.Fragment
import app.util.DialogHelper
import com.weldaza.fma.Application

// Base fragment of the app: gives its screens the dialog helper and the app instance.
open class FMAFragment @JvmOverloads constructor(contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    val dialogHelper: DialogHelper by lazy { DialogHelper(requireActivity()) }

    fun getFMAApplication(): Application = requireActivity().application as Application
}
