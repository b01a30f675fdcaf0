/*
 * Assembles a GetBalanceResponse from status, the account entity, links and error codes. The
 * entity and errors are delegated to PkvEntityParser and ErrorCodeParser, each of which is given
 * the whole response and pulls its own key out of it. Null input returns null.
 */
package app.api.parser;

import com.weldaza.fma.model.GetBalanceResponse;
import com.weldaza.fma.model.PKVEntity;
import com.weldaza.fma.model.PKVErrorCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBalanceResponseParser implements JsonParser2<GetBalanceResponse> {

    private static GetBalanceResponseParser instance = new GetBalanceResponseParser();

    @Override
    public GetBalanceResponse parse2(JSONObject json) {
        GetBalanceResponse object = null;

        if (json != null) {
            object = new GetBalanceResponse();

            if (!json.isNull("status")) {
                object.setStatus(json.optString("status"));
            }

            if (!json.isNull("entity")) {
                // PkvEntityParser looks up entity itself, so passing the nested object here would
                // make it search for a second entity level and return null.
                PKVEntity entity = PkvEntityParser.getInstance().parse2(json);
                object.setEntity(entity);
            }

            if (!json.isNull("links")) {
                JSONArray links = json.optJSONArray("links");
                // Each link is kept as a string, in the order given.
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

    public static GetBalanceResponseParser getInstance() {
        return instance;
    }
}
