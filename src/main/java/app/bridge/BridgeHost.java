/*
 * Final concrete subclass of BaseBridge that adds no members of its own.
 */
package app.bridge;

import app.base.BaseBridge;

public final class BridgeHost extends BaseBridge {}
