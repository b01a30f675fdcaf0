/*
 * Turns the error entries of a response into PKVErrorCode objects: parse2 maps one entry's message
 * and code, and parseErrors hands a response's error_codes value to JsonUtils.parseList with this
 * same parser as the element parser.
 */
package app.api.parser;

import com.weldaza.fma.model.PKVErrorCode;

import java.util.List;

import app.util.JsonUtils;

import org.json.JSONObject;

public class ErrorCodeParser implements JsonParser2<PKVErrorCode> {

    private static ErrorCodeParser instance = new ErrorCodeParser();

    @Override
    public PKVErrorCode parse2(JSONObject json) {
        PKVErrorCode object = null;

        if (json != null) {
            object = new PKVErrorCode();

            if (!json.isNull("message")) {
                object.setMessage(json.optString("message"));
            }

            if (!json.isNull("code")) {
                object.setCode(json.optString("code"));
            }
        }

        return object;
    }

    /**
     * Takes the whole response rather than the error_codes value, and returns null when the
     * response is null or has no non-null error_codes.
     */
    public List<PKVErrorCode> parseErrors(JSONObject json) {
        if (json != null && !json.isNull("error_codes")) {
            Object errorCodes = json.opt("error_codes");
            return JsonUtils.parseList(errorCodes, ErrorCodeParser.getInstance());
        }

        return null;
    }

    public static ErrorCodeParser getInstance() {
        return instance;
    }
}
