package unnamed;

/**
 * The keys held now, one bit a key, kept by the canvas: 1<<0..1<<9 keys 0-9, 1024 UP, 2048 DOWN,
 * 4096 LEFT, 8192 RIGHT, 16384 FIRE, 32768 the left and 65536 the right soft key.
 */
public final class KeyInput {

    public static int held = 0;

    public static boolean isDown(int mask) {
        return (held & mask) != 0;
    }
}
