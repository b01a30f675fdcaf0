/*
 * Carries the list of classes returned by the service and turns known cancellation errors into
 * Android string resources. getHumanizedMessageResource takes the text to test from the first
 * class: its first client's first message when it has clients, otherwise the class's own first
 * message. It uses the response's base message only when the class list is null or empty. The file
 * also supplies a comparator that orders classes by start time, with undated classes last.
 */
package com.weldaza.fma.model;

import com.weldaza.horizonfitnesscenter.R;

import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public class GetClassesResponse extends BaseMindBodyResponse {

	private List<ClassData> classes;

	@Override
	public int getHumanizedMessageResource() {
		String errorMessage = getMessage();

		// Only the first class and its first client are consulted. If that source has no message,
		// the empty string is used; it matches neither pattern below, so the call falls through to
		// the base class.
		if (getClasses() != null && !getClasses().isEmpty()) {
			ClassData classData = getClasses().get(0);

			if (classData.getClients() != null && !classData.getClients().isEmpty()) {
				List<String> clientMessages = classData.getClients().get(0).getMessages();

				if (clientMessages != null && !clientMessages.isEmpty()) {
					// Use the message from the booking client
					errorMessage = clientMessages.get(0);
				} else {
					// No message to match against
					errorMessage = "";
				}
			} else {
				List<String> classMessages = classData.getMessages();

				if (classMessages != null && !classMessages.isEmpty()) {
					// Use the message from the class data
					errorMessage = classMessages.get(0);
				} else {
					// No message to match against
					errorMessage = "";
				}
			}
		}

		// User is not allowed to drop a class
		if (Pattern.matches("User does not have permisions to cancel visits.", errorMessage)) {
			// Pattern.matches must match the whole message, so this pattern only applies when the
			// message consists of exactly that text. The second pattern's leading .* allows any
			// prefix.
			return R.string.class_cancel_not_allowed;
		}

		// Cancellation falls inside the late-cancel window
		if (Pattern.matches(".*Cancellation is outside allowed window.", errorMessage)) {
			return R.string.class_late_cancel_warning_msg;
		}

		// Otherwise, just do the normal thing
		return super.getHumanizedMessageResource();
	}

	@Override
	public String toString() {
		return "GetClassesResponse [classes=" + classes + ", getStatus()="
				+ getStatus() + ", getMessage()=" + getMessage()
				+ ", getXmlDetail()=" + getXmlDetail() + ", getResultCount()="
				+ getResultCount() + ", getCurrentPageIndex()="
				+ getCurrentPageIndex() + ", getTotalPageCount()="
				+ getTotalPageCount() + "]";
	}

	public static Comparator<ClassData> getClassDataComparatorByDate() {
		return new Comparator<ClassData>() {

			@Override
			public int compare(ClassData first, ClassData second) {
				// Classes without a start time sort after dated ones, and two undated classes tie.
				// Otherwise the start dates are compared directly.
				if (first.getStartDateTime() == null
						&& second.getStartDateTime() == null) {
					return 0;
				} else if (first.getStartDateTime() == null && second.getStartDateTime() != null) {
					return 1;
				} else if (first.getStartDateTime() != null
						&& second.getStartDateTime() == null) {
					return -1;
				}
				return first.getStartDateTime().compareTo(second.getStartDateTime());
			}
		};
	}

	public List<ClassData> getClasses() {
		return classes;
	}

	public void setClasses(List<ClassData> classes) {
    this.classes = classes;
	}
}
