/*
 * Runs as a single-file program. main parses the key=value arguments into opt and fingerprints its
 * inputs. Only when the fingerprint has changed does it unpack the AARs, read the framework attrs,
 * rewrite and scan resources, merge assets, run aapt, edit the generated R and write the library
 * Rs, in that order. The static target and opt are shared with the helpers, and readdAttrs reads
 * the androidAll key straight from opt. rewrite and readdAttrs are linked through the readded map:
 * what one removes from styleables, the other puts back into R. The stamp is written only after
 * every step succeeds.
 */
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

/**
 * The Android step of the Maven build, run at generate-sources as {@code java build-tools/AarPrep.java key=value...}.
 * Unpacks the AARs that copy-dependencies put in target/aar/{main,test}, puts their classes into
 * target/classes (test-only ones into target/test-classes), rewrites the spellings of their resources that
 * only aapt2 knows, links app and AAR resources with Debian's aapt into target/android/resources.ap_ and the
 * app's R.java, writes one small R per library package whose nested classes extend the app's, merges the
 * assets and writes Robolectric's test_config.properties. Skips all of it while its inputs are unchanged.
 * Keys: package, aapt, framework (framework-res.apk), androidAll (android-all jar, for attrs newer than it).
 */
public class AarPrep {

    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    /**
     * Group 1 is the styleable name and group 2 its body. DOTALL lets the body span lines, and the
     * lazy body ends at the first closing tag, so two styleables in one file match separately.
     */
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b[^>]*name=\"([^\"]+)\"[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
    /**
     * A self-closing attr fills group 1 and an attr with a body fills group 2; each match fills
     * exactly one of them.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*?name=\"android:([A-Za-z0-9_]+)\"[^>]*?/>|<attr\\b[^>]*?name=\"android:([A-Za-z0-9_]+)\"[^>]*?>.*?</attr>", Pattern.DOTALL);

    static Path target;
    /**
     * A repeated key keeps its last value.
     */
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Every argument needs an '=', since without one substring(0, -1) throws; the value is
            // all text after the first '=', so it may contain more of them.
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        // All paths hang off the working directory, so the program must be started in the project
        // root.
        Path base = Paths.get("").toAbsolutePath();
        target = base.resolve("target");
        String pkg = opt.get("package");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path android = target.resolve("android");
        Files.createDirectories(android);

