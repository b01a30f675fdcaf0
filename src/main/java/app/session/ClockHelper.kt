package app.session

// Bound in Koin by di.ClockHelperFactory and handed to checkin.LocationRepositoryImpl; no member of it is called.
class ClockHelper
