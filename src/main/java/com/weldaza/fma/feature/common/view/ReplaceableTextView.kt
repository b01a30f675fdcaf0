package com.weldaza.fma.feature.common.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

/**
 * A [MaterialTextView] programmed to allow for consuming clients to be listeners
 * before and after text is set ("replaced")
 */
open class ReplaceableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
    defStyleRes: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr, defStyleRes) {

    private val textReplacedListeners: MutableList<TextReplacedListener>? = mutableListOf()

    /**
     * Add a [TextReplacedListener] and execute [block] **after text is replaced**
     *
     * The return value is the listener created.  The calling client is responsible for
     * removing the listener via the original function if necessary.
     *
     * @param block the block to run after text is replaced
     */
    fun doAfterTextReplaced(block: () -> Unit): TextReplacedListener {
        return AfterTextReplacedListener(block).also {
            addTextReplacedListener(it)
        }
    }

    /**
     * Add a [TextReplacedListener] and execute [block] **before text is replaced**
     *
     * The return value is the listener created.  The calling client is responsible for
     * removing the listener via the original function if necessary.
     *
     * @param block the block to run before text is replaced
     */
    fun doBeforeTextReplaced(block: (CharSequence, CharSequence) -> Unit): TextReplacedListener {
        return BeforeTextReplacedListener(block).also {
            addTextReplacedListener(it)
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        textReplacedListeners?.forEach { it.onAfterReplaced() }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        textReplacedListeners?.forEach { it.onBeforeReplaced(this.text, text) }
        super.setText(text, type)
    }

    override fun addTextChangedListener(watcher: TextWatcher?) {
        error(
            "Do not use methods that add a TextWatcher on ReplaceableTextView.  " +
                    "Instead, use doAfterTextReplaced "
        )
    }

    fun addTextReplacedListener(listener: TextReplacedListener) {
        textReplacedListeners?.add(listener)
    }

    fun removeTextReplacedListener(listener: TextReplacedListener) {
        textReplacedListeners?.remove(listener)
    }

    interface TextReplacedListener {
        fun onBeforeReplaced(@Suppress("UNUSED_PARAMETER") oldText: CharSequence?, @Suppress("UNUSED_PARAMETER") newNext: CharSequence?) = Unit
        fun onAfterReplaced() = Unit
    }
}

internal class AfterTextReplacedListener(private val block: () -> Unit) : ReplaceableTextView.TextReplacedListener {
    override fun onAfterReplaced() = block()
}

internal class BeforeTextReplacedListener(
    private val block: (CharSequence, CharSequence) -> Unit
) : ReplaceableTextView.TextReplacedListener {
    override fun onBeforeReplaced(oldText: CharSequence?, newNext: CharSequence?) = block(oldText ?: "", newNext ?: "")
}
