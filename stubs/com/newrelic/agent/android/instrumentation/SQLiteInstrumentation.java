// Stand-in for the New Relic agent (not served by any registry): only the members this app calls.
package com.newrelic.agent.android.instrumentation;

import android.database.sqlite.SQLiteDatabase;

public final class SQLiteInstrumentation {
    private SQLiteInstrumentation() {
    }

    /**
     * New Relic also traces this statement.
     */
    public static void execSQL(SQLiteDatabase database, String sql) {
        database.execSQL(sql);
    }
}
