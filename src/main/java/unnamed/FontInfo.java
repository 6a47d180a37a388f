package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The one font the game draws text with.
 */
public final class FontInfo {

    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static int lineHeight = font.getHeight();
    /** The width of a full-width character. */
    public static int charWidth = font.charWidth('\u4e2d');
}
