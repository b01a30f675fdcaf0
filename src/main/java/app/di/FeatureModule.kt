/*
 * Registers the screens' view models in a Koin module, so each screen gets its view model through
 * Koin and the Android ViewModel store keeps one per owner across configuration changes. Two forms
 * are mixed here. viewModel with a ready-made definition object builds the instance itself from
 * the scope and parameters. viewModelOf with a constructor reference fills every constructor
 * parameter with get().
 */
package app.di
import viewmodel.SplashViewModel
import app.buy.AddPaymentCardViewModel
import app.buy.BuyViewModel
import app.buy.PosCheckoutViewModel
import app.buy.PosServicesViewModel
import app.more.BottomNavigationViewModel
import app.more.LocationPickerViewModel
import app.more.NavigationVisibilityViewModel
import app.pelmefen.PelmeFenViewModel
import app.filters.UserViewModel
import feature.home.viewmodel.HomeViewModel
import app.staff.detail.StaffDetailViewModel
import syrenix.SyreNixViewModel


import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf

// The screens' view models.
fun featureModule(): Module = module {
    // A definition object receives the Scope and the ParametersHolder, so it can use qualified
    // lookups or parameters passed at injection time, which viewModelOf cannot do.
    viewModel(definition = LoginViewModelFactory)
    // Each constructor parameter of a viewModelOf class needs a definition of exactly its type in
    // the container; a parameter without one makes resolution fail when the screen first asks for
    // the view model.
    viewModelOf(::SplashViewModel)
    viewModelOf(::LocationPickerViewModel)
    viewModelOf(::PelmeFenViewModel)
    viewModelOf(::BottomNavigationViewModel)
    viewModelOf(::NavigationVisibilityViewModel)
    viewModel(definition = SettingsViewModelFactory)
    viewModel(definition = SecondaryViewModelDefinition)
    viewModel(definition = ProfileViewModelDefinition2)
    viewModel(definition = DetailViewModelDefinition)
    viewModel(definition = CompositeViewModelDefinition)
    viewModel(definition = SignInViewModelDefinition.instance)
    viewModel(definition = EmptyViewModelFactory)
    viewModel(definition = ViewModelWithRepositoryDefinition)
    viewModel(definition = CartViewModelDefinition)
    viewModel(definition = OrderViewModelDefinition)
    viewModel(definition = PlayerViewModelDefinition)
    viewModel(definition = VideoPlayerViewModelDefinition)
    viewModel(definition = SearchViewModelDefinition)
    viewModel(definition = MainViewModelDefinition)
    viewModelOf(::HomeViewModel)
    viewModelOf(::UserViewModel)
    viewModel(definition = SessionViewModelDefinition)
    viewModelOf(::BuyViewModel)
    viewModelOf(::PosServicesViewModel)
    viewModelOf(::PosCheckoutViewModel)
    viewModelOf(::AddPaymentCardViewModel)
    viewModel(definition = SavedStateViewModelDefinition)
    viewModel(definition = ReservationViewModelDefinition)
    viewModel(definition = ViewModelWithSixDependenciesDefinition)
    viewModel(definition = ViewModelWithDefaultsDefinition)
    viewModel(definition = ViewModelWithFiveDependenciesDefinition)
    viewModel(definition = TertiaryViewModelDefinition)
    viewModel(definition = AuthViewModelDefinition.instance)
    viewModel(definition = PrimaryViewModelDefinition)
    viewModel(definition = WalletViewModelDefinition)
    viewModel(definition = ScheduleViewModelDefinition)
    viewModel(definition = ProfileViewModelDefinition)
    viewModelOf(::StaffDetailViewModel)
    viewModelOf(::SyreNixViewModel)
}
