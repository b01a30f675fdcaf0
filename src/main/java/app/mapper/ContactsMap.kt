/*
 * Converts contact info both ways between the remote Contacts model and WapContactInfoEntity.
 * Reading it fills every gap with empty strings, an empty link list or zero coordinates. Writing
 * it copies the entity's fields back and adds site and location ids as strings.
 */
package app.mapper

import com.weldaza.fma.core.data.remote.model.Contact
import com.weldaza.fma.core.data.remote.model.Contacts
import com.weldaza.fma.core.data.remote.model.ExtraLink
import app.model3.WapContactInfoEntity

/**
 * The receiver may be null. A null Contacts or a null contact yields an entity whose strings are
 * all empty, with no links and coordinates of 0.0.
 */
fun Contacts?.toContactInfo(): WapContactInfoEntity {
    val pContact = this?.contact
    return WapContactInfoEntity(
        name = pContact?.title.orEmpty(),
        address = pContact?.address.orEmpty(),
        address2 = pContact?.address2.orEmpty(),
        comments = pContact?.comments.orEmpty(),
        phone = pContact?.phone.orEmpty(),
        email = pContact?.email.orEmpty(),
        website = pContact?.website.orEmpty(),
        businessHourMonday = pContact?.monday.orEmpty(),
        businessHourTuesday = pContact?.tuesday.orEmpty(),
        businessHourWednesday = pContact?.wednesday.orEmpty(),
        businessHourThursday = pContact?.thursday.orEmpty(),
        businessHourFriday = pContact?.friday.orEmpty(),
        businessHourSaturday = pContact?.saturday.orEmpty(),
        businessHourSunday = pContact?.sunday.orEmpty(),
        socialLinks = pContact?.extraLinks?.map { it.toLinkModel() }.orEmpty(),
        latitude = pContact?.latitude ?:.0,
        longitude = pContact?.longitude ?:.0
    )
}

/**
 * The empty strings from reading are written back as empty strings, not null. locationId goes into
 * the stateId field.
 */
fun WapContactInfoEntity.toContacts(siteId: Long, locationId: Int): Contacts {
    val socialLinks = socialLinks.map { link -> ExtraLink(label = link.label, url = link.url) }

    return Contacts(
        Contact(
            title = name,
            address = address,
            address2 = address2,
            comments = comments,
            latitude = latitude,
            longitude = longitude,
            phone = phone,
            email = email,
            website = website,
            monday = businessHourMonday,
            tuesday = businessHourTuesday,
            wednesday = businessHourWednesday,
            thursday = businessHourThursday,
            friday = businessHourFriday,
            saturday = businessHourSaturday,
            sunday = businessHourSunday,
            extraLinks = socialLinks,
            siteId = siteId.toString(),
            stateId = locationId.toString()
        )
    )
}
