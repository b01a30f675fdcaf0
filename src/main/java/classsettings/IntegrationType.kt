package classsettings

/** Third-party integration a studio's classes run with. */
sealed class IntegrationType {
    object None : IntegrationType()

    object Fitmetrix : IntegrationType()
}
