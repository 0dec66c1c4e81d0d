/*
 * Describes one bank adapter to the receipt module: its connection basics, display names, the
 * login and business settings a user fills in, and the service classes to register. baseConfigInit
 * and metaDataInit fill fields inherited from FBEMetaDataTemplate, while the list-returning
 * overrides describe setting forms and service classes. The string constants are setting keys
 * shared between these forms and code that reads the stored values. Each option setting pairs a
 * list of display names with a parallel list of stored values and a default that must be one of
 * those values.
 */
package kd.ebg.receipt.banks.boc.net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.cache.CosmicConstants;
import kd.ebg.egf.common.constant.PropertiesOptions;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.boc.net.constants.BocNetConstants;
import kd.ebg.receipt.banks.boc.net.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.boc.net.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.boc.net.service.reconciliation.BankReconciliationDownloadImpl;
import kd.ebg.receipt.banks.boc.net.service.reconciliation.BankReconciliationFetchListImpl;
import kd.ebg.receipt.banks.boc.net.service.reconciliation.api.BankBalanceReconciliationFeedBack;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.business.receipt.query.balanceReconciliation.FileBalanceReconciliationQueryImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

/**
 * Setters such as setBankName store into state inherited from the template, and
 * BankMetaDataCollector exposes the same data through the collector methods overridden below.
 */
