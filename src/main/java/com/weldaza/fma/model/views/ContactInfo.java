/*
 * Immutable row model: the type picks how a row is shown, and title and info carry its text. Every
 * field is final and set only in the constructor. A row that reacts to taps carries the listener
 * that is handed the tapped view and the row itself.
 */
package com.weldaza.fma.model.views;

import android.view.View;

// One row of the studio contact screen: plain info, the logo, or an actionable button, e-mail or phone entry.
public class ContactInfo {

    public enum ContactInfoType {
        ContactText,
        ContactLogo,
        ContactButton,
        ContactEmail,
        ContactPhone
    }

    /**
     * Receives both the tapped view and the row, so one listener can serve many rows and tell them
     * apart.
     */
    public interface OnContactItemActionListener {
        void onContactItemActionClick(View view, ContactInfo contactInfo);
    }

    private final ContactInfoType type;
    private final String title;
    private final String info;
    /**
     * Stored as given; nothing here checks it for null.
     */
    private final OnContactItemActionListener actionListener;

    public ContactInfo(ContactInfoType type, String title, String info, OnContactItemActionListener actionListener) {
        this.type = type;
        this.title = title;
        this.info = info;
        this.actionListener = actionListener;
    }

    public ContactInfoType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public OnContactItemActionListener getActionListener() {
        return actionListener;
    }
}
