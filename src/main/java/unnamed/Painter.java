/*
 * Static drawing helpers for the fixed 240x320 screen: a full-screen fill, bordered panels and
 * translucent fills.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Painter {

    public static void fillBackground(Graphics g, int rgb) {
        g.setColor(rgb);
        g.fillRect(0, 0, 240, 320);
    }

    public static void drawPanel(Graphics g, int x, int y, int w, int h, int border, int fill) {
        g.setColor(fill);
        g.fillRect(x, y, w, h);
        g.setColor(border);
        // Width and height less one, since drawRect covers w+1 by h+1 pixels.
        g.drawRect(x, y, w - 1, h - 1);
    }

    /**
     * Fills with a translucent colour, alpha in the top byte.
     */
    public static void fillAlpha(Graphics g, int x, int y, int w, int h, int argb) {
        int row[] = new int[w];
        for (int i = 0; i < w; i++) {
            row[i] = argb;
        }
        for (int i = 0; i < h; i++) {
            // The same one-row array is drawn h times with alpha processing on.
            g.drawRGB(row, 0, w, x, y + i, w, 1, true);
        }
    }
}
