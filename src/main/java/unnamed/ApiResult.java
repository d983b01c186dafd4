/*
 * Typed response envelope; a fresh instance reads as an error, ret -1 with the default message,
 * stamped with local construction time.
 */
package unnamed;

import java.io.Serializable;

public class ApiResult<T> implements Serializable {

    /**
     * 0表示正常，-1表示错误
     */
    public int ret = -1;
    /**
     * 返回结果描述
     */
    public String msg = "暂无数据";
    /**
     * 服务器时间戳，Unix纪元格式
     */
    public long serverTime = System.currentTimeMillis();

    /**
     * 返回数据
     */
    public T data;

}
