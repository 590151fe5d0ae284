// Stand-in for the SMS sign-in service behind the app's server: it issues a code for a phone
// number and checks it once at sign-in. The start command and the tests read the issued code here.
package transitserver;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SmsCodes {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> issued = new ConcurrentHashMap<>();

    public String issue(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        issued.put(phone, code);
        return code;
    }

    /** The code last issued for the phone, or null. */
    public String lastCode(String phone) {
        return issued.get(phone);
    }

    /** True once for the code issued to the phone; a used or wrong code is refused. */
    public boolean check(String phone, String code) {
        return code != null && issued.remove(phone, code);
    }
}
