/*
 * Acts as a BitmapPool that pools nothing: each get allocates a new Bitmap, and put recycles the
 * one it receives. It also hands out fresh LinkedHashSets and a one-element extractor array, and
 * its listener callbacks have empty bodies.
 */
package app.playback;

import android.graphics.Bitmap;

import app.bitmap.BitmapPool;
import app.collection.CollectionFactory;
import app.extractor.Extractor;
import app.extractor.ExtractorsFactory;
import app.extractor.simple.SimpleExtractor;
import app.media.util.ListenerSetEvent;

import com.google.android.gms.internal.ads.Z5_2;

import java.util.LinkedHashSet;

public class BitmapSupplier implements ListenerSetEvent, Z5_2, CollectionFactory, ExtractorsFactory, BitmapPool {

  public BitmapSupplier(PlaybackPositionInfo thisObj) {

  }

  public BitmapSupplier() {

  }

  // BitmapPool

  @Override
  public Bitmap get(int width, int height, Bitmap.Config config) {
    return Bitmap.createBitmap(width, height, config);
  }

  @Override
  public Bitmap getDirty(int width, int height, Bitmap.Config config) {
    // Allocates exactly like get. Both throw IllegalArgumentException from createBitmap when the
    // width or height is zero or negative.
    return Bitmap.createBitmap(width, height, config);
  }

  @Override
  public void put(Bitmap bitmap) {
    // The bitmap is recycled, not kept, so the caller must not draw or read it after passing it
    // here.
    bitmap.recycle();
  }

  // CollectionFactory

  @Override
  public Object create() {
    return new LinkedHashSet<>();
  }

  // BitmapPool

  @Override
  public void trimMemory(int level) { }

  @Override
  public void clearMemory() { }

  // ExtractorsFactory

  @Override
  public Extractor[] createExtractors() {
    return new Extractor[]{new SimpleExtractor()};
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }
}
