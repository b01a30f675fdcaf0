/*
 * Parses the minimal response shape: a status string plus any error_codes, the latter delegated to
 * ErrorCodeParser. Null input gives null; missing or null keys leave fields unset.
 */
package app.api.parser;

import com.weldaza.fma.model.PKVErrorCode;
import com.weldaza.fma.model.PKVGenericResponse;

import java.util.List;

import org.json.JSONObject;

public class GenericResponseParser implements JsonParser2<PKVGenericResponse> {

    private static GenericResponseParser instance = new GenericResponseParser();

    @Override
    public PKVGenericResponse parse2(JSONObject json) {
        PKVGenericResponse object = null;

        if (json != null) {
            object = new PKVGenericResponse();

            if (!json.isNull("status")) {
                object.setStatus(json.optString("status"));
            }

            if (!json.isNull("error_codes")) {
                // parseErrors reads error_codes from the full object itself, so json is passed
                // rather than the array.
                List<PKVErrorCode> errors = ErrorCodeParser.getInstance().parseErrors(json);
                object.setErrors(errors);
            }
        }

        return object;
    }

    public static GenericResponseParser getInstance() {
        return instance;
    }

}
