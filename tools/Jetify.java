// Build tool (not app code): rewrites a pre-AndroidX AAR to AndroidX, as Gradle's enableJetifier does.
// Run by pom.xml (generate-sources): java -cp <jetifier-processor class path> tools/Jetify.java in.aar out.aar
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        // Exactly two arguments are expected, the input AAR and then the output path; with fewer,
        // this line throws ArrayIndexOutOfBoundsException.
        File in = new File(args[0]);
        File out = new File(args[1]);
        // The output's folder is made first so that the processor has somewhere to write the new
        // AAR.
        out.getParentFile().mkdirs();
        // Jetifier's default config supplies the mappings, and the single FileMapping pairs the
        // input AAR with its output path.
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null)
                .transform2(Collections.singleton(new FileMapping(in, out)), true, false);
    }
}
