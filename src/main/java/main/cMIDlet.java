package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class cMIDlet extends MIDlet {

    static cMIDlet instance;
    private GameCanvas canvas;

    protected void startApp() {
        // startApp runs again after a pause, and then only shows the canvas again.
        if (canvas == null) {
            instance = this;
            new PromoMenu();
            PromoMenu.loadData();
            canvas = new GameCanvas();
            new Thread(canvas).start();
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
