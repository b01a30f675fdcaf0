package app.xml;

import com.weldaza.fma.model.SessionType;

public class SessionTypeRowParser extends SessionTypeParser {
    private static final SessionTypeRowParser instance = new SessionTypeRowParser();

    /**
     * Creates a parser for a list of <code>&lt;Row&gt;&lt;/Row&gt;</code> blocks holding session
     * type models.
     */
    public static ElementParser<SessionType> createParser() {
        return new ElementParser<>(instance);
    }

    @Override
    protected String getElementName() {
        return "Row";
    }
}
