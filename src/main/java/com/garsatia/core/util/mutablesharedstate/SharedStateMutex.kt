package com.garsatia.core.util.mutablesharedstate

import kotlinx.coroutines.sync.Mutex

/** A Mutex guarding state shared between coroutines; owner is the lock's initial owner (null for unlocked). */
class SharedStateMutex(owner: Any?) : Mutex by Mutex(locked = owner != null)
