/*
 * Reads each AAR in the input folder in name order and sends its parts three ways: class jars are
 * merged into one of two output jars, resource files are rewritten for aapt v1 and unpacked under
 * the res folder, and the manifest's package name is collected. Service registrations are held in
 * SERVICES for each output jar and written only after every AAR has been read, while both streams
 * are still open. The app's resources are then copied, with navigation graphs moved into xml. aapt
 * runs once over the app and every library res folder, and only then can each R.java it wrote get
 * its navigation class appended.
 */
package com.taldera.build;

import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build step: puts the classes of every AAR into one jar (the libraries built against the old support library go
 * through Jetifier), and compiles the app's resources with the libraries' resources through Debian's aapt (v1) into
 * R classes and the resource package that Robolectric reads.
 *
 * Arguments: aarDir targetDir appResDir manifest frameworkRes appRPackages(colon separated) jetifiedAars(comma separated)
 * testOnlyAars(comma separated: their classes go into android-test-libs.jar, for the tests' run time only)
 */
public final class PrepareAndroidLibraries {

    /**
     * Captures the first package="..." attribute in a manifest's text; a manifest without one adds
     * no package.
     */
    private static final Pattern MANIFEST_PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    /**
     * For each output jar, maps a service file path to the joined contents of every copy seen so
     * far; the TreeMap makes writeServices emit them in path order. mergeJar and writeServices
     * must be given the same stream object for a jar's services to be written.
     */
    private static final Map<ZipOutputStream, Map<String, ByteArrayOutputStream>> SERVICES = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Path aarDir = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        Path appRes = Paths.get(args[2]);
        Path manifest = Paths.get(args[3]);
        String frameworkRes = args[4];
        String appPackages = args[5];
        // Entries are name prefixes, tested against the AAR file name without .aar: "appcompat"
        // matches "appcompat-1.0.0".
        Set<String> jetified = new HashSet<>(Arrays.asList(args[6].split(",")));
        Set<String> testOnly = new HashSet<>(Arrays.asList(args[7].split(",")));
        // An empty argument splits to one empty string, which as a prefix would match every AAR
        // name.
        testOnly.remove("");

        Path resRoot = target.resolve("res");
        // Clears earlier runs so resources from AARs no longer in the folder do not reach aapt.
        deleteTree(resRoot);
        Files.createDirectories(resRoot);
        // Entry names already in each jar: the first AAR in sort order that supplies a name wins,
        // and later copies are dropped.
        Set<String> written = new HashSet<>();
        Set<String> writtenForTests = new HashSet<>();
        List<Path> libraryRes = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting fixes the merge order, and with it which duplicate wins, from run to run.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        try (ZipOutputStream merged = new ZipOutputStream(Files.newOutputStream(target.resolve("android-libs.jar")));
             ZipOutputStream mergedForTests = new ZipOutputStream(Files.newOutputStream(target.resolve("android-test-libs.jar")))) {
            for (Path aar : aars) {
                // Strips only a trailing .aar, so "core-1.2.0.aar" gives "core-1.2.0", used both
                // for prefix matching and as the res subfolder name.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path res = resRoot.resolve(name);
                boolean hasRes = false;
                try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
                    for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                        String entry = e.getName();
                        if (e.isDirectory()) continue;
                        byte[] data = readAll(zip);
                        if (entry.equals("classes.jar") || (entry.startsWith("libs/") && entry.endsWith(".jar"))) {
                            // Jetifier runs before the test or regular jar is chosen, so a
                            // test-only AAR can be jetified too.
                            if (jetified.stream().anyMatch(name::startsWith)) data = jetify(data, target);
                            if (testOnly.stream().anyMatch(name::startsWith)) mergeJar(data, mergedForTests, writtenForTests);
                            else mergeJar(data, merged, written);
                        } else if (entry.startsWith("res/")) {
                            // The entry keeps its res/ prefix, so files land in
                            // res/<name>/res/..., the folder added below.
                            Path out = res.resolve(entry);
                            Files.createDirectories(out.getParent());
                            Files.write(out, fixLibraryResource(entry, data));
                            hasRes = true;
                        } else if (entry.equals("AndroidManifest.xml")) {
                            Matcher m = MANIFEST_PACKAGE.matcher(new String(data, StandardCharsets.UTF_8));
                            if (m.find()) packages.add(m.group(1));
                        }
                    }
                }
                // AARs with no resource files add no -S folder.
                if (hasRes) libraryRes.add(res.resolve("res"));
            }
            // The joined service files are complete only once every AAR is merged, and they must
            // be written before the try closes the streams.
            writeServices(merged);
            writeServices(mergedForTests);
        }

        Path app = resRoot.resolve("app");
        List<String> graphs = copyAppResources(appRes, app);

        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R.java into the -J folder; --auto-add-overlay lets resources found only in the
        // later -S folders be added.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-S", app.toString()));
        for (Path r : libraryRes) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        cmd.addAll(Arrays.asList("-I", frameworkRes, "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages) + ":" + appPackages));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the run before any R file is edited.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
        addNavigationClass(gen, graphs);
    }

    /** aapt v1 knows no navigation type: graphs go in as xml, and each R gets a navigation class that names them. */
    private static List<String> copyAppResources(Path from, Path to) throws IOException {
        List<String> graphs = new ArrayList<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            Path rel = from.relativize(f);
            // The first path element is the resource folder, for example "layout-land" for
            // layout-land/main.xml.
            String folder = rel.getName(0).toString();
            byte[] data = Files.readAllBytes(f);
            if (f.toString().endsWith(".xml")) {
                String text = new String(data, StandardCharsets.UTF_8).replace("@navigation/", "@xml/");
                // Outside values folders each quoted @id/ reference becomes @+id/, so an id that a
                // file only references is still defined.
                if (!folder.startsWith("values")) text = text.replace("\"@id/", "\"@+id/");
                data = text.getBytes(StandardCharsets.UTF_8);
            }
            if (folder.equals("navigation")) {
                // navigation/main_graph.xml gives the name main_graph and is written as
                // xml/main_graph.xml; qualified folders such as navigation-v21 do not equal
                // "navigation" and are copied unchanged.
                graphs.add(rel.getFileName().toString().replaceAll("\\.xml$", ""));
                rel = Paths.get("xml").resolve(rel.getFileName());
            }
            Path out = to.resolve(rel);
            Files.createDirectories(out.getParent());
            Files.write(out, data);
        }
        return graphs;
    }

    /**
     * Builds one class with an int per graph that aliases the xml constant of the same name, and
     * appends it to every R.java under the folder. It depends on each R having an xml class with
     * those names; with no graphs an empty class is still added.
     */
    private static void addNavigationClass(Path gen, List<String> graphs) throws IOException {
        StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
        for (String g : graphs) nav.append("        public static final int ").append(g).append(" = xml.").append(g).append(";\n");
        nav.append("    }\n}\n");
        List<Path> rs;
        try (Stream<Path> s = Files.walk(gen)) {
            rs = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList());
        }
        for (Path r : rs) {
            String text = new String(Files.readAllBytes(r), StandardCharsets.UTF_8);
            // The last brace closes the R class; the appended text ends with its own brace.
            int end = text.lastIndexOf('}');
            Files.write(r, (text.substring(0, end) + nav).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The fixes that let aapt v1 read resources written for aapt2. */
    private static byte[] fixLibraryResource(String entry, byte[] data) {
        // Images and other non-xml resources pass through unchanged.
        if (!entry.endsWith(".xml")) return data;
        String text = new String(data, StandardCharsets.UTF_8);
        if (entry.startsWith("res/values")) {
            // The first two turn <id name="x"/> and <id name="x"></id> into <item type="id"
            // name="x"/>. The last two drop format= from attr declarations of android: attributes,
            // whether name comes before or after format: <attr name="android:text"
            // format="string"/> becomes <attr name="android:text"/>.
            text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("(<attr [^>]*name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"(?=[^>]*name=\"android:)", "$1");
        } else {
            // The same @id to @+id change as for app layouts.
            text = text.replace("\"@id/", "\"@+id/");
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Writes the jar to a temporary file in the target folder, runs Jetifier's default
     * configuration on it into a matching "-out" file, reads the result and deletes both files.
     */
    private static byte[] jetify(byte[] jar, Path target) throws IOException {
        Path in = Files.createTempFile(target, "jetify-in", ".jar");
        Path out = target.resolve(in.getFileName().toString().replace("-in", "-out"));
        Files.write(in, jar);
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, true, null);
        processor.transform2(Collections.singleton(new FileMapping(in.toFile(), out.toFile())), true, false);
        byte[] result = Files.readAllBytes(out);
        Files.delete(in);
        Files.delete(out);
        return result;
    }

    /**
     * Copies each entry of one jar into the merged stream, except service files, which are
     * collected in SERVICES.
     */
    private static void mergeJar(byte[] jar, ZipOutputStream merged, Set<String> written) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (!e.isDirectory() && name.startsWith("META-INF/services/")) {
                    ByteArrayOutputStream s = SERVICES.computeIfAbsent(merged, k -> new TreeMap<>())
                            .computeIfAbsent(name, k -> new ByteArrayOutputStream());
                    // Each copy is followed by a newline, so the last line of one file is not
                    // joined to the first line of the next.
                    s.write(readAll(zip));
                    s.write('\n');
                    continue;
                }
                // && binds tighter than ||: the check skips directories, META-INF files other than
                // .kotlin_module ones, and names already written. written.add runs last, so it
                // records only names that passed the other checks.
                if (e.isDirectory() || name.startsWith("META-INF/") && !name.startsWith("META-INF/services/")
                        && !name.endsWith(".kotlin_module") || !written.add(name)) continue;
                // The new entry carries only the name, so the source entry's time and compression
                // settings are not kept.
                merged.putNextEntry(new ZipEntry(name));
                merged.write(readAll(zip));
                merged.closeEntry();
            }
        }
    }

    /**
     * Streams with no collected services write nothing.
     */
    private static void writeServices(ZipOutputStream merged) throws IOException {
        for (Map.Entry<String, ByteArrayOutputStream> s : SERVICES.getOrDefault(merged, Collections.emptyMap()).entrySet()) {
            merged.putNextEntry(new ZipEntry(s.getKey()));
            s.getValue().writeTo(merged);
            merged.closeEntry();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        // ZipInputStream reports the end at the close of the current entry, so reading a zip this
        // way returns exactly one entry's bytes.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // A child path sorts after its parent, so reverse order deletes files before their
            // folders; a missing folder is skipped.
            for (Path p : s.sorted(Collections.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    private PrepareAndroidLibraries() {
    }
}
