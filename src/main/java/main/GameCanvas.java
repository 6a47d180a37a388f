/*
 * Runs the frame loop on a thread of its own, started by cMIDlet. Each pass latches the keys
 * queued since the last pass into Input. If PromoMenu.updatePurchase returns true, its purchase
 * flow takes the frame; otherwise the loop draws the main menu (state 5) or the recommendation
 * page (state 6). It then flushes the frame. Key callbacks arrive on the UI thread: they set the
 * held bits in KeyInput and queue presses in Input for the next latch.
 */
package main;

import javax.microedition.lcdui.Graphics;

import unnamed.FontInfo;
import unnamed.KeyInput;
import unnamed.Painter;
import unnamed.TextBox;

/**
 * The full-screen 240x320 canvas and its frame loop.
 */
public final class GameCanvas extends javax.microedition.lcdui.game.GameCanvas implements Runnable {

    static Graphics graphics;
    /** The camera, which EffectPool stores its slots relative to. */
    static int X = 0;
    static int Y = 0;
    /** 5 is the main menu, 6 the recommendation page. */
    static int state = 5;
    static int menuIndex = 0;
    private static String menuTexts[] = {"开启剧情所有关卡", "原地复活", "内力无限", "20000金币", "精品游戏推荐"};

    GameCanvas() {
        super(false);
        setFullScreenMode(true);
        graphics = getGraphics();
    }

    public void run() {
        while (true) {
            long start = System.currentTimeMillis();
            Input.latch();
            if (!PromoMenu.updatePurchase()) {
                if (state == 5) {
                    drawMenu();
                } else if (state == 6) {
                    PromoMenu.drawRecommendPage();
                }
            }
            flushGraphics();
            try {
                // Aims at a 50 ms frame with a 10 ms floor: a 12 ms frame sleeps 38 ms, and a 45
                // ms frame still sleeps 10.
                Thread.sleep(Math.max(10, 50 - (System.currentTimeMillis() - start)));
            } catch (InterruptedException e) {
            }
        }
    }

    private static void drawMenu() {
        Painter.fillBackground(graphics, 0);
        for (int i = 0; i < menuTexts.length; i++) {
            // Rows are 30 pixels high from y 80, and the text is centred in its row: a line height
            // of 18 gives (30-18)>>1 = 6.
            int itemY = 80 + i * 30;
            if (menuIndex == i) {
                graphics.setColor(0x52B5DA);
                graphics.fillRect(0, itemY, 240, 30);
            }
            TextBox.drawOutlinedText(graphics, menuTexts[i], -1, itemY + ((30 - FontInfo.lineHeight) >> 1), 0xFFFFFF, 0x59002C, Graphics.TOP | Graphics.LEFT);
        }
        // By keyBit's bits, 49184 is the left soft key, FIRE and key 5; 5140 is UP, LEFT and keys
        // 2 and 4; 10560 is DOWN, RIGHT and keys 6 and 8.
        if (Input.isPressed(49184)) {
            if (menuIndex < 4) {
                PromoMenu.startPurchase(menuIndex);
            } else {
                TextBox.reset(false);
                state = 6;
            }
        } else if (Input.isPressed(5140)) {
            // Adding length-1 instead of subtracting 1 keeps the index non-negative, so 0 wraps to
            // 4.
            menuIndex = (menuIndex + menuTexts.length - 1) % menuTexts.length;
        } else if (Input.isPressed(10560)) {
            menuIndex = (menuIndex + 1) % menuTexts.length;
        }
    }

    protected void keyPressed(int keyCode) {
        int key = keyBit(keyCode);
        KeyInput.held |= key;
        // Release clears the held bit, but the press stays queued in Input, so a tap shorter than
        // a frame still counts.
        Input.press(key);
    }

    protected void keyReleased(int keyCode) {
        KeyInput.held &= ~keyBit(keyCode);
    }

    /**
     * Keys 0-9 are bits 0-9, then UP, DOWN, LEFT, RIGHT, FIRE, the left and the right soft key.
     */
    private int keyBit(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return 1 << (keyCode - KEY_NUM0);
        } else if (keyCode == -6) {
            return 32768;
        } else if (keyCode == -7) {
            return 65536;
        }
        switch (getGameAction(keyCode)) {
            case UP:
                return 1024;
            case DOWN:
                return 2048;
            case LEFT:
                return 4096;
            case RIGHT:
                return 8192;
            case FIRE:
                return 16384;
        }
        return 0;
    }
}
