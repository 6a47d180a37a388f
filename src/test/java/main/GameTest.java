/*
 * Boots the MIDlet once in a headless emulator and wraps the emulator in a proxy that can override
 * JAD entries and record platformRequest URLs. SMS goes through a scripted connection that lets a
 * set number of messages through. Each test presses keys through the display, and PromoMenu's
 * private state is read by reflection. Because input is latched once a frame, each step presses a
 * key and then polls until the game state changes. After each test, the connection and the
 * overrides are removed and PromoMenu is constructed again.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;
import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorAdapter;

import unnamed.FontInfo;
import unnamed.SmsSender;
import unnamed.TextBox;

/**
 * Starts the game in MicroEmulator's in-process runner and drives its frame loop with key presses.
 */
public class GameTest {

    /**
     * -6 and -7 are the codes keyBit maps to the left (是) and right (否) soft keys.
     */
    static final int UP = -1, DOWN = -2, FIRE = -5, YES = -6, NO = -7;
    static final String CODES = " 117 013 Z600 0001 0002 0003 0004 0005 ";
    /** JAD entries the test overrides; a null value makes the entry missing. */
    static final Map<String, String> properties = new HashMap<String, String>();
    /** What the test's own SMS connection sent, as "address content". */
    static final List<String> sent = new Vector<String>();
    /** How many more messages the test's own SMS connection lets through. */
    static int allowed;
    /**
     * The last URL passed to platformRequest, recorded by the proxy.
     */
    static String requested;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--device", "org/microemu/device/large/device.xml",
            "--appclassloader", "system", "--propertiesjad", "game.jad", "main.cMIDlet"});
        // graphics is set in the canvas constructor, so the MIDlet has started by the time it is
        // non-null.
        await(() -> GameCanvas.graphics != null);
        final MicroEmulator phone = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(GameTest.class.getClassLoader(),
                new Class[] {MicroEmulator.class}, (proxy, method, args) -> {
                    if (method.getName().equals("platformRequest")) {
                        requested = (String) args[0];
                    } else if (method.getName().equals("getAppProperty") && properties.containsKey(args[0])) {
                        return properties.get(args[0]);
                    }
                    // The call still reaches the real emulator, so platformRequest is only
                    // recorded, not suppressed.
                    return method.invoke(phone, args);
                }));
    }

    @After
    public void restoreConfig() {
        // Without this adapter, opening an SMS connection fails, so messages are unpaid unless a
        // test calls allowMessages.
        ImplFactory.unregistedGCF("sms", sms);
        properties.clear();
        new PromoMenu();
    }

    /** The test's own SMS connection, the one way a message goes through. */
    static final ConnectorAdapter sms = new ConnectorAdapter() {
        public Connection open(final String name, int mode, boolean timeouts) {
            final String[] payload = new String[1];
            return (Connection) Proxy.newProxyInstance(GameTest.class.getClassLoader(),
                    new Class[] {MessageConnection.class, TextMessage.class}, (proxy, method, args) -> {
                        if (method.getName().equals("newMessage")) {
                            return proxy;
                        } else if (method.getName().equals("setPayloadText")) {
                            payload[0] = (String) args[0];
                        } else if (method.getName().equals("send")) {
                            // Post-decrement: with allowed 1, the first send goes and leaves 0,
                            // and the second throws. SmsSender.run catches the throw and stops.
                            if (allowed-- <= 0) {
                                throw new IOException("not sent");
                            }
                            sent.add(name + " " + payload[0]);
                        }
                        return null;
                    });
        }
    };

    /** Lets the given number of messages go through the test's own connection, then fails. */
    static void allowMessages(int count) {
        allowed = count;
        sent.clear();
        ImplFactory.registerGCF("sms", sms);
    }

    /**
     * Polls every 5 ms for up to 10 s, then fails with "timed out".
     */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    static void press(int keyCode) {
        MIDletBridge.getMIDletAccess(cMIDlet.instance).getDisplayAccess().keyPressed(keyCode);
        // The release comes at once; the press is still queued in Input, so the next frame sees
        // it.
        MIDletBridge.getMIDletAccess(cMIDlet.instance).getDisplayAccess().keyReleased(keyCode);
    }

    static Object promo(String name) throws Exception {
        Field field = PromoMenu.class.getDeclaredField(name);
        field.setAccessible(true);
        // get(null) works because every field read this way is static.
        return field.get(null);
    }

    static int dialogState() throws Exception {
        return (Integer) promo("dialogState");
    }

    static boolean active() throws Exception {
        return (Boolean) promo("active");
    }

    static void choose(int line) throws Exception {
        while (GameCanvas.menuIndex != line) {
            final int was = GameCanvas.menuIndex;
            // One press per frame: two DOWN presses before a latch would OR into one bit and move
            // only once.
            press(DOWN);
            await(() -> GameCanvas.menuIndex != was);
        }
        press(FIRE);
    }

    /** Opens an item's purchase and waits, the text shown at once, for its 是/否 soft keys. */
    static void prompt(int item) throws Exception {
        choose(item);
        await(() -> active());
        // The second FIRE shows the prompt text at once, so its 是/否 stage (dialogState 1) follows.
        press(FIRE);
        await(() -> dialogState() == 1);
    }

    /** 是, then closes 支付成功 and the reward. */
    static void pay() throws Exception {
        press(YES);
        await(() -> dialogState() == 3 && (Boolean) promo("confirmReady"));
        press(FIRE);
        await(() -> !active());
        // Rewards.update clears pending on mask 49184, which includes FIRE.
        press(FIRE);
        await(() -> Rewards.pending < 0);
    }

    @Test
    public void buyingAnItemSendsItsMessageAndGrantsTheReward() throws Exception {
        allowMessages(1);
        int bonus = GameData.bonus;
        prompt(3);
        pay();
        assertEquals("[sms://1066000002 JG2" + CODES + "06 04 Z600]", sent.toString());
        // Rewards.grant adds 6666 to every purchase and another 20000 for item 3: 6666 + 20000 =
        // 26666.
        assertEquals(bonus + 26666, GameData.bonus);
        // The sent count returns to 0 once the messages are spent on the purchase.
        assertEquals(0, SmsSender.loadSentCount());
        assertEquals(-1, ((int[]) promo("remaining"))[3]);
    }

    @Test
    public void unpaidMessageFailsAndNoClosesThePrompt() throws Exception {
        prompt(2);
        press(YES);
        // With no adapter registered, the send fails, the flow passes through state 4 and returns
        // to the 是/否 prompt.
        await(() -> dialogState() == 4);
        await(() -> dialogState() == 1);
        // getResult is the number of messages that did not go: here 1 of 1.
        assertEquals(1, SmsSender.getResult());
        assertEquals(1, ((int[]) promo("remaining"))[2]);
        assertFalse(Rewards.enabled);
        press(NO);
        await(() -> !active());
        // Declining item 2 leaves the state alone, so the main menu stays.
        assertEquals(5, GameCanvas.state);
    }

    @Test
    public void messagesSentEarlierCountTowardThePriceAndOneTimeItemsStayBought() throws Exception {
        allowMessages(1);
        prompt(0);
        press(YES);
        // One message goes and the next fails, so the purchase is not complete yet.
        await(() -> dialogState() == 4);
        await(() -> dialogState() == 1);
        // The one message that went is already saved.
        assertEquals(1, SmsSender.loadSentCount());
        assertFalse(GameData.unlocked);
        allowed = 1;
        pay();
        // Only one more message went, so the message sent earlier counted toward the price.
        assertEquals(2, sent.size());
        assertTrue(GameData.unlocked);
        assertEquals(0, SmsSender.loadSentCount());
        choose(0);
        await(() -> active());
        // Choosing the bought item again opens and closes the flow by itself, and sends nothing.
        await(() -> !active());
        assertEquals(2, sent.size());
    }

    @Test
    public void missingConfigEntriesFallBackToTheDefaults() throws Exception {
        // Both Sms2 entries read as null through the proxy. The expected address and content are
        // then the ones used without them.
        properties.put("Sms2-Content", null);
        properties.put("Sms2-Number", null);
        allowMessages(1);
        prompt(1);
        pay();
        assertEquals("[sms://1066000000 JG" + CODES + "02 02 Z600]", sent.toString());
    }

    @Test
    public void payTypeOnePicksTheSecondHalfAndSendsTheItemMessageAsItIs() throws Exception {
        properties.put("PayType", "1");
        // PromoMenu is constructed again so it reads the overridden PayType.
        new PromoMenu();
        allowMessages(1);
        prompt(3);
        // Item 3 on the menu becomes index 7, the same place in the second half.
        assertEquals(7, promo("itemIndex"));
        pay();
        assertEquals("[sms://1066001174 JG1174]", sent.toString());
    }

    @Test
    public void recommendPageWrapsTheSelectionAndOpensTheGameUrl() throws Exception {
        choose(4);
        await(() -> GameCanvas.state == 6);
        press(UP);
        // UP from the first game wraps to the last, index 3.
        await(() -> (Integer) promo("selectedGame") == 3);
        press(YES);
        await(() -> requested != null);
        assertEquals("http://localhost:8080/tj4.jad", requested);
        press(DOWN);
        // DOWN from 3 wraps back to 0.
        await(() -> (Integer) promo("selectedGame") == 0);
        press(NO);
        await(() -> GameCanvas.state == 5);
    }

    @Test
    public void purchaseStateSurvivesARestart() throws Exception {
        int[] remaining = (int[]) promo("remaining");
        remaining[1] = 5;
        GameData.bonus += 1;
        // Saves remaining and the bonus and reloads them after both are overwritten. The bonus
        // saved is the old one plus 1.
        PromoMenu.saveData();
        int bonus = GameData.bonus;
        remaining[1] = -1;
        GameData.bonus = 0;
        PromoMenu.loadData();
        assertEquals(5, remaining[1]);
        assertEquals(bonus, GameData.bonus);
        // Puts item 1 back to -1 and saves again, so later tests and runs see the earlier stored
        // state.
        remaining[1] = -1;
        PromoMenu.saveData();
    }

    @Test
    public void channelIdComesFromTheSmsConfig() {
        // 1001 is the ChannelId entry of game.jad, which this test does not override.
        assertEquals("1001", PromoMenu.getChannelId());
    }

    @Test
    public void effectPoolStoresRelativeToTheCameraAndDropsWhenFull() {
        EffectPool pool = new EffectPool();
        GameCanvas.X = 100;
        GameCanvas.Y = 50;
        pool.addEffect(130, 80, 3, true);
        // X is stored relative to the camera: 130 - 100 = 30.
        assertEquals("[30, 24, 0, 3, 1, 1]", java.util.Arrays.toString(pool.slots[0]));
        for (int i = 1; i < 16; i++) {
            // Fifteen more adds after the first do not overwrite slot 0.
            pool.addEffect(i, 0, 0, false);
        }
        assertEquals(3, pool.slots[0][3]);
        pool.reset();
        // After reset, adds start again at slot 0.
        pool.addEffect(100, 50, 7, false);
        assertEquals(7, pool.slots[0][3]);
        // Resets the camera, since GameCanvas.X and Y are shared statics.
        GameCanvas.X = 0;
        GameCanvas.Y = 0;
    }

    @Test
    public void textRevealsACharacterAFrameAndPagesByHeight() {
        Graphics g = Image.createImage(240, 320).getGraphics();
        String text = "中中中中中中中中中中中中中中中中中中中中中中中中中中中中中中";
        // A width of five and a half full-width characters fits five a line, because six would be
        // wider than w. The 30 characters make six lines. With two lines a page, there are three
        // pages of 10 characters.
        int w = FontInfo.charWidth * 5 + FontInfo.charWidth / 2;
        for (int i = 0; i < 10; i++) {
            assertFalse(TextBox.isDone());
            // Each call draws what is revealed and then reveals one more character, so 10 calls
            // finish the 10-character page.
            TextBox.drawText(g, text, 0, 0, 0, w, FontInfo.lineHeight * 2);
        }
        assertTrue(TextBox.isDone());
        assertTrue(TextBox.hasNextPage());
        TextBox.nextPage();
        // The second call reaches the third and last page, which starts hidden.
        TextBox.nextPage();
        assertFalse(TextBox.isDone());
        TextBox.showAll();
        assertTrue(TextBox.isDone());
        assertFalse(TextBox.hasNextPage());
        // There is no next page, so nothing changes and the page stays fully shown.
        TextBox.nextPage();
        assertTrue(TextBox.isDone());
        TextBox.prevPage();
        // Going back a page hides it again.
        assertFalse(TextBox.isDone());
        // Leaves TextBox on its first page, hidden, for the code that uses it next.
        TextBox.reset(false);
    }
}
