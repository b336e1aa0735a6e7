package fido;

import com.google.android.gms.common.api.Api;

import fidoclient.ZeroPartyClientBuilder;

public abstract class FidoZeroPartyApi {
    /**
     * Always 0; set in the static block after the API descriptor is built.
     */
    public static final int DEFAULT_FLAGS;

    public FidoZeroPartyApi() {
    }

    // Builds the zero-party API descriptor; the instance is not kept.
    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        ZeroPartyClientBuilder clientBuilder = new ZeroPartyClientBuilder();
        new Api<>("Fido.U2F_ZERO_PARTY_API", clientBuilder, clientKey);
        DEFAULT_FLAGS = 0;
    }
}
