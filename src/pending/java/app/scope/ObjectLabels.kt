package app.scope

import io.TypeQualifier
import naming.format

fun <T : Any> T.describe(): String = this::class.format() + "@" + hashCode()

fun <T : Any> T.toKClassId(): TypeQualifier = TypeQualifier(this::class)
