// Stand-in for com.zennenix.sdk.core.clients.responses.content.ContentType, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.zennenix.sdk.core.clients.responses.content;

public class ContentType {
}
