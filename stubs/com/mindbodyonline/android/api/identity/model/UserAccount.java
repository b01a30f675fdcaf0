// Stand-in for Mindbody's identity API model (not served by any registry), written from this app's callers.
// A plain Java class: the app reads it with Retrofit's Moshi converter and no generated adapters.
package com.mindbodyonline.android.api.identity.model;

import java.util.List;

/** The signed-in identity user as the user gateway's V2/Users/Me answers it. */
public class UserAccount {
    private List<RelatedUser> relatedUsers;

    public UserAccount() {
    }

    public UserAccount(List<RelatedUser> relatedUsers) {
        this.relatedUsers = relatedUsers;
    }

    public List<RelatedUser> getRelatedUsers() {
        return relatedUsers;
    }
}
