/*
 * Shows session types in collapsible sections named by the upper-cased program name of each
 * session type. Each row shows the HTML-rendered name and a description trimmed to a fixed number
 * of lines, or hides the description when it is empty or the line count is zero. Header rows carry
 * a caret icon that points with the reading direction of the default locale and is shown only
 * while the adapter is collapsible.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.model.SessionType;
import com.weldaza.horizonfitnesscenter.R;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;
import java.util.Locale;

public class SessionTypeAdapter extends SectionedAdapter<SessionType> {
    /**
     * Number of description lines shown per row, where 0 hides descriptions entirely.
     */
    private int descriptionLines;

    public SessionTypeAdapter(Context context, List<SessionType> items, int descriptionLines) {
        super(context, R.layout.collapsible_header_row, android.R.id.text1, items, SessionTypeAdapter::sectionName);
        this.descriptionLines = descriptionLines;
        // Set in the constructor because SessionHeaderHolder reads collapsible when each header is
        // created, to decide whether the caret is visible.
        collapsible = true;
    }

    private static String sectionName(SessionType session) {
        if (session.getProgramName() != null)
            return session.getProgramName().toUpperCase(Locale.getDefault());
        return "";
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.appointment_row;
    }

    @Override
    protected AppointmentHolder createItemHolder(int viewType, View view) {
        return new AppointmentHolder(view);
    }

    @Override
    protected SectionedAdapter<SessionType>.HeaderHolder createHeaderHolder(View view) {
        return new SessionHeaderHolder(view);
    }

    @Override
    protected CharSequence getFooterText() {
        return null;
    }

    @Override
    protected void bindItemHolder(int position, RecyclerView.ViewHolder holder, final int viewType) {
        SessionType item = (SessionType) getItem(position);
        AppointmentHolder viewHolder = (AppointmentHolder) holder;

        // Set padding
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
        viewHolder.rowView.setPadding(padding, padding, padding, padding);
        viewHolder.nameView.setText(Html.fromHtml(item.getName()));

        viewHolder.descriptionView.setText(Html.fromHtml(item.getDescription()));
        // The emptiness check uses the rendered text, so a description whose HTML renders to
        // nothing is hidden too.
        if (descriptionLines != 0 && !TextUtils.isEmpty(viewHolder.descriptionView.getText())) {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setLines(descriptionLines);
        } else {
            viewHolder.descriptionView.setVisibility(View.GONE);
        }

    }

    private class AppointmentHolder extends SectionedAdapter<SessionType>.ClickableHolder {
        View rowView;
        TextView nameView;
        TextView descriptionView;

        public AppointmentHolder(View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.row);
            // The name view uses the platform text1 id instead of an app-defined one.
            nameView = (TextView) itemView.findViewById(android.R.id.text1);
            descriptionView = (TextView) itemView.findViewById(R.id.appointment_description);
        }
    }

    private class SessionHeaderHolder extends SectionedAdapter<SessionType>.HeaderHolder {
        IconTextView rightIcon;

        public SessionHeaderHolder(View itemView) {
            super(itemView);
            rightIcon = itemView.findViewById(R.id.rightIcon);
            // In right-to-left locales the caret points left, so it still points toward the end of
            // the line.
            boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            FontAwesomeIcons arrowIcon = isRtl ? FontAwesomeIcons.fa_caret_left : FontAwesomeIcons.fa_caret_right;
            // Iconify draws the icon from its key wrapped in braces.
            rightIcon.setText("{" + arrowIcon.key() + "}");
            rightIcon.setVisibility(collapsible ? View.VISIBLE : View.GONE);
        }

        @Override
        protected View getArrowView() {
            return rightIcon;
        }

    }
}
