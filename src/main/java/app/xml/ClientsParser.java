/*
 * Reads a GetClientsResult element into a GetClientsResponse that stores one client. The Clients
 * child is parsed as a list by ClientParser, and only its first element is kept.
 */
package app.xml;

import com.weldaza.fma.model.Client;
import com.weldaza.fma.model.GetClientsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ClientsParser extends BaseMindBodyResponseParser<GetClientsResponse> {
    private static final ClientsParser instance = new ClientsParser();

    @Override
    protected boolean parseExtraField(String elementName, GetClientsResponse response, XmlPullParser parser)
            throws Exception {
        boolean didParse = true;
        if (elementName.equals("Clients")) {
            List<Client> clientLis = ClientParser.asParser().parse(parser);
            // Kotlin's firstOrNull returns null for an empty list, so a response with no clients
            // stores null instead of throwing; when there are several clients, all after the first
            // are discarded.
            response.setClient((Client) kotlin.collections.CollectionsKt.firstOrNull(clientLis));
        } else {
            didParse = false;
        }
        return didParse;
    }

    public static ClientsParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "GetClientsResult";
    }

    @Override
    protected GetClientsResponse createResponse() {
        return new GetClientsResponse();
    }
}
