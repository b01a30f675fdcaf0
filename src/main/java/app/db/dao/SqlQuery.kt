/*
 * Wraps a SQL string and its positional arguments as a SupportSQLiteQuery for Room raw queries.
 */
package app.db.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class SqlQuery(
    private val query: String,
    private val args: Array<out Any?> = emptyArray()
) : SupportSQLiteQuery {

    override val sql: String get() = query

    override val argCount: Int get() = args.size

    /**
     * Binds args in order to placeholders 1, 2, 3 and so on.
     */
    override fun bindTo(statement: SupportSQLiteProgram) {
        SimpleSQLiteQuery.bind(statement, args)
    }
}
