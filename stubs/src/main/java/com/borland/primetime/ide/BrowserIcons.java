// Stands in for JBuilder's OpenTools class com.borland.primetime.ide.BrowserIcons (plain stand-in
// written from its callers): the browser's shared icons, here blank placeholders.
package com.borland.primetime.ide;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class BrowserIcons {
    public static final Icon ICON_ERROR = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
}
