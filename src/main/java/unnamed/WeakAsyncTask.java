/*
 * Background task base that holds its target only through a weak reference, so a running task does
 * not keep the target reachable. The final lifecycle overrides log, fetch the target and forward
 * to runInBackground and the abstract handle methods, which subclasses implement.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * a weak reference AsyncTask.
 */
public abstract class WeakAsyncTask<Params, Progress, Result, WeakTarget>
        extends BackgroundTask<Params, Progress, Result> {

    private static final String tag = WeakAsyncTask.class.getSimpleName();
    /**
     * get() returns null once the target has been collected, so every handler must accept a null
     * target.
     */
    private WeakReference<WeakTarget> targetRef;

    protected WeakAsyncTask(WeakTarget target) {
        LogUtil.log(tag, "WeakAsyncTask...");
        targetRef = new WeakReference<WeakTarget>(target);
    }

    /**
     * run in background. if the call with the target fails, it is called again with null.
     */
    protected abstract Result runInBackground(WeakTarget target, Params... params);

    /**
     * called before execution; target may be null.
     */
    protected abstract void handlePreExecute(WeakTarget target);

    /**
     * called after execution; target may be null.
     */
    protected abstract void handlePostExecute(WeakTarget target, Result result);

    @Override
    protected final Result doInBackground(Params... params) {
        LogUtil.log(tag, "doInBackground...");
        Result result;
        // If the call with the target throws any Exception, the same work runs again with null; an
        // exception from that second call is not caught and propagates.
        try {
            result = runInBackground(targetRef.get(), params);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = runInBackground(null, params);
        }
        return result;
    }

    @Override
    protected final void onPreExecute() {
        LogUtil.log(tag, "onPreExecute...");
        // The pre and post hooks follow the same retry-with-null rule, so a handler may run twice
        // for one event, the first time only partly.
        try {
            handlePreExecute(targetRef.get());
        } catch (Exception ex) {
            ex.printStackTrace();
            handlePreExecute(null);
        }
    }

    @Override
    protected final void onPostExecute(Result result) {
        LogUtil.log(tag, "onPostExecute...");
        try {
            handlePostExecute(targetRef.get(), result);
        } catch (Exception ex) {
            ex.printStackTrace();
            handlePostExecute(null, result);
        }
    }
}
