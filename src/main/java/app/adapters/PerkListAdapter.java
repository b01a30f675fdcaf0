/*
 * Shows perks in a sectioned list whose headers come from headerText. Redeeming perks and earning
 * perks get separate uppercased titles, and any other perk gets an empty header. Each row shows
 * the perk title and its points signed by direction, and clicks pass the perk to the inherited
 * listener.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.model.Perk;
import com.weldaza.horizonfitnesscenter.R;

import java.util.List;
import java.util.Locale;

public class PerkListAdapter extends SectionedAdapter<Perk> {

    public PerkListAdapter(final Context context, List<Perk> list) {
        super(context, R.layout.collapsible_header_row, android.R.id.text1, list,
                perk -> headerText(context, perk));
        // Sets the inherited padding field to 1 for this list.
        topPadding = 1;
    }

    /**
     * Static so the constructor's lambda can use it before the instance exists. The redeem flag is
     * checked before the earn flag.
     */
    private static String headerText(Context context, Perk perk) {

        String headerTitle = "";

        if (perk.isRedeem()) {
            headerTitle = context.getString(R.string.pkv_redeeming_perks).toUpperCase(Locale.getDefault());
        } else if (perk.isEarn()) {
            headerTitle = context.getString(R.string.pkv_earning_perks).toUpperCase(Locale.getDefault());
        }
        return headerTitle;
    }

    @Override
    protected void bindItemHolder(int position, RecyclerView.ViewHolder holder, int viewType) {

        Perk perk = (Perk) getItem(position);
        PerkHolder perkHolder = (PerkHolder) holder;

        perkHolder.nameView.setText(Html.fromHtml(perk.getTitle()));

        String points = "";
        // Earning perks get a plus sign and redeeming perks a minus sign. For example, 50 points
        // on an earning perk becomes "+50", which is then put into the pkv_perks_pts string.
        if (perk.isEarn()) {
            points = "+" + perk.getPoints();
        } else if (perk.isRedeem()) {
            points = "-" + perk.getPoints();
        } else {
            points = perk.getPoints() + "";
        }

        perkHolder.pointsView.setText(getContext().getString(R.string.pkv_perks_pts, points));
    }

    @Override
    protected PerkHolder createItemHolder(int position, View view) {
        return new PerkHolder(view);
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.perk_row;
    }

    @Override
    protected CharSequence getFooterText() {
        // Returns null, so this list sets no footer text.
        return null;
    }

    private class PerkHolder extends ClickableHolder {

        TextView nameView;
        TextView pointsView;

        public PerkHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.perk_name);
            pointsView = (TextView) itemView.findViewById(R.id.perk_points);
        }

        @Override
        public void onClick(View view) {
            // Uses the binding adapter position, and the same value is used for both the
            // clickability check and the item lookup.
            int position = getBindingAdapterPosition();

            if (listener == null || !isItemClickable(position)) {
                return;
            }
            listener.onItemSelected((Perk) getItem(position));
        }
    }


}
