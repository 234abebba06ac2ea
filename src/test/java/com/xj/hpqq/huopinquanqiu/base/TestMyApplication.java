package com.xj.hpqq.huopinquanqiu.base;

import shopserver.ShopServer;

/**
 * The host's part of the start under Robolectric (picked by its Test<ApplicationName> convention): a device sets
 * nativeLibraryDir, which Fresco's SoLoader reads, and here the stub shop server takes the place of the backend.
 * Then MyApplication's own onCreate runs as on a device.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        ShopServer.startForTests();
        super.onCreate();
    }
}
