/*
 * Holds one session type's id, name, program id and name, description and default time length as
 * nullable fields. It can be passed between Android components as a Parcel, where CREATOR rebuilds
 * it through the protected constructor, and it can also be Java-serialized. It can be shown in a
 * multiple-choice dialog, which reads its label through getName.
 */
package com.weldaza.fma.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaza.fma.views.fragments.dialogs.MultipleChoiceDialogFragment.SelectableItem;

import java.io.Serializable;

public class SessionType implements Parcelable, Cloneable, Serializable, SelectableItem {
	/**
	 * The fixed serialVersionUID keeps previously serialized instances readable as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 3779987947968259803L;

	private Integer id;
	private String name;
	private Integer ProgramID;
	private String ProgramName;
	private String Description;
	private Integer DefaultTimeLength;

	public SessionType() {
	}

	/********** Getter + Setter **********/

	public Integer getDefaultTimeLength() {
		return DefaultTimeLength;
	}

	public String getDescription() {
		return Description;
	}

	public Integer getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	public Integer getProgramID() {
		return ProgramID;
	}

	public String getProgramName() {
		return ProgramName;
	}

	public void setDefaultTimeLength(Integer defaultTimeLength) {
		DefaultTimeLength = defaultTimeLength;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProgramID(Integer programID) {
		ProgramID = programID;
	}

	public void setProgramName(String programName) {
		ProgramName = programName;
	}

	@Override
	public String toString() {
		return "SessionType [id=" + id + ", name=" + name + ", ProgramID=" + ProgramID + ", ProgramName= " + ProgramName
				+ ", Description=" + Description + ", DefaultTimeLength=" + DefaultTimeLength + "]";
	}

	/* implement Parcelable here */

	public static final Parcelable.Creator<SessionType> CREATOR = new Parcelable.Creator<SessionType>() {
		@Override
		public SessionType createFromParcel(Parcel in) {
			return new SessionType(in);
		}

		@Override
		public SessionType[] newArray(int size) {
			return new SessionType[size];
		}
	};

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Integer fields go through writeValue rather than writeInt, so null survives the
		// round trip; the write order here must match the read order in the Parcel constructor.
		dest.writeValue(id);
		dest.writeString(name);
		dest.writeValue(ProgramID);
		dest.writeString(ProgramName);
		dest.writeString(Description);
		dest.writeValue(DefaultTimeLength);
	}

	protected SessionType(Parcel in) {
		// Fields are read back in exactly the order writeToParcel wrote them, so adding or
		// reordering a field in only one place would shift values into the wrong fields.
		id = (Integer) in.readValue(Integer.class.getClassLoader());
		name = in.readString();
		ProgramID = (Integer) in.readValue(Integer.class.getClassLoader());
		ProgramName = in.readString();
		Description = in.readString();
		DefaultTimeLength = (Integer) in.readValue(Integer.class.getClassLoader());
	}

}
