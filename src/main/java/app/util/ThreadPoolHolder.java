/*
 * Lazily creates one shared thread pool and replaces it once it has been shut down; the method is
 * synchronized so concurrent callers get the same instance.
 */
package app.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//线程池管理类
public class ThreadPoolHolder {
    public static ThreadPoolExecutor threadPool;
    public static synchronized ThreadPoolExecutor getThreadPool(){
        if(null == threadPool || threadPool.isShutdown()){
            // With an unbounded queue, tasks beyond the five core threads wait in the queue and
            // the pool does not grow toward 20.
            threadPool = new ThreadPoolExecutor(5,20,0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                    task -> new WorkerThread("mThreadPool", task));
        }
        return threadPool;
    }
}
