// Stand-in for Mindbody's scheduled class model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaza.fma.core.data.remote.model.Status;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * One scheduled class (or enrollment) instance. The date is held as "MM/dd/yyyy" and the times as ISO local
 * times ("HH:mm:ss"), in the time zone of the location; a class without a start time (or whose start equals
 * its end) has its time "to be determined". The booking state is the {@link Status} id.
 */
public abstract class ClassTypeObject implements Parcelable {
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private int id;
    private int programId;
    private int classTypeId;
    private int classDescriptionId;
    private String name;
    private String description;
    private String dateString;
    private String startTimeString;
    private String endTimeString;
    private Staff staff;
    private com.weldaza.fma.core.data.remote.model.Room room;
    private boolean substitute;
    private Location location;
    private Status status;
    private long waitlistID;
    private int waitlistPosition;
    private int capacity;
    private int numberRegistered;
    private Visit[] visits;
    private boolean cancelled;
    private boolean mindbodyLivestream;
    private String livestreamMeetingLink;

    protected ClassTypeObject() {
    }

    protected ClassTypeObject(Parcel in) {
        id = in.readInt();
        programId = in.readInt();
        classTypeId = in.readInt();
        classDescriptionId = in.readInt();
        name = in.readString();
        description = in.readString();
        dateString = in.readString();
        startTimeString = in.readString();
        endTimeString = in.readString();
        staff = (Staff) in.readSerializable();
        substitute = in.readInt() != 0;
        location = (Location) in.readSerializable();
        status = in.readParcelable(Status.class.getClassLoader());
        waitlistID = in.readLong();
        waitlistPosition = in.readInt();
        capacity = in.readInt();
        numberRegistered = in.readInt();
        visits = (Visit[]) in.readSerializable();
        cancelled = in.readInt() != 0;
        mindbodyLivestream = in.readInt() != 0;
        livestreamMeetingLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(programId);
        out.writeInt(classTypeId);
        out.writeInt(classDescriptionId);
        out.writeString(name);
        out.writeString(description);
        out.writeString(dateString);
        out.writeString(startTimeString);
        out.writeString(endTimeString);
        out.writeSerializable(staff);
        out.writeInt(substitute ? 1 : 0);
        out.writeSerializable(location);
        out.writeParcelable(status, flags);
        out.writeLong(waitlistID);
        out.writeInt(waitlistPosition);
        out.writeInt(capacity);
        out.writeInt(numberRegistered);
        out.writeSerializable(visits);
        out.writeInt(cancelled ? 1 : 0);
        out.writeInt(mindbodyLivestream ? 1 : 0);
        out.writeString(livestreamMeetingLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public int getClassDescriptionId() {
        return classDescriptionId;
    }

    public void setClassDescriptionId(int classDescriptionId) {
        this.classDescriptionId = classDescriptionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getStartTimeString() {
        return startTimeString;
    }

    public void setStartTimeString(String startTimeString) {
        this.startTimeString = startTimeString;
    }

    public String getEndTimeString() {
        return endTimeString;
    }

    public void setEndTimeString(String endTimeString) {
        this.endTimeString = endTimeString;
    }

    public Staff getStaff() {
        return staff;
    }

    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    public com.weldaza.fma.core.data.remote.model.Room getRoom() {
        return room;
    }

    public void setRoom(com.weldaza.fma.core.data.remote.model.Room room) {
        this.room = room;
    }

    public boolean getSubstitute() {
        return substitute;
    }

    public void setSubstitute(boolean substitute) {
        this.substitute = substitute;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public long getWaitlistID() {
        return waitlistID;
    }

    public void setWaitlistID(long waitlistID) {
        this.waitlistID = waitlistID;
    }

    public int getWaitlistPosition() {
        return waitlistPosition;
    }

    public void setWaitlistPosition(int waitlistPosition) {
        this.waitlistPosition = waitlistPosition;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getNumberRegistered() {
        return numberRegistered;
    }

    public void setNumberRegistered(int numberRegistered) {
        this.numberRegistered = numberRegistered;
    }

    public Visit[] getVisits() {
        return visits;
    }

    public void setVisits(Visit[] visits) {
        this.visits = visits;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isMindbodyLivestream() {
        return mindbodyLivestream;
    }

    /** The link of the class's livestream, for a Mindbody livestream. */
    public String getLivestreamMeetingLink() {
        return livestreamMeetingLink;
    }

    /** True when the class has no known start time, or its start time equals its end time. */
    public boolean isClassTimeTBD() {
        return isBlank(startTimeString) || startTimeString.equals(endTimeString);
    }

    /** The start in the location's zone; the start of the day when the time is to be determined. */
    public ZonedDateTime getStartDateTime() {
        return toZonedDateTime(isClassTimeTBD() ? null : startTimeString);
    }

    /** The end in the location's zone; a class running past midnight ends on the next day. */
    public ZonedDateTime getEndDateTime() {
        ZonedDateTime end = toZonedDateTime(isClassTimeTBD() ? null : endTimeString);
        return end != null && end.isBefore(getStartDateTime()) ? end.plusDays(1) : end;
    }

    public Date getStartDate() {
        ZonedDateTime start = getStartDateTime();
        return start == null ? null : Date.from(start.toInstant());
    }

    public Date getEndDate() {
        ZonedDateTime end = getEndDateTime();
        return end == null ? null : Date.from(end.toInstant());
    }

    /** True once the end of the class (or of its day, when the time is to be determined) has passed. */
    public boolean hasClassEnded() {
        ZonedDateTime end = getEndDateTime();
        if (end == null) {
            return false;
        }
        if (isClassTimeTBD()) {
            end = end.plusDays(1);
        }
        return end.isBefore(ZonedDateTime.now(end.getZone()));
    }

    public boolean isBooked() {
        int statusId = statusId();
        return statusId == Status.BOOKED || statusId == Status.CANNOT_CANCEL
                || statusId == Status.LATE_CANCELABLE || statusId == Status.SIGNED_IN;
    }

    public boolean onTheWaitlist() {
        return statusId() == Status.ON_WAITLIST || waitlistID > 0;
    }

    public boolean isFull() {
        int statusId = statusId();
        return statusId == Status.ONLINE_CAPACITY_FULL || statusId == Status.CLASS_FULL;
    }

    public boolean isWaitlistable() {
        int statusId = statusId();
        return statusId == Status.WAITLISTABLE || statusId == Status.PAY_WAITLIST
                || statusId == Status.POSSIBLE_CROSS_REGION_WAITLIST;
    }

    /** True for a class that has not ended and can still be booked (possibly with payment). */
    public boolean isAvailable() {
        int statusId = statusId();
        boolean bookable = statusId == Status.BOOKABLE || statusId == Status.PAYMENT_REQUIRED
                || statusId == Status.POSSIBLE_CROSS_REGION_PAYMENT;
        return bookable && !isCancelled() && !hasClassEnded();
    }

    private int statusId() {
        return status == null ? -1 : status.getId();
    }

    private ZonedDateTime toZonedDateTime(String time) {
        if (isBlank(dateString)) {
            return null;
        }
        try {
            LocalDate date = LocalDate.parse(dateString.trim(), DATE_FORMAT);
            LocalTime localTime = isBlank(time) ? LocalTime.MIDNIGHT : LocalTime.parse(time.trim());
            return ZonedDateTime.of(date, localTime, zone());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private ZoneId zone() {
        String zoneId = location == null ? null : location.getTimezoneId();
        if (!isBlank(zoneId)) {
            try {
                return ZoneId.of(zoneId);
            } catch (DateTimeException ignored) {
                // An unknown zone id falls back to the device zone.
            }
        }
        return ZoneId.systemDefault();
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
