/*
 * Maps a paged message listing into GetAndroidMessagesResponse: the four paging counters are read
 * as ints and the messages value is converted by GcmMessageParser.parseList. Null input returns
 * null.
 */
package app.api.parser;

import com.weldaza.fma.model.GetAndroidMessagesResponse;

import org.json.JSONObject;

public class GetAndroidMessagesResponseParser implements JsonParser2<GetAndroidMessagesResponse> {

    private static GetAndroidMessagesResponseParser instance = new GetAndroidMessagesResponseParser();

    @Override
    public GetAndroidMessagesResponse parse2(JSONObject json) {
        GetAndroidMessagesResponse object = null;

        if (json != null) {
            object = new GetAndroidMessagesResponse();

            // optInt yields 0 for a value that is neither a number nor a numeric string, so a
            // malformed counter becomes 0 rather than an error.
            if (!json.isNull("total")) {
                object.setTotal(json.optInt("total"));
            }

            if (!json.isNull("page_count")) {
                object.setPageCount(json.optInt("page_count"));
            }

            if (!json.isNull("offset")) {
                object.setOffset(json.optInt("offset"));
            }

            if (!json.isNull("page")) {
                object.setPage(json.optInt("page"));
            }

            Object messages;
            if (!json.isNull("messages")) {
                // The raw value is passed as is; walking it is left to JsonUtils through
                // parseList.
                messages = json.opt("messages");
                object.setMessages(GcmMessageParser.getInstance().parseList(messages));
            }
        }

        return object;
    }

    public static GetAndroidMessagesResponseParser getInstance() {
        return instance;
    }
}
