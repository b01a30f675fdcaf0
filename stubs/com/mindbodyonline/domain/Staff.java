// Stand-in for Mindbody's staff member model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain;

import com.google.gson.annotations.SerializedName;
import com.weldaza.fma.views.fragments.dialogs.MultipleChoiceDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A staff member (instructor); its name falls back to the first and last name when it is not set. It is one of the
 * items of a multiple-choice dialog (the schedule's staff filter).
 */
public class Staff implements Serializable, MultipleChoiceDialogFragment.SelectableItem {
    private long id;
    private String firstName;
    private String lastName;
    private String imageUrl;
    private String bio;
    private String gender;

    @SerializedName("name")
    private String nameValue;

    public Staff() {
    }

    // The third, sixth and seventh arguments are always passed as null by this app's callers; their meaning is unknown.
    public Staff(long id, String name, String unknown3, String imageUrl, String bio, String unknown6, String unknown7,
            String gender) {
        this.id = id;
        this.nameValue = name;
        this.imageUrl = imageUrl;
        this.bio = bio;
        this.gender = gender;
    }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getFirstName() { return firstName; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getLastName() { return lastName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public String getBio() { return bio; }

    public void setBio(String bio) { this.bio = bio; }

    public String getGender() { return gender; }

    public void setGender(String gender) { this.gender = gender; }

    @Override
    public String getName() {
        if (nameValue != null) {
            return nameValue;
        }
        String full = getFullName();
        return full.isEmpty() ? null : full;
    }

    public void setName(String name) { this.nameValue = name; }

    /** "First Last" from the parts that are set, or the plain name when neither is. */
    public String getFullName() {
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{firstName, lastName}) {
            if (part != null && !part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        String joined = String.join(" ", parts);
        return joined.isEmpty() ? (nameValue == null ? "" : nameValue) : joined;
    }
}
