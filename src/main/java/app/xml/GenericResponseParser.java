/*
 * Parses any response whose root element name is given at construction into a plain
 * BaseMindBodyResponse, adding no fields of its own.
 */
package app.xml;

import com.weldaza.fma.model.BaseMindBodyResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

public class GenericResponseParser extends BaseMindBodyResponseParser<BaseMindBodyResponse> {
    private final String responseName;

    public GenericResponseParser(String responseName) {
        this.responseName = responseName;
    }

    @Override
    protected BaseMindBodyResponse createResponse() {
        return new BaseMindBodyResponse();
    }

    @Override
    protected boolean parseExtraField(String elementName, BaseMindBodyResponse response, XmlPullParser parser)
            throws Exception {
        // Returns false for every element name, so this class never reads response-specific
        // children.
        return false;
    }

    @Override
    public String getRootTag() {
        return responseName;
    }
}
