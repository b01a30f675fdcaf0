/*
 * Shows a profile wallet list grouped under account-balance, payment-method and purchase-history
 * headers. The sectioned base adapter receives the state list and a SectionNamer built from
 * getSectionHeader. It then asks this class for view types, layouts, holders and bindings. Each
 * ProfileDialogState maps to one of four row types through the private type extension, and that
 * type selects the layout, the holder class and the mapper that turns the state into display data.
 * Clicks leave the adapter through two weakly held listeners: one for a payment row's trash icon,
 * which passes the row position, and one for the empty-state action button.
 */
package app.profile

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SectionedAdapter
import app.adapters.SectionedAdapter.SectionNamer
import app.binding2.BalanceLocationBinding
import app.binding2.CardInfoBinding
import app.binding2.EmptyStateBinding2
import app.binding2.PurchaseItemBinding
import app.formfields.AccountBalanceView
import app.formfields.EmptyActionItem
import app.formfields.PaymentMethodView
import app.formfields.ProfileAction
import app.formfields.ProfileInfo
import app.profile.merge.toActionItem
import app.profile.merge.toCreditCardUi
import app.profile.merge.toEmptyCardsState
import app.profile.merge.toGiftCardUi
import app.profile.merge.toInfoItem
import app.profile.merge.toTextFieldState
import app.util.ColorUtils
import app.model3.PaymentMethod2
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.fma.feature.profile.presentation.ProfileDialogState
import com.weldaza.horizonfitnesscenter.R
import java.lang.ref.WeakReference

