package unnamed;

/**
 * 接口，用于加载数据状态处理的回调
 *
 */
public interface LoadCallback {
    /**
     * 加载时状态显示处理
     */
    public void onStart();

    /**
     * 加载完成后处理
     */
    public void onFinish();

    /**
     * 加载错误时的处理
     * @param message 加载错误的提示字符串
     */
    public void onError(String message);
}
