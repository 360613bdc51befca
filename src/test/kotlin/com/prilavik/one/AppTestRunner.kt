package com.prilavik.one

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/** Robolectric with the stand-in device's keystore in place before the app's own Application starts. */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        DeviceKeyStore.install()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
