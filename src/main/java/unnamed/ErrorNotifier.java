/*
 * Posted by ApiRequest.onRequestError to deliver one error. It calls the listener's onTaskError
 * with the request's taskMark, then shows a toast matching the error type and closes the loading
 * dialog.
 */
package unnamed;

import com.calridex.R;

class ErrorNotifier implements Runnable {
    final ApiRequest request;
    final RequestError error;

    ErrorNotifier(ApiRequest apiRequest, RequestError errorInfo) {
        request = apiRequest;
        error = errorInfo;
    }

    @Override
    public void run() {
        // No null check here: onRequestError posts this only when a listener is set.
        request.listener.onTaskError(request.taskMark, error);
        // A RequestError without a case below gets no toast and leaves closing the dialog to
        // onRequestFinished.
        switch (error) {
            case ErrorRequest:
                ToastUtil.show(request.context, R.string.error_request);
                request.hideLoading();
                break;
            case ErrorConnect:
                ToastUtil.show(request.context, R.string.error_connect);
                request.hideLoading();
                break;
            case ErrorNetworkIsNull:
                ToastUtil.show(request.context, R.string.error_network_isnull);
                request.hideLoading();
                break;
            case ErrorJsonSpare:
                ToastUtil.show(request.context, R.string.error_json_parse);
                request.hideLoading();
                break;
            case ErrorDataJsonSpare:
                ToastUtil.show(request.context, R.string.error_json_object_parse);
                request.hideLoading();
                break;
            case ErrorOther:
                ToastUtil.show(request.context, R.string.error_other);
                request.hideLoading();
                break;
        }
    }
}
