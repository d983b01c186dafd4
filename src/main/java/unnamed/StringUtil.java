/*
 * Treats null and whitespace-only text as empty, so "  " counts as empty.
 */
package unnamed;

public class StringUtil {
	/**
	 * 判断是否为空
	 */
	public static boolean isEmpty(String s) {
		return s == null || "".equals(s.trim());
	}
}
