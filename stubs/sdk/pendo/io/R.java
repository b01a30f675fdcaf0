// Stand-in for the Pendo SDK's resource class (not served by any registry): like every library R class it
// carries the app's resource ids; only the fields this app reads.
package sdk.pendo.io;

public final class R {
    public static final class attr {
        public static int autoCompleteTextViewStyle = com.weldaza.horizonfitnesscenter.R.attr.autoCompleteTextViewStyle;
        public static int errorTextColor = com.weldaza.horizonfitnesscenter.R.attr.errorTextColor;
    }

    public static final class drawable {
        public static int abc_popup_background_mtrl_mult = com.weldaza.horizonfitnesscenter.R.drawable.abc_popup_background_mtrl_mult;
    }

    public static final class id {
        public static int container = com.weldaza.horizonfitnesscenter.R.id.container;
        public static int guideline = com.weldaza.horizonfitnesscenter.R.id.guideline;
        public static int icon = com.weldaza.horizonfitnesscenter.R.id.icon;
        public static int image = com.weldaza.horizonfitnesscenter.R.id.image;
        public static int message = com.weldaza.horizonfitnesscenter.R.id.message;
        public static int scrollView = com.weldaza.horizonfitnesscenter.R.id.scrollView;
        public static int title = com.weldaza.horizonfitnesscenter.R.id.title;
    }
}
