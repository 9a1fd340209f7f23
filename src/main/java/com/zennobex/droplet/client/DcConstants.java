package com.zennobex.droplet.client;

import java.awt.Color;

/*
 * The Constants interface is a common place to stash app specific constants.
 */

public interface DcConstants {

  /* Some color constants.*/
  final static public Color kDropletGreen = new Color(0, 204, 0);

  /* Addresses of the client update and e-mail services. */
  static final public String kClientUpdateUrl =
           "http://clienthost.example/Client/Update/update.asp";
  /**
   * Like every field of an interface, these are implicitly public, static and final. A class
   * implementing DcConstants can use them unqualified.
   */
  static final public String kClientVersionUrl =
           "http://clienthost.example/Client/Update/version.txt";
  static final public String kEmailerUrl =
      "http://mailhost.example/Services/Email/EMailDroplet.asp";

  /* The time period between client update checks.
   * Currently the period is set to two weeks in ms. */
  final static public long kClientUpdatePeriodicity = 1000L * 60L * 60L * 24L * 14L;

  /* The protocol version and the current client version as a hex string of
   * the major, minor and very minor numbers.*/
  final static public int kCurrentClientVersion  = 0x00022100;
  /**
   * Both use the layout DcVersion reads: major in bits 16 to 23, minor in bits 8 to 15, very minor
   * in bits 0 to 7. They are equal here but are separate values.
   */
  final static public int kCurrentProtocolVersion = 0x00022100;
  /* The forms currently supported by this client.*/
  static final public String kCurrentSupportedForms = "ASCII"+","+"UTF-8";

  /* Server paths of the HTTP and HTTPS tunnels.*/
  static final public String kHttpTunnel = "/DropletSupport/DropletHttpTunnel.dll";
  /**
   * The HTTPS tunnel has the same dll name but sits under a different directory.
   */
  static final public String kHttpsTunnel = "/SecureDropletSupport/DropletHttpTunnel.dll";
  /**
   * This is the same dll as kHttpTunnel, and the query string selects the client id request.
   */
  static final public String kClientIdManager = "/DropletSupport/DropletHttpTunnel.dll?GetClientId";

  /* Server paths of images.*/
  static final public String kDropletIconUrl =
      "/DropletSupport/images/droplet.gif";
  static final public String kWorkingIconUrl =
      "/DropletSupport/images/workingicon.gif";

  /**
   * These paths begin with "/" so they can be appended to a server's base address.
   */
  final static public String kDropletMenuIconUrl = "/DropletSupport/images/dmi_normal.gif";
  final static public String kDropletErrorIcon = "/DropletSupport/images/ErrorIcon.gif";
  /**
   * These are the standard HTTP and HTTPS ports. The droplets port is separate from both.
   */
  final static public int kDefaultHttpPort = 80;
  final static public int kDefaultHttpsPort = 443;
  final static public int kDefaultDropletsPort = 8194;

  final static public String kSelectedDropletMenuIconUrl = "/DropletSupport/images/dmi_selected.gif";
  final static public int kDropletMenuIconWidth = 17;
  final static public int kDropletMenuIconHeight = 17;

  /* Default spacing in pixels.*/
  final static public int    kPixelsFromEdgeX = 7;
  final static public int    kPixelsFromEdgeY = 7;
  final static public int    kPixelsBetweenControlsX = 4;
  final static public int    kPixelsBetweenControlsY = 4;

  final static public int kMsgTextMarginX      = 35;
  final static public int kMsgTextMarginY      = 5;
  final static public int kMsgLineSpacingExtra = 0;

  /* The gap between the message text and its icon, in pixels. */
  final static public int kMsgIconTextGap      = 5;

  /* The address for saving a droplet to the webtop. */
  final static public String kSaveToWebtopUrl = "http://webtophost.example/DwAddDroplet.asp";

  /**
   * These are plain folder names with no path separator.
   */
  final static public String kCertificatesFolderName = "DropletCertificates";
  final static public String kComponentsFolderName   = "Components";
  final static public String kSecurityFolderName     = "Security";

                   final static public String kSystemPropertiesFileName = "dc.1.system.properties";

  /**
   * The trailing "|" is part of each prefix, so any text appended follows the separator directly.
   */
  final static public String kAppInvokeDriplineMsg = "AppInvoke|";
  final static public String kPollStatusDriplineMsg = "PollStatus|";

  /**
   * The trailing "/" lets component names be appended directly.
   */
  final static public String kDropletsComponentRepository =
                       "https://clienthost.example/client/components/";

  /* The tail end of the url to post data to the server.*/
  static final public String kRedirectorPath = "/DropletSupport/DropletRedirector.dll";

  /* The URL for registering with the website. */
  static final public String kMyDropletsRegisterUrl = "http://accounthost.example/scripts/register.asp";

  /* The URL for help with a forgotten website password. */
  static final public String kMyDropletsPasswordUrl = "http://accounthost.example/scripts/HelpForgotPassword.shtml";

  /* Status bar constants for the connect status components.*/
  static final public int kStatusComponentHeight      = 14;
  static final public int kWorkingBarStartDelay       = 1000;
  static final public int kWorkingBarFrameDelay       = 5;
  static final public int kStatusLightFadeDelay       = 500;
  /**
   * Color.green is already at full green with no red or blue, so brighter() gives the same RGB as
   * Color.green. The same holds for kDataLightOnColor and kDataLightFadeColor1.
   */
  static final public Color kConnectLightOnColor      = Color.green.brighter();
  static final public Color kConnectLightOffColor     = Color.gray;
  static final public Color kConnectLightWorkingColor = Color.yellow;
  static final public Color kConnectLightErrorColor   = Color.red;
  static final public Color kDataLightOnColor         = Color.green.brighter();
  static final public Color kDataLightFadeColor1      = Color.green;
  static final public Color kDataLightFadeColor2      = Color.green.darker();
  static final public Color kDataLightOffColor        = Color.gray;
  static final public Color kDataLightBorderColor     = Color.black;
}
