/*
 * Minimal async-task base. execute runs onPreExecute on the caller's thread and then queues a
 * TaskRunnable on a static pool shared by every task; runOnUiThread posts results back through a
 * TaskHandler.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    public static BlockingQueue workQueue = new LinkedBlockingQueue();
    /**
     * 50 core and 50 maximum threads with an unbounded queue, so at most 50 tasks run at once and
     * the rest wait in workQueue instead of being rejected.
     */
    public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(50, 50, 1, TimeUnit.SECONDS, workQueue);    //定义线程池，最大数为50
    Result result = null;
    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, so
     * subclasses must be built on a looper thread such as the main one.
     */
    protected Handler handler = new TaskHandler(this);    //定义主线程Handler


    /**
     * 当后边任务进行执行前调用
     */
    protected abstract void onPreExecute();

    /**
     * 后台将要执行的代码放在此函数中
     *
     * @param params
     * @return
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * 当后台任务执行的时候调用此函数
     *
     * @param result
     */
    protected abstract void onPostExecute(Result result);

    /**
     * ui线程运行
     *
     * @param action
     */
    protected void runOnUiThread(Runnable action) {
        if (action != null) {
            handler.post(action);
        }
    }

    /**
     * 执行操作
     *
     * @param params
     */
    public void execute(Params... params) {
        onPreExecute();
        threadPool.execute(new TaskRunnable(this, params));
    }
}
