/*
 * Shows schedule items as a sectioned list, with each section header built from the item's local
 * start date as an upper-cased weekday, month and day. The base adapter gets headers through
 * formatHeader and then calls back here for the row layout, holder, binding and footer text. Each
 * row shows the item's time range and, when the gym settings allow it, the staff name.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.model.ScheduleItem;
import com.weldaza.fma.model.Staff;
import com.weldaza.horizonfitnesscenter.R;

import java.util.List;
import java.util.Locale;

import app.location2.CredentialsManager;
import app.datetime.DateFormatters;
import app.datetime.DateRanges;

public class ScheduleListAdapter extends SectionedAdapter<ScheduleItem> {

    private final GymSettings settings;
    private final String userLabel;

    public ScheduleListAdapter(
            Context context,
            List<ScheduleItem> scheduleItems,
            GymSettings settings) {
        super(context,
                R.layout.collapsible_header_row,
                android.R.id.text1,
                scheduleItems,
                ScheduleListAdapter::formatHeader);
        this.settings = settings;
        // Read once and kept for the adapter's lifetime, then passed to the range formatter for
        // every row.
        this.userLabel = CredentialsManager.getInstance(context).getUserLabel();
    }

    private static String formatHeader(ScheduleItem item) {
        // An item with no start time gets an empty header rather than a formatter call on null.
        return item.getLocalStartDateTime() == null ?
                "" :
                DateFormatters.getFullWeekdayMonthDayFormatter()
                        .format(item.getLocalStartDateTime())
                        .toUpperCase(Locale.getDefault());
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.appointment_bookable_items_row;
    }

    @Override
    protected ScheduleViewHolder createItemHolder(int position, View itemView) {
        return new ScheduleViewHolder(itemView);
    }

    @Override
    protected CharSequence getFooterText() {
        return getContext().getResources().getString(R.string.no_slots_available);
    }

    @Override
    protected void bindItemHolder(int position, RecyclerView.ViewHolder holder, int viewType) {
        ScheduleItem item = (ScheduleItem) getItem(position);
        ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
        scheduleViewHolder.timeView.setText(DateRanges.formatDateTimeRangeDefault(
                item.getLocalStartDateTime(), item.getLocalEndDateTime(), userLabel));

        Staff staff = item.getStaff();
        // The name must be non-null and non-blank after trimming, and the setting must be exactly
        // TRUE, so a null setting hides the name.
        if (staff != null && staff.getName() != null && !"".equals(staff.getName().trim())
                && Boolean.TRUE.equals(settings.getInstructorNameAvailable())) {
            // The name is parsed as HTML, so markup and entities in it are rendered.
            scheduleViewHolder.staffView.setText(Html.fromHtml(staff.getName()));
            scheduleViewHolder.staffView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space, so rows keep one height with
            // or without a name.
            scheduleViewHolder.staffView.setVisibility(View.INVISIBLE);
        }
    }

    private class ScheduleViewHolder extends ClickableHolder {

        TextView timeView;
        TextView staffView;

        public ScheduleViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.title);
            staffView = (TextView) view.findViewById(R.id.subtitle);
        }
    }
}
