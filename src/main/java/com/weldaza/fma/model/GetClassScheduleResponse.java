/*
 * Wraps one ClassSchedule together with the base response's status, message and paging data.
 * toString also reports isSuccess.
 */
package com.weldaza.fma.model;

public class GetClassScheduleResponse extends BaseMindBodyResponse {

	private ClassSchedule classSchedule;

	@Override
	public String toString() {
		return "GetClassScheduleResponse [classSchedule=" + classSchedule
				+ ", getStatus()=" + getStatus() + ", getMessage()="
				+ getMessage() + ", getXmlDetail()=" + getXmlDetail()
				+ ", getResultCount()=" + getResultCount()
				+ ", getCurrentPageIndex()=" + getCurrentPageIndex()
				+ ", getTotalPageCount()=" + getTotalPageCount()
				+ ", isSuccess()=" + isSuccess() + "]";
	}

	public ClassSchedule getClassSchedule() {
		return classSchedule;
	}

	public void setClassSchedule(ClassSchedule classSchedule) {
		this.classSchedule = classSchedule;
	}
}
