package app.mapper2

import com.weldaza.fma.core.data.remote.model.Province
import app.model3.StateEntity

/**
 * Maps list of [Province] to list of [StateEntity]
 */
fun List<Province>.mapProvinces(countryId: Int): List<StateEntity> {
    return map { it.toProvinceRecord(countryId) }
}

/**
 * Maps [Province] to [StateEntity]
 */
fun Province.toProvinceRecord(countryId: Int): StateEntity {
    return StateEntity(
        id,
        name.orEmpty(),
        code.orEmpty(),
        countryCode.orEmpty(),
        countryId
    )
}
