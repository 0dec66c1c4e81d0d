/*
 * Holds the bank-business configuration for the BOC_NET version, filled per bank login by
 * EBConfigBuilder from the EBConfigMark fields. BankReceiptFetchListImpl builds it on each fetch
 * and reads only the active-push flag and the receipt user number. Every value, the flags
 * included, is kept as a String.
 */
package kd.ebg.receipt.banks.boc.net.service.receipt;

import kd.ebg.receipt.banks.boc.net.constants.BocNetConstants;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;

/**
 * The bankVersionID ties this config to BocNetConstants.VERSION_ID, so it applies to that bank
 * version only.
 */
@EBConfigMarkType(configType = ConfigType.BANKBUSINESS, bankVersionID = BocNetConstants.VERSION_ID)
public class BOCNETCommConfig {

    @EBConfigMark(name = "custid", configName = "", desc = "")
    private String custid;
    @EBConfigMark(name = "cusopr", configName = "", desc = "")
    private String cusopr;
    /**
     * This is the only field declared with the PASSWORD data type.
     */
    @EBConfigMark(name = "oprpwd", configName = "", dataType = ConfigDataType.PASSWORD, desc = "")
    private String oprpwd;
    @EBConfigMark(name = "termid", configName = "", desc = "")
    private String termid;
    /**
     * The declared config key is lowercase conagrno while the field is conagrNo; the key in the
     * mark, not the field name, names the setting.
     */
    @EBConfigMark(name = "conagrno", configName = "", desc = "", defaultValue = "")
    private String conagrNo;
    /**
     * The declared default is UTF-8.
     */
    @EBConfigMark(name = "charset", configName = "", desc = "", defaultValue = "UTF-8")
    private String charset;
    /**
     * This is a text flag with a declared default of "false".
     */
    @EBConfigMark(name = "isDownloadOverdueReconciliation", configName = "", desc = "", defaultValue = "false")
    private String isDownloadOverdueReconciliation;
    @EBConfigMark(name = "custType", configName = "", desc = "", defaultValue = "")
    private String custType;
    /**
     * Active push counts as on only when this is exactly "true", because callers compare with
     * Objects.equals. Values such as "TRUE", " true" or null leave it off.
     */
    @EBConfigMark(name = "is_active_push", configName = "", desc = "", defaultValue = "false")
    private String isActivePush;
    /**
     * When this is non-empty, the pushed-file match narrows to date_userNo_account. When it is
     * empty, the match is only the date followed by an underscore.
     */
    @EBConfigMark(name = "receipt_user_no", configName = "", desc = "", defaultValue = "")
    private String receiptUserNo;

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getCusopr() {
        return cusopr;
    }

    public void setCusopr(String cusopr) {
        this.cusopr = cusopr;
    }

    public String getOprpwd() {
        return oprpwd;
    }

    public void setOprpwd(String oprpwd) {
        this.oprpwd = oprpwd;
    }

    public String getTermid() {
        return termid;
    }

    public void setTermid(String termid) {
        this.termid = termid;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getIsDownloadOverdueReconciliation() {
        return isDownloadOverdueReconciliation;
    }

    public void setIsDownloadOverdueReconciliation(String isDownloadOverdueReconciliation) {
        this.isDownloadOverdueReconciliation = isDownloadOverdueReconciliation;
    }

    public String getConagrNo() {
        return conagrNo;
    }

    public void setConagrNo(String conagrNo) {
        this.conagrNo = conagrNo;
    }

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public String getIsActivePush() {
        return isActivePush;
    }

    public void setIsActivePush(String isActivePush) {
        this.isActivePush = isActivePush;
    }

    public String getReceiptUserNo() {
        return receiptUserNo;
    }

    public void setReceiptUserNo(String receiptUserNo) {
        this.receiptUserNo = receiptUserNo;
    }
}
