// Stand-in for com.zennenix.sdk.core.clients.responses.content.ContentType, the kind of a campaign's screen content (missing).
package com.zennenix.sdk.core.clients.responses.content;

public enum ContentType {
    VIEW_COLLECTION,
    NONE
}
