// Stand-in for isEligible, a kotlin-reflect internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package checks

import requests.ResultCallback2

fun isEligible(node: ResultCallback2): Boolean = node.parameterList().isEmpty()