public class BocNetMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    /*底层连接信息*/
    public static final String custid = "custid"; // 企业在中行网银系统的客户编号
    public static final String cusopr = "cusopr"; // 企业操作员代码
    public static final String oprpwd = "oprpwd"; // 登录密码
    public static final String grpidt = "grpidt"; // 集团号
    public static final String TERMID = "termid"; // 中行报文头终端标识
    /**
     * 是否下载逾期对账单
     */
    public static final String IS_DOWNLOAD_OVERDUE_RECONCILIATION = "isDownloadOverdueReconciliation";
    /**
     * Used only in getReconciliationConfig as a free-text setting with an empty default, so it may
     * be left blank.
     */
    public static final String conagrno = "conagrno"; // 对账单协议号
    /**
     * Key for the download interval option, whose stored values run from "0" to "30".
     */
    public final static String DOWNLOAD_INTERVAL = "download_interval";

    /*业务参数-其它*/
    public static final String custType = "custType"; //企业类型
    /**
     * PDF and OFD each serve as both the display label and the stored value of the receiptFileType
     * option.
     */
    public static final String PDF = "PDF";
    public static final String OFD = "OFD";
    // 是否银行主动推送回单
    public static final String IS_ACTIVE_PUSH = "is_active_push";
    // 客户回单业务号
    public static final String RECEIPT_USER_NO = "receipt_user_no";

    @Override
    public void baseConfigInit() {
        // Timeout is set to 3 in whatever unit the template uses.
        this.setExchangeProtocol("HTTP");
        this.setTimeOut(3);
        this.setCharSet("UTF-8");
    }

    @Override
    public void metaDataInit() {
        // Labels are loaded through ResManager by resource key and project. BocNetMetaDataImpl_0
        // is reused for the bank name and the first key name, so both always show the same text.
        this.setBankName(ResManager.loadKDString("中国银行", "BocNetMetaDataImpl_0",
                "ebg-receipt-banks-boc-net"));
        this.setBankVersionID("BOC_NET");
        this.setBankShortName("BOC");
        this.setBankVersionName(ResManager.loadKDString("中国银行直联版", "BocNetMetaDataImpl_1",
                "ebg-receipt-banks-boc-net"));
        this.setDescription(ResManager.loadKDString("中行银行", "BocNetMetaDataImpl_2",
                "ebg-receipt-banks-boc-net"));
        this.setKeyNames(Lists.newArrayList(ResManager.loadKDString("中国银行", "BocNetMetaDataImpl_0",
                "ebg-receipt-banks-boc-net"), ResManager.loadKDString("中行", "BocNetMetaDataImpl_3",
                "ebg-receipt-banks-boc-net")));
        // Enables reconciliation at the metadata level; whether statements are fetched is still
        // governed by the isSupportReconciliation user setting, which defaults to "false".
        this.setSupportReconciliation(true);
        this.setReconciliationOfAccNo(false);
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // The first two entries use the short overload. The password, group number and terminal
        // entries pass an empty string plus boolean flags through the longer overloads; the
        // password entry uses a different flag pattern from the other two.
        return Lists.newArrayList(
                BankLoginConfigUtil.getBankLoginConfig(custid, ResManager.loadKDString("企业在中行网银系统的客户编号(由银行提供)", "BocNetMetaDataImpl_4",
                        "ebg-receipt-banks-boc-net")),
                BankLoginConfigUtil.getBankLoginConfig(cusopr, ResManager.loadKDString("企业操作员代码(由银行提供)", "BocNetMetaDataImpl_5",
                        "ebg-receipt-banks-boc-net")),
                BankLoginConfigUtil.getBankLoginConfig(oprpwd, ResManager.loadKDString("登录密码(由银行提供,当日输错5次锁定；累计输错15次锁定当日输错5次锁定；累计输错15次锁定)", "BocNetMetaDataImpl_6",
                        "ebg-receipt-banks-boc-net"), "", false, false, true),
                BankLoginConfigUtil.getBankLoginConfig(grpidt, ResManager.loadKDString("集团号(由银行提供，联动支付和划拨业务需要填写)", "BocNetMetaDataImpl_7",
                        "ebg-receipt-banks-boc-net"), "", false, true),
                /*测试环境使用，正式环境留空*/
                BankLoginConfigUtil.getBankLoginConfig(TERMID, ResManager.loadKDString("中行报文头终端号（测试环境下使用，如E127000000001,正式环境留空）", "BocNetMetaDataImpl_8",
                        "ebg-receipt-banks-boc-net"), "", false, true)
        );
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Seven services are registered. Receipt list and download and the three reconciliation
        // services come from this bank's package. FileReceiptImpl and
        // FileBalanceReconciliationQueryImpl come from the shared business package.
        return Lists.newArrayList(
                BankReceiptFetchListImpl.class,
                BankReceiptDownloadImpl.class,
                FileReceiptImpl.class,
                BankBalanceReconciliationFeedBack.class,
                BankReconciliationFetchListImpl.class,
                BankReconciliationDownloadImpl.class,
                FileBalanceReconciliationQueryImpl.class
        );
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch sequence ID creators are registered, so an empty list is returned.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        // Likewise, no detail sequence ID creators are registered.
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A new BankBusinessConfig is built on every call rather than cached.
        return new BankBusinessConfig();
    }

    @Override
    public Map<String, Map<String, String>> getDetailNoRule() {
        // Two separate maps are needed so that overriding a trade field does not change the
        // receipt rule.
        Map<String, Map<String, String>> result = Maps.newHashMapWithExpectedSize(8);
        Map<String, String> ruleMap = Maps.newHashMapWithExpectedSize(8), tradeMap = Maps.newHashMapWithExpectedSize(8);
        // Each default match key maps to itself in both maps. For keys k0 to k5, both maps start
        // as k0→k0 through k5→k5.
        for (String name : CosmicConstants.DEFAULT_MATCH_RULE_PARAM_KEY_ARRAY) {
            ruleMap.put(name, name);
            tradeMap.put(name, name);
        }
        // The receipt rule keeps the identity mapping for every key.
        result.put("receipt_default", ruleMap);

        //流水规则中第6个匹配字段取 vchnum
        tradeMap.put(CosmicConstants.DEFAULT_MATCH_RULE_PARAM_KEY_ARRAY[5], "vchnum");
        // tradeMap now differs from ruleMap only at the sixth key, which maps to "vchnum", for
        // example k5→"vchnum". The array must hold at least six keys, or index 5 throws.
        result.put("trade_default", tradeMap);
        return result;
    }

    @Override
    public List<BankLoginConfig> getBankLoginReceiptBaseConfig() {
        // Display names and values are matched by position: STANDARD_NAME→"0", TEN_MIN_NAME→"10",
        // up to THIRTY_MIN_NAME→"30", with "0" as default. The file type defaults to PDF. Active
        // push maps YES_NAME→"true" and NO_NAME→"false" and defaults to "false". The receipt user
        // number is free text with an empty default.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(DOWNLOAD_INTERVAL,
                        BocNetConstants.DOWNLOAD_INTERVAL_NAME,
                        BocNetConstants.DOWNLOAD_INTERVAL_DESC,
                        Lists.newArrayList(
                                BocNetConstants.STANDARD_NAME,
                                BocNetConstants.TEN_MIN_NAME,
                                BocNetConstants.FIFTEEN_MIN_NAME,
                                BocNetConstants.TWENTY_MIN_NAME,
                                BocNetConstants.TWENTY_FIVE_MIN_NAME,
                                BocNetConstants.THIRTY_MIN_NAME),
                        Lists.newArrayList("0",
                                "10",
                                "15",
                                "20",
                                "25",
                                "30"),
                        "0",
                        false,
                        false,
                        false),
                BankLoginConfigUtil.getMlBankLoginConfig("receiptFileType",
                        new MultiLangEnumBridge("回单文件格式", "", "ebg-receipt-banks-boc-net"),
                        new MultiLangEnumBridge("支持PDF和OFD两种回单文件格式，默认是PDF格式", "", "ebg-receipt-banks-boc-net"),
                        Lists.newArrayList(
                                new MultiLangEnumBridge(PDF, "", ""),
                                new MultiLangEnumBridge(OFD, "", "")),
                        Lists.newArrayList(PDF, OFD),
                        PDF,
                        false,
                        false,
                        false),
                BankLoginConfigUtil.getMlBankLoginConfig(IS_ACTIVE_PUSH,
                        new MultiLangEnumBridge("是否银行主动推送回单", "BocNetMetaDataImpl_19", "ebg-receipt-banks-boc-net"),
                        new MultiLangEnumBridge("默认请选择'否'，通过erp接口下载，如果是银行主动推送文件，选择为是；", "BocNetMetaDataImpl_20", "ebg-receipt-banks-boc-net"),
                        Lists.newArrayList(PropertiesOptions.YES_NAME, PropertiesOptions.NO_NAME),
                        Lists.newArrayList("true", "false"),
                        "false",
                        false,
                        false,
                        false),
                BankLoginConfigUtil.getMlBankLoginConfig(RECEIPT_USER_NO,
                        new MultiLangEnumBridge("客户回单业务号", "BocNetMetaDataImpl_21", "ebg-receipt-banks-boc-net"),
                        new MultiLangEnumBridge("主动推送回单时，客户回单文件名内的业务号，客户回单文件名为：客户号+业务日期+回单业务号+银行账号组成；", "BocNetMetaDataImpl_22", "ebg-receipt-banks-boc-net"),
                        "")


        );
    }

    @Override
    public boolean isSupportTodayReceipt() {
        // Declares that receipts for the current day can be queried.
        return true;
    }

    @Override
    public List<BankLoginConfig> getReconciliationConfig() {
        // Both yes/no settings store "true" or "false" strings and default to "false", so
        // reconciliation and overdue downloads are off until a user enables them. The agreement
        // number and enterprise type are free text with empty defaults. The custType description
        // lists "1" for enterprise receipts and "2" for group receipts.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig("isSupportReconciliation",
                        new MultiLangEnumBridge("是否需要对账单", "BocNetMetaDataImpl_11", "ebg-receipt-banks-boc-net"),
                        new MultiLangEnumBridge("是否需要对账单，默认为否", "BocNetMetaDataImpl_12", "ebg-receipt-banks-boc-net"),
                        Lists.newArrayList(PropertiesOptions.YES_NAME, PropertiesOptions.NO_NAME),
                        Lists.newArrayList("true", "false"),
                        "false",
                        false,
                        false,
                        false),
                BankLoginConfigUtil.getMlBankLoginConfig(IS_DOWNLOAD_OVERDUE_RECONCILIATION,
                        new MultiLangEnumBridge("是否下载逾期对账单", "BocNetMetaDataImpl_13", "ebg-receipt-banks-boc-net"),
                        new MultiLangEnumBridge("是否下载预期对账单，默认不下载。", "BocNetMetaDataImpl_14", "ebg-receipt-banks-boc-net"),
                        Lists.newArrayList(PropertiesOptions.YES_NAME, PropertiesOptions.NO_NAME),
                        Lists.newArrayList("true", "false"),
                        "false",
                        false,
                        false,
                        false),
                BankLoginConfigUtil.getMlBankLoginConfig(conagrno,
                        new MultiLangEnumBridge("对账单协议号", "BocNetMetaDataImpl_15", "ebg-receipt-banks-boc-net"),
                        new MultiLangEnumBridge("对账单协议号，仅用于对账单下载，可空。", "BocNetMetaDataImpl_16", "ebg-receipt-banks-boc-net"),
                        ""),
                BankLoginConfigUtil.getMlBankLoginConfig(custType,
                        new MultiLangEnumBridge("企业类型", "BocNetMetaDataImpl_17", "ebg-receipt-banks-boc-net"),
                        new MultiLangEnumBridge("企业类型，可空，1代表企业回单，2代表集团回单", "BocNetMetaDataImpl_18", "ebg-receipt-banks-boc-net"),
                        "")
        );
    }

    @Override
    public boolean isShowOFDSignConfig() {
        // Shows the OFD signing settings, matching the OFD choice offered in receiptFileType.
        return true;
    }

}
