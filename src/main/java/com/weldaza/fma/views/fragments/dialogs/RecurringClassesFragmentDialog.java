/*
 * Shows a dialog listing classes in an expandable list, with a Close button plus a reminders
 * button when any class still lacks merged messages. newInstance puts the title resource and class
 * list into the fragment arguments and keeps both listeners in fields. onCreateDialog reads those
 * arguments back, decides which buttons to show, builds the dialog through DialogHelper, and sets
 * an ExpandableListView backed by ClassMessageAdapter as its content. Create instances through
 * newInstance, since that is the only code here that assigns the listeners.
 */
package com.weldaza.fma.views.fragments.dialogs;

import app.dialog.MessageDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ExpandableListView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldaza.fma.model.ClassData;
import com.weldaza.horizonfitnesscenter.R;

import java.util.ArrayList;

import app.util.DialogHelper;

import app.adapters.ClassMessageAdapter;

public class RecurringClassesFragmentDialog extends DialogFragment {

    /**
     * Click listener handed to the dialog builder together with the button labels; it lives only
     * in this field, not in the arguments bundle.
     */
    private DialogInterface.OnClickListener listener;
    /**
     * Button callback registered on the builder separately from the click listener above.
     */
    private MessageDialogBuilder.ButtonListener callback;

    public static RecurringClassesFragmentDialog newInstance(int titleResource,
                                                             ArrayList<ClassData> items,
                                                             DialogInterface.OnClickListener listener,
                                                             MessageDialogBuilder.ButtonListener callback) {
        RecurringClassesFragmentDialog fragment = new RecurringClassesFragmentDialog();

        Bundle args = new Bundle();
        args.putSerializable("titleResource", titleResource);
        args.putParcelableArrayList("items", items);

        fragment.setArguments(args);

        fragment.listener = listener;
        fragment.callback = callback;

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // When there are no arguments, classes stay null and the title stays empty, and the null
        // list still reaches the adapter below.
        ArrayList<ClassData> classes = null;
        String title = "";

        if (args != null) {
            classes = args.getParcelableArrayList("items");
            title = getString(args.getInt("titleResource"));
        }

        //For Reminders.
        boolean doShowReminderButton = false;
        // One class with null or empty merged messages is enough to show the button, so the loop
        // stops at the first such class; a null or empty list never shows it.
        if (classes != null) {
            for (ClassData classData : classes) {
                if (classData.getMergedMessages() == null || classData.getMergedMessages().size() == 0) {
                    doShowReminderButton = true;
                    break;
                }
            }
        }

        String reminderString = null;

        // Otherwise the reminder label stays null and is passed that way as the second button
        // label, next to Close and a null third label.
        if (doShowReminderButton) {
            reminderString = getString(R.string.booking_add_reminders);
        }

        SparseArray<CharSequence> buttons =
                DialogHelper.buildButtons(getString(R.string.close), reminderString, null);

        MessageDialogBuilder builder = DialogHelper.buildDialog(getActivity(), title, null,
                buttons, listener);

        builder.setType(MessageDialogBuilder.DialogType.DEFAULT);
        builder.setButtonListener(callback);


        ExpandableListView classListView = new ExpandableListView(getActivity());
        // Hides the default expand and collapse indicator on group rows.
        classListView.setGroupIndicator(null);
        TableLayout.LayoutParams params =
                new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                        TableLayout.LayoutParams.FILL_PARENT);

        classListView.setLayoutParams(params);
        ClassMessageAdapter classMessageAdapter = new ClassMessageAdapter(getActivity(), classes);
        classListView.setAdapter(classMessageAdapter);

        // The list is the dialog's whole body, because the message passed to buildDialog was null.
        builder.setView(classListView);

        return builder.create();
    }
}
