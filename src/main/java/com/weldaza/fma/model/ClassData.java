/*
 * Holds one scheduled class as received from the service and carries it between Android
 * components, either through Java serialization or as a Parcelable. Most Boolean getters turn a
 * null field into FALSE on first read and store that value, so a missing flag reads as false from
 * then on. getClassState combines the start and end times, the cancel, enrollment and waitlist
 * flags and the capacity counts into one ClassRowState, testing them in a fixed priority order.
 * writeToParcel and the Parcel constructor must use the same field order, because a Parcel carries
 * no field names. getMergedMessages and hasFailedAction fold each client's messages and failure
 * flag in with the class-level ones.
 */
package com.weldaza.fma.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClassData implements Serializable, Parcelable {
	/**
	 * Text values the action field may hold; nothing in this class sets action to them or compares
	 * action against them.
	 */
	public static String ACTION_CODE_NONE = "None";
	public static String ACTION_CODE_ADDED = "Added";
	public static String ACTION_CODE_UPDATED = "Updated";
	public static String ACTION_CODE_FAILED = "Failed";
	
	/**
	 * Required by the Parcelable contract: Android calls createFromParcel to rebuild an object
	 * through the protected Parcel constructor, and newArray when it needs a typed array.
	 */
	public static final Parcelable.Creator<ClassData> CREATOR
    = new Parcelable.Creator<ClassData>() {
        public ClassData createFromParcel(Parcel in) {
            return new ClassData(in);
        }
 
        public ClassData[] newArray(int size) {
            return new ClassData[size];
        }
    };
    
    /**
     * Results of getClassState. When several conditions hold, the order of the branches in
     * getClassState decides which value wins, not the order listed here.
     */
    public enum ClassRowState {
    	NOT_AVAILABLE,
    	RESERVED,
    	WAITLISTED,
    	HAS_WAITLIST,
    	FULL,
    	NOT_BOOKABLE,
    	CANCELED,
    	AVAILABLE
    }
    
	
private static final long serialVersionUID = -3137321161256689040L;
	
	private Integer classScheduleId;
	private List<Visit> visits;
	private List<Client> clients;
	private Location location;
	private Integer maxCapacity;
	private Integer webCapacity;
	private Integer totalBooked;
	private Integer webBooked;
	/**
	 * Read through getTotalBookedWaitlist, which reports null as 0.
	 */
	private Integer totalBookedWaitlist;
	private Integer semesterId;
	/**
	 * The nullable flags below are read through getters that report null as false and store FALSE
	 * back into the field.
	 */
	private Boolean isCanceled;
	private String action;
	private Integer id;
	private Boolean isAvailable;
	private Boolean isWaitlistAvailable;
	private Boolean active;
	private Boolean isEnrolled;
	private Boolean hideCancel;
	private Boolean substitute;
	private Date startDateTime;
	private Date endDateTime;
	private ClassDescription classDescription;
	private Staff staff;
	private List<String> messages;
	private Resource resource;
	private WaitlistEntry waitlistEntry;
	
	public ClassData() {
	}
		
	@Override
	public boolean equals(Object object) {
	    // Equality rests only on id, so two objects with the same id are equal whatever their
	    // other fields hold.
	    ClassData other = (ClassData) object;
	    return id.equals(other.getId());
	}

	public Boolean getActive() {
		// A null field is replaced with FALSE and kept, so callers can unbox the result. Because
		// the write-back sticks, a later writeToParcel sends FALSE rather than null.
		if (active == null) {
			active = Boolean.FALSE;
		}
		return active;
	}
	
	/**
	 * 
	 * @return Returns a ClassData.ClassRowState enum describing the current state of the class
	 */
	public ClassRowState getClassState() {
		// Delegates with fetchSignup set to true, so an open class can be reported as AVAILABLE.
		return getClassState(true);
	}
	
	public Boolean getHideCancel() {
		if (hideCancel == null) {
			hideCancel = Boolean.FALSE;
		}
		return hideCancel;
	}
	
	public Boolean getIsAvailable() {
		if (isAvailable == null) {
			isAvailable = Boolean.FALSE;
		}
		return isAvailable;
	}

    public Boolean getIsCanceled() {
        if (isCanceled == null) {
            isCanceled = Boolean.FALSE;
        }
        return isCanceled;
    }
	
	public Boolean getIsEnrolled() {
		if (isEnrolled == null) {
			isEnrolled = Boolean.FALSE;
		}
		return isEnrolled;
	}
	
	public Boolean getIsWaitlistAvailable() {
		if (isWaitlistAvailable == null) {
			isWaitlistAvailable = Boolean.FALSE;
		}
		return isWaitlistAvailable;
	}
	
	public List<String> getMergedMessages() {
		// Builds a new list with the class-level messages first, then each client's messages in
		// client order. It returns an empty list, not null, when there are no messages at all.
		List<String> mergedMessages = new ArrayList<String>();
		if (getMessages() != null) {
			mergedMessages.addAll(getMessages());
		}
		if (clients != null && clients.size() > 0) {
			for (Client client : clients) {
				if (client.getMessages() != null) {
					mergedMessages.addAll(client.getMessages());
				}
			}
		}
		return mergedMessages;
	}
	
	public Boolean getSubstitute() {
		if (substitute == null) {
			substitute = Boolean.FALSE;
		}
		return substitute;
	}
	
	/**
	 * Indicates whether this object represents a failure condition
	 */
	public boolean hasFailedAction() {
		// One client whose action failed is enough to return true. Without such a client, any
		// class-level message counts as a failure, so a null or empty messages list gives false.
		if (clients != null) {
			for (Client client : clients) {
				if (client.isActionFailed()) {
					return true;
				}
			}
		}
		return (messages != null && messages.size() > 0);
	}

	/**
	 * The sequence of writes is the wire format. The Parcel constructor reads the same sequence,
	 * so adding, removing or reordering a field needs the same change in both methods.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeValue(classScheduleId);
		out.writeStringList(messages);
		out.writeList(visits);
		out.writeList(clients);
		out.writeSerializable(location);
		out.writeValue(maxCapacity);
		out.writeValue(webCapacity);
		out.writeValue(totalBooked);
		// totalBookedWaitlist goes before webBooked both here and in the reader. This differs from
		// the order of the field declarations, but it matches between the two methods.
		out.writeValue(totalBookedWaitlist);
		out.writeValue(webBooked);
		out.writeValue(semesterId);
		out.writeValue(isCanceled);
		out.writeString(action);
		out.writeValue(id);
		out.writeValue(isAvailable);
		out.writeValue(isWaitlistAvailable);
		out.writeValue(active);
		out.writeValue(isEnrolled);
		out.writeValue(hideCancel);
		out.writeValue(substitute);
		// Dates are written as epoch milliseconds, with -1 standing for null; the reader turns -1
		// back into null.
		out.writeLong(startDateTime != null ? startDateTime.getTime() : -1);
		out.writeLong(endDateTime != null ? endDateTime.getTime() : -1);
		out.writeSerializable(classDescription);
		out.writeSerializable(staff);
		out.writeSerializable(resource);
		out.writeSerializable(waitlistEntry);
	}
	
	/**
	 * Reads the fields in exactly the order writeToParcel wrote them. Every value is pulled
	 * positionally, so one mismatched read shifts all the reads after it.
	 */
	protected ClassData(Parcel in) {
		classScheduleId = (Integer)in.readValue(Integer.class.getClassLoader());
		messages = in.createStringArrayList();
		// readList appends into an existing list, so a fresh ArrayList is created first. As a
		// result, visits and clients are never null after unparceling.
		visits = new ArrayList<Visit>();
		in.readList(visits, List.class.getClassLoader());
		clients = new ArrayList<Client>();
		in.readList(clients, List.class.getClassLoader());
		location = (Location)in.readSerializable();
		maxCapacity = (Integer)in.readValue(Integer.class.getClassLoader());
		webCapacity = (Integer)in.readValue(Integer.class.getClassLoader());
		totalBooked = (Integer)in.readValue(Integer.class.getClassLoader());
		totalBookedWaitlist = (Integer)in.readValue(Integer.class.getClassLoader());
		webBooked = (Integer)in.readValue(Integer.class.getClassLoader());
		semesterId = (Integer)in.readValue(Integer.class.getClassLoader());
		isCanceled = (Boolean)in.readValue(Boolean.class.getClassLoader());
		action = in.readString();
		id = (Integer)in.readValue(Integer.class.getClassLoader());
		isAvailable = (Boolean)in.readValue(Boolean.class.getClassLoader());
		isWaitlistAvailable = (Boolean)in.readValue(Boolean.class.getClassLoader());
		active = (Boolean)in.readValue(Boolean.class.getClassLoader());
		isEnrolled = (Boolean)in.readValue(Boolean.class.getClassLoader());
		hideCancel = (Boolean)in.readValue(Boolean.class.getClassLoader());
		substitute = (Boolean)in.readValue(Boolean.class.getClassLoader());
		long startDateTimeLong = in.readLong();
		startDateTime = startDateTimeLong == -1 ? null : new Date(startDateTimeLong);
		long endDateTimeLong = in.readLong();
		endDateTime = endDateTimeLong == -1 ? null : new Date(endDateTimeLong);
		classDescription = (ClassDescription)in.readSerializable();
		staff = (Staff)in.readSerializable();
		resource = (Resource)in.readSerializable();
		waitlistEntry = (WaitlistEntry)in.readSerializable();
	}
	
	/**
	 * 
	 * @param fetchSignup whether an available class may be reported as AVAILABLE;
	 * if false it is reported as NOT_BOOKABLE
	 * @return Returns a ClassData.ClassRowState enum describing the current state of the class
	 */
	public ClassRowState getClassState(boolean fetchSignup) {
		Date currentDate = Calendar.getInstance().getTime();
		// A class that has already started is decided here: RESERVED if the user is enrolled and
		// the class has not ended, otherwise NOT_AVAILABLE. For example, an enrolled user whose
		// class began ten minutes ago and ends in fifty sees RESERVED.
		if (getStartDateTime().before(currentDate)) {
			if (getIsEnrolled() && getEndDateTime().after(currentDate)) {
				return ClassRowState.RESERVED;
			} else {
				return ClassRowState.NOT_AVAILABLE;
			}
		}
		// For future classes the checks run in priority order. A canceled class reads CANCELED
		// even when the user is enrolled in it, and enrollment beats a waitlist entry.
		if (getIsCanceled()) {
			return ClassRowState.CANCELED;
		} else if (getIsEnrolled()) {
			return ClassRowState.RESERVED;
		} else if (getWaitlistEntry() != null) {
			return ClassRowState.WAITLISTED;
		} else if (getIsWaitlistAvailable()) {
			return ClassRowState.HAS_WAITLIST;
		} else if (hasCapacityInfo() &&
				((maxCapacity > 0 && totalBooked >= maxCapacity) ||
				(!getIsAvailable() && getTotalBookedWaitlist() > 0))) {
			// Reached only when all four capacity counts are present and either booking has
			// reached a positive maxCapacity (for example max 20 and booked 20) or the class is
			// unavailable while someone is on the waitlist. A maxCapacity of 0 never meets the
			// first test.
			return ClassRowState.FULL;
		} else if (getIsAvailable() && fetchSignup) {
			// Reached only when isAvailable and fetchSignup are both true. With fetchSignup false,
			// an open class falls through to NOT_BOOKABLE together with every other unmatched
			// case.
			return ClassRowState.AVAILABLE;
		} else {
			return ClassRowState.NOT_BOOKABLE;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getAction() {
		return action;
	}

	public ClassDescription getClassDescription() {
		return classDescription;
	}
	
	public Integer getClassScheduleId() {
		return classScheduleId;
	}

	public List<Client> getClients() {
		return clients;
	}

	public Date getEndDateTime() {
		return endDateTime;
	}

	public Integer getId() {
		return id;
	}

	public Location getLocation() {
		return location;
	}
	
	public Integer getMaxCapacity() {
		return maxCapacity;
	}

	public List<String> getMessages() {
		return messages;
	}
	
	public Resource getResource() {
		return resource;
	}
	
	public Integer getSemesterId() {
		return semesterId;
	}
	
	public Staff getStaff() {
		return staff;
	}

	public Date getStartDateTime() {
		return startDateTime;
	}

	public Integer getTotalBooked() {
		return totalBooked;
	}

	public Integer getTotalBookedWaitlist() {
		// Unlike the other count getters, this one maps null to 0 without storing it, so
		// getClassState can compare the result with > 0.
		return totalBookedWaitlist != null ? totalBookedWaitlist : 0;
	}

	public List<Visit> getVisits() {
		return visits;
	}
	
	public WaitlistEntry getWaitlistEntry() {
		return waitlistEntry;
	}

	public Integer getWebBooked() {
		return webBooked;
	}

	public Integer getWebCapacity() {
		return webCapacity;
	}
	
	/**
	 * True only when all four counts are non-null. getClassState checks this before it unboxes
	 * maxCapacity and totalBooked.
	 */
	public boolean hasCapacityInfo() {
		return maxCapacity != null && webCapacity != null && totalBooked != null
                && webBooked != null;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	/**
	 * Writes the same field as setIsAvailable. setCanceled, setEnrolled and setWaitlistAvailable
	 * likewise share fields with their setIs... counterparts.
	 */
	public void setAvailable(Boolean isAvailable) {
		this.isAvailable = isAvailable;
	}

	public void setCanceled(Boolean isCanceled) {
		this.isCanceled = isCanceled;
	}

	public void setClassDescription(ClassDescription classDescription) {
		this.classDescription = classDescription;
	}

	public void setClassScheduleId(Integer classScheduleId) {
		this.classScheduleId = classScheduleId;
	}

	public void setClients(List<Client> clients) {
		this.clients = clients;
	}

	public void setEndDateTime(Date endDateTime) {
		this.endDateTime = endDateTime;
	}

	public void setEnrolled(Boolean isEnrolled) {
		this.isEnrolled = isEnrolled;
	}
	
	public void setHideCancel(Boolean hideCancel) {
		this.hideCancel = hideCancel;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsAvailable(Boolean isAvailable) {
		this.isAvailable = isAvailable;
	}

	public void setIsCanceled(Boolean isCanceled) {
		this.isCanceled = isCanceled;
	}

	public void setIsEnrolled(Boolean isEnrolled) {
		this.isEnrolled = isEnrolled;
	}
	
	public void setIsWaitlistAvailable(Boolean isWaitlistAvailable) {
		this.isWaitlistAvailable = isWaitlistAvailable;
	}

	public void setLocation(Location location) {
		this.location = location;
	}
	
	public void setMaxCapacity(Integer maxCapacity) {
		this.maxCapacity = maxCapacity;
	}

	public void setMessages(List<String> messages) {
		this.messages = messages;
	}
	
	public void setResource(Resource resource) {
		this.resource = resource;
	}

	public void setSemesterId(Integer semesterId) {
		this.semesterId = semesterId;
	}

	public void setStaff(Staff staff) {
		this.staff = staff;
	}
	public void setStartDateTime(Date startDateTime) {
		this.startDateTime = startDateTime;
	}

	public void setSubstitute(Boolean substitute) {
		this.substitute = substitute;
	}

	public void setTotalBooked(Integer totalBooked) {
		this.totalBooked = totalBooked;
	}

	public void setTotalBookedWaitlist(Integer totalBookedWaitlist) {
		this.totalBookedWaitlist = totalBookedWaitlist;
	}

	public void setVisits(List<Visit> visits) {
		this.visits = visits;
	}

	public void setWaitlistAvailable(Boolean isWaitlistAvailable) {
		this.isWaitlistAvailable = isWaitlistAvailable;
	}
	
	public void setWaitlistEntry(WaitlistEntry waitlistEntry) {
		this.waitlistEntry = waitlistEntry;
	}

	public void setWebBooked(Integer webBooked) {
		this.webBooked = webBooked;
	}

	public void setWebCapacity(Integer webCapacity) {
		this.webCapacity = webCapacity;
	}

	@Override
	public String toString() {
		// Reads the fields directly, so unset flags print as null. isEnrolled, hideCancel,
		// substitute and waitlistEntry are left out of the output.
		return "ClassData [classScheduleId=" + classScheduleId + ", visits="
				+ visits + ", clients=" + clients + ", location=" + location
				+ ", maxCapacity=" + maxCapacity + ", webCapacity="
				+ webCapacity + ", totalBooked=" + totalBooked
				+ ", webBooked=" + webBooked + ", totalBookedWaitlist="
				+ totalBookedWaitlist + ", semesterId=" + semesterId
				+ ", isCanceled=" + isCanceled + ", action=" + action + ", id="
				+ id + ", isAvailable=" + isAvailable + ", isWaitlistAvailable="
				+ isWaitlistAvailable + ", active=" + active
				+ ", startDateTime=" + startDateTime + ", endDateTime="
				+ endDateTime + ", classDescription=" + classDescription
				+ ", staff=" + staff + ", messages=" + messages + ", resource="
				+ resource + " ]";
	}
}
