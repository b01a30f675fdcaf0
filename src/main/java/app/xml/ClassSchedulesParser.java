/*
 * Reads a GetClassSchedulesResult element into a GetClassScheduleResponse that holds a single
 * schedule rather than a list. The ClassSchedules child is parsed as a list through
 * ClassScheduleParser and reduced to its first entry.
 */
package app.xml;

import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.GetClassScheduleResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ClassSchedulesParser extends BaseMindBodyResponseParser<GetClassScheduleResponse> {
    private static final ClassSchedulesParser instance = new ClassSchedulesParser();

    @Override
    protected boolean parseExtraField(String elementName, GetClassScheduleResponse response,
                                      XmlPullParser parser) throws Exception {
        // The name match doubles as the return value, so a false result means nothing was read.
        boolean didParse = elementName.equals("ClassSchedules");
        if (didParse) {
            List<ClassSchedule> classSchedules = ClassScheduleParser
                    .asParser()
                    .parse(parser);
            // Keeps only the first schedule, and a null or empty list stores null; with three
            // schedules returned, the second and third are dropped.
            response.setClassSchedule(classSchedules != null && classSchedules.size() > 0 ?
                    classSchedules.get(0) : null);
        }
        return didParse;
    }

    public static ClassSchedulesParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "GetClassSchedulesResult";
    }

    @Override
    protected GetClassScheduleResponse createResponse() {
        return new GetClassScheduleResponse();
    }
}
