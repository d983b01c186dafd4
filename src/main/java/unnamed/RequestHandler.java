/*
 * Plain Handler tied to an ApiRequest; it only runs posted Runnables.
 */
package unnamed;

import android.os.Handler;

class RequestHandler extends Handler {
    final ApiRequest request;

    RequestHandler(ApiRequest apiRequest) {
        request = apiRequest;
    }
}
