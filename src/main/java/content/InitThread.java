/*
 * Named thread that runs the routing Runnable it is given.
 */
package content;

/**
 * The thread that routes the main activity when the runtime is already installed.
 */
public final class InitThread extends Thread {
    public InitThread(Runnable runnable, String name) {
        super(runnable, name);
    }
}
