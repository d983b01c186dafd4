package unnamed;

/**
 * 网络请求错误类型
 */
public enum RequestError {
    /**
     * Kinds of failure carried by RequestException through getErrorType.
     */
    ErrorRequest,  //网络请求错误
    ErrorConnect,//服务器连接失败
    ErrorNetworkIsNull,//网络不可用
    ErrorJsonSpare,//Json解析错误
    ErrorDataJsonSpare,//解析Data数据错误
    ErrorOther;//其它错误
}
