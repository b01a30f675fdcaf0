/*
 * Reads an AddOrUpdateClientsResult element, parsing its Clients list with the client list parser
 * and keeping only the first client on the response.
 */
package app.xml;

import com.weldaza.fma.model.AddOrUpdateClientResponse;
import com.weldaza.fma.model.Client;

import java.util.List;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the AddOrUpdateClientsResult element of a SOAP response.
 */
public class AddOrUpdateClientsParser extends BaseMindBodyResponseParser<AddOrUpdateClientResponse> {
    private static final AddOrUpdateClientsParser instance = new AddOrUpdateClientsParser();

    @Override
    protected boolean parseExtraField(String elementName, AddOrUpdateClientResponse response, XmlPullParser parser)
            throws Exception {
        // Any other child name returns false and is left to BaseMindBodyResponseParser.
        if (elementName.equals("Clients")) {
            List<Client> clients = ClientParser.asParser().parse(parser);
            // The response holds one client: from clients A and B it keeps A, and an empty Clients
            // element gives null rather than an exception.
            response.setClient(clients.isEmpty() ? null : clients.get(0));
            return true;
        }
        return false;
    }

    public static AddOrUpdateClientsParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "AddOrUpdateClientsResult";
    }

    @Override
    protected AddOrUpdateClientResponse createResponse() {
        return new AddOrUpdateClientResponse();
    }
}
