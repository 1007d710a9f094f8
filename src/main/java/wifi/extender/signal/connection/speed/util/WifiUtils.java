/*
 * Turns raw Wi-Fi values into display values. A capabilities string becomes a security label,
 * signal strength in dBm becomes a percent, and a frequency in MHz becomes a channel number.
 */
package wifi.extender.signal.connection.speed.util;

/**
 * Utility methods to interpret data in data classes of WifiManager.
 */
public class WifiUtils {
    /**
     * The order matters because getSecurityType walks this array from the end.
     */
    private static final String[] SECURITY_TYPES = new String[]{"WEP", "PSK", "EAP"};
    

    /**
     * This is a substring match. For example, "[WPA2-PSK-CCMP][ESS]" contains PSK and gives
     * "WPA/WPA2 PSK". A string containing both EAP and PSK gives the Enterprise label. A null
     * string, or one with no match, gives "Open".
     */
    public static String getSecurityType(String capabilities) {
        String type = "Open";
        if (capabilities != null) {
            // EAP is checked first, then PSK, then WEP
            for (int i = SECURITY_TYPES.length - 1; i >= 0; i--) {
                if (capabilities.contains(SECURITY_TYPES[i])) {
                    type = SECURITY_TYPES[i];
                    break;
                }
            }
        }
        return getSecurityLabel(type);
    }

    /**
     * Any other input gives "Unknown". A null would throw, because switching on a null String
     * throws NullPointerException; getSecurityType never passes null.
     */
    public static String getSecurityLabel(String security) {
        String s;
        switch (security) {
            case "Open":
                s = "Open";
                break;
            case "WEP":
                s = "WEP";
                break;
            case "PSK":
                s = "WPA/WPA2 PSK";
                break;
            case "EAP":
                s = "Enterprise(802.1x)";
                break;
            default:
                s = "Unknown";
                break;
        }
        return s;
    }

    /**
     * Linear map from dBm to percent, clamped to 0..100. For example, -100 dBm gives 0 and -70 dBm
     * gives 50, because the float product rounds to 50. Anything from about -40 dBm upward gives
     * 100.
     */
    public static int getSignalPercent(int rssi) {
        // Below -100 dBm the product is negative: -110 gives (int)(-16.67) = -16, which becomes 0.
        return ViewUtils.clamp((int) (1.6666666F * (rssi + 100)), 0, 100);
    }

    /**
     * An exact lookup in MHz. A value not listed returns 0, even one a few MHz off such as 2413,
     * and callers take 0 to mean that no channel is known.
     */
    public static int getChannelFromFrequency(int frequency) {
        switch (frequency) {
            case 2412:
                return 1;
            case 2417:
                return 2;
            case 2422:
                return 3;
            case 2427:
                return 4;
            case 2432:
                return 5;
            case 2437:
                return 6;
            case 2442:
                return 7;
            case 2447:
                return 8;
            case 2452:
                return 9;
            case 2457:
                return 10;
            case 2462:
                return 11;
            case 2467:
                return 12;
            case 2472:
                return 13;
            case 2484:
                return 14;
            // Both 3660 and 5660 return 132.
            case 3660:
            case 5660:
                return 132;
            case 3665:
                return 133;
            case 3670:
                return 134;
            // 3680 returns 136, and so does 5680 further down.
            case 3680:
                return 136;
            case 3685:
                return 137;
            case 3690:
                return 138;
            case 5180:
                return 36;
            case 5200:
                return 40;
            case 5220:
                return 44;
            case 5240:
                return 48;
            case 5260:
                return 52;
            case 5280:
                return 56;
            case 5300:
                return 60;
            case 5320:
                return 64;
            case 5500:
                return 100;
            case 5520:
                return 104;
            case 5540:
                return 108;
            case 5560:
                return 112;
            case 5580:
                return 116;
            case 5600:
                return 120;
            case 5620:
                return 124;
            case 5640:
                return 128;
            case 5680:
                return 136;
            case 5700:
                return 140;
            case 5745:
                return 149;
            case 5765:
                return 153;
            case 5785:
                return 157;
            case 5805:
                return 161;
            case 5825:
                return 165;
            default:
                return 0;
        }
    }

}
