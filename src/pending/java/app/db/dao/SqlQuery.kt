package app.db.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

internal class SqlQuery(
    private val query: String,
    private val args: Array<Any?> = emptyArray()
) : SupportSQLiteQuery {

    override fun getSql(): String = query

    override fun getArgCount(): Int = args.size

    override fun bindTo(statement: SupportSQLiteProgram) {
        SimpleSQLiteQuery.bind(statement, args)
    }
}
