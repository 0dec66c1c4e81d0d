// Stand-in for the host platform: where the bank pushes receipt files.
package kd.ebg.receipt.common.framework.receipt.bank;

import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import lombok.Getter;

@Getter
public class BankFtpProperties {
    @EBConfigMark(name = "receipt_achieve_way", configName = "", desc = "", defaultValue = "sftp")
    private String receiptAchieveWay;
    @EBConfigMark(name = "ftp_ip", configName = "", desc = "")
    private String ftpIp;
    @EBConfigMark(name = "ftp_port", configName = "", desc = "")
    private String ftpPort;
    @EBConfigMark(name = "ftp_username", configName = "", desc = "")
    private String ftpUsername;
    @EBConfigMark(name = "ftp_password", configName = "", desc = "")
    private String ftpPassword;
    @EBConfigMark(name = "ftp_path", configName = "", desc = "")
    private String ftpPath;
}
