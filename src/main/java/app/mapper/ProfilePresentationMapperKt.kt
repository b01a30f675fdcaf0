/*
 * Maps a sale item to a purchase dialog row: description becomes the name, saleDate the date and
 * purchaseAmount the price.
 */
package app.mapper

import app.model3.SaleItemEntity
import com.weldaza.fma.feature.profile.presentation.ProfileDialogState

fun SaleItemEntity.toPresentation(): ProfileDialogState.PurchaseState {
    return ProfileDialogState.PurchaseState(
        name = description,
        date = saleDate,
        price = purchaseAmount
    )
}
