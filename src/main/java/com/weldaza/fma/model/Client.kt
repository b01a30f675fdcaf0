/*
 * Holds one client record with every field nullable, so it can be passed between Android
 * components as a Parcelable and also serialized through java.io.Serializable. writeToParcel
 * writes the properties in one fixed sequence, and Creator.createFromParcel reads them back in
 * that same sequence, passing them by position to the constructor. Nullable objects, booleans and
 * the double are preceded by an int presence flag. Strings, birthDate and messages are written
 * directly and depend on Parcel's own null handling. setClient copies every property from another
 * instance into this one, and the isAction checks compare action against fixed strings.
 */
package com.weldaza.fma.model

import android.os.Parcel
import android.os.Parcelable
import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.fma.core.domain.SubscriberClientId
import java.io.Serializable
import java.util.Date

data class Client(
    var id: SubscriberClientCheckInId? = null,
    var uniqueId: SubscriberClientId? = null,
    var firstName: String? = null,
    var middleName: String? = null,
    var lastName: String? = null,
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var postalCode: String? = null,
    var country: String? = null,
    var email: String? = null,
    var gender: String? = null,
    var mobilePhone: String? = null,
    var homePhone: String? = null,
    var workPhone: String? = null,
    var emailOptIn: String? = null,
    var photoURL: String? = null,
    var referredBy: String? = null,
    var birthDate: Date? = null,
    var liabilityRelease: Boolean? = null,
    var emergencyContactInfoName: String? = null,
    var emergencyContactInfoRelationship: String? = null,
    var emergencyContactInfoPhone: String? = null,
    var emergencyContactInfoEmail: String? = null,
    var homeLocation: Location? = null,
    var username: String? = null,
    var password: String? = null,
    var clientCreditCard: ClientCreditCard? = null,
    var accountBalance: Double? = null,
    var isProspect: Boolean? = null,
    var inactive: Boolean? = null,
    var action: String? = null,
    var messages: List<String>? = null
) : Serializable, Parcelable {

    /**
     * Assigns each property from the given client by reference, so objects such as birthDate,
     * homeLocation, clientCreditCard and messages end up shared between the two instances rather
     * than copied. Any null in the source overwrites the value held here.
     */
    fun setClient(client: Client) {
        id = client.id
        uniqueId = client.uniqueId
        firstName = client.firstName
        middleName = client.middleName
        lastName = client.lastName
        addressLine1 = client.addressLine1
        addressLine2 = client.addressLine2
        city = client.city
        state = client.state
        postalCode = client.postalCode
        country = client.country
        email = client.email
        gender = client.gender
        mobilePhone = client.mobilePhone
        homePhone = client.homePhone
        workPhone = client.workPhone
        emailOptIn = client.emailOptIn
        photoURL = client.photoURL
        referredBy = client.referredBy
        birthDate = client.birthDate
        liabilityRelease = client.liabilityRelease
        emergencyContactInfoName = client.emergencyContactInfoName
        emergencyContactInfoRelationship = client.emergencyContactInfoRelationship
        emergencyContactInfoPhone = client.emergencyContactInfoPhone
        emergencyContactInfoEmail = client.emergencyContactInfoEmail
        homeLocation = client.homeLocation
        username = client.username
        password = client.password
        clientCreditCard = client.clientCreditCard
        accountBalance = client.accountBalance
        isProspect = client.isProspect
        inactive = client.inactive
        action = client.action
        messages = client.messages
    }

    /**
     * Kotlin's == is null-safe, so a null action returns false instead of throwing. The match is
     * case-sensitive, so "none" does not count as ACTION_NONE.
     */
    fun isActionNone(): Boolean {
        return ACTION_NONE == action
    }

    fun isActionFailed(): Boolean {
        return ACTION_FAILED == action
    }

    fun isActionAdded(): Boolean {
        return ACTION_ADDED == action
    }

    fun isActionUpdated(): Boolean {
        return ACTION_UPDATED == action
    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel,
     * because the constructor takes its arguments by position. Adding, removing or reordering a
     * property in only one of the two places makes every later read consume the wrong data.
     */
    class Creator : Parcelable.Creator<Client> {
        // Nullable values are preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): Client {
            return Client(
                parcel.readInt().let {
                    // A flag of 1 means id delegated its own writeToParcel, so its CREATOR reads
                    // exactly the data that id wrote.
                    if (it == 0) null else SubscriberClientCheckInId.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else SubscriberClientId.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readInt().let {
                    // The first int is the presence flag and the second holds the value. A written
                    // pair 1,0 yields false, 1,1 yields true, and a lone 0 yields null.
                    if (it == 0) null else parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // This mirrors the flag followed by writeSerializable in writeToParcel, and
                    // the result is cast back to Location.
                    if (it == 0) null else parcel.readSerializable() as Location
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null else ClientCreditCard.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    // A written pair of 1 then 12.5 yields 12.5, while a lone 0 yields null rather
                    // than 0.0.
                    if (it == 0) null else parcel.readDouble()
                },
                parcel.readInt().let {
                    if (it == 0) null else parcel.readInt() != 0
                },
                parcel.readInt().let {
                    if (it == 0) null else parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, which the framework fills
         * when it unparcels Client arrays.
         */
        override fun newArray(size: Int): Array<Client?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * These are the only values the isAction checks recognise. They are private, so any code
         * that sets action has to use these exact literals.
         */
        private const val ACTION_NONE = "None"
        private const val ACTION_FAILED = "Failed"
        private const val ACTION_ADDED = "Added"
        private const val ACTION_UPDATED = "Updated"
        @JvmField
        val CREATOR: Parcelable.Creator<Client> = Creator()
    }

    /**
     * Returns 0 because none of the values written into the parcel are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The safe call cannot skip here because the null check above has already branched.
            // The property is a var, so Kotlin will not smart-cast it and needs the ?. operator.
            id?.writeToParcel(parcel, flags)
        }
        if (uniqueId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            uniqueId?.writeToParcel(parcel, flags)
        }
        parcel.writeString(firstName)
        parcel.writeString(middleName)
        parcel.writeString(lastName)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(postalCode)
        parcel.writeString(country)
        parcel.writeString(email)
        parcel.writeString(gender)
        parcel.writeString(mobilePhone)
        parcel.writeString(homePhone)
        parcel.writeString(workPhone)
        parcel.writeString(emailOptIn)
        parcel.writeString(photoURL)
        parcel.writeString(referredBy)
        // birthDate has no presence flag; a null is handled by writeSerializable and read back as
        // null by readSerializable.
        parcel.writeSerializable(birthDate)
        if (liabilityRelease == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Parcel has no nullable boolean, so the value is stored as 1 or 0 after the presence
            // flag.
            parcel.writeInt(if (liabilityRelease == true) 1 else 0)
        }
        parcel.writeString(emergencyContactInfoName)
        parcel.writeString(emergencyContactInfoRelationship)
        parcel.writeString(emergencyContactInfoPhone)
        parcel.writeString(emergencyContactInfoEmail)
        if (homeLocation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeSerializable(homeLocation)
        }
        parcel.writeString(username)
        parcel.writeString(password)
        if (clientCreditCard == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            clientCreditCard?.writeToParcel(parcel, flags)
        }
        if (accountBalance == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The !! depends on the null check just above and is required only because a mutable
            // property cannot be smart-cast.
            parcel.writeDouble(accountBalance!!)
        }
        if (isProspect == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isProspect == true) 1 else 0)
        }
        if (inactive == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (inactive == true) 1 else 0)
        }
        parcel.writeString(action)
        // writeStringList accepts null, and createStringArrayList on the reading side returns null
        // for it, so no presence flag is needed here.
        parcel.writeStringList(messages)
    }
}
