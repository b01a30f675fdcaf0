package app.xml;

/** Reads a client's home location: a Location element under the tag HomeLocation. */
public class HomeLocationParser extends LocationParser {
    private static final HomeLocationParser instance = new HomeLocationParser();

    public static HomeLocationParser getInstance() {
        return instance;
    }

    @Override
    protected String getElementName() {
        return "HomeLocation";
    }
}
