/*
 * Holds a bounded FIFO of ads, and every access to ads goes through lock.
 */
package ads.core;

import app.ad.tracking.Ad2;

import java.util.LinkedList;

/**
 * offerAd discards an ad with a warning once size exceeds 25, so up to 26 ads can be held. pollAd
 * returns null when the queue is empty.
 */
public final class AdQueue{public final LinkedList ads=new LinkedList();public final Object lock=new Object();public final Ad2 pollAd(){Ad2 ad;synchronized(this.lock){boolean empty;synchronized(this.lock){empty=size()==0;}ad=empty?null:(Ad2)this.ads.poll();}return ad;}public final void offerAd(Ad2 ad){synchronized(this.lock){if(size()>25){Logger2.warn("AppLovinSdk","Maximum queue capacity reached - discarding ad...",null);}else{this.ads.offer(ad);}}}public final int size(){synchronized(this.lock){return this.ads.size();}}}
