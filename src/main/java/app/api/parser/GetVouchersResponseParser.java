/*
 * Parses a voucher listing into PKVGetVouchersResponse: status, links and error codes are read as
 * in the other response parsers, and expanded is an object whose values are each a voucher. Every
 * value goes through VoucherParser.parse2 and the results form the expanded list. Null input
 * returns null.
 */
package app.api.parser;

import com.weldaza.fma.model.PKVErrorCode;
import com.weldaza.fma.model.PKVGetVouchersResponse;
import com.weldaza.fma.model.PKVVoucher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetVouchersResponseParser implements JsonParser2<PKVGetVouchersResponse> {

    private static GetVouchersResponseParser instance = new GetVouchersResponseParser();

    @Override
    public PKVGetVouchersResponse parse2(JSONObject json) {
        PKVGetVouchersResponse object = null;

        if (json != null) {
            object = new PKVGetVouchersResponse();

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
                // Passes the whole response because parseErrors reads error_codes from it.
                List<PKVErrorCode> errors = ErrorCodeParser.getInstance().parseErrors(json);
                object.setErrors(errors);
            }

            if (!json.isNull("expanded")) {
                // Created before the object check, so a non-object expanded still yields an empty
                // list instead of null.
                List<PKVVoucher> expanded = new ArrayList<PKVVoucher>();
                JSONObject vouchers = json.optJSONObject("expanded");
                if (vouchers != null) {
                    // Keys serve only to reach their values; list order follows the JSONObject's
                    // key iteration, which this code does not sort.
                    Iterator<String> keys = vouchers.keys();
                    while (keys.hasNext()) {
                        JSONObject voucherJson = vouchers.optJSONObject(keys.next());
                        PKVVoucher voucher = VoucherParser.getInstance().parse2(voucherJson);
                        expanded.add(voucher);
                    }
                }
                object.setExpanded(expanded);
            }
        }

        return object;
    }

    public static GetVouchersResponseParser getInstance() {
        return instance;
    }
}
