/*
 * Checks a name with one regex; matches() requires the whole string to fit.
 */
package unnamed;

/**
 * 用户名格式校验：2到20位字母、数字、下划线、汉字、@或点
 */
public class UsernameValidator {

	public static boolean isValid(String name) {
		return name.matches("[A-Za-z0-9_\\u4e00-\\u9fa5@.]{2,20}");
	}
}
