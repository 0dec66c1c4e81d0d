// Stand-in for the host platform: the address of the bank's front machine.
package kd.ebg.receipt.common.framework.receipt.bank;

import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import lombok.Getter;

@Getter
public class BankFrontProperties {
    @EBConfigMark(name = "front_ip", configName = "", desc = "")
    private String frontIp;
    @EBConfigMark(name = "front_port", configName = "", desc = "")
    private String frontPort;
}
