package app.model

/**
 * The ID of a group.
 */
@JvmInline
value class GroupId(val value: String)
