/*
 * A Robolectric runner whose only change is the sandbox class-loader configuration, which it
 * builds for every test method.
 */
package com.tordenor.bestenglishgrammarf;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * android-all 15 still carries a few stub classes of Android's old Apache HTTP fork
 * (org.apache.http.conn.ssl.SSLSocketFactory, org.apache.http.params.*, ...), and Robolectric's sandbox
 * prefers them over httpclient/httpcore 4.5 from the class path; https through DefaultHttpClient then dies
 * with IncompatibleClassChangeError. Loading org.apache.http.* outside the sandbox uses httpclient's classes only.
 * The replacement vendor server is loaded outside too, so every test shares the one server on port 80.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starting from the superclass configuration keeps Robolectric's defaults.
        // doNotAcquirePackage makes classes under these names load from the parent class loader,
        // uninstrumented and once per JVM rather than once per sandbox, so their static state
        // outlives each test.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                .doNotAcquirePackage("com.tordenor.vendorserver")
                .build();
    }
}
