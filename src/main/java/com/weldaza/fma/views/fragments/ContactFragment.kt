/*
 * Builds the studio contact screen from the application's gym info. onCreateView inflates the
 * layout, adds a business hours table as a list header and fills the list with the rows that
 * rows() builds. Each row that carries this fragment as its listener sends taps to
 * onContactItemActionClick, which turns the row type into an intent. The contact is kept in a
 * field because the map intent needs its coordinates, which the rows do not carry.
 */
package com.weldaza.fma.views.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.binding2.BusinessHoursRowBinding
import app.binding2.ContactBusinessHoursBinding
import app.contact.ui.ContactAdapter
import com.weldaza.fma.core.data.remote.model.Contact
import com.weldaza.fma.model.views.ContactInfo
import com.weldaza.fma.model.views.ContactInfo.ContactInfoType
import com.weldaza.horizonfitnesscenter.R
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import navigation.setupWithNavController

/**
 * More > Location info: the selected studio's contact card (its address with a map, business hours, phone, e-mail,
 * website and social links); each action starts the intent that handles it (dial, compose, map, browse).
 */
class ContactFragment : FMAFragment(), ContactInfo.OnContactItemActionListener {

    /**
     * Set in onCreateView only when gym info has a contact; otherwise it stays null and no rows
     * are built.
     */
    private var contact: Contact? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_contact, container, false)
        // Without a contact, the bare layout is returned with no header, adapter or rows.
        val contact = getFMAApplication().gymInfo?.contact ?: return view
        this.contact = contact
        val list = view.findViewById<ListView>(android.R.id.list)!!
        // The header is added before the adapter is set and passed isSelectable false, so tapping
        // the hours table does nothing.
        list.addHeaderView(businessHours(inflater, list, contact), null, false)
        list.adapter = ContactAdapter(requireContext(), rows(contact))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.appToolbar)?.setupWithNavController(findNavController())
    }

    private fun rows(contact: Contact): List<ContactInfo> = buildList {
        // Joins the non-blank address lines with a newline, e.g. "A" and "B" give "A\nB"; if both
        // are missing or blank, the result is an empty string.
        val address = listOfNotNull(contact.address, contact.address2).filter { it.isNotBlank() }.joinToString("\n")
        val mapped = contact.latitude != null && contact.longitude != null
        // The logo row always comes first. It gets this fragment as its listener only when both
        // coordinates exist, so without them it cannot open the map.
        add(ContactInfo(ContactInfoType.ContactLogo, contact.title, address, this@ContactFragment.takeIf { mapped }))
        // The comments, phone, email and website rows are added only when non-blank, in this fixed
        // order.
        contact.comments?.takeIf { it.isNotBlank() }?.let { add(ContactInfo(ContactInfoType.ContactText, "", it, null)) }
        contact.phone?.takeIf { it.isNotBlank() }?.let {
            add(ContactInfo(ContactInfoType.ContactPhone, getString(R.string.contact_call, it), it, this@ContactFragment))
        }
        contact.email?.takeIf { it.isNotBlank() }?.let {
            add(ContactInfo(ContactInfoType.ContactEmail, getString(R.string.contact_email, it), it, this@ContactFragment))
        }
        contact.website?.takeIf { it.isNotBlank() }?.let {
            add(ContactInfo(ContactInfoType.ContactButton, getString(R.string.contact_website), it, this@ContactFragment))
        }
        // Extra links without a url are dropped; the rest become button rows after the website,
        // with their label as the text.
        contact.extraLinks.orEmpty().filter { it.url != null }.forEach { add(ContactInfo(ContactInfoType.ContactButton, it.label, it.url, this@ContactFragment)) }
    }

    private fun businessHours(inflater: LayoutInflater, parent: ViewGroup, contact: Contact): View {
        val table = ContactBusinessHoursBinding.inflate(inflater, parent, false)
        table.title.setText(R.string.contact_business_hours)
        // Must start at Monday, because DayOfWeek.values() runs from MONDAY to SUNDAY and zip
        // pairs the two lists by position.
        val hours = with(contact) { listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday) }
        // Days with null or blank hours get no row, so a closed day is left out rather than shown
        // empty.
        DayOfWeek.values().zip(hours).filter { !it.second.isNullOrBlank() }.forEach { (day, open) ->
            val row = BusinessHoursRowBinding.inflate(inflater, table.root, true)
            // The full day name in the default locale, e.g. "Monday" in English.
            row.dayOfWeek.text = day.getDisplayName(TextStyle.FULL, Locale.getDefault())
            row.hours.text = open
        }
        return table.root
    }

    override fun onContactItemActionClick(view: View, contactInfo: ContactInfo) {
        // ContactButton rows (the website and extra links) fall into the else branch, which opens
        // their info as a URI.
        val intent = when (contactInfo.type) {
            ContactInfoType.ContactPhone -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:${contactInfo.info}"))
            ContactInfoType.ContactEmail -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${contactInfo.info}"))
            // The address is encoded into the query, so the map app searches for it near the given
            // coordinates.
            ContactInfoType.ContactLogo -> Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:${contact?.latitude},${contact?.longitude}?q=${Uri.encode(contactInfo.info)}"))
            else -> Intent(Intent.ACTION_VIEW, Uri.parse(contactInfo.info))
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles this action; nothing to open.
        }
    }
}
