/*
 * Builds the room map screen from the fragment arguments and a Koin view model. The toolbar title
 * comes from toolbar_title, and the grid and spot panel are redrawn from each view state. Group
 * choices open a list dialog and errors show as toasts. A finished reservation is sent back as a
 * fragment result before the screen pops. Loading runs once, from the class_configuration and
 * client_id arguments.
 */
package syrenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.model.Spot2
import com.mindbodyonline.syrenix.ui.cell.CellViewState
import com.mindbodyonline.syrenix.ui.cell.LabelViewState
import com.mindbodyonline.syrenix.ui.param.ClassConfigurationAndroid
import com.weldaza.horizonfitnesscenter.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The room's map of a class with a room layout (the class details' syreNixFragment destination): free and taken spots;
 * the picked spot is reserved and handed back to the class details (RESULT) to book the class with it.
 */
class SyreNixFragment : Fragment() {

    /**
     * Koin's viewModel delegate keeps this instance across configuration changes, which the
     * load-once check below relies on.
     */
    private val viewModel: SyreNixViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_syrenix, container, false)
        val args = requireArguments()
        root.findViewById<Toolbar>(R.id.toolbar)!!.apply {
            title = args.getString("toolbar_title")
            setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            // Going back through the toolbar pops this destination without setting any result.
            setNavigationOnClickListener { findNavController().popBackStack() }
        }
        viewModel.viewState.observe(viewLifecycleOwner) { render(root, it) }
        // Each emission opens a new dialog; picking row "which" selects the group at that same
        // index.
        viewModel.groupChoices.observe(viewLifecycleOwner) { groups ->
            AlertDialog.Builder(requireContext())
                .setItems(groups.map { it.name }.toTypedArray()) { _, which -> viewModel.selectGroup(groups[which]) }
                .show()
        }
        viewModel.errors.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show() }
        // The result is set before popping so the previous screen receives reservationId and
        // spotId under the RESULT key.
        viewModel.reserved.observe(viewLifecycleOwner) {
            setFragmentResult(RESULT, bundleOf("reservationId" to it.reservationId, "spotId" to it.spotId))
            findNavController().popBackStack()
        }
        // Loads only on first creation; after recreation the retained view model already holds the
        // state.
        if (savedInstanceState == null) {
            // The cast throws if the argument is missing or of another type, while a missing
            // client_id becomes an empty string.
            val configuration = args.getSerializable("class_configuration") as ClassConfigurationAndroid
            viewModel.load(configuration.classConfiguration, args.getString("client_id").orEmpty())
        }
        return root
    }

    private fun render(root: View, state: SyreNixViewState) {
        val layout = state.layout
        root.findViewById<TextView>(R.id.roomName)!!.text = layout.name
        root.findViewById<Button>(R.id.selectRoomButton)!!.apply {
            // The room switch appears only when there is more than one group to choose from.
            isVisible = layout.groups.size > 1
            text = layout.selectedGroup?.name
            setOnClickListener { state.onSelectRoomClick() }
        }
        val grid = root.findViewById<GridLayout>(R.id.roomGrid)!!
        // Every render rebuilds the grid from scratch, so old cells never pile up. columnCount
        // makes the children wrap into rows in element order.
        grid.removeAllViews()
        grid.columnCount = layout.columnCount
        // Each element fills one grid slot: cells become buttons, labels become text views, and
        // any other element becomes an empty Space, so positions stay aligned.
        layout.elements.forEach { element ->
            grid.addView(
                when (element) {
                    is CellViewState -> Button(requireContext()).apply {
                        text = element.label.toString()
                        // Spots that are not Available are disabled and get no click handler.
                        isEnabled = element.availability == Spot2.Availability.Available
                        // The spot that matches the layout's selected spot is marked through
                        // isSelected.
                        isSelected = element.id == layout.selectedSpot?.id
                        if (isEnabled) setOnClickListener { viewModel.selectSpot(element.id) }
                    }
                    is LabelViewState -> TextView(requireContext()).apply { text = element.icon?.id }
                    else -> Space(requireContext())
                }
            )
        }
        val control = state.spotControl
        root.findViewById<View>(R.id.spotControl)!!.isVisible = control != null
        // Without a spot control the panel is hidden and nothing below is bound.
        if (control == null) return
        root.findViewById<TextView>(R.id.spot_name)!!.text = getString(R.string.label_spot_number, control.spot.label.toString())
        root.findViewById<View>(R.id.previousSpot)!!.setOnClickListener { control.onPreviousClick() }
        root.findViewById<View>(R.id.nextSpot)!!.setOnClickListener { control.onNextClick() }
        root.findViewById<Button>(R.id.spotAction)!!.apply {
            // The action can only be used on an available spot, and only when the control is not
            // read-only.
            isEnabled = !control.readOnly && control.spot.availability == Spot2.Availability.Available
            setOnClickListener { control.onActionClick() }
        }
    }

    companion object {
        const val RESULT = "syrenix_reservation"
    }
}
