/*
 * Reads one settings row into a LocationMBOSettings model, mapping its children to booleans,
 * strings or an integer. The expected tag name comes from getElementName, which returns Row, so
 * the parser matches a generic row element rather than one named after the model. Callers get it
 * only through asParser, which wraps the shared instance.
 */
package app.xml;

import com.weldaza.fma.model.LocationMBOSettings;

import org.xmlpull.v1.XmlPullParser;

public class LocationMboSettingsParser extends XmlElementParser<LocationMBOSettings> {
    private final static LocationMboSettingsParser instance = new LocationMboSettingsParser();

    @Override
    public LocationMBOSettings parse(XmlPullParser parser) throws Exception {
        // Throws unless the cursor is on a Row start tag, in any namespace.
        parser.require(XmlPullParser.START_TAG, null, getElementName());

        LocationMBOSettings locationMboSettings = new LocationMBOSettings();

        // Reads the children until the Row end tag, in any order; a repeated child overwrites the
        // earlier value.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            switch (parser.getName()) {
                case "SubsInRed":
                    locationMboSettings.setSubsInRed(toBoolean(readText(parser)));
                    break;
                case "StudioLocale":
                    locationMboSettings.setStudioLocale(readText(parser));
                    break;
                case "StudioCountryCode":
                    locationMboSettings.setStudioCountryCode(readText(parser));
                    break;
                case "UseRegionCurrency":
                    // UseRegionCurrency is parsed as an integer, while the other flags here go
                    // through toBoolean.
                    locationMboSettings.setUseRegionCurrency(toInteger(readText(parser)));
                    break;
                case "ApptStartByBookTime":
                    locationMboSettings.setApptStartByBookTime(toBoolean(readText(parser)));
                    break;
                case "ApptDirectConfirm":
                    locationMboSettings.setApptDirectConfirm(toBoolean(readText(parser)));
                    break;
                case "LocationCountryCode":
                    locationMboSettings.setLocationCountryCode(readText(parser));
                    break;
                default:
                    // Unknown children are skipped whole, so the next nextTag lands on a sibling
                    // or on the Row end tag.
                    skip(parser);
                    break;
            }
        }

        parser.require(XmlPullParser.END_TAG, null, getElementName());

        return locationMboSettings;
    }

    public static ElementParser<LocationMBOSettings> asParser() {
        return new ElementParser<>(instance);
    }

    /**
     * Row is the tag name checked at both the start and the end of parse; an override changes both
     * checks.
     */
    protected String getElementName() {
        return "Row";
    }
}
