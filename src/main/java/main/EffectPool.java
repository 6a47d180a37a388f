/*
 * Keeps a ring of 15 effect records, each holding screen-relative x and y, a counter set to 0, a
 * frame index, a flip flag and an in-use flag at index 5; reset clears every in-use flag and
 * rewinds the cursor.
 */
package main;

public final class EffectPool {

    int slots[][] = new int[15][6];
    int nextSlot = 0;

    final void addEffect(int x, int y, int frameIndex, boolean flip) {
        if (nextSlot >= slots.length) {
            nextSlot = 0;
        }
        // An occupied slot makes the call drop the new effect, and the cursor does not advance.
        if (slots[nextSlot][5] != 0) {
            return;
        }
        slots[nextSlot][0] = x - GameCanvas.X;
        slots[nextSlot][1] = y - GameCanvas.Y - 6;
        slots[nextSlot][2] = 0;
        slots[nextSlot][3] = frameIndex;
        slots[nextSlot][4] = flip ? 1 : 0;
        slots[nextSlot][5] = 1;
        nextSlot++;
    }

    final void reset() {
        for (int i = 0; i < slots.length; i++) {
            slots[i][5] = 0;
        }
        nextSlot = 0;
    }
}
