package config

/** Server flavour the sales API talks to; names match api.Environment so they can be paired by name. */
enum class BuildFlavor {
    PRODUCTION,
    INTEGRATION,
    DEVELOPMENT,
}
