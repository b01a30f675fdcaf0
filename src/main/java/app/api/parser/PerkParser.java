/*
 * Reads perks from JSON: parse2 maps one perk's perk_status, perk_id, points, can_connect,
 * perk_title and perk_type, and parsePerks walks a keyed perks object inside a response's expanded
 * section, parsing each value. Null input to parse2 returns null.
 */
package app.api.parser;

import com.weldaza.fma.model.Perk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class PerkParser implements JsonParser2<Perk> {

    private static PerkParser instance = new PerkParser();

    @Override
    public Perk parse2(JSONObject json) {
        Perk object = null;

        if (json != null) {
            object = new Perk();

            if (!json.isNull("perk_status")) {
                object.setStatus(json.optString("perk_status"));
            }

            if (!json.isNull("perk_id")) {
                // optInt gives 0 for non-numeric values, so a malformed id or points count becomes
                // 0.
                object.setId(json.optInt("perk_id"));
            }

            if (!json.isNull("points")) {
                object.setPoints(json.optInt("points"));
            }

            if (!json.isNull("can_connect")) {
                object.setCanConnect(json.optBoolean("can_connect"));
            }

            if (!json.isNull("perk_title")) {
                object.setTitle(json.optString("perk_title"));
            }

            if (!json.isNull("perk_type")) {
                object.setType(json.optString("perk_type"));
            }
        }

        return object;
    }

    /**
     * Returns null when expanded is null or lacks a non-null perks key, and an empty list when
     * perks is an empty object; list order follows key iteration.
     */
    public List<Perk> parsePerks(JSONObject expanded) {
        List<Perk> perks = null;
        if (expanded != null && !expanded.isNull("perks")) {
            JSONObject jsonPerks = expanded.optJSONObject("perks");
            Iterator<String> keys = jsonPerks.keys();
            perks = new ArrayList<Perk>();
            while (keys.hasNext()) {
                JSONObject perkJson = jsonPerks.optJSONObject(keys.next());
                perks.add(parse2(perkJson));
            }
        }
        return perks;
    }

    public static PerkParser getInstance() {
        return instance;
    }
}
