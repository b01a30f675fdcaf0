package app.presentation

import android.os.Parcel
import android.os.Parcelable
import com.weldaza.fma.core.domain.SubscriberClientId

sealed class ClientState: Parcelable {
    object IdleState: ClientState() {
        @JvmField
        val CREATOR: Parcelable.Creator<IdleState> = object : Parcelable.Creator<IdleState> {
            override fun createFromParcel(parcel: Parcel): IdleState {
                parcel.readInt()
                return IdleState
            }
            override fun newArray(size: Int): Array<IdleState?> = arrayOfNulls(size)
        }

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

    data class ClientOk(val clientId: SubscriberClientId): ClientState() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ClientOk> = object : Parcelable.Creator<ClientOk> {
                override fun createFromParcel(parcel: Parcel): ClientOk =
                        ClientOk(SubscriberClientId.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int): Array<ClientOk?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            clientId.writeToParcel(out, flags)
        }
    }

    data class LoggedOut(val requestReauth: Boolean): ClientState() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LoggedOut> = object : Parcelable.Creator<LoggedOut> {
                override fun createFromParcel(parcel: Parcel): LoggedOut =
                        LoggedOut(parcel.readInt() != 0)
                override fun newArray(size: Int): Array<LoggedOut?> = arrayOfNulls(size)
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
