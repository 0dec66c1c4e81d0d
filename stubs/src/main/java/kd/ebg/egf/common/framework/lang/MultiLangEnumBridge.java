// Stand-in for the host platform: a text with its resource key.
package kd.ebg.egf.common.framework.lang;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public class MultiLangEnumBridge {
    @Getter
    private final String description;
    private final String key;
    private final String project;
}
