// Stand-in for Mindbody's stored gift card model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain.dataModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

/** A gift card the user added at a site, kept in the ORMLite cache by site and user. */
@DatabaseTable
public class GiftCard {
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "siteId")
    private int siteId;

    @DatabaseField(columnName = "userId")
    private int userId;

    @DatabaseField
    private String number;

    @DatabaseField
    private String name;

    @DatabaseField
    private double balance;

    public int getSiteID() {
        return siteId;
    }

    public int getUserId() {
        return userId;
    }

    public String getNumber() {
        return number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /** The same card number at the same site for the same user. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GiftCard)) {
            return false;
        }
        GiftCard card = (GiftCard) other;
        return siteId == card.siteId && userId == card.userId && Objects.equals(number, card.number);
    }

    @Override
    public int hashCode() {
        return Objects.hash(siteId, userId, number);
    }
}
