/*
 * Callback for the channel type list fetched during loading: any types received are stored in
 * ArticleTypeStore. Both success and error count the shared latch down, so the waiting task can go
 * on either way.
 */
package unnamed;

import com.calridex.act.LoadingActivity;

import java.util.List;

public class LoadingListCallback implements TaskCallback<TypeListResponse> {
    final LoadingActivity activity;

    public LoadingListCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(Request request) {
    }

    @Override
    public void onTaskError(Request request, RequestError error) {
        LoadingActivity.getLoadLatch(activity).countDown();
    }

    @Override
    public void onTaskSuccess(Request request, ApiResult<TypeListResponse> result) {
        if (result != null) {
            TypeListResponse data = result.data;
            if (data != null) {
                List<TypeItem> types = data.types;
                if (types != null) {
                    // A null result, data or list skips storing but still counts down below.
                    ArticleTypeStore.insertTypes(activity, types);
                }
            }
        }
        LoadingActivity.getLoadLatch(activity).countDown();
    }
}
