// Stand-in for the host platform: one setting of a bank login.
package kd.ebg.egf.common.model.bank.login;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BankLoginConfig {
    private final String key;
    private final String name;
    private final String desc;
    private final String defaultValue;
    private final List<String> optionNames;
    private final List<String> optionValues;
    private final boolean readOnly;
    private final boolean nullable;
    private final boolean encrypt;
}
