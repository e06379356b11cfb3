// Stand-in for the Play licensing library's AESObfuscator (not served by a registry): holds
// nothing, since the stand-in checker refuses every check.
package com.google.android.vending.licensing;

public class AESObfuscator {

    /**
     * Ignores all arguments; the library derives an AES key from them.
     */
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
