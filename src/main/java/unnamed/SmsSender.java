package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends the billing messages in a thread of its own and keeps the count of those that went.
 */
public final class SmsSender implements Runnable {

    /** Messages that went and are not yet spent on a purchase; saved after each one. */
    public static volatile int sentCount = 0;
    private static volatile boolean sending = false;
    /** How many messages of the last send did not go: 0 when every one went. */
    private static int result = 0;
    private int count;
    private String number;
    private String content;

    public static int loadSentCount() {
        int count = 0;
        try {
            RecordStore rs = RecordStore.openRecordStore("smssent", true);
            if (rs.getNumRecords() > 0) {
                count = Integer.parseInt(new String(rs.getRecord(1)));
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        return count;
    }

    public static void saveSentCount(int count) {
        byte[] data = String.valueOf(count).getBytes();
        try {
            RecordStore rs = RecordStore.openRecordStore("smssent", true);
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public void send(int count, String number, String content) {
        this.count = count;
        this.number = number;
        this.content = content;
        sending = true;
        new Thread(this).start();
    }

    /** Stops at the first message that does not go. */
    public void run() {
        int sent = 0;
        try {
            for (; sent < count; sent++) {
                MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);
                TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
                message.setPayloadText(content);
                connection.send(message);
                connection.close();
                saveSentCount(++sentCount);
            }
        } catch (Exception e) {
            // The emulator opens no SMS connection (null), so its billing answers unpaid.
        }
        result = count - sent;
        sending = false;
    }

    public static boolean isSending() {
        return sending;
    }

    public static int getResult() {
        return result;
    }
}
