/*
 * Reads one Service element into a Service object, converting numeric children to double, long or
 * int and keeping ID, names, descriptions and LocationID as text. The element name comes from
 * getElementName and is used by both the opening and the closing require check, so a subclass can
 * reuse the field mapping under another tag.
 */
package app.xml;

import com.weldaza.fma.model.Service;

import org.xmlpull.v1.XmlPullParser;

public class ServiceParser extends XmlElementParser<Service> {
    private static final ServiceParser instance = new ServiceParser();

    @Override
    public Service parse(XmlPullParser parser) throws Exception {
        parser.require(XmlPullParser.START_TAG, null, getElementName());

        Service service = new Service();

        // Run code to parse typical service element.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String field = parser.getName();
            if (field.equals("ID")) {
                // The ID is stored as text, while ProductID, CategoryID and TypeGroupID below are
                // parsed as long.
                service.setServiceID(readText(parser));
            } else if (field.equals("Price")) {
                service.setPrice(parseDouble(readText(parser)));
            } else if (field.equals("OnlinePrice")) {
                service.setOnlinePrice(parseDouble(readText(parser)));
            } else if (field.equals("TaxRate")) {
                // The final tax rate depends on element order: TaxRate and Tax1 always overwrite
                // the rate, and Tax2 to Tax5 write it only while it is zero or negative. For
                // example, TaxRate 0.1, then Tax1 0, then Tax2 0.08, then Tax3 0.05 ends at 0.08.
                service.setTaxRate(parseDouble(readText(parser)));
            } else if (field.equals("Tax1")) {
                // Tax2 to Tax5 are only used while no positive tax rate has been set.
                service.setTaxRate(parseDouble(readText(parser)));
            } else if (field.equals("Tax2") && service.getTaxRate() <= 0) {
                service.setTaxRate(parseDouble(readText(parser)));
            } else if (field.equals("Tax3") && service.getTaxRate() <= 0) {
                service.setTaxRate(parseDouble(readText(parser)));
            } else if (field.equals("Tax4") && service.getTaxRate() <= 0) {
                service.setTaxRate(parseDouble(readText(parser)));
            } else if (field.equals("Tax5") && service.getTaxRate() <= 0) {
                service.setTaxRate(parseDouble(readText(parser)));
            } else if (field.equals("ProductID")) {
                service.setProductID(parseLong(readText(parser)));
            } else if (field.equals("CategoryID")) {
                service.setCategoryID(parseLong(readText(parser)));
            } else if (field.equals("Name")) {
                service.setName(readText(parser));
            } else if (field.equals("Count")) {
                service.setCount(parseInt(readText(parser)));
            } else if (field.equals("Description")) {
                service.setDescription(readText(parser));
            } else if (field.equals("TypeGroupID")) {
                service.setTypeGroupID(parseLong(readText(parser)));
            } else if (field.equals("TypeGroup")) {
                service.setTypeGroup(readText(parser));
            } else if (field.equals("TaxIncluded")) {
                service.setTaxIncluded(parseDouble(readText(parser)));
            } else if (field.equals("LocationID")) {
                String locationID = readText(parser);
                service.setLocationID(locationID);
            } else {
                // Also reached by Tax2 to Tax5 when a positive rate is already set, so those
                // elements are still consumed rather than left under the cursor.
                skip(parser);
            }
        }

        // Confirms the loop stopped on this element's own closing tag rather than on some other
        // end tag.
        parser.require(XmlPullParser.END_TAG, null, getElementName());

        return service;
    }

    public static ElementParser<Service> createParser() {
        return new ElementParser<>(instance);
    }

    protected String getElementName() {
        return "Service";
    }
}
