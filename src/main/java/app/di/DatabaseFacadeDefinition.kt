/*
 * Provides ClientCreditCardDao by asking the BmaDatabase instance already registered in Koin for
 * it.
 */
package app.di

import app.db.dao.ClientCreditCardDao
import com.weldaza.fma.core.data.cache.BmaDatabase
import org.koin.core.definition.Definition

internal val DatabaseFacadeDefinition: Definition<ClientCreditCardDao> = {
    get<BmaDatabase>().clientCreditCardDao()
}
