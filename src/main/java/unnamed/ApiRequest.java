/*
 * Runs one signed HTTP API call and turns its JSON reply into a typed ApiResult for a
 * TaskCallback. start hands an empty argument array to execute. From there handlePreExecute leads
 * to onRequestStart, runInBackground leads to request, and handlePostExecute leads to
 * onRequestFinished. request fetches text through ContentCache, reads the ret, msg, stime and data
 * envelope, and lets the subclass's parseData build T. Any failure goes through onRequestError,
 * which marks the instance failed and posts an ErrorNotifier on requestHandler, so the listener
 * gets onTaskError instead of onTaskSuccess.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * api请求
 */
public abstract class ApiRequest<T> extends WeakAsyncTask {
    private String url = null;
    private static final String TAG = ContentCache.class.getSimpleName();

    TaskCallback listener;
    Context context;
    protected Request taskMark= Request.DEFAULT_TASK_MARK;
    private boolean showProgress = false;    //显示进度控制

    private LoadingDialogController progressDialog;
    /**
     * Milliseconds handed to ContentCache.loadContent; 60 * 1000L is 60000, one minute, unless
     * setTimeout changes it.
     */
    private long timeout = 60 * 1000L;

    /**
     * Query pairs kept in insertion order; the three pairs from addDefaultParams always come
     * first, so openid sits at index 0.
     */
    private List<NameValuePair> params;


    /**
     * Private and only ever assigned false in this class, so loadContent always receives false
     * from here.
     */
    private boolean cacheable;
    private boolean retryOnFailed = false;
    /**
     * Only ever assigned true, so after the first error every later onRequestFinished on this
     * instance skips onTaskSuccess.
     */
    private boolean failed = false;    //已通过onTaskError报告了错误

    /**
     * Built by the field initializer, so the no-argument Handler constructor binds it to the
     * looper of the thread that constructs this request, and ErrorNotifier runs there.
     */
    protected Handler requestHandler = new RequestHandler(this);

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param url     请求地址
     * @param taskMark id标识
     */
    protected ApiRequest(Context context, String url, Request taskMark) {
        super(context);
        // The list must exist before addDefaultParams runs, since addParam appends to it.
        params = new ArrayList<NameValuePair>();
        this.cacheable = false;
        this.context = context;
        this.url = url;
        this.taskMark = taskMark;
        addDefaultParams();
    }

