/*
 * Two static flags shared across the package, both false until assigned.
 */
package unnamed;

/**
 * 设备标识 SDK 的状态
 */
class SdkState {
    static boolean supported; // 设备有标识服务
    static boolean initialized; // 已调用 SdkUtils.init
}
