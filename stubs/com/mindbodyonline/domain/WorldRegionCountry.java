// Stand-in for Mindbody's country model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A country of "rest/worldregions/country", cached with ORMLite in the order received ({@code dbId}). */
@DatabaseTable
public class WorldRegionCountry {
    @DatabaseField(generatedId = true, columnName = "dbId")
    private int dbId;

    @DatabaseField
    @SerializedName(value = "Code", alternate = {"code"})
    private String code;

    public String getCode() {
        return code;
    }
}
