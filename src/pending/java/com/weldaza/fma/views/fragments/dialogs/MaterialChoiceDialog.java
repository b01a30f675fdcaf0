/*
 * Shows a dialog whose content is a vertical list of single-line text choices and reports which
 * one the user tapped. setItems supplies the choices before the dialog is shown, and onCreateView
 * builds an empty container that becomes the dialog's content. onViewCreated then fills that
 * container with one row per item, restoring the list from saved state when it was not set. One
 * shared click handler turns a tapped row back into its position and string and forwards both to
 * the registered ItemClickListener. onSaveInstanceState keeps the items so the list can be
 * rebuilt.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.weldaza.fma.views.widgets.custom.MBLinearLayoutCompat;
import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.android.views.DisplayUtils;
import com.mindbodyonline.android.views.fragment.dialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A MaterialDialog styled with single choices as {@link TextView}s in an {@link MBLinearLayoutCompat}.
 */
public final class MaterialChoiceDialog extends MaterialDialog<MaterialChoiceDialog> {

    /**
     * Bundle key under which the item strings are saved and restored across recreation.
     */
    private static final String KEY_ITEMS = "MaterialChoiceDialog.items";

    /**
     * Order matters: a row's position in the container is used as the index into this list.
     */
    private List<String> items;
    private MBLinearLayoutCompat itemContainer;

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {

        /**
         * Called whenever a dialog item is clicked.
         *
         * @param dialog   The {@link MaterialChoiceDialog} for which the dialog item belongs to.
         * @param selected The index of selected item.
         * @param text     The {@link String} for the choice.
         */
        void onItemClick(MaterialChoiceDialog dialog, int selected, String text);
    }

    /**
     * The dimension is read in pixels, so the text size is applied with COMPLEX_UNIT_PX to avoid
     * scaling it a second time.
     */
    private View createItemView(String item) {
        int paddingHor = DisplayUtils.dpToPx(getContext(), 16);
        int paddingVer = DisplayUtils.dpToPx(getContext(), 8);

        TextView itemView = new TextView(getContext());
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);

        itemView.setText(item);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.header_font_size));
        itemView.setGravity(Gravity.CENTER);
        itemView.setLines(1);
        itemView.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryAction));
        itemView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
        itemView.setLayoutParams(lp);
        itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.white_light_gray_selector));

        return itemView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle b) {
        // The container is created here and registered as content before super.onCreateView runs;
        // rows are added later in onViewCreated.
        itemContainer = new MBLinearLayoutCompat(getContext());

        FrameLayout.LayoutParams itemContainerLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        itemContainerLp.setMargins(0, DisplayUtils.dpToPx(getContext(), 8), 0, 0);

        itemContainer.setOrientation(LinearLayoutCompat.VERTICAL);
        itemContainer.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider));
        // Dividers go above the first row, between rows and below the last. They are drawn by the
        // layout rather than added as children, so child indexes stay equal to item indexes.
        itemContainer.setShowDividers(MBLinearLayoutCompat.SHOW_DIVIDER_MIDDLE | MBLinearLayoutCompat.SHOW_DIVIDER_BEGINNING | MBLinearLayoutCompat.SHOW_DIVIDER_END);
        itemContainer.setLayoutParams(itemContainerLp);

        super.setContentView(itemContainer);

        return super.onCreateView(inflater, container, b);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Items passed through setItems take priority; the saved copy is only used when the list
        // is unset, such as after recreation.
        if (null == items && null != savedInstanceState) {
            items = savedInstanceState.getStringArrayList(KEY_ITEMS);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows are added in list order, so the second row gives index 1 and items.get(1).
                // Without a listener the tap is ignored.
                int selectedIndex = itemContainer.indexOfChild(view);
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(MaterialChoiceDialog.this, selectedIndex, items.get(selectedIndex));
                }
            }
        };

        // create the items
        View itemView;

        // Items must be set, either through setItems or from saved state, before the view is
        // created, since the loop reads the list directly.
        for (String item : items) {
            itemView = createItemView(item);
            itemView.setOnClickListener(onClickListener);
            itemContainer.addView(itemView);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != items) {
            // putStringArrayList needs an ArrayList, so the list is copied into one whatever its
            // own type.
            outState.putStringArrayList(KEY_ITEMS, new ArrayList<>(items));
        }
    }

    /**
     * The list reference is stored, not copied, and the dialog is returned so calls can be
     * chained.
     */
    public MaterialChoiceDialog setItems(List<String> items) {
        this.items = items;

        return this;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
