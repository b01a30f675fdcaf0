package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

// Koin module with the app's interactors, repositories and services.
fun createModule(): Module = module(moduleDeclaration = AppModuleDeclaration.instance)
