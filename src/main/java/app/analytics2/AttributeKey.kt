/*
 * Gives each attribute key used in events or breadcrumbs its string form in value. The strings mix
 * camelCase, kebab-case and spaced text, so they cannot be derived from the constant names and
 * must be read as written.
 */
package app.analytics2

/**
 * Keys to be used in events or breadcrumbs
 */
enum class AttributeKey(val value: String) {
    /**
     * The breadcrumb type key is kept apart from the context keys that follow.
     */
    BREADCRUMB_TYPE("breadcrumbType"),

    /**
     * Keys from here to CLASS_TYPE use camelCase values, except PAYMENT_METHOD, whose value holds
     * a space.
     */
    REGION("region"),
    FEATURE("feature"),
    ACTION("action"),
    STATUS("status"),
    VIEW("view"),
    SCREEN("screen"),
    SITE_ID("siteId"),
    STUDIO_NAME("siteName"),
    STAFF_ID("staffId"),
    LOCATION_ID("locationId"),
    LOCATION_NAME("locationName"),
    CART_ID("cartId"),
    CLIENT_ID("clientId"),
    COUNTRY("country"),
    ITEMS("items"),
    PAYMENTS("payments"),
    PAYMENT_METHOD("payment method"),
    CART_TOTAL("cartTotal"),
    EVENT_ID("eventId"),
    APPOINTMENT_ID("appointmentId"),
    APPOINTMENT_TYPE_ID("appointmentTypeId"),
    APPOINTMENT_TYPE("appointmentType"),
    CLASS_ID("classId"),
    CLASS_TYPE_ID("classTypeId"),
    CLASS_TYPE("classType"),

    /**
     * These general-purpose keys use plain lowercase or camelCase values.
     */
    MESSAGE("message"),
    VALUE("value"),
    VIDEO_ID("videoId"),

    /**
     * From here on, values are kebab-case, except ALL_GROUPS, whose value has capitals and a
     * space.
     */
    CLIENT_PROFILE("client-profile"),
    CLIENT_FORMS("client-forms"),
    PICK_A_SPOT("pick-a-spot"),
    ROOM_LAYOUT("room-layout"),
    SPOT_CONTROL("spot-control"),
    GROUP_MENU("group-menu"),
    ALL_GROUPS("All Groups"),
    ZOOM_CONTROL("zoom-control"),

    ERROR_CODE("error-code")
}
