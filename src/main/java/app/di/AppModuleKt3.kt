/*
 * Wraps AppModuleDeclaration in a Koin module whose definitions are not created at start.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

fun module(): Module = module(false , AppModuleDeclaration)
