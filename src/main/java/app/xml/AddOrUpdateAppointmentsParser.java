/*
 * Reads an AddOrUpdateAppointmentsResult element into a response holding one Appointment.
 * parseExtraField finds the Appointments child, parseAppointment fills an Appointment.Builder
 * field by field, and nested SessionType, Location and Staff elements go to their own shared
 * parsers.
 */
package app.xml;

import com.weldaza.fma.model.AddOrUpdateAppointmentsResponse;
import com.weldaza.fma.model.Appointment;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the result of adding or updating an appointment: the appointment as the server saved it.
 */
public class AddOrUpdateAppointmentsParser extends BaseMindBodyResponseParser<AddOrUpdateAppointmentsResponse> {
    private static final AddOrUpdateAppointmentsParser instance = new AddOrUpdateAppointmentsParser();

    @Override
    protected boolean parseExtraField(String elementName, AddOrUpdateAppointmentsResponse response, XmlPullParser parser)
            throws Exception {
        if (elementName.equals("Appointments")) {
            Appointment appointment = null;
            // nextTag returns START_TAG for each child and END_TAG at the closing Appointments
            // tag, so the loop walks the children; each branch has to consume its child fully.
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                // Only the first Appointment is kept: with two Appointment children the first is
                // parsed and the second skipped, and with none the response gets null.
                if (appointment == null && "Appointment".equals(parser.getName())) {
                    appointment = parseAppointment(parser);
                } else {
                    skip(parser);
                }
            }
            response.setAppointment(appointment);
            return true;
        }
        return false;
    }

    private Appointment parseAppointment(XmlPullParser parser) throws Exception {
        Appointment.Builder builder = new Appointment.Builder();
        // Children may come in any order; a field whose element is absent is never set on the
        // builder.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            switch (parser.getName()) {
                case "Action":
                    builder.setAction(readText(parser));
                    break;
                case "ID":
                    builder.setAppointmentID(parseLong(readText(parser)));
                    break;
                case "Status":
                    builder.setStatus(readText(parser));
                    break;
                case "StartDateTime":
                    // Start and end times reach the builder as text, not as parsed dates.
                    builder.setStartDateTimeString(readText(parser));
                    break;
                case "EndDateTime":
                    builder.setEndDateTimeString(readText(parser));
                    break;
                case "Notes":
                    builder.setNotes(readText(parser));
                    break;
                case "StaffRequested":
                    builder.setStaffRequested(toBoolean(readText(parser)));
                    break;
                case "FirstAppointment":
                    builder.setFirstAppointment(toBoolean(readText(parser)));
                    break;
                case "SessionType":
                    builder.setSessionType(SessionTypeParser.getInstance().parse(parser));
                    break;
                case "Location":
                    builder.setLocation(LocationParser.getInstance().parse(parser));
                    break;
                case "Staff":
                    builder.setStaff(StaffParser.getInstance().parse(parser));
                    break;
                case "Messages":
                    // Messages holds string elements, read as a list of their texts.
                    builder.setMessages(readTextList(parser, "string"));
                    break;
                default:
                    // An unknown child is skipped whole so the loop resumes at its next sibling.
                    skip(parser);
            }
        }
        return builder.build();
    }

    public static AddOrUpdateAppointmentsParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "AddOrUpdateAppointmentsResult";
    }

    @Override
    protected AddOrUpdateAppointmentsResponse createResponse() {
        return new AddOrUpdateAppointmentsResponse();
    }
}