class ProfileWalletAdapter(
    context: Context,
    items: List<ProfileDialogState>,
) : SectionedAdapter<ProfileDialogState>(
    context,
    R.layout.profile_schedule_header_row,
    android.R.id.text1,
    items,
    createSectionHeaderProvider(context)
) {

    /**
     * The adapter holds the callback weakly and so does not keep it alive; the caller must keep
     * its own strong reference, or get() returns null and clicks do nothing.
     */
    private var actionClickListener: WeakReference<(() -> Unit)>? = null
    fun setActionClickListener(listener: () -> Unit) {
        actionClickListener = WeakReference(listener)
    }

    /**
     * Receives the layout position of the payment-method row whose trash icon was tapped; it is
     * held weakly in the same way as the action listener.
     */
    private var positionClickListener: WeakReference<((Int) -> Unit)>? = null
    fun setPositionClickListener(listener: (Int) -> Unit) {
        positionClickListener = WeakReference(listener)
    }

    companion object {
        /**
         * Account payment methods get the account-balance header, and purchases get the
         * purchase-history header. Every other payment method, and empty or action rows, share the
         * payment-methods header, so an empty-state row is titled the same as a card row.
         */
        private fun getSectionHeader(context: Context, item: ProfileDialogState): String {
            @StringRes val sectionHeaderResId = when (item) {
                is ProfileDialogState.EmptyState,
                is ProfileDialogState.ActionTextState,
                -> R.string.profile_wallet_payment_methods_section_header_label

                is ProfileDialogState.PaymentMethodState -> when (item.paymentMethodEntity) {
                    is PaymentMethod2.Account,
                    -> R.string.profile_wallet_account_balance_section_header_label

                    is PaymentMethod2.SubscriberCreditCard,
                    is PaymentMethod2.ConnectCreditCard,
                    is PaymentMethod2.GiftCard2,
                    is PaymentMethod2.Unknown,
                    -> R.string.profile_wallet_payment_methods_section_header_label
                }

                is ProfileDialogState.PurchaseState,
                -> R.string.profile_wallet_purchase_history_section_header_label
            }
            return context.getString(sectionHeaderResId)
        }

        /**
         * The namer captures the context, so each header string is resolved from resources every
         * time the base asks for an item's section.
         */
        fun createSectionHeaderProvider(
            context: Context,
        ): SectionNamer<ProfileDialogState> = SectionNamer { item ->
            getSectionHeader(
                context,
                item
            )
        }

        /**
         * The four row types below must differ from each other and from ENTITY_VIEW_TYPE, because
         * getItemViewType returns them in place of that value and the layout and holder switches
         * key on them.
         */
        private const val ENTITY_VIEW_TYPE = -59
        private const val PAYMENT_METHOD = -790
        private const val PAYMENT_ACCOUNT_BALANCE = -789
        private const val PURCHASE_TYPE = -791
        private const val EMPTY_ACTION_PAYMENT_METHOD = -589
    }

    /**
     * This must stay in step with getSectionHeader, since the same splits pick both header and row
     * type; for example, an Account is titled account balance and drawn with the balance row.
     */
    private val ProfileDialogState.type: Int
        get() = when (this) {
            is ProfileDialogState.EmptyState,
            is ProfileDialogState.ActionTextState,
            -> EMPTY_ACTION_PAYMENT_METHOD

            is ProfileDialogState.PaymentMethodState -> when (this.paymentMethodEntity) {
                is PaymentMethod2.Account,
                -> PAYMENT_ACCOUNT_BALANCE

                is PaymentMethod2.SubscriberCreditCard,
                is PaymentMethod2.ConnectCreditCard,
                is PaymentMethod2.GiftCard2,
                is PaymentMethod2.Unknown,
                -> PAYMENT_METHOD
            }

            is ProfileDialogState.PurchaseState,
            -> PURCHASE_TYPE
        }

    /**
     * Only when the base reports ENTITY_VIEW_TYPE does the item's state choose the row type. Any
     * other base type is returned unchanged, and the cast assumes every entity item is a
     * ProfileDialogState.
     */
    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        return if (type == ENTITY_VIEW_TYPE) {
            (getItem(position) as ProfileDialogState).type
        } else {
            type
        }
    }

    override fun bindItemHolder(
        position: Int,
        viewHolder: RecyclerView.ViewHolder?,
        type: Int,
    ) {
        // Types not listed here, such as any passed through unchanged from the base, bind nothing
        // in this method.
        when (type) {
            PAYMENT_METHOD -> {
                (viewHolder as PaymentMethodViewHolder).bindPaymentMethod(
                    when (val paymentMethodEntity =
                        (getItem(position) as ProfileDialogState.PaymentMethodState).paymentMethodEntity) {
                        is PaymentMethod2.SubscriberCreditCard,
                        is PaymentMethod2.ConnectCreditCard,
                        -> paymentMethodEntity.toCreditCardUi(context)

                        else -> paymentMethodEntity.toGiftCardUi(context)
                    }
                )
            }

            PAYMENT_ACCOUNT_BALANCE -> {
                (viewHolder as AccountBalanceViewHolder).bindAccountBalance(
                    ((getItem(position) as ProfileDialogState.PaymentMethodState).paymentMethodEntity
                            as PaymentMethod2.Account).toTextFieldState(
                        context
                    )
                )
            }

            EMPTY_ACTION_PAYMENT_METHOD -> {
                val holder = viewHolder as EmptyActionPaymentMethodViewHolder
                // The when is used as a statement, so any other state here binds nothing; the type
                // extension routes only these two states to this type.
                when (val item = getItem(position)) {
                    is ProfileDialogState.EmptyState -> holder.bindEmptyAction(item.toEmptyCardsState(context))
                    is ProfileDialogState.ActionTextState -> holder.bindEmptyAction(item.toActionItem(context))
                }
            }

            PURCHASE_TYPE -> {
                (viewHolder as PurchaseViewHolder).bindPurchase(
                    (getItem(position) as ProfileDialogState.PurchaseState).toInfoItem()
                )
            }
        }
    }

    override fun createItemHolder(
        type: Int,
        view: View,
    ): RecyclerView.ViewHolder {
        // Unknown types fall back to the payment-method holder, which matches the fallback layout
        // in getItemLayoutId, so the binding class fits the inflated view.
        return when (type) {
            PAYMENT_METHOD -> PaymentMethodViewHolder(CardInfoBinding.bind(view))
            PAYMENT_ACCOUNT_BALANCE -> AccountBalanceViewHolder(BalanceLocationBinding.bind(view))
            EMPTY_ACTION_PAYMENT_METHOD -> EmptyActionPaymentMethodViewHolder(
                EmptyStateBinding2.bind(
                    view
                )
            )
            PURCHASE_TYPE -> PurchaseViewHolder(PurchaseItemBinding.bind(view))
            else -> PaymentMethodViewHolder(CardInfoBinding.bind(view))
        }
    }

    @LayoutRes
    override fun getItemLayoutId(viewType: Int): Int = when (viewType) {
        PAYMENT_METHOD -> R.layout.fragment_profile_wallet_payment_method_row
        PAYMENT_ACCOUNT_BALANCE -> R.layout.fragment_profile_wallet_account_balance_row
        PURCHASE_TYPE -> R.layout.fragment_profile_wallet_purchase
        EMPTY_ACTION_PAYMENT_METHOD -> R.layout.fragment_profile_empty_action_row
        else -> R.layout.fragment_profile_wallet_payment_method_row
    }

    override fun getFooterText(): String = ""

    private inner class PaymentMethodViewHolder(
        private val binding: CardInfoBinding,
    ) : ClickableHolder(binding.root) {

        /**
         * Most views get their visibility set in both branches, because holders are recycled and
         * would otherwise keep the previous row's state.
         */
        fun bindPaymentMethod(item: PaymentMethodView) {
            // Only a positive drawable id is loaded; otherwise the image view is not touched.
            if (item.cardImageResource > 0) {
                val headerBackground =
                    ContextCompat.getDrawable(context, item.cardImageResource)
                binding.cardImage.setImageDrawable(headerBackground)
            }
            binding.cardType.text = item.cardDescription
            // The last four digits and the gray segment divider appear and disappear together.
            if (item.cardLastFour.isBlank().not()) {
                binding.cardLastFourDigits.text = item.cardLastFour
                binding.cardLastFourDigits.visibility = View.VISIBLE
                binding.graySegments.visibility = View.VISIBLE
            } else {
                binding.cardLastFourDigits.visibility = View.GONE
                binding.graySegments.visibility = View.GONE
            }
            // A gift-card balance replaces the trash icon. Without a balance, the icon shows only
            // for cards that are not subscriber cards.
            if (item.giftCardBalance.isBlank().not()) {
                binding.giftCardBalance.text = item.giftCardBalance
                binding.giftCardBalance.visibility = View.VISIBLE
                binding.trashCanImage.visibility = View.GONE
            } else {
                binding.giftCardBalance.visibility = View.GONE
                binding.trashCanImage.visibility =
                    if (item.isSubscriberCC) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // layoutPosition is read at click time, not bind time, so the listener gets the
                // row's current position even after items move.
                binding.trashCanImage.setDebouncedClickAction {
                    positionClickListener?.get()?.invoke(layoutPosition)
                }
            }
            binding.cardSecondaryInfo.text = item.cardSecondaryInfo
            binding.cardSecondaryInfo.visibility = if (item.cardSecondaryInfo.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            if (item.cardExpirationInfo.isBlank().not()) {
                binding.cardExpirationInfo.text = item.cardExpirationInfo
                binding.cardExpirationInfo.visibility = View.VISIBLE
            } else {
                binding.cardExpirationInfo.visibility = View.GONE
            }
            // The color is set even when the expiration text is hidden: the error color when the
            // card is expired, the secondary color otherwise.
            binding.cardExpirationInfo.setTextColor(
                ColorUtils.resolveThemeColor(
                    context,
                    if (item.isExpired) {
                        R.attr.errorTextColor
                    } else {
                        R.attr.secondaryTextColor
                    }
                )
            )
        }
    }

    private inner class AccountBalanceViewHolder(
        private val binding: BalanceLocationBinding,
    ) : ClickableHolder(binding.root) {

        fun bindAccountBalance(item: AccountBalanceView) {
            binding.locationName.text = item.locationName
            binding.balance.text = item.balance
            // balanceColor is used as a color value already resolved by the mapper, not as a
            // resource id.
            binding.balance.setTextColor(item.balanceColor)
        }
    }

    private inner class EmptyActionPaymentMethodViewHolder(
        private val binding: EmptyStateBinding2,
    ) : ClickableHolder(binding.root) {

        /**
         * Heading and subheading are each hidden when blank, so an item with only a heading shows
         * one line.
         */
        fun bindEmptyAction(item: EmptyActionItem) {
            binding.emptyHeading.text = item.heading
            binding.emptyHeading.visibility = if (item.heading.isBlank()) {
                View.GONE
            } else View.VISIBLE

            binding.emptySubheading.text = item.subheading
            binding.emptySubheading.visibility = if (item.subheading.isBlank()) {
                View.GONE
            } else View.VISIBLE

            // Only a LabelAction shows the button; its click goes to onActionClicked, which calls
            // the action listener without any row data.
            if (item.action is ProfileAction.LabelAction) {
                binding.exploreButton.visibility = View.VISIBLE
                binding.exploreButton.text = (item.action as ProfileAction.LabelAction).label
                binding.exploreButton.setOnClickListener(this@ProfileWalletAdapter::onActionClicked)
            } else {
                binding.exploreButton.visibility = View.GONE
            }
        }
    }

    private inner class PurchaseViewHolder(
        private val binding: PurchaseItemBinding,
    ) : ClickableHolder(binding.root) {

        fun bindPurchase(item: ProfileInfo) {
            binding.purchaseName.text = item.name
            // The date is inserted into a formatted string resource instead of being shown raw.
            binding.purchaseDate.text =
                context.getString(R.string.profile_wallet_item_purchased, item.date)
            binding.purchasePrice.text = item.price
        }
    }

    /**
     * Does nothing if no listener was set or the weak reference has been cleared; the clicked view
     * is ignored.
     */
    private fun onActionClicked(v: View?) {
        actionClickListener?.get()?.invoke()
    }
}
