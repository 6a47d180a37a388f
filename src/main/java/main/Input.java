package main;

/**
 * The keys pressed since the last frame, latched once a frame by GameCanvas.
 */
final class Input {

    private static int next = 0;
    private static int pressed = 0;

    static synchronized void press(int keys) {
        next |= keys;
    }

    static synchronized void latch() {
        pressed = next;
        next = 0;
    }

    static boolean isPressed(int mask) {
        return (pressed & mask) != 0;
    }

    /**
     * reset(0) drops what is pressed, so it reaches nothing else this frame.
     */
    static void reset(int keys) {
        pressed = keys;
    }
}
