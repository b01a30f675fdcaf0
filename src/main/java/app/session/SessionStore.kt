package app.session

// Bound in Koin by di.SessionHelperFactory and handed to checkin.LocationRepositoryImpl; no member of it is called.
class SessionStore
