/*
 * Feeds an Android expandable list with one group row per ClassData and one child row per entry in
 * that class's merged-messages list. The constructor keeps the caller's list reference, and every
 * count and lookup reads from it. Each group row shows the class description's name, the start
 * time, and an icon picked by whether merged messages exist. Each child row shows a message's
 * text, or a string resource when one is mapped to it.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldaza.fma.model.AddClientsToClassesResponse;
import com.weldaza.fma.model.ClassData;
import com.weldaza.fma.model.ClassDescription;
import com.weldaza.horizonfitnesscenter.R;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClassMessageAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<ClassData> data;
    /**
     * Both formats are built once per adapter with the default locale. The group label joins them
     * as the full date, then " - ", then the short time.
     */
    private final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    private final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL);

    public ClassMessageAdapter(Context context, ArrayList<ClassData> data){
        this.data = data;
        this.context = context;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        // Child rows keep no holder because the inflated root itself is cast to TextView below.
        // The class_message_row_child layout must therefore have a TextView as its root.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.class_message_row_child, parent, false);
        }

        String text = getChild(groupPosition, childPosition).toString();
        // The code treats R.string.empty_message as meaning no resource matched, and then shows
        // the raw message text instead.
        int textId = AddClientsToClassesResponse.convertMessageToStringResource(text);

        TextView textView = (TextView) convertView;
        if(textId != R.string.empty_message) {
            textView.setText(textId);
        } else {
            textView.setText(text);
        }

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder;
        if(convertView == null){
            holder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.class_message_row, parent, false);
            holder.iconView = convertView.findViewById(R.id.iconAwesome);
            holder.nameView = convertView.findViewById(R.id.className);
            holder.dateView = convertView.findViewById(R.id.classDate);

            convertView.setTag(holder);
        }

        // The holder is read back from the tag for both freshly inflated and recycled views, so
        // this one path fills every row.
        holder = (GroupHolder) convertView.getTag();

        ClassData message = data.get(groupPosition);

        Date date;
        if( (date = message.getStartDateTime()) != null ) {
            String label = dateFormat.format(date) + " - " + timeFormat.format(date);
            holder.dateView.setText(label);
        } else {
            holder.dateView.setText("");
        }

        ClassDescription classDescription = message.getClassDescription();
        holder.nameView.setText( (classDescription != null) ? classDescription.getName() : "");

        // A null or empty merged list both take the success branch, which uses the check-circle
        // icon in the successAction colour.
        if(message.getMergedMessages() != null && message.getMergedMessages().size() > 0){
            holder.iconView.setTextColor(ContextCompat.getColor(context, R.color.cancelAction));
            holder.iconView.setText("{" + FontAwesomeIcons.fa_ban.key() + "}");
        } else {
            holder.iconView.setTextColor(ContextCompat.getColor(context, R.color.successAction));
            holder.iconView.setText("{" + FontAwesomeIcons.fa_check_circle_o.key() + "}");
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This lookup and getChildrenCount call the merged-messages list without a null check.
        // Each group's list must be non-null whenever children are requested.
        return data.get(groupPosition).getMergedMessages().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the message's hash code, so equal messages share an id. hasStableIds returns
        // false, so the list does not keep these ids across data changes.
        return getChild(groupPosition, childPosition).hashCode();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getMergedMessages().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The numeric id is narrowed to int and then widened to long, so values outside the int
        // range lose their high bits.
        return data.get(groupPosition).getId().intValue();
    }

    private class GroupHolder {
        IconTextView iconView;
        TextView nameView;
        TextView dateView;
    }
}
