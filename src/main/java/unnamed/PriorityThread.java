/*
 * Thread that lowers its own priority to Android's background level and then runs its target.
 */
package unnamed;

import android.os.Process;

class PriorityThread extends Thread {

    public PriorityThread(final Runnable target) {
        super(target);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
