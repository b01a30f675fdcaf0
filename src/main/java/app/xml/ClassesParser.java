/*
 * Parses a classes result rooted at "GetClassesResult" into a response, handling only the
 * "Classes" element and reporting every other element as unhandled. One shared instance holds two
 * flags set through withFilters; when filtering is on, each parsed class is checked with
 * ClassDataFilter and dropped if it should be removed, with excludeFlag passed through. The flags
 * are state on that shared instance, so they stay in effect for every later parse until
 * withFilters is called again.
 */
package app.xml;

import com.weldaza.fma.model.ClassData;
import com.weldaza.fma.model.GetClassesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import app.soap.ClassDataFilter;

public class ClassesParser extends BaseMindBodyResponseParser<GetClassesResponse> {
    private static final ClassesParser instance = new ClassesParser();

    private boolean filterEnabled;
    private boolean excludeFlag;

    /**
     * Writes both flags onto the single static instance and returns it, so every holder of the
     * instance sees the new settings.
     */
    public static ClassesParser withFilters(boolean filterEnabled, boolean excludeFlag) {
        instance.filterEnabled = filterEnabled;
        instance.excludeFlag = excludeFlag;
        return instance;
    }

    @Override
    protected boolean parseExtraField(String elementName, GetClassesResponse response,
                                      XmlPullParser parser) throws Exception {
        boolean didParse = true;

        // Parses classes.
        if (elementName.equals("Classes")) {
            List<ClassData> classesData = ClassDataParser
                    .asParser()
                    .parse(parser);

            // Filter the data
            if (filterEnabled) {
                // Removing through the iterator lets entries be dropped while walking the list;
                // this needs the list from ClassDataParser to support removal.
                Iterator<ClassData> iterator = classesData.iterator();
                ClassData classData;
                while (iterator.hasNext()) {
                    classData = iterator.next();
                    if (ClassDataFilter.shouldRemove(classData, excludeFlag)) {
                        iterator.remove();
                    }
                }
            }

            response.setClasses(classesData);
        } else {
            // Any element other than "Classes" returns false, leaving the response unchanged.
            didParse = false;
        }

        return didParse;
    }

    @Override
    public String getRootTag() {
        return "GetClassesResult";
    }

    @Override
    protected GetClassesResponse createResponse() {
        return new GetClassesResponse();
    }
}
