/*
 * Thread factory that gives an executor threads that all run at background priority through
 * PriorityThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

class PriorityThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(final Runnable r) {
        return new PriorityThread(r);
    }
}
