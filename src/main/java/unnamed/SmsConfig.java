package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * The SMS billing entries of the application properties (the JAD). A missing entry reads as null.
 */
public final class SmsConfig {

    private static MIDlet midlet;

    public SmsConfig(MIDlet midlet) {
        SmsConfig.midlet = midlet;
    }

    private static String get(String key) {
        return midlet.getAppProperty(key);
    }

    /** {content, number} of the entry key-Content and key-Number. */
    private static String[] getSms(String key) {
        return new String[] {get(key + "-Content"), get(key + "-Number")};
    }

    public static int getPayType() {
        String payType = get("PayType");
        return payType == null ? 0 : Integer.parseInt(payType.trim());
    }

    /** The message for one price, e.g. Sms2-Content and Sms2-Number. */
    public static String[] getSmsByPrice(int price) {
        return getSms("Sms" + price);
    }

    /** The message for one item of one game, e.g. Sms117-1-Content and Sms117-1-Number. */
    public String[] getSmsByItem(int item, int gameId) {
        return getSms("Sms" + gameId + "-" + item);
    }

    public static String getDeviceCode() {
        return get("DeviceCode");
    }

    public static String getUserCode() {
        return get("UserCode");
    }

    public static String getPlatformCode() {
        return get("PlatformCode");
    }

    public static String getModelCode() {
        return get("ModelCode");
    }

    public static String getVersionCode() {
        return get("VersionCode");
    }

    public static String getChannelId() {
        return get("ChannelId");
    }
}
