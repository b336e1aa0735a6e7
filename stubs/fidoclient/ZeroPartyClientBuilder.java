// Stand-in for fidoclient.ZeroPartyClientBuilder, the renamed client builder of the FIDO zero-party API (an internal of
// play-services-fido that the served package keeps under another, private name). It builds no client: it keeps the
// served Api.AbstractClientBuilder's own behaviour, so no FIDO request is ever made.
package fidoclient;

import com.google.android.gms.common.api.Api;

public class ZeroPartyClientBuilder extends Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions> {
}
