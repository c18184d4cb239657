package personalisation

/** The personalised home content of a pet type: categories and special offers. */
typealias PersonalisationRepository = app.perf.remote.RemoteRequestSender
