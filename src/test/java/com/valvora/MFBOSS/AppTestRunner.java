package com.valvora.MFBOSS;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runner for the app's tests: as Android does at process start, it installs the content providers
 * of the app's manifest (FacebookInitProvider). The sandbox keeps library statics between tests, so
 * the Facebook SDK and FirebaseApp are made to start afresh with each test's Application, and the
 * FileProvider forgets the folders of an earlier test.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> c) throws InitializationError { super(c); }

    @Override protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object env = ((AndroidSandbox) sandbox).getTestEnvironment();
        env.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(env, true);
        ClassLoader cl = sandbox.getRobolectricClassLoader();
        Field f = Class.forName("com.facebook.FacebookSdk", true, cl).getDeclaredField("sdkInitialized");
        f.setAccessible(true);
        f.set(null, false);
        f = Class.forName("androidx.core.content.FileProvider", true, cl).getDeclaredField("sCache");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Class.forName("com.google.firebase.FirebaseApp", true, cl).getMethod("clearInstancesForTest").invoke(null);
    }
}
