/*
 * Carries the schedule items returned for a bookable-items request and supplies comparators to
 * order them. The date comparator sorts by local start time, puts items without a time last, and
 * can pass ties to a second comparator. getItemComparatorByDateThenStaffName chains that date
 * comparator with the staff-name comparator.
 */
package com.weldaza.fma.model;

import java.util.Comparator;
import java.util.List;

public class GetBookableItemsResponse extends BaseMindBodyResponse {

	List<ScheduleItem> scheduleItems;
	
	@Override
	public String toString() {
		return "GetPurchasesResponse [ScheduleItems=" + scheduleItems + ", getStatus()=" + getStatus() + ", getMessage()=" + getMessage() + ", getXmlDetail()=" + getXmlDetail()
				+ ", getResultCount()=" + getResultCount() + ", getCurrentPageIndex()=" + getCurrentPageIndex() + ", getTotalPageCount()=" + getTotalPageCount() + "]";
	}

	/**
	 * Get a comparator that will sort ScheduleItem objects by date. A secondaryComparator, if provided,
	 * will be evaluated in the event of ties.
	 * 
	 * @param secondaryComparator the comparator to be used to break ties
	 */
	public static Comparator<ScheduleItem> getItemComparatorByDate(Comparator<ScheduleItem> secondaryComparator) {
		return new Comparator<ScheduleItem>() {
			
			@Override
			public int compare(ScheduleItem first, ScheduleItem second) {
				// When neither item has a start time, the secondary comparator decides; without a
				// secondary comparator the two items are equal.
				if (first.getLocalStartDateTime() == null && second.getLocalStartDateTime() == null) {
					return secondaryComparator != null ? secondaryComparator.compare(first, second) : 0;
				}
				if (first.getLocalStartDateTime() == null) {
					// An item without a start time sorts after any dated item.
					return 1;
				}
				if (second.getLocalStartDateTime() == null) {
					return -1;
				}
				// For example, 9:00 against 9:00 gives 0, so the staff-name comparator decides;
				// 8:00 against 9:00 returns a negative number without consulting it.
				int order = first.getLocalStartDateTime().compareTo(second.getLocalStartDateTime());
				if (order == 0 && secondaryComparator != null) {
					return secondaryComparator.compare(first, second);
				}
				return order;
			}
		};
	}
	
	public static Comparator<ScheduleItem> getItemComparatorByDateThenStaffName() {
		return getItemComparatorByDate(getItemComparatorByStaffName());
	}
	
	/**
	 * Get a comparator that will sort ScheduleItem objects by staff name.
	 */
	public static Comparator<ScheduleItem> getItemComparatorByStaffName() {
		return new Comparator<ScheduleItem>() {
			
			@Override
			public int compare(ScheduleItem first, ScheduleItem second) {
				// Null items sort last. Otherwise the order comes entirely from Staff's name
				// comparator applied to the two items' staff.
				if (first == null && second == null) {
					return 0;
				}
				if (first == null) {
					return 1;
				}
				if (second == null) {
					return -1;
				}
				return Staff.getComparatorByName().compare(first.getStaff(), second.getStaff());
			}
		};
	}

	public List<ScheduleItem> getScheduleItems() {
		return scheduleItems;
	}

	public void setScheduleItems(List<ScheduleItem> scheduleItems) {
		this.scheduleItems = scheduleItems;
	}
	
}
