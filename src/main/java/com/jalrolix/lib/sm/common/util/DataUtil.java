/*
 * Static helpers for rewriting subscriber numbers between a "51"-prefixed form and a bare form,
 * null-tolerant comparison and parsing, zero-padded counters and pipe-joined strings.
 */
package com.jalrolix.lib.sm.common.util;

public class DataUtil {

  private static final String PRE_FIX = "51";

  /**
   * Examples: "0987" becomes "51987", "51987" is unchanged and "987" becomes "51987". A bare
   * number that already begins with 51 is left as it is. A null argument throws.
   */
  public static String getStardardIsdnToIN(String isdn) {
    if (isdn.startsWith("0")) {
      return PRE_FIX + isdn.substring(1);
    } else if (isdn.startsWith(PRE_FIX)) {
      return isdn;
    } else {
      return PRE_FIX + isdn;
    }
  }

  /**
   * This reverses the method above: "0987" and "51987" both become "987".
   */
  public static String getStardardIsdnToDB(String isdn) {
    if (isdn.startsWith("0")) {
      return isdn.substring(1);
    } else if (isdn.startsWith(PRE_FIX)) {
      return isdn.substring(PRE_FIX.length());
    } else {
      return isdn;
    }
  }
  
  /**
   * Returns false if either value is null, even when both are null.
   */
  public static boolean safeEqual(Long first, Long second) {
    return first != null && second != null && first.compareTo(second) == 0;
  }
  
  public static boolean safeEqual(String first, String second) {
    return first != null && second != null && first.equals(second);
  }

  /**
   * Example: "00042" with an increment of 3 gives "00045". The padding is a minimum width, so
   * 99999 + 1 gives "100000". Non-numeric input throws NumberFormatException.
   */
  public static String increaseCurNo(String curNo, int increment) {
    return String.format("%05d", Integer.parseInt(curNo.toString()) + increment);
  }

  public static String createLog(String info) {
    return info;
  }
  public static boolean isNullOrEmpty(String str) {
	  return (str == null || str.equals(""));
  }
  
  /**
   * Returns null for null input or unparsable text such as "12.0".
   */
  public static Long safeToLong(Object obj) {
	  Long result = null;
	  try {
		  result = Long.parseLong(obj.toString());
	  } catch(Exception ex) {
		  
	  }
	  return result;
  }
  
  /**Ngan cach bang dau |
   * */
  public static String connectString (Object... args) {
	  // A null element is appended as "null", so ("a", 1, null) gives "a|1|null".
	  if(args == null || args.length == 0) {
		  return "";
	  }
	  StringBuilder content = new StringBuilder();
	  content.append(args[0]);
	  for(int i=1;i<args.length;i++) {
		  content.append("|").append(args[i]);
	  }
	  return content.toString();
  }
}
