/*
 * Wraps the video player definitions in a Koin module for startup.
 */
package app.di2

import org.koin.dsl.module

fun videoPlayerModule() = module { VideoModuleInit(this) }
