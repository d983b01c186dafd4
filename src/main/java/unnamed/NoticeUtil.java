package unnamed;

/**
 * 提示工具，同 ToastUtil
 */
public class NoticeUtil extends ToastUtil {
}
