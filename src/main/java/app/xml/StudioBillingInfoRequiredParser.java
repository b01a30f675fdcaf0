/*
 * Turns a FunctionDataXmlResult element into a list of ClientAlert objects: parseExtraField walks
 * the rows under Results, and parseRow fills each one from its ID and Name children.
 */
package app.xml;

import com.weldaza.fma.model.ClientAlert;
import com.weldaza.fma.model.GetStudioBillingInfoRequiredResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the result of the studio's billing-info-required data function: every returned row is an alert that
 * the client's billing info is missing.
 */
public class StudioBillingInfoRequiredParser extends BaseMindBodyResponseParser<GetStudioBillingInfoRequiredResponse> {
    private static final StudioBillingInfoRequiredParser instance = new StudioBillingInfoRequiredParser();

    @Override
    protected boolean parseExtraField(String elementName, GetStudioBillingInfoRequiredResponse response, XmlPullParser parser)
            throws Exception {
        if (elementName.equals("Results")) {
            List<ClientAlert> alerts = new ArrayList<>();
            // Every child of Results is read as a row, whatever its tag name; two rows give two
            // alerts, and an empty Results gives an empty list rather than null.
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                alerts.add(parseRow(parser));
            }
            response.setClientAlerts(alerts);
            return true;
        }
        return false;
    }

    private ClientAlert parseRow(XmlPullParser parser) throws Exception {
        ClientAlert alert = new ClientAlert();
        // The type is set before the fields are read, so a row with no ID or Name still yields a
        // MISSING_BILLING_INFO alert.
        alert.setType(ClientAlert.ClientAlertType.MISSING_BILLING_INFO);
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            switch (parser.getName()) {
                case "ID":
                    alert.setId(parseInt(readText(parser), 0));
                    break;
                case "Name":
                    alert.setName(readText(parser));
                    break;
                default:
                    // Other columns of the row are skipped so nextTag lands on the next column or
                    // on the row's end tag.
                    skip(parser);
            }
        }
        return alert;
    }

    public static StudioBillingInfoRequiredParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "FunctionDataXmlResult";
    }

    @Override
    protected GetStudioBillingInfoRequiredResponse createResponse() {
        return new GetStudioBillingInfoRequiredResponse();
    }
}
