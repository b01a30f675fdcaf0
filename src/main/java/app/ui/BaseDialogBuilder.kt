package app.ui

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Base of the app's dialog builders: a Material alert dialog builder that subclasses customise. */
open class BaseDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context)
