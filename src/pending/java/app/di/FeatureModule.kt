package app.di

import viewmodel.SplashViewModel

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf

// The screens' view models.
fun featureModule(): Module = module {
    viewModel(definition = SessionViewModelDefinition)
    viewModel(definition = AuthViewModelDefinition.instance)
    viewModel(definition = PrimaryViewModelDefinition)
    viewModel(definition = SettingsViewModelFactory)
    viewModel(definition = TertiaryViewModelDefinition)
    viewModel(definition = ScheduleViewModelDefinition)
    viewModel(definition = ProfileViewModelDefinition2)
    viewModel(definition = DetailViewModelDefinition)
    viewModel(definition = ReservationViewModelDefinition)
    viewModel(definition = ViewModelWithSixDependenciesDefinition)
    viewModel(definition = ViewModelWithDefaultsDefinition)
    viewModel(definition = ViewModelWithFiveDependenciesDefinition)
    viewModel(definition = SavedStateViewModelDefinition)
    viewModel(definition = ProfileViewModelDefinition)
    viewModel(definition = SearchViewModelDefinition)
    viewModel(definition = LoginViewModelFactory)
    viewModel(definition = WalletViewModelDefinition)
    viewModelOf(::SplashViewModel)
    viewModel(definition = SecondaryViewModelDefinition)
    viewModel(definition = CompositeViewModelDefinition)
    viewModel(definition = SignInViewModelDefinition.instance)
    viewModel(definition = EmptyViewModelFactory)
    viewModel(definition = ViewModelWithRepositoryDefinition)
    viewModel(definition = CartViewModelDefinition)
    viewModel(definition = OrderViewModelDefinition)
    viewModel(definition = PlayerViewModelDefinition)
}
