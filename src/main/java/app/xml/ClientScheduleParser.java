/*
 * Binds the shared NamedResponseParser logic to the GetClientScheduleResult root element and
 * exposes one reusable instance.
 */
package app.xml;

public class ClientScheduleParser extends NamedResponseParser {
    private static final ClientScheduleParser instance = new ClientScheduleParser();

    public static ClientScheduleParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "GetClientScheduleResult";
    }
}
