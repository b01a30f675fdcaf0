/*
 * Builds analytics log messages from typed values. create and createScreenView fill a
 * BreadcrumbLog whose attribute map is keyed by the string value of each AttributeKey. createEvent
 * fills a CustomEventLog from a tag, a status and custom attributes.
 */
package app.analytics2

import logging.LogMessage

/** Builds the analytics log messages: breadcrumbs for features and screen views, custom events for the rest. */
object EventFactory {

    fun create(
        name: BreadcrumbName,
        category: LogCategory,
        region: FeatureValue?,
        feature: EventValue,
        action: ActionValue,
        status: StatusSanitizer,
        additionalAttributes: Map<AttributeKey, Any> = mapOf(),
    ): LogMessage = BreadcrumbLog(
        message = name.value,
        attributes = mutableMapOf<AttributeKey, Any>().apply {
            put(AttributeKey.BREADCRUMB_TYPE, category.value)
            // A null region leaves the REGION key out instead of storing a null value.
            region?.let { put(AttributeKey.REGION, it.value) }
            put(AttributeKey.FEATURE, feature.value)
            put(AttributeKey.ACTION, action.value)
            put(AttributeKey.STATUS, status.value)
            // Extra attributes are added last, so one with the same key replaces the type, region,
            // feature, action or status set above.
            putAll(additionalAttributes)
        }.mapKeys { it.key.value }
    )

    fun createScreenView(
        name: BreadcrumbName,
        category: LogCategory,
        region: FeatureValue?,
        screen: BreadcrumbScreen,
        additionalAttributes: Map<AttributeKey, Any> = mapOf(),
    ): LogMessage = BreadcrumbLog(
        message = name.value,
        attributes = mutableMapOf<AttributeKey, Any>().apply {
            put(AttributeKey.BREADCRUMB_TYPE, category.value)
            region?.let { put(AttributeKey.REGION, it.value) }
            put(AttributeKey.SCREEN, screen.value)
            // Added last here too, an extra attribute can replace the type, region or screen
            // entry.
            putAll(additionalAttributes)
        }.mapKeys { it.key.value }
    )

    /**
     * Attribute names are replaced by their string values. If two names share one value, the later
     * entry wins.
     */
    fun createEvent(
        tag: TagValue,
        status: StatusValue,
        attributes: Map<CustomAttributeName, Any>,
    ): LogMessage = CustomEventLog(
        type = tag.value,
        name = status.value,
        attributes = attributes.mapKeys { it.key.value }
    )
}