        List<Path> mainAars = list(target.resolve("aar/main"));
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // A test AAR with the same file name as a main one is dropped, so a library in both scopes
        // is unpacked once and its classes go only to target/classes.
        List<Path> testAars = list(target.resolve("aar/test")).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        StringBuilder stamp = new StringBuilder();
        // AARs count by name and size, and app files by path, modification time and size; adding,
        // removing or changing any of them changes the string.
        for (Path p : concat(mainAars, testAars)) stamp.append(p.getFileName()).append(Files.size(p)).append('\n');
        for (Path p : walk(appRes)) stamp.append(p).append(Files.getLastModifiedTime(p)).append(Files.size(p)).append('\n');
        for (Path p : walk(base.resolve("src/main/assets"))) stamp.append(p).append(Files.getLastModifiedTime(p)).append(Files.size(p)).append('\n');
        stamp.append(Files.getLastModifiedTime(manifest)).append(Files.size(manifest));
        Path stampFile = android.resolve("aar-prep.stamp");
        // An equal stamp alone is not enough: a missing resources.ap_ also forces a full run.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp.toString())
                && Files.exists(android.resolve("resources.ap_"))) {
            System.out.println("AarPrep: inputs unchanged, skipped");
            return;
        }

        Path unpacked = target.resolve("aar/unpacked");
        // Cleared first, so files of an AAR that has gone or changed can't reach the resource and
        // asset steps.
        deleteTree(unpacked);
        // Only the main directories are kept: test AARs add classes but no resources, assets or
        // library R.
        List<Path> mainDirs = unpackAll(mainAars, unpacked.resolve("main"), target.resolve("classes"), android.resolve("copied-main.txt"));
        unpackAll(testAars, unpacked.resolve("test"), target.resolve("test-classes"), android.resolve("copied-test.txt"));

        // Framework attrs that the API 29 framework-res knows; newer ones in styleables are taken out
        // for aapt and put back into R with their ids from android-all.
        Set<String> knownAttrs = new TreeSet<>();
        // With check off, the dump's text is scanned even after a nonzero exit. Each
        // "android:attr/name" in it marks a known attr, and if none appears, every android: attr
        // in a styleable counts as newer.
        Matcher fm = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(run(List.of(opt.get("aapt"), "dump", "resources", opt.get("framework")), false));
        while (fm.find()) knownAttrs.add(fm.group(1));
        Map<String, List<String>> readded = new TreeMap<>();

        List<Path> resDirs = new ArrayList<>();
        resDirs.add(appRes);
        Set<String> ids = new TreeSet<>();
        scanIds(appRes, ids);
        for (Path dir : mainDirs) {
            Path res = dir.resolve("res");
            if (!Files.isDirectory(res) || walk(res).isEmpty()) continue;
            resDirs.add(res);
            for (Path f : walk(res)) {
                if (!f.toString().endsWith(".xml")) continue;
                String s = Files.readString(f, StandardCharsets.UTF_8);
                String t = rewrite(s, knownAttrs, readded);
                // Only changed files are written back, and only in the unpacked copy; ids are read
                // from the rewritten text.
                if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
                collectIds(t, ids);
            }
        }
        Path idsRes = android.resolve("ids-res/values");
        Files.createDirectories(idsRes);
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // One id item per name referenced with @id or @+id in any scanned file, sorted and without
        // duplicates, so aapt finds a declaration for each.
        for (String id : ids) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsRes.resolve("ids.xml"), idsXml.append("</resources>\n"));
        resDirs.add(android.resolve("ids-res"));

        Path assets = android.resolve("assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        // App assets go in first and main AARs after them, in order; a later file at the same
        // relative path replaces the earlier one, including the app's.
        copyTree(base.resolve("src/main/assets"), assets);
        for (Path dir : mainDirs) copyTree(dir.resolve("assets"), assets);

        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m writes R.java under package directories in -J, -f allows overwriting the package, and
        // --auto-add-overlay lets later -S directories add resources the earlier ones lack. The -S
        // order is the order of resDirs: app, AARs, generated ids.
        List<String> cmd = new ArrayList<>(List.of(opt.get("aapt"), "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", manifest.toString(), "-I", opt.get("framework"), "-J", rDir.toString(),
                "-F", android.resolve("resources.ap_").toString(), "-A", assets.toString()));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // A nonzero exit prints aapt's output to stderr and throws, so the stamp stays old and the
        // next build runs everything again.
        run(cmd, true);

        Path appR = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        // Without final, the nested classes can be extended by the library R classes from
        // writeLibraryRs, which takes its class names from this edited text.
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        r = readdAttrs(r, readded);
        Files.writeString(appR, r);
        writeLibraryRs(mainDirs, pkg, r, rDir);

        Path config = target.resolve("test-classes/com/android/tools");
        Files.createDirectories(config);
        Files.writeString(config.resolve("test_config.properties"),
                "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + android.resolve("resources.ap_")
                        + "\nandroid_custom_package=" + pkg + "\n");
        Files.writeString(stampFile, stamp.toString());
        System.out.println("AarPrep: " + mainAars.size() + " AARs linked, " + testAars.size() + " test-only");
    }

    /** Unzips each AAR (less jni/) and copies its classes.jar and libs/*.jar entries into classesOut. */
    static List<Path> unpackAll(List<Path> aars, Path into, Path classesOut, Path copiedList) throws IOException {
        // Files listed by the previous run, as paths relative to classesOut, are deleted first, so
        // classes of an AAR that has gone or changed don't linger.
        if (Files.exists(copiedList)) {
            for (String f : Files.readAllLines(copiedList)) Files.deleteIfExists(classesOut.resolve(f));
        }
        List<String> copied = new ArrayList<>();
        List<Path> dirs = new ArrayList<>();
        for (Path aar : aars) {
            Path dir = into.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            dirs.add(dir);
            unzip(Files.newInputStream(aar), dir, name -> !name.startsWith("jni/"));
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) jars.addAll(list(dir.resolve("libs")));
            for (Path jar : jars) {
                // All jars share classesOut, and a later entry overwrites an earlier one of the
                // same name; manifests and multi-release version entries are left out.
                copied.addAll(unzip(Files.newInputStream(jar), classesOut,
                        name -> !name.equals("META-INF/MANIFEST.MF") && !name.startsWith("META-INF/versions/")));
            }
        }
        Files.createDirectories(copiedList.getParent());
        Files.write(copiedList, copied);
        return dirs;
    }

    interface NameFilter {
        boolean keep(String name);
    }

    static List<String> unzip(InputStream in, Path into, NameFilter filter) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.keep(e.getName())) continue;
                Path out = into.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves into, such as "../x", is not written.
                if (!out.startsWith(into)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                names.add(e.getName());
            }
        }
        return names;
    }

    /** The aapt2-only spellings: {@code <id>} tags, formats on framework attrs, framework attrs newer than API 29. */
    static String rewrite(String s, Set<String> knownAttrs, Map<String, List<String>> readded) {
        s = s.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
        Matcher m = STYLEABLE.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String body = m.group(2);
            Matcher a = ANDROID_ATTR.matcher(body);
            StringBuilder nb = new StringBuilder();
            while (a.find()) {
                String name = a.group(1) != null ? a.group(1) : a.group(2);
                String repl;
                // An attr missing from the framework dump is cut from the body and recorded under
                // the styleable name for readdAttrs.
                if (!knownAttrs.contains(name)) {
                    readded.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(name);
                    repl = "";
                } else {
                    // A known attr stays without its format: <attr name="android:textColor"
                    // format="color"/> becomes <attr name="android:textColor"/>.
                    repl = a.group().replaceAll("\\s+format=\"[^\"]*\"", "");
                }
                a.appendReplacement(nb, Matcher.quoteReplacement(repl));
            }
            a.appendTail(nb);
            String whole = m.group();
            m.appendReplacement(out, Matcher.quoteReplacement(whole.replace(body, nb.toString())));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** Puts the framework attrs taken out for aapt back into their R.styleable arrays, as aapt2 would. */
    static String readdAttrs(String r, Map<String, List<String>> readded) throws Exception {
        if (readded.isEmpty()) return r;
        Class<?> attr;
        // A null parent leaves only the bootstrap loader above this one, so android.R$attr comes
        // from the android-all jar alone; an attr that jar lacks makes getField throw and ends the
        // run.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(opt.get("androidAll")).toUri().toURL()}, null)) {
            attr = cl.loadClass("android.R$attr");
            for (Map.Entry<String, List<String>> e : readded.entrySet()) {
                // Dots become underscores, as in R field names: "Theme.Foo" gives Theme_Foo.
                String st = e.getKey().replace('.', '_');
                for (String name : new TreeSet<>(e.getValue())) {
                    Field f = attr.getField(name);
                    int id = f.getInt(null);
                    Matcher m = Pattern.compile("(public static final int\\[\\] " + Pattern.quote(st) + " = \\{)([^}]*)(\\};)").matcher(r);
                    // A styleable that aapt did not put into R is passed over.
                    if (!m.find()) continue;
                    List<Long> vals = new ArrayList<>();
                    for (String v : m.group(2).split(",")) if (!v.isBlank()) vals.add(Long.decode(v.trim()));
                    int pos = 0;
                    while (pos < vals.size() && vals.get(pos) < id) pos++;
                    // pos is the first slot whose id is not below the new one, which keeps the
                    // array ascending: {0x01010034, 0x7f030001} with 0x0101054e gives pos 1 and
                    // {0x01010034, 0x0101054e, 0x7f030001}.
                    vals.add(pos, (long) id);
                    String arr = vals.stream().map(v -> String.format("0x%08x", v)).collect(Collectors.joining(", "));
                    r = r.substring(0, m.start(2)) + "\n            " + arr + "\n        " + r.substring(m.end(2));
                    int from = r.indexOf("};", m.start(2)) + 2;
                    int to = r.indexOf("public static final int[] ", from);
                    int close = r.indexOf("\n    }", from);
                    // This array's index constants lie between its "};" and either the next array
                    // or the close of the styleable class, whichever comes first; with neither,
                    // they run to the end of the text.
                    if (to < 0 || (close >= 0 && close < to)) to = close < 0 ? r.length() : close;
                    Matcher idx = Pattern.compile("public static final int " + Pattern.quote(st) + "_([A-Za-z0-9_]+) = (\\d+);").matcher(r).region(from, to);
                    StringBuilder sb = new StringBuilder();
                    while (idx.find()) {
                        int n = Integer.parseInt(idx.group(2));
                        // Indexes at or after pos move up by one: in the example, 1 becomes 2 and
                        // 0 stays. The rebuilt text is the whole R, not just the region.
                        idx.appendReplacement(sb, Matcher.quoteReplacement("public static final int " + st + "_" + idx.group(1) + " = " + (n >= pos ? n + 1 : n) + ";"));
                    }
                    idx.appendTail(sb);
                    r = sb.toString();
                    int end = r.indexOf('\n', from) + 1;
                    // The new constant, named from the styleable, "_android_" and the attr, holds
                    // pos and goes on the line after the array.
                    r = r.substring(0, end) + "        public static final int " + st + "_android_" + name + " = " + pos + ";\n" + r.substring(end);
                }
            }
        }
        return r;
    }

    /** One R per library package: its nested classes extend the app's, so library bytecode finds every field. */
    static void writeLibraryRs(List<Path> aarDirs, String pkg, String appR, Path rDir) throws IOException {
        Set<String> appTypes = new TreeSet<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(appR);
        while (m.find()) appTypes.add(m.group(1));
        Map<String, Set<String>> packages = new LinkedHashMap<>();
        for (Path dir : aarDirs) {
            Path rtxt = dir.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            // An AAR in the app's own package is passed over, since the app R already sits there.
            if (!pm.find() || pm.group(1).equals(pkg)) continue;
            Set<String> types = packages.computeIfAbsent(pm.group(1), k -> new TreeSet<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] parts = line.split(" ");
                // An R.txt line reads "int type name value", so the second word is the type; it is
                // kept only when the app R has that class to extend.
                if (parts.length > 2 && appTypes.contains(parts[1])) types.add(parts[1]);
            }
        }
        for (Map.Entry<String, Set<String>> e : packages.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            // Each nested class is empty and extends the app's, so a static field such as
            // lib.R.string.x resolves to the app's field through inheritance.
            for (String t : e.getValue()) sb.append("    public static final class ").append(t).append(" extends ").append(pkg).append(".R.").append(t).append(" {}\n");
            Path out = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n"));
        }
    }

    static void scanIds(Path res, Set<String> ids) throws IOException {
        for (Path f : walk(res)) if (f.toString().endsWith(".xml")) collectIds(Files.readString(f), ids);
    }

    static void collectIds(String s, Set<String> ids) {
        Matcher m = ID_REF.matcher(s);
        while (m.find()) ids.add(m.group(1).replace('.', '_'));
    }

    static String run(List<String> cmd, boolean check) throws IOException, InterruptedException {
        // stderr is merged into stdout so one read drains both, and reading to the end before
        // waitFor keeps a full pipe from stalling the child.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0 && check) {
            System.err.println(out);
            throw new IllegalStateException("failed: " + String.join(" ", cmd));
        }
        return out;
    }

    static List<Path> list(Path dir) throws IOException {
        // Sorting fixes the order between runs, and with it the stamp and which copy wins on
        // overwrite.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    static List<Path> walk(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static List<Path> concat(List<Path> a, List<Path> b) {
        List<Path> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    static void copyTree(Path from, Path to) throws IOException {
        for (Path f : walk(from)) {
            Path out = to.resolve(from.relativize(f).toString());
            Files.createDirectories(out.getParent());
            Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each child before its parent, since "a/b" sorts after "a", so
            // each directory is empty when it is deleted.
            for (Path p : s.sorted((x, y) -> y.compareTo(x)).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