    /**
     * Does nothing unless showProgress is true; the dialog controller is created on first use and
     * reused afterwards.
     */
    private void showLoading() {
        if (showProgress) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialogController(context);
            }
            progressDialog.showLoading();
        }
    }

    /**
     * Package-private so ErrorNotifier can close the dialog on error; does nothing when
     * showProgress is off or no dialog was ever made.
     */
    final void hideLoading() {
        if (showProgress && progressDialog != null) {
            progressDialog.hideLoading();
        }
    }

    //添加默认参数voucher
    private void addDefaultParams() {
        String openid = "2014";
        addParam("openid", openid);
        String acTime = String.valueOf(System.currentTimeMillis());    //当前时间的值
        addParam("actime", acTime);
        // The token hashes openid, actime and the fixed sign key together, and actime is stamped
        // when the request is built, not when it is sent.
        String actoken = openid + acTime + "YOUR_SIGN_KEY";
        String voucher = Md5Util.md5(actoken);
        addParam("actoken", voucher);
    }

    /**
     * Writes url plus every pair, the default ones included, as unencoded name=value joined with
     * &; the result is only logged and does not feed the request.
     */
    private void logUrl() {
        StringBuffer urlBuilder = new StringBuffer();
        urlBuilder.append(url);
        if (null != this.params && this.params.size() > 0) {
            urlBuilder.append("?");
            for (int i = 0; i < this.params.size(); ++i) {

                NameValuePair param = params.get(i);
                String name = param.getName();
                String value = param.getValue();
                if (i > 0) {
                    urlBuilder.append("&");
                }
                urlBuilder.append(String.format("%s=%s", name, value));
            }
        }
        String url = urlBuilder.toString();
        LogUtil.log(TAG, "url:" + url);
    }

    @Override
    protected Object runInBackground(Object context, Object[] params) {
        // The cast needs a String[]; start passes new String[0], and request never reads its
        // varargs.
        return request((Context) context, (String[]) params);
    }

    /**
     * Returns a JSONObject or JSONArray when the trimmed text starts with { or [, otherwise the
     * trimmed string itself, and null for null. Example: "  ok " yields the String "ok", which
     * request reports as ErrorDataJsonSpare.
     */
    protected Object parseJson(String source) throws JSONException {
        Object json = null;
        if (source != null) {
            source = source.trim();
            if (source.startsWith("{") || source.startsWith("[")) {
                JSONTokener jsontoke = new JSONTokener(source);
                json = jsontoke.nextValue();
            }
        }
        return json != null ? json : source;

    }

    protected ApiResult<T> request(Context context, String... params) {
        ApiResult<T> response = new ApiResult<T>();

        try {

            logUrl();

            // All transport happens here, with the signature from buildSignedUrl passed along with
            // the raw url and params. A null result skips parsing, onSuccess and error reporting,
            // so the caller gets an untouched ApiResult.
            String content = ContentCache.loadContent(context, this.url, this.params, this.buildSignedUrl(), this.timeout, this.cacheable, this.retryOnFailed);
            if (content != null) {
                Object json = this.parseJson(content);
                if (json instanceof JSONObject) {
                    JSONObject object = (JSONObject) json;
                    // A missing ret reads as -1, so only an explicit ret of 0 counts as success
                    // and gets its data parsed.
                    response.ret = object.optInt("ret", -1);
                    response.msg = object.optString("msg");
                    response.serverTime = object.optLong("stime");
                    if (response.ret == 0) {
                        // optString gives a nested object or array as its JSON text and "" when
                        // data is absent, so it is re-tokenized below; absent or scalar data
                        // reaches parseData as null.
                        String resultStr = object.optString("data");    //内容数据字符解析

                        Object resultObject = null;
                        if (resultStr != null) {
                            resultStr = resultStr.trim();
                            if (resultStr.startsWith("{") || resultStr.startsWith("[")) {
                                JSONTokener jsontoke = new JSONTokener(resultStr);
                                resultObject = jsontoke.nextValue();
                            }
                        }
                        if (response != null) {
                            // A JSONException from parseData lands in the catch below as
                            // ErrorJsonSpare, with data left unset.
                            response.data = this.parseData(resultObject);
                        }
                    }
                } else {
                    // A top-level array or plain text is reported here, yet onSuccess still runs
                    // just after.
                    onRequestError(RequestError.ErrorDataJsonSpare);
                }
                // Called for every non-null reply whatever ret was, on the thread that runs
                // request; onTaskSuccess comes later from onRequestFinished.
                this.onSuccess(context, response);
            }
        } catch (JSONException e) {
            // IOException and any other Exception also map to ErrorJsonSpare; only
            // RequestException carries its own error type.
            e.printStackTrace();
            onRequestError(RequestError.ErrorJsonSpare);
        } catch (IOException e) {
            e.printStackTrace();
            onRequestError(RequestError.ErrorJsonSpare);
        } catch (RequestException e) {
            e.printStackTrace();
            this.onRequestError(e.getErrorType());
        } catch (Exception e) {
            e.printStackTrace();
            this.onRequestError(RequestError.ErrorJsonSpare);
        }

        return response;
    }

    /**
     * Subclass hook that turns the data value into T; it receives a JSONObject, a JSONArray or
     * null.
     */
    protected abstract T parseData(Object loadObject) throws JSONException;

    /**
     * MD5 of url?name=value&... over every pair except actime and actoken. The & test uses the
     * index rather than what was written, which works because openid is at index 0: with openid,
     * actime, actoken and page=1 on url api, the hashed text is api?openid=2014&page=1.
     */
    protected String buildSignedUrl() {

        StringBuffer urlBuilder = new StringBuffer();
        urlBuilder.append(this.url);
        if (null != this.params && this.params.size() > 0) {
            urlBuilder.append("?");

            for (int i = 0; i < this.params.size(); ++i) {
                NameValuePair param = this.params.get(i);
                String name = param.getName();
                String value = param.getValue();
                if (!"actime".equals(name) && !"actoken".equals(name)) {    //排除下面这两个参数，我们另外生成两个参数值
                    if (i > 0) {
                        urlBuilder.append("&");
                    }
                    urlBuilder.append(String.format("%s=%s", name, value));
                }
            }
        }
        return Md5Util.md5(urlBuilder.toString());
    }

    protected void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Reached through handlePreExecute; onTaskStart reaches the listener before any loading dialog
     * shows.
     */
    protected void onRequestStart(Context context) {
        if (this.listener != null) {
            listener.onTaskStart(this.taskMark);
        }
        this.showLoading();
    }

    /**
     * Empty subclass hook, called from request before onRequestFinished runs.
     */
    protected void onSuccess(Context context, ApiResult<T> response) {
    }    //成功后操作

    /**
     * 完成时操作
     */
    protected void onRequestFinished(Context context, ApiResult<T> response) {
        // A request that failed has told its listener through onTaskError alone.
        if (this.listener != null && !failed) {
            listener.onTaskSuccess(this.taskMark, response);
        }
        // The dialog is closed and onComplete runs whether or not the request failed.
        this.hideLoading();
        this.onComplete(context, response);
    }

    protected void onComplete(Context context, ApiResult<T> response) {
    }

    /**
     * failed is set before the post so onRequestFinished sees it. With no listener nothing is
     * posted, because ErrorNotifier calls the listener without a null check.
     */
    protected void onRequestError(RequestError errorInfo) {
        failed = true;
        if (this.listener != null) {
            this.runOnUiThread(new ErrorNotifier(this, errorInfo));
        }

    }

    @Override
    protected void handlePreExecute(Object context) {
        this.onRequestStart((Context) context);
    }

    @Override
    protected void handlePostExecute(Object context, Object result) {
        this.onRequestFinished((Context) context, (ApiResult) result);
    }

    @Override
    protected void runOnUiThread(Runnable action) {
        // requestHandler runs on the thread that made this request, so the calling worker needs no
        // looper of its own.
        if (action != null) {
            requestHandler.post(action);
        }
    }

    /**
     * 添加参数值
     *
     * @param name
     * @param value
     */
    protected void addParam(String name, int value) {
        this.addParam(name, String.valueOf(value));

    }

    /**
     * Pairs are appended, never replaced; adding an existing name gives two entries, both logged
     * and both signed.
     */
    protected void addParam(String name, String value) {
        BasicNameValuePair bnvp = new BasicNameValuePair(name, value);
        this.params.add(bnvp);
    }

    @TargetApi(11)
    public void start(TaskCallback listener) {
        //添加回调函数
        if (listener != null) {
            // A null argument keeps whatever listener was set before.
            this.listener = listener;
        }

        // Starts the WeakAsyncTask run; the empty String array matches the String[] cast in
        // runInBackground.
        this.execute(new String[0]);
    }

    protected void setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailed = retryOnFailure;
    }

}
