/*
 * Compile-time constants for the identifier-provider build: release, debug off, version code 1 and
 * an empty build suffix.
 */
package com.alipay.sdk.m.p0;

/**
 * vivo Identifier Id provider build configuration
 */
public final class VivoBuildConfig {

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.0.0.1.jar";
    public static final String PACKAGE_NAME = "com.vivo.identifier";
    public static final String BUILD_SUFFIX = "";
    public static final int VERSION_CODE = 1;
}
