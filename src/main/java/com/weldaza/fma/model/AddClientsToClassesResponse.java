/*
 * Holds the classes returned by a request to book clients into classes and turns their failure
 * messages into display text. getClassesWithFailedAction is the common filter:
 * getHumanizedMessageResource maps the first failed class's first message through
 * convertMessageToStringResource to a string resource, and getMergedErrorMessages joins all
 * failure messages under date prefixes. Both depend on the inherited status, since failures are
 * collected only when isSuccess is false.
 */
package com.weldaza.fma.model;

import androidx.annotation.StringRes;

import com.weldaza.horizonfitnesscenter.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddClientsToClassesResponse extends BaseMindBodyResponse {
    private List<ClassData> classes;

    /**
     * Converts server messages into human understandable messages.
     *
     * @param messageFromServer - message received from MindBody-server.
     * @return ID of translated message from R.string.
     */
    @StringRes
    public static int convertMessageToStringResource(String messageFromServer) {
        // Each pattern must match the whole text, and the branches are tried in order, so text
        // that matches a payment pattern wins over every later check. Example: "Client needs a
        // service to book" matches the second pattern and yields class_error_no_payment_options,
        // while null or unmatched text yields empty_message.
        if (messageFromServer != null) {
            // DOTALL lets the trailing .* cover later lines, but a newline must follow "time"
            // directly for this to match.
            Matcher isAlreadyBookedRegex = Pattern.compile("Client is already booked at this time\n.*", Pattern.DOTALL).matcher(messageFromServer);
            Matcher hasNoAvailablePaymentsRegex = Pattern.compile("Client needs a service(.*)", Pattern.DOTALL).matcher(messageFromServer);
            Matcher hasNoAvailablePaymentsRegexAlt = Pattern.compile("ClientID (.*) has no available payments for ClassID (.*)").matcher(messageFromServer);
            Matcher outsideSchedulingWindowRegexAlt = Pattern.compile("(.*)Client is outside scheduling window\\.(.*)", Pattern.DOTALL).matcher(messageFromServer);
            boolean hasNoAvailablePayments = hasNoAvailablePaymentsRegexAlt.matches() || hasNoAvailablePaymentsRegex.matches();
            if (hasNoAvailablePayments) {
                return R.string.class_error_no_payment_options;
            } else if (outsideSchedulingWindowRegexAlt.matches()) {
                return R.string.class_error_outside_schedule_window;
            } else if (Pattern.matches("(.*) Class prereq ClassID: (.*) - Client does not meet the prereqs for this class.", messageFromServer)) {
                return R.string.class_error_client_dont_meet_prereqs;
            } else if (Pattern.matches("(.*) in waitlist - Client is already in waitlist.", messageFromServer)) {
                return R.string.class_error_client_already_in_waitlist;
            } else if (Pattern.matches("Scheduling Hours conflict, could not book class", messageFromServer)) {
                // This exact text maps to the same resource as the scheduling-window pattern
                // above.
                return R.string.class_error_outside_schedule_window;
            } else if (isAlreadyBookedRegex.matches()) {
                return R.string.class_error_client_already_booked;
            }
        }
        return R.string.empty_message;
    }

    /**
     * Returns list of classes with errors
     */
    public List<ClassData> getClassesWithFailedAction() {
        // Never returns null. An item is added only when it reports hasFailedAction and the status
        // is not Success, so a Success response yields an empty list whatever its classes report.
        List<ClassData> failedClasses = new ArrayList<>();
        if (classes != null) {
            for (ClassData item : classes) {
                if (item.hasFailedAction()) {
                    if (!isSuccess()) {
                        failedClasses.add(item);
                    }
                }
            }
        }
        return failedClasses;
    }

    @Override
    public String toString() {
        return "AddClientToClassResponse [classes=" + classes
                + ", getStatus()=" + getStatus() + ", getMessage()=" + getMessage() + ", getXmlDetail()=" + getXmlDetail()
                + ", getResultCount()=" + getResultCount() + ", getCurrentPageIndex()=" + getCurrentPageIndex()
                + ", getTotalPageCount()=" + getTotalPageCount() + ", isSuccess()=" + isSuccess() + "]";
    }

    public List<ClassData> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassData> classes) {
        this.classes = classes;
    }

    @Override
    public int getHumanizedMessageResource() {
        // get failed class(with error) from the request
        ClassData failedClass = null;
        // Only the first failed class is used; with none, messageText stays null and maps to
        // empty_message.
        List<ClassData> classesWithFailedAction = getClassesWithFailedAction();
        if (classesWithFailedAction.size() > 0) {
            failedClass = classesWithFailedAction.get(0);
        }
        String messageText = null;
        if (failedClass != null) {
            // prefer the first client's message, fall back to the class message
            if (failedClass.getClients() != null && !failedClass.getClients().isEmpty()
                    && failedClass.getClients().get(0).getMessages() != null
                    && !failedClass.getClients().get(0).getMessages().isEmpty()) {
                // The first client's first message is preferred; the checks guard each get(0)
                // against null or empty lists.
                messageText = failedClass.getClients().get(0).getMessages().get(0);
            } else if (failedClass.getMessages() != null && failedClass.getMessages().size() > 0) {
                messageText = failedClass.getMessages().get(0);
            }
        }
        return AddClientsToClassesResponse.convertMessageToStringResource(messageText);
    }

    /**
     * Returns date and error for each class
     * We get information from ClassData element(date, list of errors) and Client element(list of errors)
     */
    public String getMergedErrorMessages() {
        // SHORT style in the default locale, so the date prefix text differs from one device
        // locale to another.
        StringBuilder errorMessage = new StringBuilder();
        DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT);
        // For a class with a start date, class messages A and first-client messages B, this loop
        // appends "<date>: A\nB\n".
        for (ClassData failedClass : getClassesWithFailedAction()) {
            if (failedClass.getStartDateTime() != null) {
                errorMessage.append(fmt.format(failedClass.getStartDateTime())).append(": ");
            }
            if (failedClass.getMessages() != null && failedClass.getMessages().size() > 0) {
                for (String currentMessage : failedClass.getMessages()) {
                    errorMessage.append(currentMessage).append("\n");
                }
            }
            // Only the first client's messages are added; any other clients on the class are
            // skipped.
            if (failedClass.getClients() != null && failedClass.getClients().size() > 0
                    && failedClass.getClients().get(0).getMessages() != null) {
                for (String currentMessage : failedClass.getClients().get(0).getMessages()) {
                    errorMessage.append(currentMessage).append("\n");
                }
            }
        }
        // Collapses a doubled newline, as when a message already ends in "\n" before one more is
        // appended; the replace is a single pass, so three newlines in a row become two.
        return errorMessage.toString().replace("\n\n", "\n");
    }
}
