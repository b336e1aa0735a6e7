// Stand-in for a shrunk SDK helper that yb/A0_2.kt (and app/network2/NetworkEventReport) calls on a config entry before it fails (a check that always rejects: this version has no entry type).
package A2

object O0_2 {
    @JvmStatic
    fun W(entry: Any?) {}
}
