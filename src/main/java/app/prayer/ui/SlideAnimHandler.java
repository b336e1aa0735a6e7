/*
 * Plays a one-time swipe demo as a chain of messages. Message 0 advances a step counter through
 * fake drags on mainPager and topPager, and each step reschedules the next. Messages 55 and 56
 * jump topPager to page 0 and back two seconds later. Nothing happens while the host is paused or
 * wrapped. Rescheduling goes through host.animHandler, so the chain continues here only while that
 * field refers to this handler.
 */
package app.prayer.ui;

import android.os.Handler;
import android.os.Message;

public final class SlideAnimHandler extends Handler {
    public final PrayerTimesFragment host;
    /**
     * Current demo step, 0 to 6. It advances only as messages arrive and is never reset, so after
     * step 6 later 0 messages do nothing.
     */
    public int step = 0;
    /**
     * topPager page to return to once message 55 has moved the pager to page 0.
     */
    public int savedIndex = 0;

    public SlideAnimHandler(PrayerTimesFragment host) {
        this.host = host;
    }

    @Override
    public final void handleMessage(Message message) {
        if (!host.isPaused2) {
            if (!host.isWrapped) {
                if (message.what == 0) {
                    try {
                        // Steps 0, 2 and 4 start a drag and reach the shared step++ with a 1000 ms
                        // delay. Steps 1 and 3 end a drag and wait 750 ms, step 5 waits 2000 ms,
                        // and step 6 ends the chain.
                        switch (step) {
                            case 0:
                                host.mainPager.beginFakeDrag();
                                // Drags by a third of the screen width, for example 360 px on a
                                // 1080 px screen.
                                host.mainPager.fakeDragBy((float) host.screenWidthPx / 3.0f);
                                break;
                            case 1:
                                host.mainPager.fakeDragBy(0.0f);
                                host.mainPager.endFakeDrag();
                                step++;
                                host.animHandler.sendEmptyMessageDelayed(0, 750);
                                return;
                            case 2:
                                host.mainPager.beginFakeDrag();
                                host.mainPager.fakeDragBy(-((float) host.screenWidthPx) / 3.0f);
                                break;
                            case 3:
                                host.mainPager.fakeDragBy(0.0f);
                                host.mainPager.endFakeDrag();
                                step++;
                                host.animHandler.sendEmptyMessageDelayed(0, 750);
                                return;
                            case 4:
                                host.topPager.beginFakeDrag();
                                // topPager moves forward by three quarters of the width, then back
                                // by a quarter in step 5, a net half: 810 px then -270 px at 1080
                                // px.
                                host.topPager.fakeDragBy(((float) host.screenWidthPx) * (3.0f / 4.0f));
                                break;
                            case 5:
                                host.topPager.fakeDragBy(-((float) host.screenWidthPx) / 4.0f);
                                host.topPager.endFakeDrag();
                                step++;
                                host.animHandler.sendEmptyMessageDelayed(0, 2000);
                                return;
                            case 6:
                                // Records that the demo was seen. No message is sent afterwards,
                                // so the chain stops.
                                if (!host.prefs2.getBoolean("v2learned", false)) {
                                    host.prefs2.edit().putBoolean("v2learned", true).apply();
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                        step++;
                        host.animHandler.sendEmptyMessageDelayed(0, 1000);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else if (message.what == 55) {
                    if (host.topPager.getCurrentItem() > 0) {
                        savedIndex = host.topPager.getCurrentItem();
                        host.topPager.setCurrentItem(0);
                        host.animHandler.sendEmptyMessageDelayed(56, 2000);
                        return;
                    }
                    return;
                } else if (message.what != 56) {
                    return;
                } else {
                    // savedIndex is reset to 1 only when it exceeds the adapter's page count.
                    if (savedIndex > host.topPager.getAdapter().getCount()) {
                        savedIndex = 1;
                    }
                    host.topPager.setCurrentItem(savedIndex);
                    return;
                }
            }
            return;
        }
    }
}
