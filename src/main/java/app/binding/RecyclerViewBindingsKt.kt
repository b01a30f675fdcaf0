/*
 * Forwards the bound "list" to the RecyclerView's ListAdapter; with any other adapter, or none,
 * nothing is submitted.
 */
@file:JvmName("RecyclerViewBindingsKt")

package app.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("list")
fun <T> RecyclerView.setList(list: List<T>?) =
    (adapter as? ListAdapter<T, *>)?.submitList(list)
