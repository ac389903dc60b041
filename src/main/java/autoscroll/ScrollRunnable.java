/*
 * Each run scrolls the list by two pixels and reposts itself on Read's handler. The list keeps
 * creeping every delay milliseconds until the callback is removed from that handler.
 */
package autoscroll;

import com.milevex.surahwaqiah.Read;

/** One auto-scroll step of Read's list, posted again after the delay until it is removed. */
public final class ScrollRunnable implements Runnable {
    public final int delay;
    public final Read read;

    /** mode 3, the only one used, is Read's auto-scroll. */
    public ScrollRunnable(int delay, int mode, Read read) {
        this.delay = delay;
        this.read = read;
    }

    @Override
    public void run() {
        read.binding.listView.scrollListBy(2);
        read.handler.postDelayed(this, delay);
    }
}
