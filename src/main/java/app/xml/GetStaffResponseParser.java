/*
 * One shared instance maps a GetStaffResult element onto a GetStaffResponse; the StaffMembers list
 * is handed to the parser that StaffParser.createParser returns.
 */
package app.xml;

import com.weldaza.fma.model.GetStaffResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

/** Reads the result of the SOAP GetStaff call: its StaffMembers, each a Staff element. */
public class GetStaffResponseParser extends BaseMindBodyResponseParser<GetStaffResponse> {
    private static final GetStaffResponseParser instance = new GetStaffResponseParser();

    public static GetStaffResponseParser getInstance() {
        return instance;
    }

    @Override
    protected boolean parseExtraField(String elementName, GetStaffResponse response, XmlPullParser parser)
            throws Exception {
        // Elements other than StaffMembers return false and stay with the base parser; when
        // StaffMembers is absent, setStaffMembers is never called.
        if (elementName.equals("StaffMembers")) {
            response.setStaffMembers(StaffParser.createParser().parse(parser));
            return true;
        }
        return false;
    }

    @Override
    public String getRootTag() {
        return "GetStaffResult";
    }

    @Override
    protected GetStaffResponse createResponse() {
        return new GetStaffResponse();
    }
}
