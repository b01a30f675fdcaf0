/*
 * Supplies the SubscriberUserProfileDao by asking the container's BmaDatabase instance for it.
 */
package app.di

import app.db.dao.SubscriberUserProfileDao
import com.weldaza.fma.core.data.cache.BmaDatabase
import org.koin.core.definition.Definition

internal val ActivityDaoDefinition: Definition<SubscriberUserProfileDao> = {
    get<BmaDatabase>().subscriberUserProfileDao()
}
