// Stand-in for the host platform: whether it runs as a test environment (system property ebg.testEnv).
package kd.ebg.receipt.common.utils;

public class FileCommonUtils {
    public static boolean isTestEnv() {
        return Boolean.getBoolean("ebg.testEnv");
    }
}
