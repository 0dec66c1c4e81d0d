// Stand-in for the host platform: the context of the running task.
package kd.ebg.egf.common.context;

import lombok.Data;

@Data
public class EBContext {
    private static final EBContext CONTEXT = new EBContext();
    private String customID;
    private String bankLoginID;

    public static EBContext getContext() {
        return CONTEXT;
    }
}
