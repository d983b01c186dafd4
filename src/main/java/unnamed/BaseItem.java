package unnamed;

/**
 * 列表数据项的基类
 */
public class BaseItem {
}
