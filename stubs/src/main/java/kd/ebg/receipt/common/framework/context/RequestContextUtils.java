// Stand-in for the host platform: values kept for the later steps of a task.
package kd.ebg.receipt.common.framework.context;

public class RequestContextUtils {
    private static final ThreadLocal<String> ZIP_NAME = new ThreadLocal<>();

    public static void setZipName(String zipName) {
        ZIP_NAME.set(zipName);
    }
}
