/*
 * Two ways a configuration cache can be stored: in a file or in preferences.
 */
package unnamed;

/**
 * 配置缓存方式
 */
public enum CacheMode {
    file, preference
}
