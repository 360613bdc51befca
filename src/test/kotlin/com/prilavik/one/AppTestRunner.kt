/*
 * Robolectric runner that prepares process-wide state before each test's sandbox sets up the
 * application. It registers the DeviceKeyStore provider, starts the Backend, and switches on
 * content-provider installation so that the manifest's providers start before the Application's
 * onCreate.
 */
package com.prilavik.one

import backend.Backend
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric with the stand-in device's keystore in place and the manifest's content providers started before the app's
 * own Application starts, and the backend
 * stand-in (stubs/backend) running on loopback, its certificate trusted by this JVM before the app's first TLS call.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // These calls come before super.beforeTest, where Robolectric creates the Application;
        // install returns early when its provider exists, so repeating it for every test adds no
        // second provider.
        DeviceKeyStore.install()
        Backend.startOnce()
        // As a device does, start the content providers the manifest declares (androidx.startup's
        // InitializationProvider: ProcessLifecycleOwner) before the Application's onCreate.
        (sandbox as org.robolectric.internal.AndroidSandbox).testEnvironment.let {
            // The setter is looked up by name at run time, so a Robolectric without it fails here
            // with NoSuchMethodException.
            it.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(it, true)
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
