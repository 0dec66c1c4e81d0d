package kd.ebg.receipt.banks.boc.net;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

/**
 * The business properties of this bank; its settings are read through BOCNETCommConfig.
 */
public class BankBusinessConfig extends BankPropertyConfig {
}
