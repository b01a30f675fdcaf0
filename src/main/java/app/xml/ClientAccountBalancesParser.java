/*
 * Parses a client account balances result rooted at "GetClientAccountBalancesResult" into a
 * response. Only the "Clients" element is handled: the whole client list is parsed, but just its
 * first client is stored. One shared, stateless instance is handed out by getInstance.
 */
package app.xml;

import com.weldaza.fma.model.Client;
import com.weldaza.fma.model.GetClientAccountBalancesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ClientAccountBalancesParser extends BaseMindBodyResponseParser<GetClientAccountBalancesResponse> {
    private static final ClientAccountBalancesParser instance = new ClientAccountBalancesParser();

    @Override
    protected boolean parseExtraField(String elementName, GetClientAccountBalancesResponse response,
                                      XmlPullParser parser) throws Exception {
        boolean didParse = true;
        if (elementName.equals("Clients")) {
            List<Client> clientList = ClientParser.asParser().parse(parser);
            // With an empty list the response's client is left unset; with three clients only the
            // first is kept.
            if (!clientList.isEmpty()) {
                response.setClient(clientList.iterator().next());
            }
        } else {
            // Other element names return false so they are reported as not handled here.
            didParse = false;
        }
        return didParse;
    }

    public static ClientAccountBalancesParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "GetClientAccountBalancesResult";
    }

    @Override
    protected GetClientAccountBalancesResponse createResponse() {
        return new GetClientAccountBalancesResponse();
    }
}
