/*
 * Lists reservation cells in a ListView with a cached view holder. Resource 0 is passed to the
 * superclass because getView inflates reservation_row itself and bindView fills the holder. A row
 * is enabled only when its cell info asks for the arrow.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldaza.fma.model.views.ReservationCellInfo;
import com.weldaza.horizonfitnesscenter.R;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class ReservationListAdapter extends ArrayAdapter<ReservationCellInfo> {

    public ReservationListAdapter(Context context,
            List<ReservationCellInfo> reservations) {
        super(context, 0, reservations);
    }

    public void bindView(int position, View view) {
        ReservationCellInfo info = getItem(position);

        ReservationHolder holder = (ReservationHolder) view.getTag();
        // A null cell gives empty text and title and a hidden arrow, so a recycled row does not
        // show stale values.
        holder.textView.setText((info != null) ? info.getText() : "");
        holder.titleView.setText((info != null) ? info.getTitle() : "");
        holder.arrowView.setVisibility((info != null && info.isShowArrow()) ? View.VISIBLE : View.GONE);
        // The content description is only set when the cell provides one.
        if (info != null && info.getTextDescription() != null) {
            holder.textView.setContentDescription(info.getTextDescription());
        }
    }

    public void createHolder(View view) {
        ReservationHolder holder = new ReservationHolder();
        holder.textView = (TextView) view.findViewById(R.id.reservation_text);
        holder.titleView = (TextView) view.findViewById(R.id.reservation_title);
        holder.arrowView = (IconTextView) view.findViewById(R.id.arrow_right);
        view.setTag(holder);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.reservation_row, parent, false);
            createHolder(view);
        }
        bindView(position, view);
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        ReservationCellInfo info = getItem(position);
        // Ties clickability to the arrow. Rows without an arrow, including null cells, are
        // disabled.
        return info != null && info.isShowArrow();
    }

    private static class ReservationHolder {
        TextView textView;
        TextView titleView;
        IconTextView arrowView;
    }
}
