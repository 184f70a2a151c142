package com.galtetra.host;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Properties;

/**
 * Runs a test class under another of the programs built from these sources: the app's manifest under
 * the program's package (target/programs/&lt;program&gt;/AndroidManifest.xml), its resource table
 * target/&lt;program&gt;.ap_ and its package (scripts/android-build.sh makes both).
 */
public class ProgramRunner extends RobolectricTestRunner {

    /** The program's name and its package. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Program {
        String value();

        String packageName();
    }

    private final Program program;

    public ProgramRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        program = testClass.getAnnotation(Program.class);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties app = super.getBuildSystemApiProperties();
        Properties properties = new Properties();
        properties.putAll(app);
        properties.setProperty("android_merged_manifest",
                app.getProperty("android_resource_apk").replace("resources.ap_", "programs/" + program.value() + "/AndroidManifest.xml"));
        properties.setProperty("android_resource_apk",
                app.getProperty("android_resource_apk").replace("resources.ap_", program.value() + ".ap_"));
        properties.setProperty("android_custom_package", program.packageName());
        return properties;
    }
}
