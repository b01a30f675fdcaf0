/*
 * Builds a PKVEntity from the entity object nested in a response, reading status, names and email
 * as strings and the user id, last location and balance as ints. It takes the parent response, not
 * the entity itself, and returns null when the parent is null or entity is missing or null.
 */
package app.api.parser;

import com.weldaza.fma.model.PKVEntity;

import org.json.JSONObject;

public class PkvEntityParser implements JsonParser2<PKVEntity> {

    private static PkvEntityParser instance = new PkvEntityParser();

    @Override
    public PKVEntity parse2(JSONObject json) {
        PKVEntity obj = null;

        if (json != null && !json.isNull("entity")) {
            // GetBalanceResponseParser relies on this lookup by passing the full response.
            JSONObject entity = json.optJSONObject("entity");
            obj = new PKVEntity();
                if (!entity.isNull("status")) {
                    obj.setStatus(entity.optString("status"));
                }

                if (!entity.isNull("first_name")) {
                    obj.setFirstName(entity.optString("first_name"));
                }

                if (!entity.isNull("last_name")) {
                    obj.setLastName(entity.optString("last_name"));
                }

                if (!entity.isNull("user_id")) {
                    // A present but non-numeric value becomes 0 through optInt; a missing key
                    // leaves the field untouched.
                    obj.setUserId(entity.optInt("user_id"));
                }

                if (!entity.isNull("last_location")) {
                    obj.setLastLocation(entity.optInt("last_location"));
                }

                if (!entity.isNull("balance")) {
                    obj.setBalance(entity.optInt("balance"));
                }

                if (!entity.isNull("email")) {
                    obj.setEmail(entity.optString("email"));
                }
        }

        return obj;
    }

    public static PkvEntityParser getInstance() {
        return instance;
    }
}
