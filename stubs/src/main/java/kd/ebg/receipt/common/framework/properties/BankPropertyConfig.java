// Stand-in for the host platform: a bank channel's property config.
package kd.ebg.receipt.common.framework.properties;

public class BankPropertyConfig {
}
