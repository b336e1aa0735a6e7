// Stand-in for kotlin-reflect's Java visibility mapping as the shrunk copy names it: the visibility of a Java member type.
package app.keys

object ApiKeyProvider {
    fun resolve(type: Any?): String = "public"
}
