/*
 * Lets ARouter's route lookup and its static state work under Robolectric. ClassScan replaces
 * ClassUtils.getFileNameByPackageName with a scan of every class-path root that holds the package.
 * getShadows maps the ClassUtils name to ClassScan, and getProvidedPackageNames names the package
 * that Robolectric must instrument for the shadow to take effect. reset uses reflection to clear
 * ARouter's two hasInit flags and its Warehouse.
 */
package com.galtetra.host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter under Robolectric. On a device ARouter finds its generated route tables by
 * scanning the app's dex files; the JVM has none, so {@link ClassScan} lists the classes of the asked
 * package from the class path instead. ARouter keeps its state in statics, so {@link #reset} clears it
 * after each test: the next application's onCreate initialises ARouter again with its own context.
 * Registered as a Robolectric ShadowProvider in META-INF/services.
 */
public class ARouterHost implements ShadowProvider {

    /**
     * The target is named by a string, so this class does not depend on ClassUtils at compile
     * time.
     */
    @Implements(className = "com.alibaba.android.arouter.utils.ClassUtils")
    public static class ClassScan {
        @Implementation
        public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
            // A set, so a package found in more than one root, such as two output directories or a
            // directory and a jar, yields each class name once.
            Set<String> names = new HashSet<>();
            // For example, "a.b.routes" becomes "a/b/routes", the resource path that getResources
            // matches in each root.
            String path = packageName.replace('.', '/');
            // Gives one URL per jar or directory that holds the package. With no match the loop is
            // skipped and the result is an empty set.
            Enumeration<URL> roots = ClassScan.class.getClassLoader().getResources(path);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("jar".equals(root.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            add(names, e.nextElement().getName(), path);
                        }
                    }
                } else {
                    // list gives bare file names, so they are prefixed with the path to match the
                    // form of a jar entry. A null from list counts as no entries.
                    String[] files = new File(root.toURI()).list();
                    for (String file : files == null ? new String[0] : files) {
                        add(names, path + "/" + file, path);
                    }
                }
            }
            return names;
        }

        /**
         * Keeps only .class files directly in the package, skipping anonymous classes. With path
         * "a/b": "a/b/C.class" gives "a.b.C" and "a/b/C$Inner.class" gives "a.b.C$Inner";
         * "a/b/c/D.class" fails the slash test and "a/b/C$1.class" fails the regex.
         */
        private static void add(Set<String> names, String entry, String path) {
            if (entry.startsWith(path + "/") && entry.endsWith(".class") && entry.indexOf('/', path.length() + 1) < 0
                    && !entry.matches(".*\\$\\d+\\.class")) {
                // The 6 characters removed are ".class".
                names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
            }
        }
    }

    @Override
    public void reset(ClassTracker classTracker) {
        try {
            ClassLoader loader = ARouterHost.class.getClassLoader();
            setStatic(loader, "com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStatic(loader, "com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            // Both classes' hasInit flags are cleared before the Warehouse. clear is static, so it
            // is invoked on null.
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse", true, loader)
                    .getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            // Any renamed class, field or method fails the run rather than leaving one test's
            // routes in place for the next.
            throw new IllegalStateException(e);
        }
    }

    /**
     * f.set(null, …) reaches the static field, and setAccessible opens private ones. A Boolean
     * passed as value is unboxed into a boolean field.
     */
    private static void setStatic(ClassLoader loader, String className, String field, Object value)
            throws ReflectiveOperationException {
        java.lang.reflect.Field f = Class.forName(className, true, loader).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[] {"com.alibaba.android.arouter.utils"};
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.singletonList(new AbstractMap.SimpleEntry<>(
                "com.alibaba.android.arouter.utils.ClassUtils", ClassScan.class.getName()));
    }
}
