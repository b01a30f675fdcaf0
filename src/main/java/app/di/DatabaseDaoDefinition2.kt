/*
 * Provides PassDao2 from BmaDatabase.passDao(), whose result must be assignable to PassDao2.
 */
package app.di

import app.db.dao.PassDao2
import com.weldaza.fma.core.data.cache.BmaDatabase
import org.koin.core.definition.Definition

internal val DatabaseDaoDefinition2: Definition<PassDao2> = {
    get<BmaDatabase>().passDao()
}
