/*
 * Shows a focusable popup listing users from a view model, centered below an anchor view. The
 * constructor inflates a data-bound list layout and wires an adapter whose clicks select a user
 * and dismiss the popup. It then measures the content so showDropdown can center it.
 */
package app.userpicker

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.widget.PopupWindow
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BaseListBinding
import app.decoration.ListDividerDecoration
import app.filters.IdentityUserAdapter
import app.filters.UserViewModel
import sdk.pendo.io.R

class UserPickerPopup(
  context: Context,
  layoutInflater: LayoutInflater,
  lifecycleOwner: LifecycleOwner,
  userViewModel: UserViewModel,
  @StringRes titleResId: Int
) : PopupWindow(context) {

  /**
   * initContent must run first because it assigns contentView, which both the measure call and
   * showDropdown read.
   */
  init {
    initContent(context, layoutInflater, lifecycleOwner, userViewModel, titleResId)
    contentView.measure(UNSPECIFIED, UNSPECIFIED)
  }

  private fun initContent(
    context: Context,
    layoutInflater: LayoutInflater,
    owner: LifecycleOwner,
    userViewModel: UserViewModel,
    @StringRes titleResId: Int
  ) {
    // Set background drawable for popup window
    setBackgroundDrawable(
      AppCompatResources.getDrawable(context, R.drawable.abc_popup_background_mtrl_mult)
    )
    // A focusable popup takes input focus, and with a background set, touches outside it dismiss
    // it.
    isFocusable = true
    val binding = BaseListBinding.inflate(layoutInflater)
    binding.apply {
      lifecycleOwner = owner
      viewModel = userViewModel
      titleText.text = context.getString(titleResId)
      // Clicking a user records the selection in the view model, then closes the popup.
      recyclerView.adapter = IdentityUserAdapter(owner) {
        userViewModel.selectUser(it)
        dismiss()
      }
      val divider =
        ListDividerDecoration(
          context,
          com.weldaza.horizonfitnesscenter.R.drawable.list_divider_with_horizontal_margin,
          RecyclerView.VERTICAL
        )
      recyclerView.addItemDecoration(divider)
    }

    contentView = binding.root
  }

  /**
   * Shifts left by half the width difference; e.g. content 300 px and anchor 100 px give an x
   * offset of -100, so both centers line up.
   */
  fun showDropdown(anchor: View) {
    // show popup window below the anchor and center-aligned with anchor's center
    super.showAsDropDown(
      anchor,
      -(contentView.measuredWidth - anchor.width) / 2,
      0,
      Gravity.CENTER_HORIZONTAL
    )
  }
}
