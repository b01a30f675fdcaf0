/*
 * Converts API icons into app RoomElementIcon values, translating each API category into the app's
 * category enum, and finds the first staff icon.
 */
package app.syrenix.mapping

import com.mindbodyonline.syrenix.api.model.IconCategoryType
import app.model.IconCategory
import app.model.RoomElementIcon
import com.mindbodyonline.syrenix.api.model.Icon

fun Icon.toIcon(): RoomElementIcon {
    return RoomElementIcon(
        id = this.id,
        assetUrl = this.assetUrl,
        category = this.category.toIconCategory()
    )
}

fun IconCategoryType.toIconCategory(): IconCategory {
    // INSTRUCTOR becomes STAFF and ROOM_OBJECT becomes ROOM_ELEMENT; the other categories keep
    // their names.
    return when (this) {
        IconCategoryType.INSTRUCTOR -> IconCategory.STAFF
        IconCategoryType.ROOM_OBJECT -> IconCategory.ROOM_ELEMENT
        IconCategoryType.OTHER -> IconCategory.OTHER
        IconCategoryType.EQUIPMENT -> IconCategory.EQUIPMENT
    }
}

fun List<Icon>.toIcons(): List<RoomElementIcon> {
    return map { it.toIcon() }
}

fun List<RoomElementIcon>.findStaffIcon(): RoomElementIcon? {
    // Returns the first STAFF icon in list order, or null if there is none.
    return find { it.category == IconCategory.STAFF }
}
