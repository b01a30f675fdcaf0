/*
 * Renders ContactInfo items as rows in one of three layouts chosen by each item's ContactInfoType:
 * button-style rows for the button, email and phone types, a logo row, and a plain text row for
 * the rest. getView inflates only when no recycled view is offered, caches child views in the
 * view's tag, then bindView fills them. Button rows take a color and icon from site names found in
 * the info text, and clicks go to the item's own action listener.
 */
package app.contact.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.ButtonStyler;
import app.util.ColorUtils;

import com.weldaza.fma.model.views.ContactInfo;
import com.weldaza.fma.model.views.ContactInfo.ContactInfoType;
import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.button.MaterialButton;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.util.List;

public class ContactAdapter extends ArrayAdapter<ContactInfo> {

    /**
     * Forwards a button row click, with the clicked view, to the item's listener; bindView wires
     * it only when a listener exists.
     */
    private static void dispatchAction(final ContactInfo contact, View view) {
        contact.getActionListener().onContactItemActionClick(view, contact);
    }

    private static void dispatchLogoAction(final ContactInfo contact, View view) {
        contact.getActionListener().onContactItemActionClick(view, contact);
    }

    public ContactAdapter(Context context, List<ContactInfo> objects) {
        // Resource id 0 because getView inflates its own layouts and never uses ArrayAdapter's
        // default one.
        super(context, 0, objects);
    }

    @Override
    public int getItemViewType(int position) {
        ContactInfo contactInfo = getItem(position);
        // The enum ordinal doubles as the view type, so recycled views only come back for items of
        // the same type and the holder casts in bindView match; a null item maps to -1.
        return contactInfo == null ? -1 : contactInfo.getType().ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // One view type per enum constant, matching the ordinal range used above.
        return ContactInfoType.values().length;
    }

    /**
     * Caches child lookups in the tag so binding a recycled row needs no findViewById. The three
     * button types get a MaterialButton holder, since bindView sets an icon on it; logo and plain
     * types share ContactRowHolder.
     */
    private void createViewHolder(View convertView, int type) {
        if (type == ContactInfoType.ContactButton.ordinal()
                || type == ContactInfoType.ContactEmail.ordinal()
                || type == ContactInfoType.ContactPhone.ordinal()) {
            ExtraRowHolder holder = new ExtraRowHolder();
            holder.button = convertView.findViewById(R.id.button);
            holder.info = (TextView) convertView.findViewById(R.id.contact_info);
            holder.title = (TextView) convertView.findViewById(R.id.contact_title);

            convertView.setTag(holder);
        } else {
            ContactRowHolder holder = new ContactRowHolder();
            holder.button = (Button) convertView.findViewById(R.id.button);
            holder.info = (TextView) convertView.findViewById(R.id.contact_info);
            holder.title = (TextView) convertView.findViewById(R.id.contact_title);
            convertView.setTag(holder);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            int type = getItemViewType(position);
            int layout = R.layout.contact_row;
            if (type == ContactInfoType.ContactButton.ordinal()
                    || type == ContactInfoType.ContactEmail.ordinal()
                    || type == ContactInfoType.ContactPhone.ordinal()) {
                layout = R.layout.contact_extra_row;
            } else if (type == ContactInfoType.ContactLogo.ordinal()) {
                layout = R.layout.contact_logo_row;
            }
            // attachToRoot is false because the list attaches the returned view itself, while
            // parent still supplies layout params.
            convertView = inflater.inflate(layout, parent, false);
            // Only fresh views need a holder; recycled ones keep the tag set when they were
            // inflated.
            createViewHolder(convertView, type);
        }
        bindView(position, convertView);
        return convertView;
    }

