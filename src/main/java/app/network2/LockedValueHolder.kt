package app.network2

import kotlinx.coroutines.sync.Mutex

/**
 * Holds a value that is protected by a mutex for synchronized access.
 */
class LockedValueHolder {
  /**
   * Starts as INITIAL until setLocked stores another state.
   */
  var value: Any = ValueState.INITIAL

  /**
   * Mutex is not reentrant, so calling a Locked method while holding it suspends forever.
   */
  val mutex = Mutex()

  /**
   * Returns whether the current value equals [state].
   */
  suspend fun resolveLocked(state: ValueState): Boolean {
    mutex.lock()
    try {
      return value == state
    } finally {
      mutex.unlock()
    }
  }

  /**
   * Returns whether the current value is one of [states].
   */
  suspend fun resolveAllLocked(vararg states: ValueState): Boolean {
    mutex.lock()
    try {
      // An empty states list always yields false.
      return states.contains(value)
    } finally {
      mutex.unlock()
    }
  }

  /**
   * Sets a new value.
   */
  suspend fun setLocked(value: ValueState) {
    mutex.lock()
    try {
      this.value = value
    } finally {
      mutex.unlock()
    }
  }
}
