/*
 * Sends stored event records from a shared MediaPlayerService cache to a server as serialized
 * ProtoMessage batches of up to 20. The constructor opens or reuses the cache in
 * MediaPlayerService.instance and starts one process-wide Timer running ReportTask. send is static
 * and uses the given uploader's cache and config. Each record is base64-decoded into an Envelope,
 * and its payload is added to the batch message. Records leave the cache only when their decode
 * fails or their batch gets an HTTP 200 reply, so failed batches stay stored for a later call.
 */
package app.network2;

import android.app.Application;
import android.net.TrafficStats;
import android.webkit.URLUtil;

import app.region.RegionDetector;
import errors.IllegalShapeException;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import javax.net.ssl.HttpsURLConnection;

public final class EventUploader implements Marker2 {
   public static Timer timer;
   /**
    * send reads this as a RegionDetector whose countryCode field supplies the upload URL.
    */
   public final ProtoSerializable config;
   public final kotlinx.coroutines.CoroutineScope clock;
   /**
    * This is null when opening the cache failed, and send then does nothing.
    */
   public final MediaPlayerService cache;

   public EventUploader(Application app, RegionDetector config, kotlinx.coroutines.CoroutineScope clock) {
      this.config = config;
      this.clock = clock;
      MediaPlayerService cache = null;

      try {
         // An existing process-wide instance is reused, so all uploaders share one cache.
         MediaPlayerService instance = MediaPlayerService.instance;
         if (instance == null) {
            int version = MediaPlayerService.VERSION;
            String name = MediaPlayerService.NAME;
            instance = new MediaPlayerService(app, name, null, version);
         }

         MediaPlayerService.instance = instance;
         cache = instance;
      } catch (Exception e) {
         // without a cache nothing is uploaded
      }

      this.cache = cache;
      // The timer is static and only the first uploader creates it, so later uploaders schedule no
      // task of their own.
      if (timer == null) {
         // uploads every two minutes, starting two minutes from now
         (timer = new Timer()).schedule(new ReportTask(this), 120000L, 120000L);
      }
   }

