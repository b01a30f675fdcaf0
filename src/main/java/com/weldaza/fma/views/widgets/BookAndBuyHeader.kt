/*
 * Header view that builds a title and a subtitle row the first time it is shown. Each init method
 * turns one kind of booking (a class, an appointment or an enrollment) into a title and a subtitle
 * and passes them to show. show builds the views if needed and then sets their texts. Callers may
 * call inflate earlier, but they don't have to.
 */
package com.weldaza.fma.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.mindbodyonline.domain.ClassTypeObject
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ClassSchedule
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

// Header of the "buy to book" screen: names the class, appointment or enrollment being paid for and when it is.
class BookAndBuyHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    init {
        orientation = VERTICAL
    }

    // Builds the header's views (once).
    fun inflate() {
        // This guard makes repeated calls harmless: after the first call, later inflate or show
        // calls add no more views.
        if (titleView != null) return
        // Converts 16 dp to pixels for the current screen; for example, a density of 2.0 gives 32
        // px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        titleView = TextView(context).also { addView(it) }
        subtitleView = TextView(context).also { addView(it) }
    }

    fun initWithClass(classTypeObject: ClassTypeObject) {
        // Formats the class start as a medium date with a short time, following the formatter's
        // default locale; a null start gives an empty subtitle.
        show(
            classTypeObject.name,
            classTypeObject.startDateTime?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT))
        )
    }

    fun initWithAppointment(appointment: Appointment) {
        // The appointment's start string is shown exactly as given, without reformatting.
        show(appointment.sessionType?.name, appointment.startDateTimeString)
    }

    fun initWithEnrollment(enrollment: ClassSchedule) {
        show(enrollment.classDescription?.name, enrollment.startDateString)
    }

    private fun show(title: String?, subtitle: String?) {
        // inflate runs first so that the views exist; without it, the null-safe setters below
        // would skip without any error.
        inflate()
        // A null title or subtitle is shown as empty text, not as the word "null".
        titleView?.text = title.orEmpty()
        subtitleView?.text = subtitle.orEmpty()
    }
}
