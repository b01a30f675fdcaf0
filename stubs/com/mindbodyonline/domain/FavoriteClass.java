// Stand-in for Mindbody's class instance model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain;

import android.os.Parcel;

/** A scheduled class instance as returned by the class endpoints. */
public class FavoriteClass extends ClassTypeObject {
    public static final Creator<FavoriteClass> CREATOR = new Creator<FavoriteClass>() {
        @Override
        public FavoriteClass createFromParcel(Parcel in) {
            return new FavoriteClass(in);
        }

        @Override
        public FavoriteClass[] newArray(int size) {
            return new FavoriteClass[size];
        }
    };

    public FavoriteClass() {
    }

    protected FavoriteClass(Parcel in) {
        super(in);
    }
}
