// Stand-in for the Pendo SDK (not served by any registry): only the members this app calls.
package sdk.pendo.io;

public final class PendoCore {
    public interface ScreenIdProvider {
        String getScreenId();
    }

    private PendoCore() {
    }

    // This app registers no screen id provider: screen ids come from the activity names.
    public static ScreenIdProvider getScreenIdProvider() {
        return null;
    }
}
