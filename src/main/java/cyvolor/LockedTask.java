/*
 * Runnable that runs its work with the owner's lock held, and releases the lock in finally even
 * when runLocked throws.
 */
package cyvolor;

abstract class LockedTask implements Runnable {
    final ConnectingState owner;

    LockedTask(ConnectingState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.lock.lock();
        try {
            runLocked();
        } finally {
            owner.lock.unlock();
        }
    }

    abstract void runLocked();
}
