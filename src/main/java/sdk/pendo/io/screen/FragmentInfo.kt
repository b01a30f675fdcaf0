/*
 * Records a visible fragment's class name, nesting depth and root view hash code.
 */
package sdk.pendo.io.screen

data class FragmentInfo(
    val fragmentName: String,
    val fragmentLevel: Int,
    val rootViewHashCode: Int
)
