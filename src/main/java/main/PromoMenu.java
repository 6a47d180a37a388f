/*
 * Runs an SMS purchase dialog as a per-frame state machine, and also draws a recommended-games
 * page and persists purchase state. startPurchase picks the item row and arms the dialog. The
 * caller then calls updatePurchase each frame, which draws the dialog and moves dialogState
 * through prompt (0/1), sending (2), success (3), failure (4) and cancel (5) until active goes
 * false. Every item table has eight entries split into two halves, one per payType. applyPurchase
 * grants the reward, deducts the messages used, lowers remaining and calls saveData, whose record
 * loadData reads back in the same order.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.FontInfo;
import unnamed.KeyInput;
import unnamed.Painter;
import unnamed.SmsConfig;
import unnamed.SmsSender;
import unnamed.TextBox;

public final class PromoMenu {

    /**
     * payType and smsConfig are static but set only here, so a PromoMenu must be constructed
     * before the static purchase methods use them.
     */
    public PromoMenu() {
        smsConfig = new SmsConfig(cMIDlet.instance);
        payType = SmsConfig.getPayType();
    }

    // 开始购买（入口）
    static void startPurchase(int n) {
        TextBox.reset(false);
        // Selects the row in the half for the current pay type: with payType 1 and n 2, itemIndex
        // = 2 + 1 * (8 / 2) = 6.
        itemIndex = n + payType * (smsCounts.length / 2);
        dialogState = 0;
        active = true;
        // A count saved from an earlier, partly paid attempt lets the prompt ask only for the
        // messages still owed.
        SmsSender.sentCount = SmsSender.loadSentCount();// 读取已发送短信条数
    }

    // 更新购买
    static boolean updatePurchase() {
        // Returns true while the purchase dialog stays open; when no purchase is active it returns
        // whatever Rewards.update reports.
        if (active) {
            Painter.fillBackground(GameCanvas.graphics, 0x083048);
            switch (dialogState) {
                case 0:
                case 1:
                    // 状态0/1：显示购买提示框，状态1时等待按键
                    if (remaining[itemIndex] == 0) {
                        drawDialog("此功能已经开启，不用再次开启。                    ", 240, 200, 60);
                        if (TextBox.isDone()) {
                            dialogState = 0;
                            active = false;
                            TextBox.reset(false);
                        }
                        break;
                    }
                    // 构建提示信息
                    StringBuffer prompt = new StringBuffer(purchaseTexts[itemIndex]);
                    // Item 0 needs 2 messages, so with 1 already sent the prompt asks for 2 - 1 =
                    // 1 more.
                    if (SmsSender.sentCount > 0) {
                        prompt.append("您已经成功发送过")
                                .append(SmsSender.sentCount)
                                .append("条短信。只需再发送")
                                .append(smsCounts[itemIndex] - SmsSender.sentCount)
                                .append("条短信便可支付成功。");
                    }
                    drawDialog(prompt.toString(), 240, 200, 60);
                    // Soft keys appear only once the last page is fully shown. The first such
                    // frame only moves state 0 to 1, so a key press counts only on a later frame.
                    if (TextBox.isDone() && !TextBox.hasNextPage()) {
                        TextBox.drawSoftKeys(GameCanvas.graphics, "是", "否");
                        if (dialogState == 1) {
                            // 确认按钮
                            if (Input.isPressed(32768)) {
                                // Enough messages counted from earlier attempts complete the
                                // purchase without sending anything.
                                if (smsCounts[itemIndex] - SmsSender.sentCount <= 0) {
                                    // 无需继续发短信，直接购买成功
                                    applyPurchase();
                                    dialogState = 3;
                                } else {
                                    String number = "1066000000";// 默认值
                                    String content = "JG";// 默认值
                                    String sms[] = new String[2];
                                    // Pay type 0 looks the SMS up by price per message, e.g. item
                                    // 0 gives 4 / 2 = 2. Pay type 1 looks it up by the 1-based
                                    // item number within its half, e.g. itemIndex 5 gives 5 - 4 +
                                    // 1 = 2.
                                    if (payType == 0) {
                                        sms = SmsConfig.getSmsByPrice(prices[itemIndex] / smsCounts[itemIndex]);
                                    } else if (payType == 1) {
                                        sms = smsConfig.getSmsByItem(itemIndex - smsCounts.length / 2 + 1, 117);
                                    }
                                    // Slot 1 of the lookup holds the number and slot 0 the
                                    // content; a null slot keeps the default set above.
                                    if (sms[1] != null) {
                                        number = sms[1];
                                    }
                                    if (sms[0] != null) {
                                        content = sms[0];
                                    }

                                    String message = null;
                                    // Space-separated codes from SmsConfig, followed by the item's
                                    // entries from both itemCodes rows; only pay type 0 uses them.
                                    String codes = new StringBuffer(" 117 013 Z600 ")
                                            .append(SmsConfig.getDeviceCode()).append(" ")
                                            .append(SmsConfig.getUserCode()).append(" ")
                                            .append(SmsConfig.getPlatformCode()).append(" ")
                                            .append(SmsConfig.getModelCode()).append(" ")
                                            .append(SmsConfig.getVersionCode()).append(" ")
                                            .append(itemCodes[0][itemIndex]).append(" ")
                                            .append(itemCodes[1][itemIndex]).append(" ")
                                            .append("Z600").toString();

                                    // Pay type 0 sends the content followed by the code string;
                                    // pay type 1 sends the content alone.
                                    switch (payType) {
                                        case 0:
                                            message = new StringBuffer(content).append(codes).toString();
                                            break;
                                        case 1:
                                            message = content;
                                            break;
                                    }
                                    // Only a payType other than 0 or 1 leaves message null, and
                                    // that goes to the failure state without sending.
                                    if (message == null) {
                                        dialogState = 4;
                                        break;
                                    }
                                    // Sends only the messages still owed; state 2 then polls
                                    // SmsSender until sending ends.
                                    sender.send(smsCounts[itemIndex] - SmsSender.sentCount, number, message);
                                    dialogState = 2;
                                }
                                // Clears the text box so the next state's text starts from its
                                // first page.
                                TextBox.reset(false);
                            } else {
                                // 取消按钮
                                if (Input.isPressed(65536)) {
                                    dialogState = 5;
                                }
                            }
                        } else {
                            dialogState = 1;
                        }
                    }
                    break;

                case 2:
                    // 状态2：短信发送中
                    drawDialog("正在发送请稍候……", 240, 200, 60);
                    if (TextBox.isDone()) {
                        // Nothing happens until the sender finishes. A result of 0 counts as
                        // success.
                        if (!SmsSender.isSending()) {
                            TextBox.reset(false);
                            boolean success = SmsSender.getResult() == 0;
                            if (success) {
                                // If the sent count reaches the item's requirement the purchase is
                                // applied. Otherwise startPurchase resets to state 0 and the
                                // prompt asks for the rest.
                                if (SmsSender.sentCount >= smsCounts[itemIndex]) {
                                    applyPurchase();
                                } else {
                                    // 未完成，重新尝试
                                    startPurchase(itemIndex);
                                }
                            } else {
                                dialogState = 4;
                            }
                        }
                    }
                    break;

                case 3:
                    // 状态3：支付成功
                    drawDialog("支付成功！请您及时保存游戏，祝您游戏愉快。", 240, 200, 60);
                    if (TextBox.isDone()) {
                        // The first frame after the text finishes only sets confirmReady, so a key
                        // press closes the dialog only on a later frame. Closing clears input with
                        // Input.reset(0) before handing control back.
                        if (confirmReady && Input.isPressed(49184)) {
                            dialogState = 0;
                            active = false;
                            TextBox.reset(false);
                            confirmReady = false;
                            Input.reset(0);
                        } else {
                            confirmReady = true;
                        }
                    }
                    break;

                case 4:
                    // 状态4：支付失败
                    drawDialog("支付失败，请重试。          ", 240, 200, 60);
                    if (TextBox.isDone()) {
                        // Failure returns to the prompt while active stays true, so the player can
                        // retry or cancel.
                        dialogState = 0;
                        TextBox.reset(false);
                    }
                    break;

                case 5:// 取消购买
                    // Folds both halves onto one item number: remaining.length / 2 is 4, so
                    // itemIndex 6 maps to 2.
                    Rewards.decline(itemIndex % (remaining.length / 2));
                    dialogState = 0;
                    active = false;
                    TextBox.reset(false);
                    break;
            }

            return active;
        } else {
            // With no purchase open, the return value is whatever Rewards.update reports.
            if (Rewards.update()) {
                return true;
            } else {
                return active;
            }
        }
    }

    static String getChannelId() {
        return SmsConfig.getChannelId();
    }

    /**
     * Draws a fixed 240x320 page listing gameNames with the selected row highlighted and a notice
     * panel below, and reads keys every call. One key mask opens the URL found in the app property
     * Tj<n>Url for the 1-based selection. Another sets GameCanvas.state to 5 to leave, and two
     * others move the selection with wraparound.
     */
    public static void drawRecommendPage() {
        int screenWidth = 240;
        int screenHeight = 320;
        GameCanvas.graphics.setColor(0x000000);
        GameCanvas.graphics.fillRect(0, 0, screenWidth, screenHeight);
        int headerHeight = 30;
        int headerColor = 0x73009E;
        int titleColor = 0xFF8E08;
        GameCanvas.graphics.setColor(headerColor);
        GameCanvas.graphics.fillRect(0, 0, screenWidth, headerHeight);
        TextBox.drawOutlinedText(GameCanvas.graphics, "精品游戏推荐", -1, (headerHeight - FontInfo.lineHeight) >> 1, titleColor, 0xFFFFFF, Graphics.TOP | Graphics.LEFT);

        int itemHeight = 30;
        int startY = 35;
        for (int i = 0; i < gameNames.length; i++) {
            int itemY = startY + i * itemHeight;
            if (selectedGame == i) {
                GameCanvas.graphics.setColor(0x52B5DA);
                GameCanvas.graphics.fillRect(0, itemY, screenWidth, itemHeight);
            }
            TextBox.drawOutlinedText(GameCanvas.graphics, gameNames[i], -1, itemY + ((itemHeight - FontInfo.lineHeight) >> 1), 0xFFFFFF, 0x59002C, Graphics.TOP | Graphics.LEFT);
        }

        // The panel shrinks as the list grows: 4 games give 265 - 4 * 30 = 145 pixels at y = 320 -
        // 145 - 20 = 155, which is where the list ends (35 + 120).
        int dialogHeight = 265 - gameNames.length * itemHeight;
        int dialogY = screenHeight - dialogHeight - 20;
        String description = "温馨提示：免费下载（不含通信费），游戏过程中会收取部分功能费，具体资费游戏中会提示确认！";

        Painter.drawPanel(GameCanvas.graphics, 0, dialogY, screenWidth, dialogHeight, 0xFFB001, 0xF98E08);
        Painter.drawPanel(GameCanvas.graphics, 1, dialogY + 1, screenWidth - 2, dialogHeight - 2, 0xF98E08, 0x8E4629);
        // The text height rounds down to whole lines. For example, a 16-pixel line and a 145-pixel
        // panel give (145 - 6) / 16 = 8 lines, or 128 pixels, and the 17 spare pixels are split
        // above and below.
        TextBox.drawText(GameCanvas.graphics, description, 0xEDFFA4,
                (screenWidth - (screenWidth - 2 - FontInfo.font.stringWidth("进")) + 4) >> 1,
                dialogY + ((dialogHeight - FontInfo.lineHeight * ((dialogHeight - 6) / FontInfo.lineHeight)) >> 1),
                screenWidth - FontInfo.font.stringWidth("进"),
                FontInfo.lineHeight * ((dialogHeight - 6) / FontInfo.lineHeight));

        if (TextBox.isDone() && KeyInput.isDown(16)) {
            TextBox.nextPage();
        }
        TextBox.drawSoftKeys(GameCanvas.graphics, "立即下载", "返回菜单");
        if (Input.isPressed(49184)) {
            // Any exception from the property lookup or platformRequest is ignored, and the page
            // stays as it is.
            try {
                MIDlet midlet = cMIDlet.instance;
                int number = selectedGame + 1;
                midlet.platformRequest(midlet.getAppProperty(new StringBuffer("Tj").append(number).append("Url").toString()));
            } catch (Exception exception) {
            }
        }
        if (Input.isPressed(65536)) {
            TextBox.reset(false);
            GameCanvas.state = 5;
        } else if (Input.isPressed(5140)) {
            // Moving up from row 0 wraps to the last game, and moving down from the last row wraps
            // back to 0.
            selectedGame--;
            if (selectedGame < 0) {
                selectedGame = gameNames.length - 1;
            }
        } else if (Input.isPressed(10560)) {
            selectedGame++;
            if (selectedGame > gameNames.length - 1) {
                selectedGame = 0;
            }
        }
    }

    /**
     * Subtracts the item's count from sentCount before saving it, so any messages beyond the
     * requirement carry over; e.g. 2 sent for a 2-message item saves 0.
     */
    private static void applyPurchase() {
        Rewards.grant(itemIndex % (remaining.length / 2));
        SmsSender.saveSentCount(SmsSender.sentCount -= smsCounts[itemIndex]);
        // -1 marks a repeatable item and stays -1; 1 drops to 0, which the prompt then treats as
        // already unlocked.
        if (remaining[itemIndex] > 0) {
            remaining[itemIndex]--;
        }
        saveData();
        dialogState = 3;
    }

    /**
     * Record layout: one int per remaining entry (8 in all), then GameData.unlocked,
     * GameData.bonus and Rewards.enabled. loadData reads them in this exact order.
     */
    public static void saveData() {
        byte[] data = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            for (int i = 0; i < remaining.length; i++) {
                dos.writeInt(remaining[i]);
            }
            dos.writeBoolean(GameData.unlocked);
            dos.writeInt(GameData.bonus);
            dos.writeBoolean(Rewards.enabled);
            data = baos.toByteArray();
            baos.close();
            dos.close();
        } catch (Exception e) {
        }

        // If serialization failed and data is still null, the exception that follows is swallowed
        // and nothing is written.
        try {
            RecordStore rs = RecordStore.openRecordStore("buylikexinshaolin", true);
            // The store keeps one record with ID 1: it is overwritten once it exists, otherwise
            // added as the first record.
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public static void loadData() {
        byte[] data = null;
        try {
            // Opening with create set to true means a first run makes an empty store and keeps the
            // in-memory defaults.
            RecordStore rs = RecordStore.openRecordStore("buylikexinshaolin", true);
            if (rs.getNumRecords() > 0) {
                data = rs.getRecord(1);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                for (int i = 0; i < remaining.length; i++) {
                    remaining[i] = dis.readInt();
                }
                GameData.unlocked = dis.readBoolean();
                GameData.bonus = dis.readInt();
                Rewards.enabled = dis.readBoolean();
                bais.close();
                dis.close();
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            // A read failure part-way leaves the values read so far in place and keeps the rest
            // unchanged.
            System.out.println(e.toString());
        }
    }

    /**
     * Dims the band given by startY, dialogHeight and screenWidth, then draws the text in a fixed
     * box at y 66, 192 pixels high, and handles paging. One key mask goes to the next page, and
     * another goes to the previous page. Either key shows the whole text at once if it is still
     * being revealed.
     */
    private static void drawDialog(String text, int screenWidth, int dialogHeight,
            int startY) {
        Painter.fillAlpha(GameCanvas.graphics, 0, startY, screenWidth, dialogHeight, 0x7F000000);
        TextBox.drawText(GameCanvas.graphics, text, 0xEDFFA4,
                (screenWidth - (238 - FontInfo.charWidth) + 4) >> 1,
                66, screenWidth - FontInfo.charWidth, 192);
        if (Input.isPressed(51488)) {
            if (TextBox.isDone()) {
                TextBox.nextPage();
            } else {
                TextBox.showAll();
            }
        } else if (Input.isPressed(1028)) {
            if (TextBox.isDone()) {
                TextBox.prevPage();
            } else {
                TextBox.showAll();
            }
        }
    }
    /**
     * Shared by every purchase; state 2 reads its progress through SmsSender's static methods.
     */
    private static SmsSender sender = new SmsSender();
    private static SmsConfig smsConfig;
    private static int payType;
    private static boolean active = false;
    private static int itemIndex = 0;
    /**
     * 0 and 1 prompt, 2 sending, 3 success, 4 failure, 5 cancel.
     */
    private static int dialogState = 0;
    private static boolean reserved = false;
    /**
     * Prompts indexed by itemIndex: the first four are for pay type 0 and the last four for pay
     * type 1. Every per-item table below must keep the same length and order.
     */
    private static String purchaseTexts[] = {
        "\u66f9\u86ee\u4e0e\u4faf\u6770\u7684\u59bb\u5b50\u4e4b\u95f4\u53d1\u751f\u4e86\u4ec0\u4e48\uff1f\u4faf\u6770\u80fd\u5426\u5b89\u5168\u62b5\u8fbe\u5c11\u6797\u5bfa\uff1f\u53ea\u9700\u652f\u4ed8\u4fe1\u606f\u8d394\u5143\u5f00\u542f\u5267\u60c5\u6240\u6709\u5173\u5361\uff0c\u8d60\u60ca\u559c\u5956\u91d16666\u6e38\u620f\u5e01\uff0c\u9700\u53d1\u90012\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u786e\u5b9a\u540e\u5c06\u81ea\u52a8\u53d1\u9001\u8ba1\u8d39\u77ed\u4fe1\uff0c\u662f\u5426\u652f\u4ed8\uff1f",
        "\u53ea\u9700\u8981\u652f\u4ed8\u4fe1\u606f\u8d392\u5143\uff0c\u7acb\u5373\u539f\u5730\u590d\u6d3b\uff0c\u6ee1\u8840\u6ee1\u6cd5\uff0c\u8d60\u60ca\u559c\u5956\u91d16666\u6e38\u620f\u5e01\uff0c\u5e76\u83b7\u5f9710\u79d2\u65e0\u654c\u65f6\u95f4\u3002\u9700\u8981\u53d1\u90011\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u786e\u5b9a\u540e\u5c06\u81ea\u52a8\u53d1\u9001\u8ba1\u8d39\u77ed\u4fe1\uff0c\u662f\u5426\u652f\u4ed8\uff1f",
        "\u53ea\u9700\u8981\u652f\u4ed8\u4fe1\u606f\u8d392\u5143\uff0c\u7acb\u5373\u5f00\u542f\u5185\u529b\u65e0\u9650\u670d\u52a1\uff0c\u4f7f\u7528\u6280\u80fd\u4e0d\u5728\u6d88\u8017\u4efb\u4f55\u5185\u529b\u3002\u8d60\u60ca\u559c\u5956\u91d16666\u6e38\u620f\u5e01\uff0c\u9700\u8981\u53d1\u90011\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u786e\u5b9a\u540e\u5c06\u81ea\u52a8\u53d1\u9001\u8ba1\u8d39\u77ed\u4fe1\uff0c\u662f\u5426\u652f\u4ed8\uff1f",
        "\u53ea\u9700\u8981\u652f\u4ed8\u4fe1\u606f\u8d392\u5143\uff0c\u7acb\u5373\u83b7\u5f9720000\u91d1\u5e01\uff0c\u8d60\u60ca\u559c\u5956\u91d16666\u6e38\u620f\u5e01\uff0c\u9700\u8981\u53d1\u90011\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u786e\u5b9a\u540e\u5c06\u81ea\u52a8\u53d1\u9001\u8ba1\u8d39\u77ed\u4fe1\uff0c\u662f\u5426\u652f\u4ed8\uff1f",
        "\u66f9\u86ee\u4e0e\u4faf\u6770\u7684\u59bb\u5b50\u4e4b\u95f4\u53d1\u751f\u4e86\u4ec0\u4e48\uff1f\u4faf\u6770\u80fd\u5426\u5b89\u5168\u62b5\u8fbe\u5c11\u6797\u5bfa\uff1f\u53ea\u9700\u652f\u4ed8\u4fe1\u606f\u8d394\u5143\u5f00\u542f\u5267\u60c5\u6240\u6709\u5173\u5361\uff0c\u8d60\u60ca\u559c\u5956\u91d16666\u6e38\u620f\u5e01\uff0c\u9700\u53d1\u90011\u6761\u77ed\u4fe1\uff0c4\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u786e\u5b9a\u540e\u5c06\u81ea\u52a8\u53d1\u9001\u8ba1\u8d39\u77ed\u4fe1\uff0c\u662f\u5426\u652f\u4ed8\uff1f",
        "\u53ea\u9700\u8981\u652f\u4ed8\u4fe1\u606f\u8d392\u5143\uff0c\u7acb\u5373\u539f\u5730\u590d\u6d3b\uff0c\u6ee1\u8840\u6ee1\u6cd5\uff0c\u8d60\u60ca\u559c\u5956\u91d16666\u6e38\u620f\u5e01\uff0c\u5e76\u83b7\u5f9710\u79d2\u65e0\u654c\u65f6\u95f4\u3002\u9700\u8981\u53d1\u90011\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u786e\u5b9a\u540e\u5c06\u81ea\u52a8\u53d1\u9001\u8ba1\u8d39\u77ed\u4fe1\uff0c\u662f\u5426\u652f\u4ed8\uff1f",
        "\u53ea\u9700\u8981\u652f\u4ed8\u4fe1\u606f\u8d392\u5143\uff0c\u7acb\u5373\u5f00\u542f\u5185\u529b\u65e0\u9650\u670d\u52a1\uff0c\u4f7f\u7528\u6280\u80fd\u4e0d\u5728\u6d88\u8017\u4efb\u4f55\u5185\u529b\u3002\u8d60\u60ca\u559c\u5956\u91d16666\u6e38\u620f\u5e01\uff0c\u9700\u8981\u53d1\u90011\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u786e\u5b9a\u540e\u5c06\u81ea\u52a8\u53d1\u9001\u8ba1\u8d39\u77ed\u4fe1\uff0c\u662f\u5426\u652f\u4ed8\uff1f",
        "\u53ea\u9700\u8981\u652f\u4ed8\u4fe1\u606f\u8d392\u5143\uff0c\u7acb\u5373\u83b7\u5f9720000\u91d1\u5e01\uff0c\u8d60\u60ca\u559c\u5956\u91d16666\u6e38\u620f\u5e01\uff0c\u9700\u8981\u53d1\u90011\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u786e\u5b9a\u540e\u5c06\u81ea\u52a8\u53d1\u9001\u8ba1\u8d39\u77ed\u4fe1\uff0c\u662f\u5426\u652f\u4ed8\uff1f"};
    /**
     * Messages required per item; the pay type 0 lookup divides prices by these.
     */
    private static int smsCounts[] = {2, 1, 1, 1, 1, 1, 1, 1};
    /**
     * Total price per item; divided by the message count to get the price per message.
     */
    private static int prices[] = {4, 2, 2, 2, 4, 2, 2, 2};
    /**
     * 1 marks an item that can be bought once, and 0 an item already bought. -1 marks an item with
     * no limit.
     */
    private static int remaining[] = {1, -1, 1, -1, 1, -1, 1, -1};
    /**
     * Two code rows, both appended to pay type 0 messages for the chosen item.
     */
    private static String itemCodes[][] = {{"01", "02", "10", "06", "01", "02", "10", "06"},
    {"01", "02", "03", "04", "01", "02", "03", "04"}};
    /**
     * Index into gameNames; it is kept within range by wraparound and is used 1-based in the
     * property name.
     */
    private static int selectedGame = 0;
    private static String gameNames[] = {
        "\u300a\u8840\u996e\u6c5f\u6e56-\u795e\u5200\u4fa0\u4fa3\u300b",
        "\u300a\u5c11\u6797\u5bfaIII\u300b",
        "\u300a\u5c11\u6797\u5bfa\u5916\u4f20-\u501a\u5929\u5c60\u9f99\u300b",
        "\u300a\u60c5\u5251\u5929\u6dafII\u9b54\u754c\u60c5\u7f18\u300b"};
    /**
     * Makes the success dialog wait one frame after its text completes before a key can close it.
     */
    private static boolean confirmReady = false;
}
