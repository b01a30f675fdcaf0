package com.weldaza.fma.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * The Class Visit.
 */
public class Visit implements Serializable, Parcelable {

	private static final long serialVersionUID = 8146059803383104766L;

	/** The Constant APPOINTMENT_TYPE_ID. */
	public static final transient int APPOINTMENT_TYPE_ID = 2;

	/** The Constant CLASS_TYPE_ID. */
	public static final transient int CLASS_TYPE_ID = 1;
	public static final transient int ENROLLMENT_TYPE_ID = 6;

	/** The class id. */
	private Integer classID;

	/** The client. */
	private Client client;

	/** The id. */
	private long id;

	/** The is late cancelled. */
	private Boolean lateCancelled;

	/** The is make up. */
	private Boolean makeUp;

	/** The name. */
	private String name;

	/** The is signed in. */
	private Boolean signedIn;

	/** The is web signup. */
	private Boolean webSignup;

	private Location location;

	private Staff staff;

	private Date startDateTime;

	private Date endDateTime;

	/** The is confirmed. */
	private Boolean confirmed;

	/** The appointment ID. */
	private Integer AppointmentID;

	/**
	 * Instantiates a new visit.
	 */
	public Visit() {
	}

	/**
	 * When either id is nonzero, only ids are compared. When both are zero, a shared AppointmentID
	 * or, failing that, a shared classID is enough, so two unsaved visits to the same class are
	 * equal even if other fields differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Visit)) return false;
		Visit visit = (Visit) o;
		if (getId() == 0 && visit.getId() == 0) {
			// compare appointmentID
			if (AppointmentID != null && AppointmentID.equals(visit.getAppointmentID())) {
				return true;
			}
			// compare classID
			if (classID != null && classID.equals(visit.getClassID())) {
				return true;
			}

		}
		// A zero-id visit never equals one with a nonzero id. Two zero-id visits that share
		// neither id are unequal.
		return getId() != 0 && getId() == visit.getId();

	}

	@Override
	public int hashCode() {
		// Every zero-id visit hashes to 0, because equals may match it by either appointment or
		// class id. One shared bucket keeps equal objects on equal hashes.
		try {
			long id;
			if (getId() != 0)
				id = getId();
			else {
				// zero-id visits may match on either appointment or class id
				id = 0;
			}

			// intValue keeps the low 32 bits, so id 4294967297 hashes to 1, the same as id 1,
			// while equals still tells them apart.
			return Long.valueOf(id).intValue();
		} catch (NumberFormatException e) {
			return (int) getId();
		}
	}

	public Integer getAppointmentID() {
		return AppointmentID;
	}

	/**
	 * Gets the class id.
	 * 
	 * @return the class id
	 */
	public Integer getClassID() {
		return classID;
	}

	/**
	 * Gets the client.
	 * 
	 * @return the client
	 */
	public Client getClient() {
		return client;
	}

