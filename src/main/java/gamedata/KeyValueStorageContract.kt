package gamedata

import app.gamification.storage.KeyValueStore

/** The game store: a game's stored coupon under its title and creation time. */
typealias KeyValueStorageContract = KeyValueStore

/** The coupon stored for the game [title] created at [createdTimestamp]; empty or null when not played. */
fun KeyValueStore.getGameCreationTimestamp(title: String, createdTimestamp: String): String? = get(title, createdTimestamp)
