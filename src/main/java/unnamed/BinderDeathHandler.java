package unnamed;

import android.os.IBinder;

/**
 * Death recipient that clears pending work when the remote binder dies.
 */
public final class BinderDeathHandler implements IBinder.DeathRecipient {

    public final LogManager manager;

    public BinderDeathHandler(LogManager manager) {
        this.manager = manager;
    }

    /**
     * Clearing under the pendingCalls lock keeps the list consistent for other threads that add or
     * remove calls.
     */
    @Override
    public final void binderDied() {
        LogManager mgr = this.manager;
        mgr.logger.log("%s : Binder has died.", mgr.tag);

        // Nothing pending can be served by the dead binder any more.
        synchronized (mgr.pendingCalls) {
            mgr.pendingCalls.clear();
        }
    }
}
