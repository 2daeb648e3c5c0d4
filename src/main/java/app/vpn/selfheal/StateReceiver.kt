package app.vpn.selfheal

/** The state receiver under the name the self-heal code uses. */
typealias StateReceiver = app.receiver.EventReceiver
