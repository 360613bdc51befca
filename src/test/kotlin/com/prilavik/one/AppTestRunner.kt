package com.prilavik.one

import backend.Backend
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric with the stand-in device's keystore in place before the app's own Application starts, and the backend
 * stand-in (stubs/backend) running on loopback, its certificate trusted by this JVM before the app's first TLS call.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        DeviceKeyStore.install()
        Backend.startOnce()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
