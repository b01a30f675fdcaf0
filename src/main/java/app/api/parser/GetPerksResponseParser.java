/*
 * Produces a PKVGetPerksResponse from status, links and the perks found under expanded. Perk
 * parsing is delegated to PerkParser.parsePerks, which expects the expanded object and reads its
 * perks key. Null input returns null.
 */
package app.api.parser;

import com.weldaza.fma.model.PKVGetPerksResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetPerksResponseParser implements JsonParser2<PKVGetPerksResponse> {

    private static GetPerksResponseParser instance = new GetPerksResponseParser();

    @Override
    public PKVGetPerksResponse parse2(JSONObject json) {
        PKVGetPerksResponse object = null;

        if (json != null) {
            object = new PKVGetPerksResponse();

            if (!json.isNull("status")) {
                object.setStatus(json.optString("status"));
            }

            if (!json.isNull("expanded")) {
                // If expanded is not an object this is null, and parsePerks then returns null, so
                // perks end up null rather than empty.
                JSONObject expanded = json.optJSONObject("expanded");
                object.setPerks(PerkParser.getInstance().parsePerks(expanded));
            }

            if (!json.isNull("links")) {
                JSONArray links = json.optJSONArray("links");
                // Sized to the array so the copy never regrows.
                ArrayList<String> list = new ArrayList<String>(links.length());
                for (int i = 0; i < links.length(); i++) {
                    list.add(links.optString(i));
                }
                object.setLinks(list);
            }
        }

        return object;
    }

    public static GetPerksResponseParser getInstance() {
        return instance;
    }

}
