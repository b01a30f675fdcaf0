/*
 * Base screen for capturing a finger-drawn signature. onCreate inflates the layout, installs the
 * toolbar as the action bar with up enabled, and looks up the views that subclasses reach through
 * protected fields. The options menu adds one always-shown submit item with id R.id.menu_item,
 * which subclasses match in their own onOptionsItemSelected, while this base handles only home, by
 * finishing. The nested SignatureView records touch strokes into one Path, draws it, and renders
 * it onto a white bitmap for upload.
 */
package com.weldaza.fma.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.horizonfitnesscenter.R

/** A screen where the member draws a signature under a header; subclasses send it from their submit item. */
abstract class SignatureEntryActivity : BmaAppCompatActivity() {

    protected lateinit var parentLayout: View
    protected lateinit var signatureView: SignatureView
    /**
     * Assigned only in onCreateOptionsMenu, after onCreate. Reading it before the menu exists
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var submitMenuItem: MenuItem
    private lateinit var headerView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature_entry)
        setSupportActionBar(requireViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        parentLayout = requireViewById(R.id.signature_parent)
        signatureView = requireViewById(R.id.signature_view)
        headerView = requireViewById(R.id.signature_header)
    }

    /**
     * Call only after super.onCreate, which is where headerView is looked up.
     */
    protected fun setHeaderText(text: CharSequence) {
        headerView.text = text
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Subclasses decide what submit does by checking for this id.
        submitMenuItem = menu.add(Menu.NONE, R.id.menu_item, Menu.NONE, R.string.submit)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Draws the strokes of the finger; [signatureBitmap] renders them on white. */
    class SignatureView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
        val bitmapConfig = Bitmap.Config.ARGB_8888
        private val path = Path()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = 6f
        }

        fun hasSignature(): Boolean = !path.isEmpty

        val signatureBitmap: Bitmap
            get() = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), bitmapConfig).also {
                // A new bitmap is built on every read: first a white fill, then the same path and
                // paint used on screen.
                Canvas(it).apply { drawColor(Color.WHITE); drawPath(path, paint) }
            }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Other actions, such as up, cancel or extra pointers, are consumed without changing
            // the path or redrawing.
            when (event.action) {
                // moveTo starts a new subpath at the touch point, so each stroke is not joined to
                // the previous one.
                MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y).also {
                    // the submit item shows once the member starts signing (a subclass may hide it until then)
                    (context as? SignatureEntryActivity)?.submitMenuItem?.isVisible = true
                }
                MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
                else -> return true
            }
            // Schedules onDraw so the new segment appears.
            invalidate()
            // Returning true, above all for ACTION_DOWN, keeps the gesture's later move events
            // coming to this view.
            return true
        }

        /**
         * Draws only the path, over the view's own background, unlike the bitmap's white fill.
         */
        override fun onDraw(canvas: Canvas) = canvas.drawPath(path, paint)
    }
}
