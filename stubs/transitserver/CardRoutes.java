// Stand-in for the app's server: binding a citizen card to the signed-in user (checked against the
// known cards in cards.json and the SMS code the server issued), the elderly/student card
// application page, and unbinding.
package transitserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class CardRoutes {
    static final String APPLY_PAGE = "/card/apply";
    static final String OLD_CARD = "0213";
    static final String STUDENT_CARD = "0212";

    /** A citizen card the card system knows. */
    static class Card {
        String cardNo;
        String idNo;
        String phone;
        int balance;
    }

    static final AtomicInteger applications = new AtomicInteger();

    static void register(TransitServer server) {
        Card[] cards = TransitServer.data("cards.json", Card[].class);
        server.on("channel/card/bind", true, call -> {
            bind(server, cards, call);
            return null;
        });
        server.on("channel/card/query", true, call -> apply(server, call));
        server.on("channel/card/unBind", true, call -> {
            if (call.user.cardId == null) {
                throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "no citizen card bound");
            }
            if (!call.user.cardId.equals(call.text("cardId"))) {
                throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "not the bound card number");
            }
            call.user.cardId = null;
            call.user.cerdNo = null;
            return null;
        });
        server.onRaw(APPLY_PAGE, call -> PayRoutes.page(call, "Card application",
                "Application " + call.query.get("no") + " for card type " + call.query.get("type") + "."));
    }

    static void bind(TransitServer server, Card[] cards, TransitServer.Call call) throws TransitServer.ApiError {
        String cardNo = call.text("cardID");
        Card card = null;
        for (Card known : cards) {
            card = known.cardNo.equals(cardNo) ? known : card;
        }
        if (card == null) {
            throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "unknown citizen card");
        }
        if (!card.idNo.equalsIgnoreCase(call.text("password")) || !card.phone.equals(call.text("phoneNo"))) {
            throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "ID number or phone does not match the card");
        }
        if (!server.sms.check(card.phone, call.optText("code"))) {
            throw new TransitServer.ApiError(TransitServer.INVALID_VERIFY_CODE, "wrong verification code");
        }
        for (TransitServer.User other : server.usersByPhone.values()) {
            if (other != call.user && cardNo.equals(other.cardId)) {
                throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "card bound to another account");
            }
        }
        call.user.cardId = cardNo;
        call.user.cerdNo = card.idNo;
    }

    static Map<String, Object> apply(TransitServer server, TransitServer.Call call) throws TransitServer.ApiError {
        String type = call.text("type");
        if (!call.user.phone.equals(call.text("phone")) || call.text("cerdNo").length() != 18
                || !(OLD_CARD.equals(type) || STUDENT_CARD.equals(type))) {
            throw new TransitServer.ApiError(TransitServer.INVALID_PARAMS, "invalid card application");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("url", server.hostUrl() + APPLY_PAGE + "?type=" + type + "&no=" + applications.incrementAndGet());
        return reply;
    }
}
