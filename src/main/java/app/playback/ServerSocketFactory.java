/*
 * Supplies new java.net.ServerSocket objects as a SocketSupplier. The listener callbacks have
 * empty bodies, and the EventCounters argument is not kept.
 */
package app.playback;

import app.decoder.EventCounters;
import app.media.util.ListenerSetEvent;
import app.net.SocketSupplier;

import com.google.android.gms.internal.ads.Z5_2;

import java.io.IOException;
import java.net.ServerSocket;

public final class ServerSocketFactory implements ListenerSetEvent, Z5_2, SocketSupplier {

  public ServerSocketFactory(PlaybackPositionInfo thisObj, EventCounters counters) {

  }

  public ServerSocketFactory() {

  }

  // SocketSupplier

  @Override
  public Object createSocket() throws IOException {
    // The no-argument constructor leaves the socket unbound, so the caller must bind it before
    // accepting connections.
    return new ServerSocket();
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }
}
