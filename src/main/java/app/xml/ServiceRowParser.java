package app.xml;

import com.weldaza.fma.model.Service;

public class ServiceRowParser extends ServiceParser {
    private static final ServiceRowParser instance = new ServiceRowParser();

    /**
     * Creates a parser for a list of <code>&lt;Row&gt;&lt;/Row&gt;</code> blocks holding service
     * models.
     */
    public static ElementParser<Service> createParser() {
        return new ElementParser<>(instance);
    }

    @Override
    protected String getElementName() {
        return "Row";
    }
}
