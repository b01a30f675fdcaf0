/*
 * Models the result of adding clients to class enrollments and turns the first failure into a
 * string resource for display. getHumanizedMessageResource uses getClassesWithFailedAction, reads
 * one message and tests it against known patterns, falling back to the base response's resource.
 */
package com.weldaza.fma.model;

import com.weldaza.horizonfitnesscenter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddClientsToEnrollmentsResponse extends BaseMindBodyResponse {
    /**
     * Set through setEnrollments and may be null; getClassesWithFailedAction treats null as no
     * enrollments.
     */
    private List<ClassSchedule> enrollments;

    /**
     * Returns list of enrollments with errors
     */
    public List<ClassSchedule> getClassesWithFailedAction() {
        // Always a new list, so the result is empty rather than null when nothing failed.
        List<ClassSchedule> failedClasses = new ArrayList<>();
        if (enrollments != null) {
            for (ClassSchedule item : enrollments) {
                if (item.hasFailedAction()) {
                    failedClasses.add(item);
                }
            }
        }
        return failedClasses;
    }

    @Override
    public int getHumanizedMessageResource() {
        // get failed class(with error) from the request
        List<ClassSchedule> failedClasses = getClassesWithFailedAction();
        ClassSchedule failedClass = null;
        String messageText = null;
        // Only the first message of the first client in the first failed class is examined; later
        // failures do not affect the result.
        if (failedClasses != null && failedClasses.size() > 0) {
            failedClass = failedClasses.get(0);
            if (!failedClass.getClients().isEmpty()) {
                Client clientInFailedClass = failedClass.getClients().get(0);
                if (clientInFailedClass.getMessages() != null && !clientInFailedClass.getMessages().isEmpty()) {
                    messageText = clientInFailedClass.getMessages().get(0);
                }
            }
        }

        if (messageText != null) {
            // DOTALL lets the trailing .* span further lines, so a multi-line message that starts
            // with the already-booked line still matches.
            Matcher isAlreadyBookedRegex = Pattern.compile("Client is already booked at this time\n.*", Pattern.DOTALL).matcher(messageText);

            // Checks run in order and the first hit wins. Pattern.matches needs the whole text to
            // match, and . stops at line breaks here. So "ClientID 5 has no available payments for
            // ClassID 9" matches, but the same text followed by another line does not.
            if (Pattern.matches("ClientID (.*) has no available payments for ClassID (.*)", messageText)) {
                return R.string.class_error_no_payment_options;
            } else if (Pattern.matches("ClassID: (.*) - Client is outside scheduling window.", messageText) ||
                    Pattern.matches("Client is outside scheduling window.\n.*Client is outside scheduling window.\n.*", messageText)) {
                return R.string.class_error_outside_schedule_window;
            } else if (Pattern.compile("Client does not meet the prereqs for this class").matcher(messageText).find()) {
                return R.string.class_error_client_dont_meet_prereqs;
            } else if (Pattern.matches("(.*) in waitlist - Client is already in waitlist.", messageText)) {
                return R.string.class_error_client_already_in_waitlist;
            } else if (Pattern.matches("(.*)capacity has been reached.\n.* capacity has been reached.\n(.*)", messageText)) {
                return R.string.class_event_full;
            } else if (isAlreadyBookedRegex.matches()) {
                return R.string.class_error_client_already_booked;
            }
        }

        // Reached when there is no message or no pattern matched.
        return super.getHumanizedMessageResource();
    }

    @Override
    public String toString() {
        return "AddClientsToEnrollmentsResponse [enrollments=" + enrollments
                + ", getStatus()=" + getStatus() + ", getMessage()=" + getMessage() + ", getXmlDetail()=" + getXmlDetail()
                + ", getResultCount()=" + getResultCount() + ", getCurrentPageIndex()=" + getCurrentPageIndex()
                + ", getTotalPageCount()=" + getTotalPageCount() + ", isSuccess()=" + isSuccess() + "]";
    }

    public List<ClassSchedule> getEnrollments() {
        return enrollments;
    }

    public void setEnrollments(List<ClassSchedule> enrollments) {
        this.enrollments = enrollments;
    }
}