   public static final void send(EventUploader uploader) {
      MediaPlayerService cache = uploader.cache;
      if (cache != null) {
         List events = cache.loadEvents();
         int size = events.size();
         // Rounds up: 45 events give 2 + 1 = 3 batches, of 20, 20 and 5 events.
         int batchCount = size / 20 + (size % 20 == 0 ? 0 : 1);
         ArrayList batches = new ArrayList<>(batchCount);

         // split the stored events into batches of at most 20
         for (int counter = 0; counter >= 0 && counter < size; counter += 20) {
            // The last batch takes whatever remains; the counter >= 0 test ends the loop if adding
            // 20 ever wraps negative.
            int num = size - counter;
            if (20 <= num) {
               num = 20;
            }

            ArrayList batch = new ArrayList<>(num);

            for (int i = 0; i < num; i++) {
               batch.add(events.get(i + counter));
            }

            batches.add(batch);
         }

         int batchTotal = batches.size();
         int batchIndex = 0;
         while (batchIndex < batchTotal) {
            List batch = (List) batches.get(batchIndex);
            batchIndex++;
            // Each batch gets a fresh builder and its own acks list, which holds the records to
            // remove if this batch is sent.
            MessageBuilder builder = (ProtoMessageBuilder) ProtoMessage.DEFAULT_INSTANCE.createBuilder();
            ArrayList acks = new ArrayList<>();

            for (EventRecord item : (List<EventRecord>) batch) {
               Envelope envelope;
               try {
                  String payload = item.payload;
                  byte[] bytes = com.google.common.io.BaseEncoding.base64().decode(payload);
                  Envelope defaultInstance = Envelope.DEFAULT_INSTANCE;
                  ProtoRegistry registry = ProtoRegistry.EMPTY;
                  ProtoFactory schemas = ProtoFactory.INSTANCE;
                  // A message that parses but fails the isInitialized check is thrown as a
                  // ProtoException, so it is dropped like any other decode failure.
                  ProtoParser message = ProtoParser.parsePartialFrom(defaultInstance, bytes, bytes.length, ProtoRegistry.EMPTY);
                  if (message != null && !ProtoParser.isInitialized(message, true)) {
                     Throwable uninitialized = new ProtoError();
                     throw new ProtoException(uninitialized.getMessage());
                  }
                  envelope = (Envelope) message;
               } catch (Exception e) {
                  // records that cannot be decoded are dropped
                  cache.acknowledge(Collections.singletonList(item));
                  continue;
               }

               // payloadCase 1 maps to kind 1 (a ProtoEntry into entries), 2 to kind 2 (an Evt
               // into events) and 0 to kind 3 (nothing added); any other value gives kind 0, which
               // throws a NullPointerException out of send.
               int envelopeType = envelope.payloadCase;
               int kind;
               if (envelopeType != 0) {
                  if (envelopeType != 1) {
                     if (envelopeType != 2) {
                        kind = 0;
                     } else {
                        kind = 2;
                     }
                  } else {
                     kind = 1;
                  }
               } else {
                  kind = 3;
               }

               int index = kind - 1;
               if (kind == 0) {
                  throw null;
               }

               ProtoParser entry;
               List target;
               if (index != 0) {
                  if (index != 1) {
                     // Index 2, an envelope with no payload, adds nothing but still falls through
                     // to be acknowledged with the batch.
                     if (index != 2) {
                        throw new IllegalShapeException(0, 0);
                     }
                  } else {
                     if (envelopeType == 2) {
                        entry = (Evt) envelope.payload;
                     } else {
                        entry = Evt.DEFAULT_INSTANCE;
                     }

                     builder.copyOnWrite();
                     ProtoMessage message = (ProtoMessage) builder.instance;
                     entry.getClass();
                     ProtobufList list = message.events;
                     // A list that is not mutable is replaced, before the add, by a mutable copy
                     // with twice its size as capacity; for example, 3 entries give capacity 6.
                     if (!((AbstractProtobufList) list).isMutable) {
                        int listSize = list.size();
                        message.events = list.mutableCopyWithCapacity(listSize + listSize);
                     }

                     target = message.events;
                     target.add(entry);
                  }
               } else {
                  if (envelopeType == 1) {
                     entry = (ProtoEntry) envelope.payload;
                  } else {
                     entry = ProtoEntry.DEFAULT_INSTANCE;
                  }

                  builder.copyOnWrite();
                  ProtoMessage message = (ProtoMessage) builder.instance;
                  entry.getClass();
                  ProtobufList list = message.entries;
                  if (!((AbstractProtobufList) list).isMutable) {
                     int listSize = list.size();
                     message.entries = list.mutableCopyWithCapacity(listSize + listSize);
                  }

                  target = message.entries;
                  target.add(entry);
               }

               acks.add(item);
            }

            // A batch whose records added no entries or events sends nothing and does not
            // acknowledge its acks, so those records stay stored.
            int entryCount = ((ProtoMessage) builder.instance).entries.size();
            if (((ProtoMessage) builder.instance).events.size() + entryCount != 0) {
               byte[] body = ((ProtoMessage) builder.build()).toByteArray();
               // The URL must start with http or https; anything else raises a
               // MalformedURLException, which the catch below turns into a skipped batch.
               String serverUrl = ((RegionDetector) uploader.config).countryCode;

               try {
                  // Tags this thread's network traffic with the thread id for TrafficStats
                  // accounting.
                  TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
                  RegionDetector.processConfig(body);
                  HttpURLConnection connection;
                  if (URLUtil.isHttpUrl(serverUrl)) {
                     connection = (HttpURLConnection) new URL(serverUrl).openConnection();
                  } else {
                     if (!URLUtil.isHttpsUrl(serverUrl)) {
                        throw new MalformedURLException("Recaptcha server url only allows using Http or Https.");
                     }

                     connection = (HttpsURLConnection) new URL(serverUrl).openConnection();
                  }

                  connection.setRequestMethod("POST");
                  connection.setDoOutput(true);
                  connection.setRequestProperty("Content-Type", "application/x-protobuffer");
                  connection.connect();
                  connection.getOutputStream().write(body);
                  // Any status other than 200, or any exception, skips to the next batch without
                  // acknowledging, so those records are retried on a later send.
                  if (connection.getResponseCode() != 200) {
                     continue;
                  }
               } catch (Exception e) {
                  e.getMessage();
                  continue;
               }

               // the batch was accepted, so its records are removed
               cache.acknowledge(acks);
            }
         }
      }
   }
}
