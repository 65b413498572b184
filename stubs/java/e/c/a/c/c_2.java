// Stand-in for the PIN-lock library (see e.c.a.a): the PIN helper. Its key store keeps one secret
// key an alias for this process, in place of the device's key store, and encodes a code as the
// Base64 of its HMAC-SHA256 under that key.
package e.c.a.c;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

public class c_2 {
    public static final String ALIAS = "fp_pin_lock_screen_key_store";
    public a_2 a = new a_2();

    public static class a_2 {
        private final Map<String, SecretKey> keys = new HashMap<>();

        public boolean a(String alias) throws f_2 {
            return keys.containsKey(alias);
        }

        public void b(String alias) throws f_2 {
            try {
                keys.put(alias, KeyGenerator.getInstance("HmacSHA256").generateKey());
            } catch (Exception e) {
                throw new f_2(e);
            }
        }

        public void c(String alias) {
            keys.remove(alias);
        }

        public String d(String alias, String code) throws f_2 {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(keys.get(alias));
                return Base64.encodeToString(mac.doFinal(code.getBytes("UTF-8")), Base64.NO_WRAP);
            } catch (Exception e) {
                throw new f_2(e);
            }
        }
    }
}
