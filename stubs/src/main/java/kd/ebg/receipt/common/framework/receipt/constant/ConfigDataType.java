// Stand-in for the host platform: the data type of a setting.
package kd.ebg.receipt.common.framework.receipt.constant;

public enum ConfigDataType {
    STRING, PASSWORD
}
