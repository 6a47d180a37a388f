package main;

import javax.microedition.lcdui.Graphics;

import unnamed.FontInfo;
import unnamed.Painter;
import unnamed.TextBox;

/**
 * Grants what each purchase text promises and shows it once.
 */
final class Rewards {

    /** 内力无限: skills use no inner power. */
    static boolean enabled = false;
    /** The item whose reward is still to be shown, or -1. */
    static int pending = -1;
    // Item 1's revive belongs to the fight, so it shows the bonus alone.
    private static String rewardTexts[] = {"剧情所有关卡已开启", "", "内力无限已开启", "金币+20000"};

    static void grant(int item) {
        GameData.bonus += 6666;
        if (item == 0) {
            GameData.unlocked = true;
        } else if (item == 2) {
            enabled = true;
        } else if (item == 3) {
            GameData.bonus += 20000;
        }
        pending = item;
    }

    static boolean update() {
        if (pending < 0) {
            return false;
        }
        Painter.drawPanel(GameCanvas.graphics, 20, 100, 200, 120, 0xFFB001, 0x8E4629);
        TextBox.drawOutlinedText(GameCanvas.graphics, "获得奖励", -1, 110, 0xFF8E08, 0xFFFFFF, Graphics.TOP | Graphics.LEFT);
        TextBox.drawOutlinedText(GameCanvas.graphics, "游戏币+6666", -1, 120 + FontInfo.lineHeight, 0xEDFFA4, 0, Graphics.TOP | Graphics.LEFT);
        TextBox.drawOutlinedText(GameCanvas.graphics, rewardTexts[pending], -1, 130 + 2 * FontInfo.lineHeight, 0xEDFFA4, 0, Graphics.TOP | Graphics.LEFT);
        TextBox.drawSoftKeys(GameCanvas.graphics, "确定", "");
        if (Input.isPressed(49184)) {
            pending = -1;
        }
        return true;
    }

    /**
     * Refusing the levels (0) or the revive (1) ends the run; refusing 2 or 3 costs nothing.
     */
    static void decline(int item) {
        if (item < 2) {
            GameCanvas.state = 5;
        }
    }
}
