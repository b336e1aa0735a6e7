// Stand-in for com.zennenix.sdk.core.clients.responses.content.ContentCommandTiming, when a campaign's commands run (missing).
package com.zennenix.sdk.core.clients.responses.content;

public enum ContentCommandTiming {
    ON_OPEN,
    ON_CLOSE
}
