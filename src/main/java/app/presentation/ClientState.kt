/*
 * Defines the parcelable client states: three singletons, a wrapper around a client id, and a
 * logged-out state carrying a reauth flag. Each variant supplies its own CREATOR, and a reader
 * must use the CREATOR of the variant that wrote the parcel, since the written data holds no
 * marker of which variant it is. The singletons write one placeholder int, and their creators
 * consume it before returning the shared instance, so the parcel position stays aligned for
 * whatever is read next.
 */
package app.presentation

import android.os.Parcel
import android.os.Parcelable
import com.weldaza.fma.core.domain.SubscriberClientId

sealed class ClientState: Parcelable {
    object IdleState: ClientState() {
        @JvmField
        val CREATOR: Parcelable.Creator<IdleState> = object : Parcelable.Creator<IdleState> {
            override fun createFromParcel(parcel: Parcel): IdleState {
                // Reading the int keeps the parcel position in step with writeToParcel even though
                // its value is ignored.
                parcel.readInt()
                return IdleState
            }
            override fun newArray(size: Int): Array<IdleState?> = arrayOfNulls(size)
        }

        /**
         * Zero means no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // placeholder value, skipped when reading back the singleton
            out.writeInt(1)
        }
    }

    object ErrorState: ClientState() {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorState> = object : Parcelable.Creator<ErrorState> {
            override fun createFromParcel(parcel: Parcel): ErrorState {
                parcel.readInt()
                return ErrorState
            }
            override fun newArray(size: Int): Array<ErrorState?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // placeholder value, skipped when reading back the singleton
            out.writeInt(1)
        }
    }

    data class ClientOkState(val clientId: SubscriberClientId): ClientState() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ClientOkState> = object : Parcelable.Creator<ClientOkState> {
                // Delegates to the id's own creator because writeToParcel writes only the id's
                // parcel form, with no prefix of its own.
                override fun createFromParcel(parcel: Parcel): ClientOkState =
                        ClientOkState(SubscriberClientId.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int): Array<ClientOkState?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            clientId.writeToParcel(out, flags)
        }
    }

    data class LoggedOutState(val requestReauth: Boolean): ClientState() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LoggedOutState> = object : Parcelable.Creator<LoggedOutState> {
                override fun createFromParcel(parcel: Parcel): LoggedOutState =
                        LoggedOutState(parcel.readInt() != 0)
                override fun newArray(size: Int): Array<LoggedOutState?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (requestReauth) 1 else 0)
        }
    }

    object CancelledState: ClientState() {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelledState> = object : Parcelable.Creator<CancelledState> {
            override fun createFromParcel(parcel: Parcel): CancelledState {
                parcel.readInt()
                return CancelledState
            }
            override fun newArray(size: Int): Array<CancelledState?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // placeholder value, skipped when reading back the singleton
            out.writeInt(1)
        }
    }
}
