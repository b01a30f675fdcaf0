package com.weldaza.fma.server.api.xml.parsers;

import com.weldaza.fma.model.BaseMindBodyResponse;

import app.xml.XmlElementParser;

import org.xmlpull.v1.XmlPullParser;

public abstract class BaseMindBodyResponseParser<T extends BaseMindBodyResponse> extends XmlElementParser<T> {

    public abstract String getRootTag();

    @Override
    public T parse(XmlPullParser parser) throws Exception {
        parser.require(XmlPullParser.START_TAG, null, getRootTag());
        final T response = createResponse();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            switch (name) {
                case "ErrorCode":
                    response.setErrorCode(readText(parser));
                    break;
                case "Status":
                    response.setStatus(readText(parser));
                    break;
                case "Message":
                    response.setMessage(readText(parser));
                    break;
                case "TotalPageCount":
                    response.setTotalPageCount(parseInt(readText(parser), 0));
                    break;
                case "ResultCount":
                    response.setResultCount(parseInt(readText(parser), 0));
                    break;
                case "CurrentPageIndex":
                    response.setCurrentPageIndex(parseInt(readText(parser), 0));
                    break;
                case "XMLDetail":
                    response.setXmlDetail(readText(parser));
                    break;
                default:
                    boolean valueParsed = parseExtraField(name, response, parser);
                    if (!valueParsed) {
                        skip(parser);
                    }
                    break;
            }
        }
        parser.require(XmlPullParser.END_TAG, null, getRootTag());
        return response;
    }

    /**
     * Creates an object of the appropriate response type.
     *
     * @return a new instance of the response
     */
    protected abstract T createResponse();

    /**
     * Parses any extra tags from the API.
     *
     * @param name     the tag name
     * @param response the response being filled
     * @param parser   the parser positioned at the tag
     * @return true if the tag is handled, false otherwise.
     */
    protected abstract boolean parseExtraField(String name, T response, XmlPullParser parser) throws Exception;
}
