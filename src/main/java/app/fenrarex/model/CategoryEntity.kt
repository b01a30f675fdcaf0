/*
 * Models categories as a sealed hierarchy whose named variant carries its own id, name and
 * description.
 */
package app.fenrarex.model

sealed class CategoryEntity(
    val id: String,
    val name: String,
    val description: String
) {
    /**
     * Both singletons have an empty name and description, so only the id tells them apart.
     */
    object UnknownCategory : CategoryEntity("unknown", "", "")
    object AnyCategory : CategoryEntity("ANY", "", "")
    data class NamedCategory(
        private val _id: String,
        private val _name: String,
        private val _desc: String
    ) : CategoryEntity(_id, _name, _desc) {
        override fun toString(): String {
            return "NamedCategory(_id=$_id, _name=$_name, _desc=$_desc)"
        }
    }

    companion object
}