    private void bindView(int position, View convertView) {
        final ContactInfo contactInfo = getItem(position);
        // A null item leaves whatever the view last showed.
        if (contactInfo == null) {
            return;
        }

        int type = getItemViewType(position);
        if (type == ContactInfoType.ContactButton.ordinal()
                || type == ContactInfoType.ContactEmail.ordinal()
                || type == ContactInfoType.ContactPhone.ordinal()) {
            ExtraRowHolder holder = (ExtraRowHolder) convertView.getTag();
            String info = contactInfo.getInfo();

            // A color resource id, resolved to an actual color below; rows that match no site keep
            // this color and get no icon.
            int color = R.color.contactAction;
            FontAwesomeIcons icon = null;

            // Substring checks run in order and the first hit wins, so an info string naming two
            // sites takes the earlier one's style.
            if (info.contains("facebook")) {
                color = R.color.facebook;
                icon = FontAwesomeIcons.fa_facebook_square;
            } else if (info.contains("pinterest")) {
                color = R.color.pinterest;
                icon = FontAwesomeIcons.fa_pinterest_square;
            } else if (info.contains("twitter")) {
                color = R.color.twitter;
                icon = FontAwesomeIcons.fa_twitter_square;
            } else if (info.contains("yelp")) {
                color = R.color.yelp;
                icon = FontAwesomeIcons.fa_yelp;
            } else if (info.contains("foursquare")) {
                color = R.color.forsquare;
                icon = FontAwesomeIcons.fa_foursquare;
            } else if (info.contains("plus.google")) {
                color = R.color.googlePlus;
                icon = FontAwesomeIcons.fa_google_plus_square;
            } else if (info.contains("tumblr")) {
                color = R.color.tumblr;
                icon = FontAwesomeIcons.fa_tumblr_square;
            } else if (info.contains("vimeo")) {
                color = R.color.vimeo;
                icon = FontAwesomeIcons.fa_vimeo_square;
            } else if (info.contains("youtube")) {
                color = R.color.youtube;
                icon = FontAwesomeIcons.fa_youtube_square;
            } else if (info.contains("instagram")) {
                color = R.color.instagram;
                icon = FontAwesomeIcons.fa_instagram;
            } else if (info.contains("linkedin")) {
                color = R.color.linkedin;
                icon = FontAwesomeIcons.fa_linkedin_square;
            } else if (info.contains("weibo")) {
                color = R.color.weibo;
                icon = FontAwesomeIcons.fa_weibo;
            } else if (info.contains("vine")) {
                color = R.color.vine;
                icon = FontAwesomeIcons.fa_vine;
            }

            int socialColor = ContextCompat.getColor(holder.button.getContext(), color);
            if (icon != null) {
                IconDrawable id = new IconDrawable(holder.button.getContext(), icon);
                // Tinted with a color that contrasts with the button fill so the icon stays
                // readable on light and dark site colors.
                id.color(ColorUtils.getContrastingTextColor(socialColor));
                id.sizeDp(14);
                holder.button.setIcon(id);
            } else {
                // Clears an icon left over from a recycled row.
                holder.button.setIcon(null);
            }
            // Button rows show the title on the button; the info text only drives styling and is
            // not displayed.
            holder.button.setText(contactInfo.getTitle());
            ButtonStyler.setButtonColor(holder.button, socialColor);
            if (contactInfo.getActionListener() != null) {
                holder.button.setOnClickListener(view -> dispatchAction(contactInfo, view));
            }
        } else if (type == ContactInfoType.ContactLogo.ordinal()) {
            ContactRowHolder holder = (ContactRowHolder) convertView.getTag();

            holder.info.setText(contactInfo.getInfo());
            if (contactInfo.getActionListener() != null) {
                // Visibility is set both ways so a recycled logo row does not keep a button from
                // its previous item.
                holder.button.setVisibility(View.VISIBLE);
                holder.button.setOnClickListener(view -> dispatchLogoAction(contactInfo, view));
            } else {
                holder.button.setVisibility(View.GONE);
            }
        } else {
            ContactRowHolder holder = (ContactRowHolder) convertView.getTag();
            holder.info.setText(contactInfo.getInfo());
            // Guarded because the plain layout may lack a title view, in which case findViewById
            // returned null.
            if (holder.title != null) {
                holder.title.setText(contactInfo.getTitle());
            }
        }
    }

    /**
     * Child views of logo and plain rows; any of them is null when the inflated layout lacks that
     * id.
     */
    private class ContactRowHolder {
        Button button;
        TextView info;
        TextView title;
    }

    private class ExtraRowHolder {
        MaterialButton button;
        TextView info;
        TextView title;
    }
}
