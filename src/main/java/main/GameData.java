package main;

/**
 * Game state that the purchases change.
 */
public final class GameData {

    /** 剧情所有关卡已开启. */
    static boolean unlocked = false;
    /** 游戏币. */
    static int bonus = 0;
}
