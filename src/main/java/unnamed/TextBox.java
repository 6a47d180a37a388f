package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Paged text revealed one character a frame; one text shows at a time, so every field is static.
 */
public final class TextBox {

    private static String text = null;
    private static int width = 0;
    private static Vector lines = new Vector();
    private static int linesPerPage = 1;
    private static int page = 0;
    /** Characters of the current page revealed so far. */
    private static int shown = 0;

    /**
     * Wraps the text to w, pages it by h and draws the revealed part of the current page; a new
     * text starts on its first page, hidden.
     */
    public static void drawText(Graphics g, String s, int rgb, int x, int y, int w, int h) {
        if (!s.equals(text) || w != width) {
            text = s;
            width = w;
            lines.removeAllElements();
            int start = 0;
            for (int i = 1; i < s.length(); i++) {
                if (FontInfo.font.substringWidth(s, start, i + 1 - start) > w) {
                    lines.addElement(s.substring(start, i));
                    start = i;
                }
            }
            lines.addElement(s.substring(start));
            page = 0;
            shown = 0;
        }
        linesPerPage = Math.max(1, h / FontInfo.lineHeight);
        g.setFont(FontInfo.font);
        g.setColor(rgb);
        int left = shown;
        for (int i = page * linesPerPage; i < lines.size() && i < (page + 1) * linesPerPage && left > 0; i++) {
            String line = (String) lines.elementAt(i);
            g.drawSubstring(line, 0, Math.min(left, line.length()), x, y + (i - page * linesPerPage) * FontInfo.lineHeight, Graphics.TOP | Graphics.LEFT);
            left -= line.length();
        }
        if (!isDone()) {
            shown++;
        }
    }

    private static int pageLength() {
        int length = 0;
        for (int i = page * linesPerPage; i < lines.size() && i < (page + 1) * linesPerPage; i++) {
            length += ((String) lines.elementAt(i)).length();
        }
        return length;
    }

    public static boolean isDone() {
        return shown >= pageLength();
    }

    /** A page follows the current one. */
    public static boolean hasNextPage() {
        return (page + 1) * linesPerPage < lines.size();
    }

    public static void nextPage() {
        if (hasNextPage()) {
            page++;
            shown = 0;
        }
    }

    public static void prevPage() {
        if (page > 0) {
            page--;
            shown = 0;
        }
    }

    public static void showAll() {
        shown = pageLength();
    }

    /** Back to the first page, hidden, or fully shown with true. */
    public static void reset(boolean all) {
        page = 0;
        shown = 0;
        if (all) {
            showAll();
        }
    }

    /** Draws the text with a one pixel outline; x -1 centres it on the screen. */
    public static void drawOutlinedText(Graphics g, String s, int x, int y, int rgb, int outlineRgb, int anchor) {
        if (x == -1) {
            x = (240 - FontInfo.font.stringWidth(s)) >> 1;
        }
        g.setFont(FontInfo.font);
        g.setColor(outlineRgb);
        for (int i = 0; i < 9; i++) {
            g.drawString(s, x + i % 3 - 1, y + i / 3 - 1, anchor);
        }
        g.setColor(rgb);
        g.drawString(s, x, y, anchor);
    }

    public static void drawSoftKeys(Graphics g, String left, String right) {
        int y = 318 - FontInfo.lineHeight;
        drawOutlinedText(g, left, 3, y, 0xFFFFFF, 0, Graphics.TOP | Graphics.LEFT);
        drawOutlinedText(g, right, 237, y, 0xFFFFFF, 0, Graphics.TOP | Graphics.RIGHT);
    }
}
