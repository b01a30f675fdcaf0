package app.view

import android.view.View
import androidx.core.view.ViewCompat

// Returns this view's id, first assigning a generated one if it has none.
fun View.ensureViewId() = if (id > -1) id else ViewCompat.generateViewId().also { id = it }
