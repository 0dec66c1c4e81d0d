/*
 * Holds the fixed identifiers of the BOC_NET receipt bank version: the version ID that keys its
 * configuration, a token key, regex patterns for archive extensions, and multi-language labels for
 * a same-day receipt download interval setting and its choices.
 */
package kd.ebg.receipt.banks.boc.net.constants;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public interface BocNetConstants {
    String VERSION_ID = "BOC_NET";
    String LOGIN_ACCESS_TOKEN_KEY = "_token";
    String BALANCE_RECONCILIATION = "balanceReconciliation";
    /**
     * The backslash escape makes the dot match literally when this is used as a regular
     * expression.
     */
    String GZ = "\\.gz";
    String ZIP = "\\.zip";
    /**
     * Each bridge pairs default Chinese text with a resource key and the ebg-receipt-banks-boc-net
     * resource project.
     */
    MultiLangEnumBridge DOWNLOAD_INTERVAL_NAME = new MultiLangEnumBridge("当日回单任务执行时间间隔", "BocNetConstants_0", "ebg-receipt-banks-boc-net");
    MultiLangEnumBridge DOWNLOAD_INTERVAL_DESC = new MultiLangEnumBridge("当日回单任务执行时间间隔；当日回单任务执行请求银行下载回单后，下次再发起请求获取回单会判断是否符合该时间间隔；如不配置则以标准调度时间执行，配置后以当前配置时间间隔为准；注意：请尽量设置回单生成标准时间间隔，以保障回单能够正确下载。", "BocNetConstants_1", "ebg-receipt-banks-boc-net");
    MultiLangEnumBridge STANDARD_NAME = new MultiLangEnumBridge("标准", "BocNetConstants_2", "ebg-receipt-banks-boc-net");
    MultiLangEnumBridge TEN_MIN_NAME = new MultiLangEnumBridge("10分钟", "BocNetConstants_3", "ebg-receipt-banks-boc-net");
    MultiLangEnumBridge FIFTEEN_MIN_NAME = new MultiLangEnumBridge("15分钟", "BocNetConstants_4", "ebg-receipt-banks-boc-net");
    MultiLangEnumBridge TWENTY_MIN_NAME = new MultiLangEnumBridge("20分钟", "BocNetConstants_5", "ebg-receipt-banks-boc-net");
    MultiLangEnumBridge TWENTY_FIVE_MIN_NAME = new MultiLangEnumBridge("25分钟", "BocNetConstants_6", "ebg-receipt-banks-boc-net");
    MultiLangEnumBridge THIRTY_MIN_NAME = new MultiLangEnumBridge("30分钟", "BocNetConstants_7", "ebg-receipt-banks-boc-net");
}
