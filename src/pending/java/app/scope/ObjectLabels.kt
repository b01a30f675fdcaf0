/*
 * Extensions that label any object by its runtime class or wrap that class as a Koin qualifier.
 */
package app.scope

import org.koin.core.qualifier.TypeQualifier
import naming.format

fun <T : Any> T.describe(): String = this::class.format() + "@" + hashCode()

fun <T : Any> T.toKClassId(): TypeQualifier = TypeQualifier(this::class)
