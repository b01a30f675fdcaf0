/*
 * Represents an alert attached to a client, with a type that is derived from the alert's name.
 */
package com.weldaza.fma.model;

import java.io.Serializable;

public class ClientAlert implements Serializable {

	private static final long serialVersionUID = -6266345502721943157L;

	public enum ClientAlertType {
		MISSING_BILLING_INFO,
		UNKNOWN
	}

	private int id;
	private String name;
	private ClientAlertType type;
	
	public ClientAlert() {
	}
		
	public void setName(String name) {
		this.name = name;
		// Only the exact, case-sensitive name "Missing Billing Info" yields MISSING_BILLING_INFO.
		// Any other name, including null, yields UNKNOWN. A later setType call overrides this
		// until setName runs again.
		if ("Missing Billing Info".equals(name)) {
			this.type = ClientAlertType.MISSING_BILLING_INFO;
		} else {
			this.type = ClientAlertType.UNKNOWN;
		}
	}
	
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}

	public ClientAlertType getType() {
		return type;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setType(ClientAlertType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "ClientAlert[ id=" + id + ", name=" + name + " ]";
	}
}
