/*
 * Reads one Location element into a Location model. Each child is converted by type: integers for
 * ids, counts and area, decimals for latitude and longitude, a boolean for HasClasses, and plain
 * text for the rest. A shared instance serves single nested locations through getInstance, and
 * asParser wraps it for list containers. The tag name comes from getElementName, so both require
 * checks follow any override.
 */
package app.xml;

import com.weldaza.fma.model.Location;

import org.xmlpull.v1.XmlPullParser;

public class LocationParser extends XmlElementParser<Location> {

    private static final LocationParser instance = new LocationParser();

    @Override
    public Location parse(XmlPullParser parser) throws Exception {
        // The cursor must be on the Location start tag when parse is called; otherwise require
        // throws before anything is read.
        parser.require(XmlPullParser.START_TAG, null, getElementName());

        Location location = new Location();

        // Loops over the children until nextTag returns the Location end tag. Each branch must
        // consume its child through that child's end tag.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            switch (parser.getName()) {
                case "SiteID":
                    location.setSiteId(toInteger(readText(parser)));
                    break;
                case "Latitude":
                    // Latitude and Longitude go through toDecimal, not toInteger, so fractional
                    // coordinates are kept.
                    location.setLatitude(toDecimal(readText(parser)));
                    break;
                case "Address2":
                    location.setAddress2(readText(parser));
                    break;
                case "BusinessDescription":
                    location.setBusinessDescription(readText(parser));
                    break;
                case "PostalCode":
                    location.setPostalCode(readText(parser));
                    break;
                case "Description":
                    location.setDescription(readText(parser));
                    break;
                case "ID":
                    location.setId(toInteger(readText(parser)));
                    break;
                case "City":
                    location.setCity(readText(parser));
                    break;
                case "Name":
                    location.setName(readText(parser));
                    break;
                case "Phone":
                    location.setPhone(readText(parser));
                    break;
                case "TreatmentRooms":
                    location.setTreatmentRooms(toInteger(readText(parser)));
                    break;
                case "Address":
                    location.setAddress(readText(parser));
                    break;
                case "HasClasses":
                    location.setHasClasses(toBoolean(readText(parser)));
                    break;
                case "StateProvCode":
                    location.setStateProvCode(readText(parser));
                    break;
                case "FacilitySquareFeet":
                    location.setFacilitySquareFeet(toInteger(readText(parser)));
                    break;
                case "Longitude":
                    location.setLongitude(toDecimal(readText(parser)));
                    break;
                default:
                    // Unrecognised children are skipped so that tags nested inside them do not
                    // reach the switch.
                    skip(parser);
            }
        }

        // Confirms that the cursor is on this element's end tag before returning, which leaves the
        // caller's loop correctly positioned.
        parser.require(XmlPullParser.END_TAG, null, getElementName());

        return location;
    }

    public static LocationParser getInstance() {
        return instance;
    }

    public static ElementParser<Location> asParser() {
        return new ElementParser<>(instance);
    }

    protected String getElementName() {
        return "Location";
    }
}
