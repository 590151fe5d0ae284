// Stand-in for MpsCard's native library mpscard_jni (a device library, not served): the card
// commands behind MpsCard's natives IcNfcRead/IcNfcRecharge/IcBleRead/IcBleRecharge/
// IcErrorMessage. Like the library, it reaches the card only through the exchange it is handed
// (NfcExchange or BleExchange: hex command in, hex reply out, null when nothing answers) and fills
// CardInfo from the card's replies. Its commands are its own and match the stand-in card
// (transitcard.TransitCard). Under the JVM the library can't be loaded, so the test host routes
// MpsCard's natives here (src/test ShadowMpsCard).
package mpscardjni;

import com.ralnera.mpscard.CardInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.UnaryOperator;

public final class MpsCardJni {
    public static final int OK = 0;
    /** The card did not answer. */
    public static final int NO_CARD = -1;
    /** The card refused a command. */
    public static final int REFUSED = -3;

    private static final String PURSE_AID = "F0000000010001";

    /** Reads the card number, holder's mobile, balance and online trade number. */
    public static int read(UnaryOperator<String> card, CardInfo info) {
        String[] replies = new String[4];
        String[] commands = {
                "00A40400" + lc(PURSE_AID) + PURSE_AID,
                "00B0950000",
                "00B0960000",
                // INITIALIZE FOR LOAD of 0 answers balance and online trade number; no credit follows
                "805000020B" + "01" + "00000000" + "000000000000" + "10"};
        for (int i = 0; i < commands.length; i++) {
            String reply = card.apply(commands[i]);
            if (reply == null) {
                return NO_CARD;
            }
            if (!reply.endsWith("9000")) {
                return REFUSED;
            }
            replies[i] = reply.substring(0, reply.length() - 4);
        }
        info.setCardid(digits(replies[1]));
        info.setMobileno(digits(replies[2]));
        info.setCardmoney((int) Long.parseLong(replies[3].substring(0, 8), 16));
        info.setOnlinetradeno(Integer.parseInt(replies[3].substring(8, 12), 16));
        return OK;
    }

    /** Loads amount (cents) onto the card. The merchant values go with the load to the card's terminal id. */
    public static int recharge(UnaryOperator<String> card, int amount, String initData, int merchantNo,
                               String terminalNo, int rechargeMode) {
        String terminal = (terminalNo == null ? "" : terminalNo.replaceAll("[^0-9A-Fa-f]", ""));
        terminal = (terminal + "000000000000").substring(0, 12);
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String[] commands = {
                "00A40400" + lc(PURSE_AID) + PURSE_AID,
                "805000020B" + "01" + String.format("%08X", amount) + terminal + "10",
                "805200000B" + now + "00000000" + "04"};
        for (String command : commands) {
            String reply = card.apply(command);
            if (reply == null) {
                return NO_CARD;
            }
            if (!reply.endsWith("9000")) {
                return REFUSED;
            }
        }
        return OK;
    }

    public static String errorMessage(int error) {
        switch (error) {
            case OK:
                return "OK";
            case NO_CARD:
                return "no card";
            case REFUSED:
                return "card refused the command";
            default:
                return "error " + error;
        }
    }

    private static String lc(String data) {
        return String.format("%02X", data.length() / 2);
    }

    /** BCD digits up to the F padding. */
    private static String digits(String bcd) {
        int end = bcd.toUpperCase().indexOf('F');
        return end < 0 ? bcd : bcd.substring(0, end);
    }

    private MpsCardJni() {
    }
}
