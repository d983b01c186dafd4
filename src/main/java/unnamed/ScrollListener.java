package unnamed;

/**
 * 接口，列表滚动时的回调
 */
public interface ScrollListener {
    /**
     * 列表滚动时调用
     * @param dy 大于0表示向列表顶部滚动，小于0表示向底部滚动
     */
    public void onScroll(int dy);

    /**
     * 滚动到列表末尾时调用
     */
    public void onScrollEnd();
}
