/*
 * Runs every app test under Robolectric with three package groups loaded outside the per-test
 * sandboxes, so all tests share one copy of them. Before any runner is built, the static block
 * redirects the app's hosts to AppServer.
 */
package com.ixnevo.yinzuan;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runner of every app test: Robolectric, with ObjectBox (its JNI library loads into one class loader only)
 * and the server stand-in loaded once outside the sandboxes; the app's hosts point at the stand-in.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        // A static initializer runs once, when the runner class is loaded. The redirect is
        // therefore in place before the first test's sandbox starts, and every later test class
        // finds it already done.
        stubserver.AppServer.pointAppAt();
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(org.junit.runners.model.FrameworkMethod method) {
        // Starting from the parent's configuration keeps Robolectric's own settings. Only the
        // listed packages are then taken out of instrumentation and left to the outer class
        // loader.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox")
                .doNotAcquirePackage("stubserver")
                .doNotAcquirePackage("com.google.gson") // AppServer.operator() hands tests a JsonObject
                .build();
    }
}