	public Date getEndDateTime() {
		return endDateTime;
	}

	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * Gets the checks if is late cancelled.
	 * 
	 * @return the checks if is late cancelled
	 */
	public Boolean getLateCancelled() {
		return lateCancelled;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Gets the checks if is make up.
	 * 
	 * @return the checks if is make up
	 */
	public Boolean getMakeUp() {
		return makeUp;
	}

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the checks if is signed in.
	 * 
	 * @return the checks if is signed in
	 */
	public Boolean getSignedIn() {
		return signedIn;
	}

	public Staff getStaff() {
		return staff;
	}

	public Date getStartDateTime() {
		return startDateTime;
	}

	/**
	 * Only the appointment or class type is returned, never ENROLLMENT_TYPE_ID.
	 */
	public int getVisitTypeId() {
		int type;
		// 'Class' type is used whenever there is no positive AppointmentID
		if (AppointmentID != null && AppointmentID.intValue() > 0)
			type = Visit.APPOINTMENT_TYPE_ID;
		else
			type = Visit.CLASS_TYPE_ID;
		return type;
	}

	/**
	 * Gets the checks if is web signup.
	 * 
	 * @return the checks if is web signup
	 */
	public Boolean getWebSignup() {
		return webSignup;
	}

	public boolean isConfirmed() {
		// An unset confirmation counts as confirmed, and only an explicit FALSE returns false.
		return confirmed == null || Boolean.TRUE.equals(confirmed);
	}

	public boolean isVisitTimeTBD() {
		// A time counts as undecided when start equals end. A null start throws
		// NullPointerException, and a null end with a set start gives false.
		return getStartDateTime().equals(getEndDateTime());
	}

	public void setAppointmentID(Integer appointmentID) {
		AppointmentID = appointmentID;
	}

	/**
	 * Sets the class id.
	 * 
	 * @param classID
	 *            the new class id
	 */
	public void setClassID(Integer classID) {
		this.classID = classID;
	}

	/**
	 * Sets the client.
	 * 
	 * @param client
	 *            the new client
	 */
	public void setClient(Client client) {
		this.client = client;
	}

	public void setConfirmed(Boolean confirmed) {
		this.confirmed = confirmed;
	}

	public void setEndDateTime(Date endDateTime) {
		this.endDateTime = endDateTime;
	}

	/**
	 * Sets the id.
	 * 
	 * @param id
	 *            the new id
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Sets the checks if is late cancelled.
	 * 
	 * @param lateCancelled
	 *            the new checks if is late cancelled
	 */
	public void setLateCancelled(Boolean lateCancelled) {
		this.lateCancelled = lateCancelled;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * Sets the checks if is make up.
	 * 
	 * @param makeUp
	 *            the new checks if is make up
	 */
	public void setMakeUp(Boolean makeUp) {
		this.makeUp = makeUp;
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the checks if is signed in.
	 * 
	 * @param signedIn
	 *            the new checks if is signed in
	 */
	public void setSignedIn(Boolean signedIn) {
		this.signedIn = signedIn;
	}

	public void setStaff(Staff staff) {
		this.staff = staff;
	}

	public void setStartDateTime(Date startDateTime) {
		this.startDateTime = startDateTime;
	}

	/**
	 * Sets the checks if is web signup.
	 * 
	 * @param webSignup
	 *            the new checks if is web signup
	 */
	public void setWebSignup(Boolean webSignup) {
		this.webSignup = webSignup;
	}

	@Override
	public String toString() {
		return "Visit [id=" + this.id + ",classID=" + this.classID + ",AppointmentID=" + AppointmentID + ", client=" + client + ", webSignup="
				+ webSignup + ", signedIn=" + signedIn + ", makeUp=" + makeUp + ", LateCancelled=" + lateCancelled + ", Confirmed=" + confirmed + "]";
	}

	///// Implement Parcelable /////

	public static final Parcelable.Creator<Visit> CREATOR = new Parcelable.Creator<Visit>() {
		@Override
		public Visit createFromParcel(Parcel in) {
			return new Visit(in);
		}

		@Override
		public Visit[] newArray(int size) {
			return new Visit[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		// Client is written as a Parcelable, and location and staff as Serializable, so each must
		// keep that type for these calls to compile.
		dest.writeParcelable(client, flags);
		dest.writeValue(classID);
		dest.writeValue(AppointmentID);

		dest.writeValue(webSignup);
		dest.writeValue(signedIn);
		dest.writeValue(makeUp);
		dest.writeValue(lateCancelled);
		dest.writeString(name);

		dest.writeSerializable(location);
		dest.writeSerializable(staff);
		// A null date is stored as -1 milliseconds and read back as null, so a Date holding
		// exactly -1 also comes back null.
		dest.writeLong(startDateTime != null ? startDateTime.getTime() : -1);
		dest.writeLong(endDateTime != null ? endDateTime.getTime() : -1);
		dest.writeValue(confirmed);
	}

	/**
	 * Reads must follow the write order in writeToParcel, because a missing or swapped field
	 * shifts all later ones.
	 */
	protected Visit(Parcel in) {
		id = in.readLong();
		client = in.readParcelable(Client.class.getClassLoader());
		classID = (Integer) in.readValue(Integer.class.getClassLoader());
		AppointmentID = (Integer) in.readValue(Integer.class.getClassLoader());

		webSignup = (Boolean) in.readValue(Boolean.class.getClassLoader());
		signedIn = (Boolean) in.readValue(Boolean.class.getClassLoader());
		makeUp = (Boolean) in.readValue(Boolean.class.getClassLoader());
		lateCancelled = (Boolean) in.readValue(Boolean.class.getClassLoader());
		name = in.readString();

		location = (Location) in.readSerializable();
		staff = (Staff) in.readSerializable();
		long startTime = in.readLong();
		startDateTime = startTime == -1 ? null : new Date(startTime);
		long endTIme = in.readLong();
		endDateTime = endTIme == -1 ? null : new Date(endTIme);

		confirmed = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}
}
