// Stand-in for the host platform: makes the settings of a bank login.
package kd.ebg.egf.common.framework.conf;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getBankLoginConfig(String key, String name) {
        return getBankLoginConfig(key, name, "", false, false);
    }

    public static BankLoginConfig getBankLoginConfig(String key, String name, String defaultValue, boolean readOnly, boolean nullable) {
        return getBankLoginConfig(key, name, defaultValue, readOnly, nullable, false);
    }

    public static BankLoginConfig getBankLoginConfig(String key, String name, String defaultValue, boolean readOnly, boolean nullable, boolean encrypt) {
        return new BankLoginConfig(key, name, name, defaultValue, Collections.emptyList(), Collections.emptyList(), readOnly, nullable, encrypt);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc, String defaultValue) {
        return getMlBankLoginConfig(key, name, desc, Collections.emptyList(), Collections.emptyList(), defaultValue, false, true, false);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc, List<MultiLangEnumBridge> optionNames,
                                                       List<String> optionValues, String defaultValue, boolean readOnly, boolean nullable, boolean encrypt) {
        List<String> names = optionNames.stream().map(MultiLangEnumBridge::getDescription).collect(Collectors.toList());
        return new BankLoginConfig(key, name.getDescription(), desc.getDescription(), defaultValue, names, optionValues, readOnly, nullable, encrypt);
    }
}
