/*
 * Shows enrollment schedules as date-sectioned rows. Each row shows the enrollment name, date
 * range, time, trainer and days of week. Only available schedules are enabled and clickable. The
 * time zone used for times is read once, in the constructor. Each holder reads gym settings when
 * it is created, to decide whether trainer names occupy visible space.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.Application;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.Staff;
import com.weldaza.horizonfitnesscenter.R;

import java.util.List;

import app.datetime.DateRanges;
import app.location2.CredentialsManager;
import app.util.StringUtils;

public class EnrollmentAdapter extends SectionedAdapter<ClassSchedule> {

    /**
     * Read once at construction; later changes to the stored zone are not seen by this adapter.
     */
    private final String timeZoneId;

    /**
     * Passes no section label function to the superclass.
     */
    public EnrollmentAdapter(@NonNull Context context, @Nullable List<ClassSchedule> schedules) {
        super(context, schedules, null);
        this.timeZoneId = CredentialsManager.getInstance(context).getTimeZoneId();
    }

    /**
     * Clickability follows the schedule's availability and also sets the row's enabled state when
     * it is bound.
     */
    @Override
    public boolean isItemClickable(int position) {
        ClassSchedule classSchedule = (ClassSchedule) getItem(position);
        return classSchedule.isAvailable();
    }

    @Override
    protected void bindItemHolder(int position, RecyclerView.ViewHolder holder, int itemType) {
        ClassSchedule item = (ClassSchedule) getItem(position);
        EnrollmentHolder itemHolder = (EnrollmentHolder) holder;
        // Enabled state follows clickability.
        itemHolder.rowView.setEnabled(isItemClickable(position));
        // A missing description clears the name so a recycled row does not keep the previous name.
        if (item.getClassDescription() != null) {
            itemHolder.nameView.setText(item.getClassDescription().getName());
        } else {
            itemHolder.nameView.setText(null);
        }
        itemHolder.dateRangeView.setText(DateRanges.formatDateRangeDefault(item.getLocalStartDate(), item.getLocalEndDate()));
        // TBD schedules show the TBD text instead of a time range.
        if (item.isTbd()) {
            itemHolder.timeView.setText(getContext().getString(R.string.enrollment_time_tbd));
        } else {
            itemHolder.timeView.setText(DateRanges.formatDateTimeTimeRangeDefault(
                    item.getStartDateTime(), item.getLocalEndTime(), timeZoneId));
        }
        Staff staffMember = item.getStaff();
        // The name is HTML-decoded to plain text; with no staff the trainer text is cleared.
        String trainer = staffMember != null ? Html.fromHtml(staffMember.getName()).toString() : null;
        itemHolder.trainerView.setText(trainer);

        // Day keys are joined with " - " for display, while the content description joins the full
        // day names with "-" for spoken output.
        String[] daysKeys = item.getDaysOfWeekString().keySet().toArray(new String[0]);
        itemHolder.daysView.setText(StringUtils.join(daysKeys, " - "));

        String[] daysTalkBack = item.getFullDaysOfWeekString().keySet().toArray(new String[0]);
        itemHolder.daysView.setContentDescription(StringUtils.join(daysTalkBack, "-"));
    }

    @Override
    protected EnrollmentHolder createItemHolder(int itemType, View view) {
        return new EnrollmentHolder(view);
    }

    /**
     * Null means this adapter supplies no footer text.
     */
    @Override
    protected CharSequence getFooterText() {
        return null;
    }

    @Override
    protected int getItemLayoutId(int itemType) {
        return R.layout.enrollment_row;
    }

    public class EnrollmentHolder extends ClickableHolder {
        TextView nameView;
        TextView trainerView;
        TextView dateRangeView;
        TextView timeView;
        TextView daysView;
        View rowView;

        public EnrollmentHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.enrollment_name);
            trainerView = view.findViewById(R.id.enrollment_trainer);
            dateRangeView = view.findViewById(R.id.enrollment_date_range);
            timeView = view.findViewById(R.id.enrollment_time);
            daysView = view.findViewById(R.id.enrollment_days_of_week);
            rowView = view.findViewById(R.id.class_row);

            // Settings come from the application's settings manager. Names are hidden without
            // collapsing their space unless settings explicitly allow them.
            GymSettings settings = Application.getInstance().getSettingsManager().getGymSettings();
            boolean isInstructorNameAvailable = settings != null && Boolean.TRUE.equals(settings.getInstructorNameAvailable());
            trainerView.setVisibility(isInstructorNameAvailable ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
