/*
 * Reads a GetEnrollmentsResult element into a GetEnrollmentsResponse. The Enrollments child is
 * parsed by ClassScheduleParser into a list of ClassSchedule objects. Entries for which
 * EnrollmentFilter.shouldRemove is true are dropped, and the remaining list is stored on the
 * response.
 */
package app.xml;

import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.GetEnrollmentsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import app.soap.EnrollmentFilter;

public class EnrollmentsParser extends BaseMindBodyResponseParser<GetEnrollmentsResponse> {
    private static final EnrollmentsParser instance = new EnrollmentsParser();

    @Override
    protected boolean parseExtraField(String elementName, GetEnrollmentsResponse response, XmlPullParser parser)
            throws Exception {
        boolean didParse = true;
        if (elementName.equals("Enrollments")) {
            List<ClassSchedule> enrollmentsList = ClassScheduleParser.asParser().parse(parser);

            // Removal goes through the iterator because deleting from the list inside the loop
            // would throw ConcurrentModificationException. The list is dereferenced here, so the
            // parse result must not be null.
            Iterator<ClassSchedule> enrollmentsIterator = enrollmentsList.iterator();
            ClassSchedule classSchedule;
            while (enrollmentsIterator.hasNext()) {
                classSchedule = enrollmentsIterator.next();
                if (EnrollmentFilter.shouldRemove(classSchedule)) {
                    enrollmentsIterator.remove();
                }
            }

            // The filtered list itself, in its parsed order, is what gets stored.
            response.setEnrollments(enrollmentsList);
        } else {
            didParse = false;
        }
        return didParse;
    }

    public static EnrollmentsParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "GetEnrollmentsResult";
    }

    @Override
    protected GetEnrollmentsResponse createResponse() {
        return new GetEnrollmentsResponse();
    }
}
