// Stand-in for Mindbody's ORMLite cache database helper (not served by any registry), written from this app's callers.
package com.mindbodyonline.data.sqlcontracts;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mindbodyonline.domain.UserSite;
import com.mindbodyonline.domain.WorldRegionCountry;
import com.mindbodyonline.domain.dataModels.GiftCard;

import java.sql.SQLException;

/** The ORMLite cache of gift cards, countries and user sites; obtained through OpenHelperManager.getHelper. */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "mindbody_cache.db";
    private static final int DATABASE_VERSION = 1;
    private static final Class<?>[] TABLES = {GiftCard.class, WorldRegionCountry.class, UserSite.class};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Unable to create cache tables", e);
        }
    }

    /** The tables only cache server data, so an upgrade starts them afresh. */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Unable to drop cache tables", e);
        }
        onCreate(database, connectionSource);
    }

    public Dao<GiftCard, Integer> getGiftCardsDao() throws SQLException {
        return getDao(GiftCard.class);
    }

    public Dao<WorldRegionCountry, Integer> getCountriesDao() throws SQLException {
        return getDao(WorldRegionCountry.class);
    }

    public Dao<UserSite, Long> getUserSiteDao() throws SQLException {
        return getDao(UserSite.class);
    }
}
