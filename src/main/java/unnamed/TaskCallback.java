/*
 * Callbacks for a request's start, failure and successful typed result.
 */
package unnamed;

public interface TaskCallback<T> {

    void onTaskStart(Request task);
    void onTaskError(Request task, RequestError errorInfo);
    void onTaskSuccess(Request task, ApiResult<T> result);

}
