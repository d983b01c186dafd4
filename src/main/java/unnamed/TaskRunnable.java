/*
 * Runs doInBackground on the calling thread and stores the result on the task. It then posts
 * onPostExecute to the task's handler, so that call runs on the handler's thread.
 */
package unnamed;

/**
 * 在线程池中执行后台任务，结果交回主线程
 */
class TaskRunnable implements Runnable {
    final BackgroundTask task;
    final Object[] params;

    TaskRunnable(BackgroundTask task, Object[] params) {
        this.task = task;
        this.params = params;
    }

    @Override
    public void run() {
        final Object result = task.doInBackground(params);
        task.result = result;
        task.handler.post(new Runnable() {
            @Override
            public void run() {
                task.onPostExecute(result);
            }
        });
    }
}
