/*
 * Holds one waitlist entry as a mutable bean of nullable boxed fields, each with a getter and
 * setter, and supports both Java serialization and Android Parcel transport. writeToParcel and the
 * protected Parcel constructor form a pair: one writes the fields in a fixed order and the other
 * reads them back in that same order, with CREATOR calling the constructor to rebuild an instance.
 * Date fields cross the Parcel as epoch milliseconds, with -1 standing for null. getStartDateTime
 * and getEndDateTime fall back to ClassDate when their own field is unset; every other getter
 * returns its field as stored.
 */
package com.weldaza.fma.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class WaitlistEntry implements Serializable, android.os.Parcelable {
    /**
     * Pins the serialization identity so Java-serialized instances stay readable; changing this
     * value makes older serialized streams fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1708609408737586315L;

    /**
     * Android looks up a public static field named CREATOR on Parcelable classes to rebuild
     * instances; this one delegates entirely to the protected Parcel constructor.
     */
    public static final Creator<WaitlistEntry> CREATOR = new Creator<WaitlistEntry>() {
        @Override
        public WaitlistEntry createFromParcel(android.os.Parcel in) {
            return new WaitlistEntry(in);
        }

        @Override
        public WaitlistEntry[] newArray(int size) {
            // Returns an array of nulls of the requested size; Parcel fills it when unparceling
            // arrays of entries.
            return new WaitlistEntry[size];
        }
    };

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // writeValue is used for the boxed numbers and Boolean because it records a type tag and
        // can carry null, which writeInt or writeLong could not; the write order here must match
        // the read order in the Parcel constructor field for field.
        dest.writeValue(this.ID);
        dest.writeValue(this.Position);
        dest.writeValue(this.ClassID);
        // writeString accepts null, so null strings survive the round trip without a sentinel.
        dest.writeString(this.ClientID);
        dest.writeString(this.RSSID);
        dest.writeString(this.FirstName);
        dest.writeString(this.LastName);
        dest.writeValue(this.ClassScheduleID);
        dest.writeValue(this.ClassDescriptionID);
        dest.writeString(this.ClassName);
        dest.writeString(this.ClassDescription);
        dest.writeValue(this.SessionTypeID);
        // Dates are flattened to epoch milliseconds with -1 marking null, so ClassDate null is
        // written as -1 and rebuilt as null; a Date whose getTime() is exactly -1 is also rebuilt
        // as null.
        dest.writeLong(this.ClassDate != null ? this.ClassDate.getTime() : -1);
        dest.writeLong(this.StartTime != null ? this.StartTime.getTime() : -1);
        dest.writeLong(this.EndTime != null ? this.EndTime.getTime() : -1);
        dest.writeLong(this.StartDateTime != null ? this.StartDateTime.getTime() : -1);
        dest.writeLong(this.EndDateTime != null ? this.EndDateTime.getTime() : -1);
        dest.writeValue(this.TrainerID);
        dest.writeString(this.TrFirstName);
        dest.writeString(this.TrLastName);
        dest.writeString(this.Bio);
        // Same -1 sentinel scheme as the other Date fields, placed between Bio and RequestDateTime
        // in the stream.
        dest.writeLong(this.EnrollmentDateForward != null ? this.EnrollmentDateForward.getTime() : -1);
        // RequestDateTime is a String, not a Date, so it goes through writeString rather than the
        // millisecond encoding.
        dest.writeString(this.RequestDateTime);
        dest.writeString(this.Web);
        dest.writeValue(this.LocationID);
        dest.writeString(this.LocationName);
        // Confirmed is the last value written; the constructor must also read it last.
        dest.writeValue(this.Confirmed);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; inserting, removing or
     * reordering a field on only one side shifts every later read, giving wrong values or a
     * ClassCastException on the casts below.
     */
    protected WaitlistEntry(android.os.Parcel in) {
        // The class loader argument lets readValue resolve the stored type; the cast yields null
        // when null was written.
        this.ID = (Long) in.readValue(Long.class.getClassLoader());
        this.Position = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ClassID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ClientID = in.readString();
        this.RSSID = in.readString();
        this.FirstName = in.readString();
        this.LastName = in.readString();
        this.ClassScheduleID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ClassDescriptionID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ClassName = in.readString();
        this.ClassDescription = in.readString();
        this.SessionTypeID = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each Date is read as a raw long first so the -1 sentinel can be turned back into null;
        // for example 1000 becomes new Date(1000) while -1 becomes null.
        long tmpClassDate = in.readLong();
        this.ClassDate = tmpClassDate == -1 ? null : new Date(tmpClassDate);
        long tmpStartTime = in.readLong();
        this.StartTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.EndTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        long tmpStartDateTime = in.readLong();
        this.StartDateTime = tmpStartDateTime == -1 ? null : new Date(tmpStartDateTime);
        long tmpEndDateTime = in.readLong();
        this.EndDateTime = tmpEndDateTime == -1 ? null : new Date(tmpEndDateTime);
        this.TrainerID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.TrFirstName = in.readString();
        this.TrLastName = in.readString();
        this.Bio = in.readString();
        long tmpEnrollmentDateForward = in.readLong();
        this.EnrollmentDateForward = tmpEnrollmentDateForward == -1 ? null : new Date(tmpEnrollmentDateForward);
        this.RequestDateTime = in.readString();
        this.Web = in.readString();
        this.LocationID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.LocationName = in.readString();
        // Confirmed is read last, which mirrors its position at the end of writeToParcel.
        this.Confirmed = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero declares that the parceled data carries no file descriptors.
        return 0;
    }

    /**
     * Leaves every field null, so every getter, including the start and end date-time fallbacks,
     * returns null until setters are called.
     */
    public WaitlistEntry() {
    }

    /**
     * All fields use boxed or reference types so that null can mean a value was never set.
     */
    private Long ID;
    private Integer Position;
    private Integer ClassID;
    private String ClientID;
    private String RSSID;
    private String FirstName;
    private String LastName;
    private Integer ClassScheduleID;
    private Integer ClassDescriptionID;
    private String ClassName;
    private String ClassDescription;
    private Integer SessionTypeID;
    private Date ClassDate;
    private Date StartTime;
    private Date EndTime;
    private Date StartDateTime;
    private Date EndDateTime;
    private Integer TrainerID;
    private String TrFirstName;
    private String TrLastName;
    private String Bio;
    /**
     * Unlike StartDateTime and EndDateTime, this Date has no fallback in its getter.
     */
    private Date EnrollmentDateForward;
    /**
     * Kept as raw text; nothing in this class parses or validates its format.
     */
    private String RequestDateTime;
    private String Web;
    private Integer LocationID;
    private String LocationName;
    private Boolean Confirmed;

    /**
     * The identification for this class waiting list entry.
     *
     * @return The ID for this waiting list entry.
     */
    public Long getID() {
        return ID;
    }

    public void setID(Long iD) {
        ID = iD;
    }

    /**
     * Gets the position of this waitlist entry.
     * @return The position of this entry in the waitlist
     */
    public Integer getPosition() {
        return Position;
    }

    public void setPosition(Integer position) {
        Position = position;
    }

    public Integer getClassID() {
        return ClassID;
    }

    public void setClassID(Integer classID) {
        ClassID = classID;
    }


    public String getClientID() {
        return ClientID;
    }

    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    public String getRSSID() {
        return RSSID;
    }

    public void setRSSID(String rSSID) {
        RSSID = rSSID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public Integer getClassScheduleID() {
        return ClassScheduleID;
    }

    public void setClassScheduleID(Integer classScheduleID) {
        ClassScheduleID = classScheduleID;
    }

    public Integer getClassDescriptionID() {
        return ClassDescriptionID;
    }

    public void setClassDescriptionID(Integer classDescriptionID) {
        ClassDescriptionID = classDescriptionID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    /**
     * Gets the description text for the class for which this waitlist entry belongs.
     *
     * @return A string representing the description of this waitlist entry's class.
     */
    public String getClassDescription() {
        return ClassDescription;
    }

    public void setClassDescription(String classDescription) {
        ClassDescription = classDescription;
    }

    public Integer getSessionTypeID() {
        return SessionTypeID;
    }

    public void setSessionTypeID(Integer sessionTypeID) {
        SessionTypeID = sessionTypeID;
    }

    /**
     * @return The date of the class as a date object.
     */
    public Date getClassDate() {
        return ClassDate;
    }

    public void setClassDate(Date classDate) {
        ClassDate = classDate;
    }

    /**
     * @return The starting time of the class as a date object.
     */
    public Date getStartTime() {
        return StartTime;
    }

    public void setStartTime(Date startTime) {
        StartTime = startTime;
    }

    /**
     * @return The ending time of the class as a date object.
     */
    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    /**
     * Falls back to ClassDate only when StartDateTime is null; for example, with StartDateTime
     * null and ClassDate at 1000 ms this returns that same ClassDate object, and if both are null
     * it returns null.
     */
    public Date getStartDateTime() {
        // The fallback hands back the ClassDate reference itself, so mutating the returned Date
        // also changes ClassDate.
        if(this.StartDateTime == null && this.ClassDate != null) {
            return this.ClassDate;
        }
        return this.StartDateTime;
    }

    /**
     * Setting null re-enables the ClassDate fallback in getStartDateTime.
     */
    public void setStartDateTime(Date startDateTime) {
        StartDateTime = startDateTime;
    }

    /**
     * Mirrors getStartDateTime: an unset EndDateTime reports ClassDate, so with only ClassDate set
     * the start and end getters return the same instant.
     */
    public Date getEndDateTime() {
        if(this.EndDateTime == null && this.ClassDate != null) {
            return this.ClassDate;
        }
        return EndDateTime;
    }

    /**
     * Setting null re-enables the ClassDate fallback in getEndDateTime.
     */
    public void setEndDateTime(Date endDateTime) {
        EndDateTime = endDateTime;
    }

    public Integer getTrainerID() {
        return TrainerID;
    }

    public void setTrainerID(Integer trainerID) {
        TrainerID = trainerID;
    }

    public String getTrFirstName() {
        return TrFirstName;
    }

    public void setTrFirstName(String trFirstName) {
        TrFirstName = trFirstName;
    }

    public String getTrLastName() {
        return TrLastName;
    }

    public void setTrLastName(String trLastName) {
        TrLastName = trLastName;
    }

    public String getBio() {
        return Bio;
    }

    public void setBio(String bio) {
        Bio = bio;
    }

    /**
     * Gets the forward date of this enrollment.
     * @return The forward enrollment date of this waitlist entry.
     */
    public Date getEnrollmentDateForward() {
        return EnrollmentDateForward;
    }

    public void setEnrollmentDateForward(Date enrollmentDateForward) {
        EnrollmentDateForward = enrollmentDateForward;
    }

    /**
     * Gets the DateTime of the waitlist request
     * @return The date time of the waitlist request, as a string
     */
    public String getRequestDateTime() {
        return RequestDateTime;
    }

    public void setRequestDateTime(String requestDateTime) {
        RequestDateTime = requestDateTime;
    }

    public String getWeb() {
        return Web;
    }

    public void setWeb(String web) {
        Web = web;
    }

    public Integer getLocationID() {
        return LocationID;
    }

    public void setLocationID(Integer locationID) {
        LocationID = locationID;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public Boolean getConfirmed() {
        return Confirmed;
    }

    public void setConfirmed(Boolean confirmed) {
        Confirmed = confirmed;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getters, so StartDateTime and EndDateTime show
        // null here even when their getters would return ClassDate.
        return "WaitlistEntry [ID=" + ID + ", Position=" + Position + ", ClassID=" + ClassID
                + ", ClientID=" + ClientID + ", RSSID=" + RSSID + ", FirstName=" + FirstName
                + ", LastName=" + LastName + ", ClassScheduleID=" + ClassScheduleID
                + ", ClassDescriptionID=" + ClassDescriptionID + ", ClassName=" + ClassName
                + ", ClassDescription=" + ClassDescription + ", SessionTypeID=" + SessionTypeID
                + ", ClassDate=" + ClassDate + ", StartTime=" + StartTime + ", EndTime=" + EndTime
                + ", StartDateTime=" + StartDateTime + ", EndDateTime=" + EndDateTime
                + ", TrainerID=" + TrainerID + ", TrFirstName=" + TrFirstName + ", TrLastName="
                + TrLastName + ", Bio=" + Bio + ", EnrollmentDateForward=" + EnrollmentDateForward
                + ", RequestDateTime=" + RequestDateTime + ", Web=" + Web + ", LocationID="
                + LocationID + ", LocationName=" + LocationName + ", Confirmed=" + Confirmed + "]";
    }
}
