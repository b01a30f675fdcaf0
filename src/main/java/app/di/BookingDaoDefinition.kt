/*
 * Exposes ClientAssignableIdDao by asking the BmaDatabase already registered in Koin to supply it.
 */
package app.di

import app.db.dao.ClientAssignableIdDao
import com.weldaza.fma.core.data.cache.BmaDatabase
import org.koin.core.definition.Definition

internal val BookingDaoDefinition: Definition<ClientAssignableIdDao> = {
    get<BmaDatabase>().clientAssignableIdDao()
}
