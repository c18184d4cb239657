package api.providers

/** The analytics bindings' module; the application component keeps one instance of it. */
class AnalyticsModule
