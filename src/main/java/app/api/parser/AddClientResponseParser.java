/*
 * Converts a JSON response object into a PKVAddClientResponse, copying status and links directly
 * and handing error_codes to the shared ErrorCodeParser. A null input yields null, and any key
 * that is absent or JSON null leaves that model field untouched.
 */
package app.api.parser;

import com.weldaza.fma.model.PKVAddClientResponse;
import com.weldaza.fma.model.PKVErrorCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddClientResponseParser implements JsonParser2<PKVAddClientResponse> {

    /**
     * Single shared parser; parse2 reads no fields, so one instance serves every caller.
     */
    private static AddClientResponseParser instance = new AddClientResponseParser();

    @Override
    public PKVAddClientResponse parse2(JSONObject json) {
        PKVAddClientResponse object = null;

        if (json != null) {
            object = new PKVAddClientResponse();

            if (!json.isNull("status")) {
                object.setStatus(json.optString("status"));
            }

            if (!json.isNull("links")) {
                JSONArray links = json.optJSONArray("links");
                // Sized to the array and filled in array order, so a two-element links array gives
                // a two-item list of strings.
                ArrayList<String> list = new ArrayList<String>(links.length());
                for (int i = 0; i < links.length(); i++) {
                    list.add(links.optString(i));
                }
                object.setLinks(list);
            }

            if (!json.isNull("error_codes")) {
                List<PKVErrorCode> errors = ErrorCodeParser.getInstance().parseErrors(json);
                object.setErrors(errors);
            }
        }

        return object;
    }

    public static AddClientResponseParser getInstance() {
        return instance;
    }
}
