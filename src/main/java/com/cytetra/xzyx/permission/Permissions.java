package com.cytetra.xzyx.permission;

/**
 * 权限请求结果
 */
enum Permissions {
    /**
     * Result of one permission request; each request maps to exactly one value.
     */
    GRANTED, // 已经给了权限
    DENIED, // 拒绝了权限申请
    NOT_FOUND // 权限没有发现
}
