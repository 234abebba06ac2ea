package com.xj.hpqq.huopinquanqiu.base;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import shopserver.ShopServer;

/**
 * The host's part of the start under Robolectric (picked by its Test<ApplicationName> convention): a device sets
 * nativeLibraryDir, which Fresco's SoLoader reads, and here the stub shop server takes the place of the backend.
 * Then MyApplication's own onCreate runs as on a device. A device also loads Fresco's native libraries, which this
 * host can't: Fresco is then set up again to keep fetched pictures in Java buffers and to decode without them.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        ShopServer.startForTests();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
    }
}
