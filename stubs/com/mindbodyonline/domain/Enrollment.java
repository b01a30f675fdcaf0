// Stand-in for Mindbody's enrollment (workshop) instance model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain;

import android.os.Parcel;

/** A scheduled instance of an enrollment; otherwise the same as any class. */
public class Enrollment extends ClassTypeObject {
    public static final Creator<Enrollment> CREATOR = new Creator<Enrollment>() {
        @Override
        public Enrollment createFromParcel(Parcel in) {
            return new Enrollment(in);
        }

        @Override
        public Enrollment[] newArray(int size) {
            return new Enrollment[size];
        }
    };

    public Enrollment() {
    }

    protected Enrollment(Parcel in) {
        super(in);
    }
}
