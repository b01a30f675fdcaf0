/*
 * Shows push-notification messages in a ListView and keeps each row's TextViews in a holder stored
 * as the view's tag. getView inflates gcm_message_row only when no recycled view is given and
 * builds the holder once through setupViewHolder, then bindView fills it on every call. Each row
 * shows the long-form date, location and text. A relative time label is added only for messages
 * less than a week old.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldaza.fma.model.GCMMessage;
import com.weldaza.horizonfitnesscenter.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

public class NotificationListAdapter extends ArrayAdapter<GCMMessage> {

    private Context context;
    /**
     * The device's long date format, taken once from the constructor context.
     */
    private DateFormat dateFormat;
    /**
     * Ten density-independent pixels converted to pixels and cast to int. On a density of 2.0 this
     * gives 20.
     */
    private int topPadding;

    public NotificationListAdapter(Context context, List<GCMMessage> messages) {
        super(context, R.layout.gcm_message_row, messages);
        this.context = context;
        dateFormat = android.text.format.DateFormat.getLongDateFormat(context);

        Resources resources = getContext().getResources();
        topPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f,
                resources.getDisplayMetrics());
    }

    private void setupViewHolder(View view) {
        MessageRowHolder holder = new MessageRowHolder();
        holder.dateView = (TextView) view.findViewById(R.id.notification_date);
        holder.sinceView = (TextView) view.findViewById(R.id.notification_since);
        holder.locationView = (TextView) view.findViewById(R.id.notification_location);
        holder.messageView = (TextView) view.findViewById(R.id.notification_message);
        view.setTag(holder);
    }

    protected void bindView(int position, View container, ViewGroup parent) {

        GCMMessage message = getItem(position);
        Resources resources = context.getResources();
        MessageRowHolder holder = (MessageRowHolder) container.getTag();

        long currTime = Calendar.getInstance().getTimeInMillis();
        long notificationTime = message.getDateCreated().getTime();
        // Age of the message in milliseconds. A creation time in the future gives a negative
        // value, which falls into the under-a-day branch below.
        long diffTime = currTime - notificationTime;

        // Messages a week or older show only the absolute date. The relative label is hidden so a
        // recycled row does not keep an old value.
        if (diffTime >= DateUtils.WEEK_IN_MILLIS) {
            holder.sinceView.setVisibility(View.GONE);
        } else {
            holder.sinceView.setVisibility(View.VISIBLE);

            int textColor;
            // Messages under a day old get the highlight color. Older ones go back to the
            // class_row_text color state list, which also resets recycled rows.
            if (diffTime < DateUtils.DAY_IN_MILLIS) {
                textColor = ContextCompat.getColor(getContext(), R.color.notificationLabelTimeAgo);
                holder.sinceView.setTextColor(textColor);
            } else {
                holder.sinceView.setTextColor(ContextCompat.getColorStateList(getContext(),
                        R.color.class_row_text));
            }
            // The relative span has minute resolution and uses the abbreviated style. A message
            // from five minutes ago reads as a short "minutes ago" phrase in the device locale.
            holder.sinceView.setText(
                    DateUtils.getRelativeTimeSpanString(
                            message.getDateCreated().getTime(),
                            Calendar.getInstance().getTimeInMillis(),
                            DateUtils.MINUTE_IN_MILLIS,
                            DateUtils.FORMAT_ABBREV_RELATIVE));
        }


        holder.dateView.setText(dateFormat.format(message.getDateCreated()));
        holder.locationView.setText(message.getLocation());
        holder.messageView.setText(message.getText());

        // The first row gets no top gap and every later row gets topPadding. Left, right and
        // bottom padding are set to zero on each bind.
        container.setPadding(0, position == 0 ? 0 : topPadding, 0, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled view already carries a MessageRowHolder in its tag, because only this method
        // inflates rows and setupViewHolder tags each one.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.gcm_message_row, parent, false);
            setupViewHolder(view);
        }
        bindView(position, view, parent);
        return view;
    }

    private class MessageRowHolder {
        TextView dateView;
        TextView sinceView;
        TextView locationView;
        TextView messageView;
    }
}
