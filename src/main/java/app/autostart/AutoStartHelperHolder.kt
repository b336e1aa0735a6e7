/*
 * Holds a single AutoStartHelper, created on first access and then reused.
 */
package app.autostart

val myInstance: AutoStartHelper by lazy {
  AutoStartHelper()
}
