/*
 * Builds GCMMessage objects from JSON, reading id, read flag, text, a nested location and a
 * creation timestamp. parseList passes a raw JSON value to JsonUtils.parseList with the shared
 * instance as element parser.
 */
package app.api.parser;

import com.weldaza.fma.model.GCMMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.JsonUtils;

import logging.Logger;

import org.json.JSONObject;

public class GcmMessageParser implements JsonParser2<GCMMessage> {

    private static final GcmMessageParser instance = new GcmMessageParser();

    @Override
    public GCMMessage parse2(JSONObject json) {
        GCMMessage object = null;

        if (json != null) {
            object = new GCMMessage();

            if (!json.isNull("id")) {
                object.setId(json.optInt("id"));
            }

            if (!json.isNull("read")) {
                object.setRead(json.optBoolean("read"));
            }

            if (!json.isNull("text")) {
                object.setText(json.optString("text"));
            }

            if (!json.isNull("location")) {
                // The location value is itself an object whose own location key holds the text; a
                // non-object value makes optJSONObject return null and the field is skipped.
                JSONObject loc = json.optJSONObject("location");
                if (loc != null && !loc.isNull("location")) {
                    object.setLocation(loc.optString("location"));
                }
            }

            if (!json.isNull("date_created")) {
                String dateString = json.optString("date_created");
                // A new formatter per call keeps the shared singleton clear of SimpleDateFormat's
                // unsynchronized state; Z accepts a numeric offset such as -0500.
                SimpleDateFormat normalDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",
                        Locale.US);
                Date date = null;
                try {
                    date = normalDateFormat.parse(dateString);
                } catch (ParseException e) {
                    // occurs when parsing invalid string that is not actually a date
                    Logger.error(e, "Parser Error");
                }
                // Runs even after a parse failure, so an unparseable string stores a null date.
                object.setDateCreated(date);
            }
        }

        return object;
    }

    public static GcmMessageParser getInstance() {
        return instance;
    }

    /**
     * The parameter shadows the static instance field, so the static one is named through the
     * class.
     */
    public List<GCMMessage> parseList(Object instance) {
        return JsonUtils.parseList(instance, GcmMessageParser.instance);
    }
}
