/*
 * Exposes the GenderOptionDao by fetching it from the container's BmaDatabase instance.
 */
package app.di

import app.db.dao.GenderOptionDao
import com.weldaza.fma.core.data.cache.BmaDatabase
import org.koin.core.definition.Definition

internal val DaoProviderDefinition: Definition<GenderOptionDao> = {
    get<BmaDatabase>().genderOptionDao()
}
