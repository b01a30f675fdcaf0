package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldaza.fma.views.layouts.CheckableRelativeLayout;
import com.weldaza.horizonfitnesscenter.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Dialog fragment wrapper for {@link AlertDialogBuilder} which adds a view with a list
 * of items and checkboxes. Items can be selected or deselected by pressing on the row or the
 * checkbox, and the fragment has two buttons for positive and negative actions. Items can be
 * selected or deselected using the "Select All" checkbox.
 * <p>
 * Items must implement the {@link SelectableItem} interface to fill the list and pass them
 * into the dialog.
 */

public class MultipleChoiceDialogFragment extends DialogFragment {

    private ArrayList<SelectableItem> items;
    private ArrayList<SelectableItem> selectedItems;
    private ListView listView;
    private ArrayAdapter<SelectableItem> itemAdapter;
    private ItemsSelectedListener<SelectableItem> selectionListener;
    private CheckBox selectAllCheckbox;
    private int choiceMode;
    private boolean cancelable = false;


    /**
     * Return all the items checked
     *
     * @return checked items
     */
    private ArrayList<SelectableItem> getCheckedItems() {
        ArrayList<SelectableItem> checkedItems = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < itemAdapter.getCount(); i++) {
            if (checked.get(i, false)) {
                checkedItems.add(itemAdapter.getItem(i));
            }
        }
        return checkedItems;
    }

    /**
     * Positive button click listener
     *
     * @param dialog Interface responsible for dismissing the dialog
     * @param which  Which button was clicked
     */
    private void onPositiveClick(DialogInterface dialog, int which) {
        if (getCheckedItems().size() > 0) {
            items = getCheckedItems();
            if (selectionListener != null) {
                selectionListener.onItemsSelected(items);
            }
            dismiss();
        } else if (items == null || items.isEmpty()) {
            dismiss();
        } else {
            if (choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
                Toast toast = Toast.makeText(requireActivity().getApplicationContext(),
                        R.string.please_select_item, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                Toast toast = Toast.makeText(requireActivity().getApplicationContext(),
                        R.string.please_select_item_single, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Negative button click listener
     *
     * @param dialog Interface responsible for dismissing the dialog
     * @param which  Which button was clicked
     */
    private void onNegativeClick(DialogInterface dialog, int which) {
        this.dismiss();
    }

    /**
     * Select all checkbox listener
     *
     * @param view the "Select All" checkbox
     */
    private void onSelectAllClick(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        // Check items on checked
        if (checked) {
            for (int i = 0; i < itemAdapter.getCount(); i++) {
                listView.setItemChecked(i, true);
            }
        } else {
            // Uncheck items on unchecked
            for (int i = 0; i < itemAdapter.getCount(); i++) {
                listView.setItemChecked(i, false);
            }
        }
    }

    /* Creation helper
    -----------------------------------------------------------------------------------------------*/

    /**
     * Creates a new dialog with the specified title, items and selection listener callback
     *
     * @param title         Dialog title
     * @param items         Items to display in the view
     * @param selectedItems Items checked initially; all items when null or empty
     * @param choiceMode    CHOICE_MODE_MULTIPLE or CHOICE_MODE_SINGLE
     * @param listener      Receives the checked items on confirmation
     * @return New dialog
     */
    public static MultipleChoiceDialogFragment newInstance(String title,
                                                           List<? extends SelectableItem> items,
                                                           List<? extends SelectableItem>
                                                                   selectedItems,
                                                           int choiceMode,
                                                           ItemsSelectedListener<? extends
                                                                   SelectableItem> listener) {

        MultipleChoiceDialogFragment fragment = new MultipleChoiceDialogFragment();

        fragment.selectionListener = (ItemsSelectedListener<SelectableItem>) listener;

        // Supply parameters as an argument.
        Bundle args = new Bundle();
        args.putString("key_title", title);
        args.putSerializable("key_items", (Serializable) items);
        args.putSerializable("key_selected_items", (Serializable) selectedItems);
        args.putInt("key_choice_mode", choiceMode);
        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        String title = "";

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        Bundle args = getArguments();

        if (args != null) {
            List<? extends SelectableItem>
                    listItems = (List<? extends SelectableItem>) args.getSerializable("key_items");
            items = new ArrayList<>();
            if (listItems != null) {
                items.addAll(listItems);
            }

            List<? extends SelectableItem>
                    selectedItems = (List<? extends SelectableItem>) args.getSerializable("key_selected_items");
            if (selectedItems != null) {
                this.selectedItems = new ArrayList<>(selectedItems);
            }

            choiceMode = args.getInt("key_choice_mode");

            if (items == null) {
                throw new IllegalArgumentException("A list must be provided");
            }
            if (selectedItems == null || selectedItems.size() == 0) {
                this.selectedItems = new ArrayList<>(items);
                Collections.copy(this.selectedItems, items);
            }
            title = args.getString("key_title");

        }

        builder.setTitle(title);
        builder.setCancelable(cancelable);

        builder.setPositiveButton(android.R.string.ok,
                (DialogInterface.OnClickListener) (dialog, which) -> onPositiveClick(dialog, which));
        builder.setNegativeButton(android.R.string.cancel,
                (DialogInterface.OnClickListener) (dialog, which) -> onNegativeClick(dialog, which));

        // Build view
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View rootView =
                inflater.inflate(R.layout.dialog_multiple_choice_list, (ViewGroup) getView(),
                        false);
        selectAllCheckbox = rootView.findViewById(R.id.allStaffCheckbox);
        listView = rootView.findViewById(R.id.staffListView);
        View divider = rootView.findViewById(R.id.topDiv);

        // Fill adapter and align items
        itemAdapter =
                new ArrayAdapter<SelectableItem>(requireActivity(),
                        android.R.layout.simple_list_item_multiple_choice, items) {

                    private void toggleItem(View view) {
                        if (((CheckableRelativeLayout) view).isChecked()) {
                            listView.setItemChecked((int) view.getTag(), false);
                            selectAllCheckbox.setChecked(false);
                        } else {
                            listView.setItemChecked((int) view.getTag(), true);
                            if (listView.getCheckedItemCount() == itemAdapter.getCount()) {
                                selectAllCheckbox.setChecked(true);
                            }
                        }
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        if (convertView == null) {
                            convertView = LayoutInflater.from(getContext())
                                    .inflate(R.layout.view_select_multiple_list_item, parent,
                                            false);
                        }
                        // Fill title
                        SelectableItem item = getItem(position);
                        if (item != null) {
                            CheckBox checkBox = (convertView.findViewById(android.R.id.checkbox));
                            // Item names may contain HTML markup
                            checkBox.setText(Html.fromHtml(item.getName()));
                        }

                        // Select/unselect item on row click
                        convertView.setOnClickListener(view -> toggleItem(view));
                        convertView.setTag(position);

                        if (choiceMode == ListView.CHOICE_MODE_SINGLE) {
                            ((CheckableRelativeLayout) convertView).setRadio();
                            int pos = listView.getSelectedItemPosition();
                            convertView.setOnClickListener(view -> selectItem(pos, view));
                        }
                        return convertView;
                    }

                    private void selectItem(int position, View view) {
                        if ((int) view.getTag() != position) {
                            listView.setItemChecked((int) view.getTag(), true);
                        }
                    }
                };
        // Fill checkBoxList
        listView.setAdapter(itemAdapter);
        listView.setChoiceMode(choiceMode);

        if (choiceMode == ListView.CHOICE_MODE_SINGLE) {
            selectAllCheckbox.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

            for (int i = 0; i < itemAdapter.getCount(); i++) {
                if ((items.get(i)).equals(selectedItems.get(0))) {
                    listView.setItemChecked(i, true);
                }
            }

        } else {
            for (int i = 0; i < itemAdapter.getCount(); i++) {
                for (int j = 0; j < selectedItems.size(); j++) {
                    if ((items.get(i)).equals(selectedItems.get(j))) {
                        listView.setItemChecked(i, true);
                    }
                }
            }

            if (selectedItems.size() == items.size()) {
                selectAllCheckbox.setChecked(true);
            }
        }


        selectAllCheckbox.setOnClickListener(view -> onSelectAllClick(view));

        // Build the dialog with the view
        builder.setView(rootView);

        return builder.create();
    }


    public void setDismissible(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public interface SelectableItem {
        String getName();
    }

    public interface ItemsSelectedListener<T> {
        void onItemsSelected(List<T> items);
    }

}
