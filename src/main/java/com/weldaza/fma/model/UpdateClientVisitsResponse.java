/*
 * Carries the visits returned by a client-visit update, alongside the status, message and paging
 * fields inherited from BaseMindBodyResponse.
 */
package com.weldaza.fma.model;

import java.util.List;

public class UpdateClientVisitsResponse extends BaseMindBodyResponse {

	/**
	 * This stays null until setVisits is called, because the constructor does not initialise it.
	 */
	private List<Visit> visits;

	public UpdateClientVisitsResponse() {
		super();
	}

	@Override
	public String toString() {
		return "UpdateClientVisitsResponse [visits=" + visits + ", getStatus()=" + getStatus() + ", getMessage()="
				+ getMessage() + ", getXmlDetail()=" + getXmlDetail() + ", getResultCount()=" + getResultCount()
				+ ", getCurrentPageIndex()=" + getCurrentPageIndex() + ", getTotalPageCount()=" + getTotalPageCount()
				+ ", isSuccess()=" + isSuccess() + "]";
	}

	public List<Visit> getVisits() {
		return visits;
	}

	public void setVisits(List<Visit> visits) {
		this.visits = visits;
	}

}
