package update

/**
 * Force Update
 * @property forceUpdate Whether to enable Force Update or not
 */
class ForceUpdate(
    val forceUpdate: Boolean
)
