/*
 * Holds four fixed int constants for use by other classes.
 */
package unnamed;

public final class ResourceIds {
  public static final int resIdOne = 2130968585;
  public static final int resIdTwo = 2130968586;
  public static final int resIdThree = 2130968583;
  public static final int resIdFour = 2130968584;
}
