/*
 * Models the result of adding or updating one appointment. Success depends on both the base
 * response and the appointment's action flags. The appointment's first message is mapped to a
 * string resource. getErrorString and getHumanizedMessageResource read only the first entry of the
 * appointment's message list.
 */
package com.weldaza.fma.model;

import com.weldaza.horizonfitnesscenter.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddOrUpdateAppointmentsResponse extends BaseMindBodyResponse {
    private Appointment appointment;

    public String getErrorString() {
        // Empty string, not null, when there is no appointment or it carries no messages.
        String errorString = "";
        if (appointment != null && !appointment.getMessages().isEmpty()) {
            errorString = appointment.getMessages().get(0);
        }
        return errorString;
    }

    @Override
    public boolean isSuccess() {
        if (!super.isSuccess()) {
            return false;
        }
        // A successful base response still counts as failed when the appointment reports a failed
        // action or no action at all.
        return !appointment.isActionFailed() && !appointment.isActionNone();
    }

    @Override
    public int getHumanizedMessageResource() {
        if (appointment != null) {
            String messageText = null;
            if (appointment != null && !appointment.getMessages().isEmpty()) {
                messageText = appointment.getMessages().get(0);
            }
            if (messageText != null) {
                Pattern pattern;
                // DOTALL lets the text around "Already booked" span several lines. The other
                // patterns use the default mode and must match the whole text without line breaks.
                pattern = Pattern.compile("(.*) Already booked (.*)", Pattern.DOTALL);
                Matcher isAlreadyBookedRegex = pattern.matcher(messageText);

                // Payment is tested before the already-booked check, so a message matching both
                // maps to appointment_no_payment.
                if (Pattern.matches("(.*) Needs payment (.*)", messageText)) {
                    return R.string.appointment_no_payment;
                }
                if (isAlreadyBookedRegex.matches()) {
                    return R.string.class_error_client_already_booked;
                }
                if (Pattern.matches("AppointmentScheduleID - The AppointmentScheduleID is required.", messageText)) {
                    return R.string.appointment_invalid_time;
                }
                if (Pattern.matches("(.*) Appointment is outside of cancelation window.", messageText)) {
                    return R.string.appointment_late_cancel_warning_msg;
                }
                if (Pattern.matches(".*Appointment has no associated visit.*", messageText) || Pattern.matches(".*Consumer users may not cancel these type of appointments.*", messageText)) {
                    return R.string.appointment_late_cancel_no_visits;
                }
                // Once a message exists, a resource is always returned from this block, and
                // appointment_error_default is used when no pattern matches. The base resource is
                // used only when there is no appointment or no message.
                return R.string.appointment_error_default;
            }
        }
        return super.getHumanizedMessageResource();
    }

    @Override
    public String toString() {
        // Unlike the enrollments response, this string leaves out isSuccess().
        return "AddOrUpdateAppointmentsResponse [appointment=" + appointment
                + ", getStatus()=" + getStatus() + ", getMessage()=" + getMessage() + ", getXmlDetail()=" + getXmlDetail()
                + ", getResultCount()=" + getResultCount() + ", getCurrentPageIndex()=" + getCurrentPageIndex()
                + ", getTotalPageCount()=" + getTotalPageCount() + "]";
    }

    public Appointment getAppointment() {
        return appointment;
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
    }
}
