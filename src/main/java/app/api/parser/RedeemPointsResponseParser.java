/*
 * Parses the result of a points redemption into PKVRedeemPointsResponse: status, links, error
 * codes, the vouchers under expanded and the remaining balance. Unlike the voucher listing parser,
 * expanded here is handed raw to VoucherParser.parseList rather than walked key by key. Null input
 * returns null.
 */
package app.api.parser;

import com.weldaza.fma.model.PKVErrorCode;
import com.weldaza.fma.model.PKVRedeemPointsResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedeemPointsResponseParser implements JsonParser2<PKVRedeemPointsResponse> {

    private static RedeemPointsResponseParser instance = new RedeemPointsResponseParser();

    @Override
    public PKVRedeemPointsResponse parse2(JSONObject json) {
        PKVRedeemPointsResponse object = null;

        if (json != null) {
            object = new PKVRedeemPointsResponse();

            if (!json.isNull("status")) {
                object.setStatus(json.optString("status"));
            }

            if (!json.isNull("links")) {
                JSONArray links = json.optJSONArray("links");
                ArrayList<String> list = new ArrayList<String>(links.length());
                for (int i = 0; i < links.length(); i++) {
                    list.add(links.optString(i));
                }
                object.setLinks(list);
            }

            if (!json.isNull("error_codes")) {
                // Given the whole object, since parseErrors finds error_codes itself.
                List<PKVErrorCode> errors = ErrorCodeParser.getInstance().parseErrors(json);
                object.setErrors(errors);
            }

            if (!json.isNull("expanded")) {
                // isNull above already rules out a missing key and JSON null, so parseList always
                // receives a real value here.
                Object messages = json.opt("expanded");
                object.setExpanded(VoucherParser.getInstance().parseList(messages));
            }

            if (!json.isNull("balance")) {
                // A non-numeric balance becomes 0 via optInt.
                object.setBalance(json.optInt("balance"));
            }
        }

        return object;
    }

    public static RedeemPointsResponseParser getInstance() {
        return instance;
    }
}
