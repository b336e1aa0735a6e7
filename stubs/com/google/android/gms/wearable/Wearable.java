// Stand-in for Play services' Wearable entry point (play-services-wearable), whose data layer, node list and messages
// live in the Google Play services process. getDataClient gives the device's data layer (DataClient); no watch is
// paired with this device, so the node list is empty and a message finds no node.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.List;

public class Wearable {
    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("Wearable.API", new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {}, new Api.ClientKey<>());

    public static final NodeApi NodeApi = new NodeApi() {
        @Override
        public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
            return PendingResults.immediatePendingResult(new GetConnectedNodesResult() {
                @Override
                public List<Node> getNodes() {
                    return Collections.emptyList();
                }

                @Override
                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }
            });
        }

        @Override
        public PendingResult<GetLocalNodeResult> getLocalNode(GoogleApiClient client) {
            // getLocalNode throws here, where the public NodeApi gives a pending result holding
            // this device's node.
            throw new UnsupportedOperationException("not used by the app");
        }
    };

    public static final MessageApi MessageApi = new MessageApi() {
        @Override
        public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
            // The client, node id, path and data are all ignored, and the pending result is
            // complete at once.
            return PendingResults.immediatePendingResult(new SendMessageResult() {
                @Override
                public int getRequestId() {
                    return UNKNOWN_REQUEST_ID;
                }

                @Override
                public Status getStatus() {
                    return new Status(WearableStatusCodes.TARGET_NODE_NOT_CONNECTED);
                }
            });
        }

        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener) {
            // All three listener methods throw in this stub, where the public MessageApi registers
            // or removes the listener.
            throw new UnsupportedOperationException("not used by the app");
        }

        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener, android.net.Uri uri, int filterType) {
            throw new UnsupportedOperationException("not used by the app");
        }

        @Override
        public PendingResult<Status> removeListener(GoogleApiClient client, MessageListener listener) {
            throw new UnsupportedOperationException("not used by the app");
        }
    };

    private Wearable() {
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient(context);
    }
}
