// Stand-in for Alibaba's anet (ACCS network) StringUtils (not served here): only isBlank, which FiveDColorUtils calls.
package anet.channel.util;

public class StringUtils {

    /** True for null, "" and text made only of whitespace. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
