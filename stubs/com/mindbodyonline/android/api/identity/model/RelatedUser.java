// Stand-in for Mindbody's identity API model (not served by any registry), written from this app's callers.
// A plain Java class: the app reads it with Retrofit's Moshi converter and no generated adapters.
package com.mindbodyonline.android.api.identity.model;

/** A user related to the signed-in identity user (V2/Users/Me relatedUsers). */
public class RelatedUser {
    private String id;
    private String email;
    private String firstName;
    private String lastName;
    private String role;

    public RelatedUser() {
    }

    public RelatedUser(String id, String email, String firstName, String lastName, String role) {
        this.id = id;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.role = role;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRole() {
        return role;
    }
}
