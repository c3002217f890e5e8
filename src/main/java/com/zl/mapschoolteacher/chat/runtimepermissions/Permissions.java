package com.zl.mapschoolteacher.chat.runtimepermissions;

/**
 * 运行时权限  针对Android 6.0及以上
 * 权限描述
 */
enum Permissions {
    /**
     * Package-private, so only the runtimepermissions package sees these states.
     */
    GRANTED,    // 已允许
    DENIED,
    NOT_FOUND
}
