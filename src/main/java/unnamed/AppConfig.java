/*
 * Persists app settings as key-value pairs, either in SharedPreferences or in a Properties file
 * inside a private app directory, with the choice fixed by the mode constant (currently
 * preferences). The constructor stores the Context and opens the preferences file and its editor
 * in static fields, and every static method uses them. Until the constructor runs, preference
 * reads return the default and writes return false. get picks a typed getter from the runtime type
 * of the default, set picks a typed put from the runtime type of the value, and the file path
 * stores every value as text.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig {

	static private Context m_context;
	static private SharedPreferences sharedPreferences;
	static private SharedPreferences.Editor editor;

	private final static CacheMode mode = CacheMode.preference; // 缓存方式
	private final static String APP_CONFIG = "appconfig";

	/**
	 * Each new instance overwrites the static context, preferences and editor, so the last Context
	 * passed is the one every static call uses.
	 */
	public AppConfig(Context cxt) {
		m_context = cxt;
		sharedPreferences = m_context.getSharedPreferences(APP_CONFIG, m_context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	/**
	 * The default's runtime type picks the getter and is also the fallback. For example,
	 * get("loading_aid", 0) boxes to Integer, calls getInt and returns an Integer. A Double
	 * default, or a null one, matches no branch and is looked up as text in the properties file; a
	 * missing key then gives String.valueOf of the default, so a null default comes back as the
	 * text null. As with SharedPreferences in general, reading a key stored under another type
	 * throws ClassCastException.
	 */
	public static Object get(String key, Object defavlue) {
		Object value = defavlue;
		switch (mode) {
			case file:
				Properties propties = loadProperties();
				if (propties != null)
					value = propties.getProperty(key, String.valueOf(defavlue));
				break;
			case preference:
				if (defavlue instanceof String)
					value = sharedPreferences != null ? sharedPreferences.getString(key, String.valueOf(defavlue)) : String.valueOf(defavlue);
				else if (defavlue instanceof Integer)
					value = sharedPreferences != null ? sharedPreferences.getInt(key, Integer.parseInt(defavlue.toString())) : defavlue;
				else if (defavlue instanceof Long)
					value = sharedPreferences != null ? sharedPreferences.getLong(key, Long.parseLong(defavlue.toString())) : defavlue;
				else if (defavlue instanceof Boolean)
					value = sharedPreferences != null ? sharedPreferences.getBoolean(key, Boolean.parseBoolean(defavlue.toString())) : defavlue;
				else if (defavlue instanceof Float)
					value = sharedPreferences != null ? sharedPreferences.getFloat(key, Float.parseFloat(defavlue.toString())) : defavlue;
				else {
					// 其他类型从配置文件读取
					Properties fallback = loadProperties();
					if (fallback != null)
						value = fallback.getProperty(key, String.valueOf(defavlue));
				}
				break;
			default:
				break;
		}

		return value;
	}

	/**
	 * Reads the file named appconfig inside the private appconfig directory. Any failure, a
	 * missing file on first run included, is swallowed and gives an empty or partly loaded
	 * Properties, so this method never returns null.
	 */
	public static Properties loadProperties() {
		Properties props = new Properties();
		FileInputStream fis = null;
		try {
			File dirConf = m_context.getDir(APP_CONFIG, m_context.MODE_PRIVATE);
			fis = new FileInputStream(dirConf.getPath() + File.separator + APP_CONFIG);
			props.load(fis);
		} catch (Exception e) {
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return props;
	}

	/**
	 * Replaces the whole file with the given Properties, so callers must pass the full set they
	 * loaded, as set does. Errors are printed and otherwise ignored.
	 */
	public static void saveProperties(Properties props) {
		FileOutputStream fos = null;
		try {
			File dirConf = m_context.getDir(APP_CONFIG, m_context.MODE_PRIVATE);

			File conf = new File(dirConf, APP_CONFIG);
			fos = new FileOutputStream(conf);

			props.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns false when the constructor has not run, or when the value is not a String, Integer,
	 * Long, Boolean or Float; a Double, for example, is not stored. Each write commits at once and
	 * returns whether the commit succeeded.
	 */
	private static boolean putValue(String key, Object value, boolean isSync) {
		if (editor == null)
			return false;

		if (value instanceof String) {
			editor.putString(key, String.valueOf(value));
			return isSync ? editor.commit() : editor.commit();
		} else if (value instanceof Integer) {
			editor.putInt(key, Integer.valueOf(String.valueOf(value)));
			return isSync ? editor.commit() : editor.commit();
		} else if (value instanceof Long) {
			editor.putLong(key, Long.valueOf(String.valueOf(value)));
			return isSync ? editor.commit() : editor.commit();
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, Boolean.valueOf(String.valueOf(value)));
			return isSync ? editor.commit() : editor.commit();
		} else if (value instanceof Float) {
			editor.putFloat(key, Float.valueOf(String.valueOf(value)));
			return isSync ? editor.commit() : editor.commit();
		}

		return false;
	}

	/**
	 * In file mode the value is stored as its text form and the result is true whatever the save
	 * did. In preference mode the result is putValue's.
	 */
	public static boolean set(String key, Object value) {
		switch (mode) {
			case file:
				Properties propties = loadProperties();
				if (propties != null) {
					propties.setProperty(key, String.valueOf(value));
					saveProperties(propties);
				}
				break;
			case preference:
				return putValue(key, value, true);
			default:
				return false;
		}

		return true;
	}
}
