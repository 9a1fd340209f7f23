/*
 * Packs a version's major, minor and very-minor parts into one int, a byte each at bits 16, 8 and
 * 0, and turns such numbers into hex strings, back from hex, or into dotted text.
 */
package com.zennobex.droplet.client;

public class DcVersion
{
  public static final int kMaskMajor = 0x00ff0000;
  public static final int kMaskMinor = 0x0000ff00;
  public static final int kMaskVeryMinor = 0x000000ff;

  public static final int kShiftMajor = 16;
  public static final int kShiftMinor = 8;
  public static final int kShiftVeryMinor = 0;

  // Each part of the version number must be less than or equal to 255,
  // otherwise 0 is returned.
  public static int CreateVersionNumber(int majorVersion,
      int minorVersion,
      int veryMinorVersion)
  {
    if (majorVersion > 255 ||
        minorVersion > 255 ||
        veryMinorVersion > 255)
    {
      return 0;
    }

    // For example, 2, 33 and 0 become 0x020000 | 0x2100 | 0 = 0x022100.
    return ((majorVersion << kShiftMajor) |
            (minorVersion << kShiftMinor) |
            (veryMinorVersion << kShiftVeryMinor));
  }

  public static int CreateVersionNumber(String sVersion) {
    try {
      // A malformed hex string falls through the catch and yields 0.
      return Integer.parseInt(sVersion, 16);
    } catch (NumberFormatException e) {
    }
    return 0;
  }

  public static String CreateVersionString(int versionNumber)
  {
    return Integer.toHexString(versionNumber);
  }

  public static int ParseVersionString(String versionString)
  {
    // Unlike the String overload of CreateVersionNumber, a bad string here throws
    // NumberFormatException to the caller.
    return Integer.parseInt(versionString, 16);
  }

  public static String CreateHumanReadableVersionString(int versionNumber)
  {
    int majorVersion = versionNumber & kMaskMajor;
    int minorVersion = versionNumber & kMaskMinor;
    int veryMinorVersion = versionNumber & kMaskVeryMinor;

    majorVersion >>= kShiftMajor;
    minorVersion >>= kShiftMinor;
    veryMinorVersion >>= kShiftVeryMinor;

    String veryMinorVersionString = "";
    // A zero very-minor part is left out: 0x00022100 gives "2.33" while 0x00022101 gives "2.33.1".
    if (veryMinorVersion > 0)
    {
      veryMinorVersionString = "." + veryMinorVersion;
    }

    return majorVersion + "." + minorVersion +
      veryMinorVersionString;
  }
}
