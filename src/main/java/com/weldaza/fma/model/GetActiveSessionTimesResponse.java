/*
 * Response that adds a list of Time entries to the status, message and paging data of its base
 * response class; toString reports all of them.
 */
package com.weldaza.fma.model;

import java.util.List;

public class GetActiveSessionTimesResponse extends BaseMindBodyResponse {

	/**
	 * Package-private, so code in the same package can assign it directly instead of calling
	 * setTimes.
	 */
	List<Time> times;
	
	@Override
	public String toString() {
		return "GetActiveSessionTimesResponse [times=" + times + ", getStatus()=" + getStatus() + ", getMessage()=" + getMessage() + ", getXmlDetail()=" + getXmlDetail()
				+ ", getResultCount()=" + getResultCount() + ", getCurrentPageIndex()=" + getCurrentPageIndex() + ", getTotalPageCount()=" + getTotalPageCount() + "]";
	}

	public List<Time> getTimes() {
		return times;
	}

	public void setTimes(List<Time> times) {
		this.times = times;
	}
	
	
}
