/*
 * Holds the details of an appointment, class or enrollment event that a user can send a review on,
 * and passes them between Android components as a Parcelable. writeToParcel writes the six fields
 * in a fixed order. The protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order. It uses -1 as the marker for a missing end time or type. All fields can be
 * changed through setters, and equals and hashCode work from the field values.
 */
package com.weldaza.fma.model.views;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaza.fma.feature.authentication.domain.IdentityUserId;

import java.util.Date;

public class ReviewEvent implements Parcelable {
    private int eventId;
    private IdentityUserId userId;
    private int masterLocationId;
    private String locationName;
    private Date endTime;
    /**
     * Parcelled and hashed by enum ordinal, so reordering the ReviewEventType constants changes
     * how existing parcels decode and which hash codes result.
     */
    private ReviewEventType type;

    /**
     * Type of the event to send a review on.
     */
    public enum ReviewEventType {APPOINTMENT, CLASS, ENROLLMENT}

    public ReviewEvent(int eventId, IdentityUserId userId, int masterLocationId, String locationName, Date endTime, ReviewEventType type) {
        this.eventId = eventId;
        this.userId = userId;
        this.masterLocationId = masterLocationId;
        this.locationName = locationName;
        this.endTime = endTime;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReviewEvent that = (ReviewEvent) o;

        if (eventId != that.eventId) return false;
        // Null-safe comparison: two null user ids count as equal, while a null on only one side
        // makes the events unequal.
        if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
        if (masterLocationId != that.masterLocationId) return false;
        if (locationName != null ? !locationName.equals(that.locationName) : that.locationName != null)
            return false;
        return endTime != null ? endTime.equals(that.endTime) : that.endTime == null;

    }

    @Override
    public int hashCode() {
        int result = eventId;
        result = 31 * result + userId.hashCode();
        result = 31 * result + masterLocationId;
        result = 31 * result + (locationName != null ? locationName.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        // The type adds its ordinal, for example 1 for CLASS, and a null type adds 0, the same as
        // APPOINTMENT.
        result = 31 * result + (type != null ? type.ordinal() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only primitives and strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.eventId);
        dest.writeString(this.userId.getValue());
        dest.writeInt(this.masterLocationId);
        dest.writeString(this.locationName);
        // A null end time is written as -1 milliseconds, and the reading constructor turns -1 back
        // into null.
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        // The ordinal is written, for example 2 for ENROLLMENT, or -1 for no type.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    protected ReviewEvent(Parcel in) {
        this.eventId = in.readInt();
        this.userId = IdentityUserId.Companion.create(in.readString());
        this.masterLocationId = in.readInt();
        this.locationName = in.readString();
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        int tmpType = in.readInt();
        // An ordinal beyond values() throws ArrayIndexOutOfBoundsException, while -1 gives null.
        this.type = tmpType == -1 ? null : ReviewEventType.values()[tmpType];
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<ReviewEvent> CREATOR = new Parcelable.Creator<ReviewEvent>() {
        @Override
        public ReviewEvent createFromParcel(Parcel source) {
            return new ReviewEvent(source);
        }

        @Override
        public ReviewEvent[] newArray(int size) {
            return new ReviewEvent[size];
        }
    };

    public Date getEndTime() {
        return endTime;
    }

    public int getEventId() {
        return eventId;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getMasterLocationId() {
        return masterLocationId;
    }

    public ReviewEventType getType() {
        return type;
    }

    public IdentityUserId getUserId() {
        return userId;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setMasterLocationId(int masterLocationId) {
        this.masterLocationId = masterLocationId;
    }

    public void setType(ReviewEventType type) {
        this.type = type;
    }

    public void setUserId(IdentityUserId userId) {
        this.userId = userId;
    }
}
