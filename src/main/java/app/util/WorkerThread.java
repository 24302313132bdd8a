/*
 * A named thread that runs the one Runnable passed in; the pool's thread factory creates each
 * worker this way.
 */
package app.util;

//线程池的工作线程
public final class WorkerThread extends Thread {

    public final Runnable task;

    public WorkerThread(String name, Runnable task) {
        super(name);
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
