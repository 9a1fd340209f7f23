/*
 * Shared contract for droplet parameter stores: the constants name the known keys, each typed
 * getter returns the value under its key, and getDrpArg and setDrpArg reach any key; both
 * implementations in this package lower-case the key in those two methods, matching these
 * lower-case constants.
 */
package com.dalvavik.utils;

public interface DropletDrpParamsI
{
    public static final String PARAM_WIDTH="width";
    public static final String PARAM_HEIGHT="height";
    public static final String PARAM_ADDRESS="address";
    public static final String PARAM_CALC="calc";
    public static final String PARAM_IMAGEDIR="imagedir";
    public static final String PARAM_IMAGEJAR="imagejar";
    public static final String PARAM_ICONDATA="icondata";
    public static final String PARAM_PORT="port";

    public String getWidth();
    public String getHeight();
    public String getAddress();
    public String getCalc();
    public String getImagedir();
    public String getImagejar();
    public String getIcondata();
    public String getPort();

    public String getDrpArg(String key);
    public void setDrpArg(String key,String value);
}
