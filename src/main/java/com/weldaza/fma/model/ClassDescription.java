/*
 * Describes a kind of class (name, description, prerequisites, notes, last update, program and
 * session type) and is carried inside ClassData as a Serializable. Only the name is changed on the
 * way in: setName parses it as HTML and keeps the plain text.
 */
package com.weldaza.fma.model;

import android.text.Html;

import java.io.Serializable;
import java.util.Date;

public class ClassDescription implements Serializable {

	private static final long serialVersionUID = 8715226361845124870L;
	
	private Integer id;
	private String name;
	private String description;
	private String prereq;
	private String notes;
	private Date lastUpdated;
	private Program program;
	private SessionType sessionType;
	
	public ClassDescription() {
	}

	public void setName(String name) {
		// Stores the plain-text rendering, so HTML tags are dropped and entities are decoded.
		// Html.fromHtml is an Android framework call, so unlike the other setters this one needs
		// the Android runtime.
		this.name = Html.fromHtml(name).toString();
	}

	public String getDescription() {
		return description;
	}
	public Integer getId() {
		return id;
	}
	public Date getLastUpdated() {
		return lastUpdated;
	}
	public String getName() {
		return name;
	}
	public String getNotes() {
		return notes;
	}
	public String getPrereq() {
		return prereq;
	}
	public Program getProgram() {
		return program;
	}
	public SessionType getSessionType() {
		return sessionType;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setPrereq(String prereq) {
		this.prereq = prereq;
	}
	public void setProgram(Program program) {
		this.program = program;
	}
	public void setSessionType(SessionType sessionType) {
		this.sessionType = sessionType;
	}

	@Override
	public String toString() {
		return "ClassDescription [id=" + id + ", name=" + name
				+ ", description=" + description + ", prereq=" + prereq
				+ ", notes=" + notes + ", lastUpdated=" + lastUpdated
				+ ", program=" + program + ", sessionType=" + sessionType + "]";
	}

	
}
