// Stand-ins for the bundled reCAPTCHA client's components that NetworkRequestManager registers under
// their tags, and that the lookups read back (the other names there are the same components:
// PrivacyComponent = ComponentListener, PresentationComponent = ComponentRef, ProtocolDecodeException
// = ComponentStarter, ItemTag = ComponentSetup, PicturesComponent and TokenInfo = ComponentCleaner,
// PhrasesComponent = ComponentCounter, KeyInfo and LanguagesComponent = ComponentReporter,
// ComponentRequest = ComponentInstaller). The client's code calls none of their members but the
// starter's server URL; no reCAPTCHA server is known here, so that URL is empty and the metrics
// upload stops at its URL check. NetworkCapability is the client's list of network capabilities.
package app.network2

import android.app.Application

class PagerComponent

class ComponentListener

class ComponentRef

class ComponentFactory

class ComponentStarter {
    @JvmField
    val baseUrl: String = ""
}

class ComponentSetup

class ComponentCleaner

class ComponentDetector(@JvmField val application: Application)

class ComponentInstaller(@JvmField val application: Application)

class ComponentCounter

class ComponentReporter

/** Where BackgroundExecutor's block runs. */
interface ExecutionScope

enum class NetworkCapability {
    NET_CAPABILITY_MMS, NET_CAPABILITY_SUPL, NET_CAPABILITY_DUN, NET_CAPABILITY_FOTA, NET_CAPABILITY_IMS,
    NET_CAPABILITY_CBS, NET_CAPABILITY_WIFI_P2P, NET_CAPABILITY_IA, NET_CAPABILITY_RCS, NET_CAPABILITY_XCAP,
    NET_CAPABILITY_EIMS, NET_CAPABILITY_NOT_METERED, NET_CAPABILITY_INTERNET, NET_CAPABILITY_NOT_RESTRICTED,
    NET_CAPABILITY_TRUSTED, NET_CAPABILITY_NOT_VPN, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_CAPTIVE_PORTAL,
    NET_CAPABILITY_NOT_ROAMING, NET_CAPABILITY_FOREGROUND, NET_CAPABILITY_NOT_CONGESTED, NET_CAPABILITY_NOT_SUSPENDED,
    NET_CAPABILITY_MCX, NET_CAPABILITY_TEMPORARILY_NOT_METERED, NET_CAPABILITY_HEAD_UNIT, NET_CAPABILITY_ENTERPRISE,
    NET_CAPABILITY_PRIORITIZE_BANDWIDTH, NET_CAPABILITY_PRIORITIZE_LATENCY, NET_CAPABILITY_MMTEL
}
