package app.data

/** app.data names of the profile store (joined with app.vpn.profile). */
typealias Repository = app.vpn.profile.ProfileManager
typealias Entry = app.vpn.profile.ProfileEntry
