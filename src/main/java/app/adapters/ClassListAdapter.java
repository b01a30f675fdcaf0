/*
 * Renders a date-sectioned list of classes, one row per class, with a header for each start day.
 * Each class gets an integer status type from getItemViewType. That type drives the row's colours
 * and icons in applyStatusStyle and its enabled state in bindClassRow. bindClassRow always calls
 * applyStatusStyle first and then sets text, time, instructor, waitlist and capacity details, so
 * some visibilities it sets replace the style's. The staff filter and the gym settings are adapter
 * state shared by filtering, view typing and binding, and both can be replaced after construction.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.views.widgets.StateTintDrawable;
import com.weldaza.horizonfitnesscenter.R;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.widget.IconTextView;
import com.mindbodyonline.domain.ClassTypeObject;
import com.mindbodyonline.domain.Staff;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.datetime.DateFormatters;
import app.datetime.DateRanges;
import app.datetime.ZoneLabels;
import app.util.ColorUtils;
import app.util.StringUtils;

public class ClassListAdapter extends SectionedAdapter<ClassTypeObject> {

    /**
     * May be null, in which case instructor names are not shown, mobile sign-up counts as off and
     * capacity totals are not hidden on account of space availability.
     */
    private GymSettings settings;
    /**
     * When true, a substitute instructor is shown with the substitute label in red rather than
     * under the plain full name.
     */
    private final boolean showSubstitutes;
    /**
     * Null or empty means no staff filter, so every class is kept by filterItems.
     */
    private List<Staff> staffFilter;
    /**
     * Created lazily by getFilter and then reused for every later filter call.
     */
    private Filter filter;

    /**
     * Classes and settings may both be null; showSubstitutes is fixed for the adapter's life.
     */
    public ClassListAdapter(@NonNull Context context, @Nullable List<ClassTypeObject> classes,
                            @Nullable GymSettings settings, boolean showSubstitutes) {
        // Headers use the collapsible header layout with its text placed in text1, and
        // formatStartTime supplies each class's section label.
        super(context, R.layout.collapsible_header_row, android.R.id.text1, classes, ClassListAdapter::formatStartTime);
        this.settings = settings;
        this.showSubstitutes = showSubstitutes;
    }

    /**
     * Gives every class on the same calendar day the same label, so such classes share one header.
     * Returns an empty label when there is no start time or the formatter yields null.
     */
    private static String formatStartTime(ClassTypeObject classObject) {

        // Group by start date
        if (classObject.getStartDateTime() != null) {

            // Produces a full weekday, month and day label, which is upper-cased in the default
            // locale.
            String startTime = DateRanges.formatZonedDate(classObject.getStartDateTime(), DateFormatters.getFullWeekdayMonthDayFormatter());
            if (startTime != null) {
                return startTime.toUpperCase(Locale.getDefault());
            }
        }

        return "";
    }

    /**
     * Only status type 9 disables sign-up; every other type, including ones absent from the
     * switch, counts as enabled.
     */
    private boolean isSignUpEnabled(int type) {
        switch (type) {
            case 9:
                return false;
            default:
                return true;
        }
    }

    /**
     * Recolours the mutable colour drawable captured in ClassRowHolder, so the indicator bar
     * changes without altering the rest of the row's background.
     */
    private void setIndicatorColor(ClassRowHolder holder, @ColorInt int color) {
        holder.rowBackground.setColor(color);
    }

    /**
     * Resets the status icon and colours on each bind, because rows are recycled and would
     * otherwise keep the previous class's styling.
     */
    private void applyStatusStyle(ClassRowHolder holder, ClassTypeObject item, int type) {

        final Context context = getContext();
        // Primary text on white is the default for any type not matched below.
        @ColorRes int textColorResId = R.color.primaryTextColor;
        @ColorRes int backgroundColorResId = R.color.white;
        // Hidden by default; only the booked and waitlisted branches make it visible again.
        holder.statusView.setVisibility(View.GONE);

        switch (type) {
            // For types 2 and 16 the totals are hidden and a check-circle icon, tinted with the
            // booked label colour, is shown as the status view's background. isSignUpEnabled is
            // true for these types, so the icon is visible.
            case 2:
            case 16:
                holder.bookedIcon.setVisibility(View.GONE);
                holder.bookedTotalView.setVisibility(View.GONE);
                backgroundColorResId = R.color.scheduleBackgroundBooked;
                textColorResId = R.color.scheduleLabelBooked;

                holder.statusView.setVisibility(isSignUpEnabled(type) ? View.VISIBLE : View.GONE);
                IconDrawable checkIcon = new IconDrawable(context, FontAwesomeIcons.fa_check_circle_o)
                        .colorRes(textColorResId)
                        .sizeDp(25);
                holder.statusView.setContentDescription(context.getString(R.string.booked));
                ViewCompat.setBackground(holder.statusView, checkIcon);
                break;
            // Types 12 and 14 get the same booked colours and check icon as 2 and 16.
            case 12:
            case 14:
                backgroundColorResId = R.color.scheduleBackgroundBooked;
                textColorResId = R.color.scheduleLabelBooked;
                holder.bookedIcon.setVisibility(View.GONE);
                holder.bookedTotalView.setVisibility(View.GONE);

                holder.statusView.setVisibility(isSignUpEnabled(type) ? View.VISIBLE : View.GONE);
                IconDrawable warnIcon = new IconDrawable(context, FontAwesomeIcons.fa_check_circle_o)
                        .colorRes(textColorResId)
                        .sizeDp(25);
                holder.statusView.setContentDescription(context.getString(R.string.booked));
                ViewCompat.setBackground(holder.statusView, warnIcon);
                break;
            // The waitlisted type draws the waitlist glyph, which takes the waitlist label colour
            // normally and the primary text colour when active or disabled.
            case 13:
                holder.bookedIcon.setVisibility(View.GONE);
                holder.bookedTotalView.setVisibility(View.GONE);
                backgroundColorResId = R.color.scheduleBackgroundWaitlisted;
                textColorResId = R.color.scheduleLabelWaitlisted;

                holder.statusView.setVisibility(isSignUpEnabled(type) ? View.VISIBLE : View.GONE);
                StateTintDrawable waitlistDrawable = new StateTintDrawable(
                        new Drawable[]{ContextCompat.getDrawable(context, R.drawable.cell_waitlist)}
                );
                waitlistDrawable.setNormalColor(ContextCompat.getColor(context, textColorResId));
                waitlistDrawable.setActiveColor(ContextCompat.getColor(context, R.color.primaryTextColor));
                waitlistDrawable.setDisabledColor(ContextCompat.getColor(context, R.color.primaryTextColor));
                ViewCompat.setBackground(holder.statusView, waitlistDrawable);
                break;
            // Types 9 and 11 keep the default white background and primary text and only hide the
            // totals.
            case 9:
            case 11:
                holder.bookedIcon.setVisibility(View.GONE);
                holder.bookedTotalView.setVisibility(View.GONE);
                break;
            // Types 1, 6 and 19 give the totals icon a people glyph. textColorResId is still
            // primary here, so the glyph's normal tint is primary too.
            case 1:
            case 6:
            case 19:
                StateTintDrawable defaultDrawable = new StateTintDrawable(
                        new Drawable[]{ContextCompat.getDrawable(context, R.drawable.cell_people)}
                );
                defaultDrawable.setNormalColor(ContextCompat.getColor(context, textColorResId));
                defaultDrawable.setActiveColor(ContextCompat.getColor(context, R.color.primaryTextColor));
                defaultDrawable.setDisabledColor(ContextCompat.getColor(context, R.color.primaryTextColor));
                holder.bookedIcon.setImageDrawable(defaultDrawable);
                textColorResId = R.color.primaryTextColor;
                break;
        }

        // Indicator background color
        int fillColor = ContextCompat.getColor(context, backgroundColorResId);
        // Paints the indicator with the background chosen by the switch, or white for unmatched
        // types.
        setIndicatorColor(holder, fillColor);

        // Text color
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled}
        };
        // A ColorStateList uses the first state set that matches, in order. A disabled row
        // therefore gets primary text at 0.3 opacity, a pressed row plain primary, and an enabled
        // row the status colour.
        int[] colors = new int[] {
                ColorUtils.withOpacity(ContextCompat.getColor(context, R.color.primaryTextColor), 0.3f),
                ContextCompat.getColor(context, R.color.primaryTextColor),
                ContextCompat.getColor(context, textColorResId)
        };
        // This one state list is applied to every text and icon view, so they all dim together
        // when bindClassRow disables the row.
        ColorStateList textColorStateList = new ColorStateList(states, colors);
        DrawableCompat.setTintList(holder.bookedIcon.getDrawable(), textColorStateList);
        holder.bookedTotalView.setTextColor(textColorStateList);

        // Set all text colors
        holder.instructorView.setTextColor(textColorStateList);
        holder.livestreamIcon.setImageTintList(textColorStateList);
        holder.nameView.setTextColor(textColorStateList);
        holder.hourView.setTextColor(textColorStateList);
        holder.ampmView.setTextColor(textColorStateList);
        holder.timeZoneView.setTextColor(textColorStateList);
        holder.arrowView.setTextColor(textColorStateList);
        holder.statusView.setTextColor(textColorStateList);
    }

    /**
     * Binding order matters because the totals visibility set here replaces the one
     * applyStatusStyle set, and the substitute colour replaces the instructor colour it set.
     */
    public void bindClassRow(@NonNull ClassRowHolder holder, @NonNull ClassTypeObject item, int type) {

        applyStatusStyle(holder, item, type);
        Context context = getContext();

        // Set text fields
        holder.statusView.setText("");
        boolean classCancelled = item.isCancelled();

        // Enablement
        boolean enabled = isSignUpEnabled(type);
        // Disabled rows pick up the dimmed colours from the state list and show no arrow.
        // INVISIBLE keeps the arrow's space, so the row layout stays aligned.
        holder.rowView.setEnabled(enabled);
        holder.arrowView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);

        // Don't show the totals if we are showing the booked status or if the sign up status is not available
        boolean hideTotals = item.isBooked() || item.onTheWaitlist() || item.getCapacity() == 0
                || (settings != null && Boolean.FALSE.equals(settings.getSpaceInClassAvailable()));
        // Totals are hidden when the user is booked or waitlisted, when capacity is 0, or when
        // settings explicitly set space-in-class availability to false. A null setting does not
        // hide them.
        holder.bookedIcon.setVisibility(hideTotals ? View.GONE : View.VISIBLE);
        holder.bookedTotalView.setVisibility(hideTotals ? View.GONE : View.VISIBLE);

        // Set arrow direction
        boolean rtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        // In right-to-left locales the chevron points left, so the arrow still points toward the
        // row's end.
        FontAwesomeIcons arrow = rtl ? FontAwesomeIcons.fa_chevron_left : FontAwesomeIcons.fa_chevron_right;
        holder.arrowView.setText(String.format(Locale.US, "{%1$s}", arrow.key()));

        // Set the hour/AM/PM for class time
        String classTime = DateRanges.formatZonedDateTime(item.getStartDateTime(), DateFormatters.getShortTimeFormatter(), false);
        // A short time such as "7:30 PM" splits into "7:30" and "PM". A 24-hour time such as
        // "19:30" contains no am or pm, so the whole string goes to the hour view.
        String[] parts = classTime.split(" ");
        // The check is on the lower-cased text, so both upper- and lower-case markers count.
        boolean isAMPM = classTime.toLowerCase(Locale.ROOT).contains("am") || classTime.toLowerCase(Locale.ROOT).contains("pm");
        // A TBD class shows the TBD text in place of any formatted time, with no AM/PM part.
        if (item.isClassTimeTBD()) {
            classTime = context.getString(R.string.enrollment_time_tbd);
            isAMPM = false;
        }
        // Index 1 is read only when an am or pm marker was found, which assumes the marker follows
        // a space.
        holder.hourView.setText(isAMPM ? parts[0] : classTime);
        holder.ampmView.setText(isAMPM ? parts[1] : "");
        holder.ampmView.setVisibility(isAMPM ? View.VISIBLE : View.GONE);
        // A null label hides the time-zone view below.
        String zoneName = ZoneLabels.zoneOffsetLabel(item.getStartDateTime());
        holder.timeZoneView.setText(zoneName);
        // The hour view gets at least the zone label's unconstrained measured width, so TBD rows
        // line up with timed rows even though the zone label is then hidden.
        if (item.isClassTimeTBD()) {
            holder.timeZoneView.measure(0, 0);
            holder.hourView.setMinimumWidth(holder.timeZoneView.getMeasuredWidth());
        }
        // Hidden for TBD classes and whenever there is no zone label.
        holder.timeZoneView.setVisibility(!item.isClassTimeTBD() && zoneName != null ? View.VISIBLE : View.GONE);

        // Livestream icon
        holder.livestreamIcon.setVisibility(item.isMindbodyLivestream() ? View.VISIBLE : View.GONE);

        // Class name
        holder.nameView.setText(HtmlCompat.fromHtml(item.getName(), HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Instructor text
        List<String> instructor = new ArrayList<>();
        // Only one entry is ever added: cancelled wins over full, and either replaces the
        // instructor name.
        if (classCancelled) {
            instructor.add(context.getString(R.string.class_cancelled));
        } else if(item.isFull()) {
            instructor.add(context.getString(R.string.class_full));
        }
        // Don't show instructor if ClassStatus.FULL or ClassStatus.CANCELED
        else if (settings != null && Boolean.TRUE.equals(settings.getInstructorNameAvailable())) {
            // Instructor names are added only when settings explicitly allow them.
            Staff staff = item.getStaff();
            String instructorName;

            // A substitute is labelled only when showSubstitutes is on, using the staff member's
            // name, or an empty name if there is no staff.
            if (item.getSubstitute() && showSubstitutes) {
                instructorName = context.getString(R.string.staff_substitute,
                        (staff != null) ? HtmlCompat.fromHtml(staff.getName(), HtmlCompat.FROM_HTML_MODE_LEGACY) : "");
                holder.instructorView.setTextColor(ContextCompat.getColor(context, R.color.substituteRed));
            } else {
                instructorName = (staff != null) ? HtmlCompat.fromHtml(staff.getFullName(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString() : "";
                // Reuses the hour view's state list so the instructor matches the status colouring
                // and dims with the row.
                holder.instructorView.setTextColor(holder.hourView.getTextColors());
            }
            instructor.add(instructorName);
        }

        // Several entries would be joined with " | "; an empty list leaves the view's text
        // unchanged.
        if (instructor.size() > 1) {
            holder.instructorView.setText(StringUtils.join(instructor.toArray(new String[instructor.size()]), " | "));
        } else if (instructor.size() == 1) {
            holder.instructorView.setText(instructor.get(0));
        }

        // Show user's waitlist position (for waitlisted users)

        if (item.getWaitlistID() > 0) {
            // A waitlisted class with position 3 shows "#3", with a spoken description of the
            // position.
            holder.statusView.setText(String.format(Locale.getDefault(), "#%1$d", item.getWaitlistPosition()));
            holder.statusView.setContentDescription(getContext().getString(R.string.waitlist_position, item.getWaitlistPosition()));
        }

        // Show bookable class-space capacity
        if (holder.bookedTotalView.getVisibility() == View.VISIBLE && item.getCapacity() > 0) {
            // Runs only when the totals view is visible, which applies the same rules as
            // hideTotals, and when capacity is positive.
            int total =  item.getCapacity();
            int booked =  item.getNumberRegistered();
            // Example: capacity 20 with 15 registered leaves 5. The label shows 15 of 20, and the
            // plural description is chosen by 5.
            int remaining = total-booked;
            boolean waitlisted = item.isWaitlistable();
            String bookableSpaceLabel;
            // With no places left the label reads waitlist if the class is waitlistable, otherwise
            // full.
            if (remaining > 0) {
                bookableSpaceLabel = context.getString(R.string.class_space_left, booked, total);
                holder.bookedTotalView.setContentDescription(
                        context.getResources().getQuantityString(R.plurals.pluralClassSpaceLeftDescription, remaining, remaining, total, total)
                );
            } else {
                bookableSpaceLabel = waitlisted ? context.getString(R.string.class_wait_list) : context.getString(R.string.class_full);
            }
            holder.bookedTotalView.setText(bookableSpaceLabel);
        }

    }

    /**
     * Affects later view typing and binding. Holders already created keep the instructor
     * visibility they computed.
     */
    public void setSettings(GymSettings settings) {
        this.settings = settings;
    }

    /**
     * staff must not be null, since isEmpty is called on it.
     */
    public void setStaffFilter(List<Staff> staff) {
        staffFilter = staff;
        // The filter text is ignored; this just triggers a rebuild of the visible items and a
        // later refresh.
        getFilter().filter("");
        // For an empty filter the list is also refreshed at once, without waiting for the filter
        // to publish.
        if(staff.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the position of the first class row whose class is available, or getItemCount() if
     * there is none.
     */
    public int findFirstAvailablePosition(){
        int position;
        for(position = 0; position < getItemCount(); position++){
            int viewType = getItemViewType(position);
            // Skips view type -55 and rows typed 0, which is the type given when a position has no
            // item.
            if(viewType != -55 && viewType != 0){
                ClassTypeObject classObject = (ClassTypeObject) getItem(position);
                if(classObject.isAvailable()){
                    break;
                }
            }

        }
        return position;
    }

    /**
     * Filter runs performFiltering off the main thread and publishResults on it, so the rebuild
     * happens in the background and the refresh on the UI thread.
     */
    @Override
    public Filter getFilter() {
        if(filter == null){
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // State changes happen through rebuildVisibleItems, so the returned
                    // FilterResults carries nothing.
                    rebuildVisibleItems();
                    return new FilterResults();
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    /**
     * Passes the superclass's -55 and -56 row types through. For a class row it starts from the
     * class status id and applies overrides in order, so a later rule wins over an earlier one.
     */
    @Override
    public int getItemViewType(int position) {
        int sectionedRowType = super.getItemViewType(position);
        if(sectionedRowType == -55 || sectionedRowType == -56){
            return sectionedRowType;
        }

        ClassTypeObject item = (ClassTypeObject) getItem(position);
        if(item == null) {
            return 0;
        }

        // A null setting counts as enrollment not allowed.
        boolean allowEnrollment = settings != null && settings.getAllowMobileSignUp() != null && settings.getAllowMobileSignUp();
        int statusType = item.getStatus().getId();
        // An ended class becomes type 9, which disables sign-up.
        if (item.hasClassEnded()) {
            statusType = 9;
        }
        if ((item.isBooked() || item.getStatus().getId() == 4) && item.hasClassEnded()) {
            statusType = 9;
        }
        // With mobile sign-up off, an available class that is not full and not waitlisted becomes
        // 11, even if it has ended.
        if (!allowEnrollment && item.isAvailable() && !item.isFull() && !item.onTheWaitlist()) {
            statusType = 11;
        }
        // Status 4 with a positive waitlist id becomes the waitlisted type 13. For example, status
        // 4 with waitlist id 7 that has not ended returns 13.
        if (statusType == 4 && item.getWaitlistID() > 0) {
            statusType = 13;
        }
        return statusType;
    }

    @Override
    protected void bindItemHolder(int position, RecyclerView.ViewHolder holder, int itemType) {
        ClassTypeObject schedule = (ClassTypeObject) getItem(position);
        bindClassRow((ClassRowHolder) holder, schedule, itemType);
    }

    @Override
    protected ClassRowHolder createItemHolder(int itemType, View view) {
        return new ClassRowHolder(view);
    }

    @Override
    protected CharSequence getFooterText() {
        return getContext().getString(R.string.no_classes);
    }

    @Override
    protected int getItemLayoutId(int itemType) {
        return R.layout.class_row;
    }

    /**
     * Keeps a class only when no staff filter is set or the class's staff id matches a filter
     * member's id. With a filter set, classes without staff are dropped.
     */
    @Override
    protected ArrayList<ClassTypeObject> filterItems(ArrayList<ClassTypeObject> items) {
        ArrayList<ClassTypeObject> filteredClasses = new ArrayList<>();
        for (ClassTypeObject clazz : items) {
            boolean isStaffSet = staffFilter != null && staffFilter.size() > 0;
            boolean staffFilterEmpty = !isStaffSet;
            boolean rightStaff = false;
            if(isStaffSet) {
                Staff staff = clazz.getStaff();
                if(staff != null) {
                    for (Staff staffMember : staffFilter) {
                        if (staff.getId() == staffMember.getId()) {
                            rightStaff = true;
                            break;
                        }
                    }
                }
            }
            if(staffFilterEmpty || rightStaff) {
                filteredClasses.add(clazz);
            }
        }
        return filteredClasses;
    }

    /**
     * Inner class, so it reads the adapter's context and current settings when each holder is
     * created.
     */
    private class ClassRowHolder extends ClickableHolder {
        TextView hourView;
        TextView ampmView;
        TextView timeZoneView;
        ImageView livestreamIcon;
        TextView nameView;
        TextView instructorView;
        ImageView bookedIcon;
        TextView bookedTotalView;
        TextView statusView;
        IconTextView arrowView;
        View rowView;
        /**
         * Mutable colour layer of the row background's enabled state; setIndicatorColor fills it.
         */
        ColorDrawable rowBackground;

        public ClassRowHolder(View itemView) {
            super(itemView);
            hourView = itemView.findViewById(R.id.class_hour);
            ampmView = itemView.findViewById(R.id.class_ampm);
            timeZoneView = itemView.findViewById(R.id.class_time_zone);
            livestreamIcon = itemView.findViewById(R.id.livestream_icon);
            nameView = itemView.findViewById(R.id.class_name);
            instructorView = itemView.findViewById(R.id.class_instructor);
            bookedIcon = itemView.findViewById(R.id.class_total_booked_icon);
            bookedTotalView = itemView.findViewById(R.id.class_total_booked);
            statusView = itemView.findViewById(R.id.user_status_icon);
            arrowView = itemView.findViewById(R.id.row_arrow);
            rowView = itemView.findViewById(R.id.class_row);

            // Take the row-background and grab a mutable colordrawable
            // so we can fill the indicator bar with the desired color
            StateListDrawable stateListDrawable = (StateListDrawable) ContextCompat.getDrawable(getContext(), R.drawable.class_row_bg);
            // The state is switched to enabled only long enough to capture that state's drawable
            // and is then restored. mutate() gives this row its own copy, so recolouring one row
            // leaves the others unchanged.
            if (stateListDrawable != null) {

                ViewCompat.setBackground(rowView, stateListDrawable);

                // Get the current state
                int[] state = stateListDrawable.getState();

                // Set the state so we can capture the current drawable
                stateListDrawable.setState(new int[]{android.R.attr.state_enabled});

                // Capture the drawable to change the color
                rowBackground = (ColorDrawable) stateListDrawable.getCurrent().mutate();

                // Restore the original state
                stateListDrawable.setState(state);
            }

            // Hide the instructor without collapsing its space when names are not available
            boolean showInstructor = settings != null && settings.getInstructorNameAvailable() != null &&
                    settings.getInstructorNameAvailable();
            // Decided once per holder from the settings at creation time.
            instructorView.setVisibility(showInstructor ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
