// Runs as a single-file Java program (java tools/AndroidResTool.java ...), called by exec-maven-plugin.
// 1. unpacks classes.jar (+ libs/*.jar) of every AAR into target/classes (test-only AARs into target/test-classes)
// 2. copies each AAR's res/ into target/android/aar-res/<name>/ rewriting a few aapt2-only constructs for aapt v1
// 3. runs aapt v1: target/android/resources.ap_ + R.java/R.txt for the app package
// 4. writes R.java for every AAR package from that AAR's R.txt (ids from the app R.txt), compiles all R.java into target/classes
// 0. copies the --sources dirs (comma separated) into --src-out, leaving out the files named in --skip (one path a line,
//    relative to the project root), so that kotlinc and javac compile only what the build takes in
// options: --max-res-api N drops AAR res dirs qualified -v(N+1) and above (0 = keep all)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Packages Android archives and app resources into a form a plain Java build can compile, with
 * every step driven from main. main first fills the shared static map opt from the command line,
 * and req and copySources read it from there. The optional source copy runs first, before the
 * other required options are checked. Then generated output is cleared, each AAR is unpacked, and
 * its res XML goes through fixXml, which uses replace and the patterns. aapt is run next. Its
 * R.txt then supplies ids for the library R classes, which key, symbolKeys and writeR build. Last,
 * every R.java is compiled in-process.
 */
public class AndroidResTool {
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] a) throws Exception {
        // Arguments are read as flag/value pairs with the leading "--" removed, so "--out
        // target/android" sets opt out. An unpaired last argument is ignored, and a repeated flag
        // keeps its last value.
        for (int i = 0; i + 1 < a.length; i += 2) opt.put(a[i].replaceFirst("^--", ""), a[i + 1]);
        if (opt.containsKey("src-out")) copySources();
        Path out = Paths.get(req("out")), gen = Paths.get(req("gen"));
        Path classes = Paths.get(req("classes")), testClasses = Paths.get(req("test-classes"));
        List<Path> mainAars = readList(req("main-aars")), allTest = readList(req("test-aars"));
        List<Path> testAars = new ArrayList<>(allTest);
        // The test list minus the main list; removeAll compares Path objects, so an AAR counts as
        // main only if it is spelled identically in both list files.
        testAars.removeAll(mainAars);
        int maxApi = Integer.parseInt(opt.getOrDefault("max-res-api", "0")); // 0 = keep all -vNN dirs
        // Clearing these means an AAR dropped from the build leaves no stale res, assets or
        // R.java; the class output dirs are not cleared.
        deleteTree(out.resolve("aar-res")); deleteTree(out.resolve("assets")); deleteTree(gen);
        Files.createDirectories(out.resolve("assets")); Files.createDirectories(gen);
        Files.createDirectories(classes); Files.createDirectories(testClasses);

        Path appAssets = Paths.get(opt.getOrDefault("assets", "src/main/assets"));
        // App assets are copied before any AAR's; AAR assets are written only if absent, so an app
        // asset wins, then the first AAR that has it.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, out.resolve("assets"));

        List<String> resDirs = new ArrayList<>();
        Map<String, Set<String>> libSymbols = new LinkedHashMap<>(); // library package -> "type name" keys from its R.txt
        Path appRes = Paths.get(req("res"));
        // The app res dir goes first, so its -S flag precedes every library's.
        if (Files.isDirectory(appRes)) resDirs.add(appRes.toAbsolutePath().toString());
        for (Path aar : mainAars) {
            // The res copy dir is named after the file name minus ".aar"; two AARs with the same
            // file name share one dir.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path resOut = out.resolve("aar-res").resolve(name);
            String pkg = null, rtxt = null;
            boolean hasRes = false;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzip(z.getInputStream(e), classes);
                    } else if (n.startsWith("res/")) {
                        String[] parts = n.split("/");
                        if (parts.length != 3 || skipForApi(parts[1], maxApi)) continue;
                        Path t = resOut.resolve(n);
                        Files.createDirectories(t.getParent());
                        byte[] b = z.getInputStream(e).readAllBytes();
                        // XML is rewritten according to its qualifier dir; other resource files
                        // are copied byte for byte.
                        if (n.endsWith(".xml")) b = fixXml(parts[1], new String(b, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Files.write(t, b);
                        hasRes = true;
                    } else if (n.startsWith("assets/")) {
                        Path t = out.resolve(n);
                        if (!Files.exists(t)) { Files.createDirectories(t.getParent()); Files.copy(z.getInputStream(e), t); }
                    } else if (n.equals("R.txt")) {
                        rtxt = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The package is taken from the first package="..." attribute in the
                        // manifest text.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            if (hasRes) resDirs.add(resOut.resolve("res").toAbsolutePath().toString());
            // Symbols are collected only when both the package and a non-blank R.txt exist, and
            // not for the app's own package, whose R.java aapt writes itself; AARs sharing a
            // package merge into one key set.
            if (pkg != null && rtxt != null && !rtxt.isBlank() && !pkg.equals(req("package")))
                libSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>()).addAll(symbolKeys(rtxt));
        }
        for (Path aar : testAars) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                // Test-only AARs contribute classes only, never resources or symbols.
                for (ZipEntry e : Collections.list(z.entries()))
                    if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar")))
                        unzip(z.getInputStream(e), testClasses);
            }
        }
        Path manifest = out.resolve("AndroidManifest.xml");
        Files.copy(Paths.get(req("manifest")), manifest, StandardCopyOption.REPLACE_EXISTING);

        // -m lays R.java out in package dirs under gen, --auto-add-overlay lets later -S dirs add
        // resources missing from earlier ones, and --output-text-symbols writes the R.txt read
        // below.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", req("framework"), "-A", out.resolve("assets").toString(),
                "-J", gen.toString(), "-F", out.resolve("resources.ap_").toString(), "--output-text-symbols", out.toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // The exact command is saved so a failing run can be repeated by hand, as the failure
        // message points out.
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output, with stderr merged in, is read to the end before waiting, so aapt cannot stall
        // on a full pipe.
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) { System.err.println(log); System.err.println("aapt failed (" + rc + "), command in " + out.resolve("aapt-command.txt")); System.exit(1); }
        // library R classes: the library's own symbols (its R.txt) with the final ids from the app's R.txt, as AGP does
        Map<String, String> appLines = new LinkedHashMap<>();
        // Each app symbol is indexed by "type name" and keeps its whole line; for a repeated key
        // the last line wins.
        for (String l : Files.readAllLines(out.resolve("R.txt"))) { String k = key(l); if (k != null) appLines.put(k, l); }
        int missing = 0;
        for (var e : libSymbols.entrySet()) {
            List<String> lines = new ArrayList<>();
            // A library symbol absent from the app table is counted and left out; e.g. 3 unmatched
            // keys give "3 library symbols not in the app table".
            for (String k : e.getValue()) { String l = appLines.get(k); if (l != null) lines.add(l); else missing++; }
            // An R.java is written even when no line matched, giving an R with no nested classes.
            writeR(gen, e.getKey(), lines);
        }
        // compile all R.java straight into target/classes, so kotlinc/javac only see them as classes
        List<String> rSources = new ArrayList<>();
        // The walk picks up the app R.java from aapt as well as the library ones just written.
        try (var w = Files.walk(gen)) { w.filter(x -> x.toString().endsWith(".java")).forEach(x -> rSources.add(x.toString())); }
        // With -implicit:none no class files are produced for sources javac loads only by
        // reference.
        List<String> jc = new ArrayList<>(List.of("-nowarn", "-implicit:none", "--release", "17", "-d", classes.toString()));
        jc.addAll(rSources);
        int jrc = javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, jc.toArray(new String[0]));
        if (jrc != 0) { System.err.println("javac of R classes failed"); System.exit(1); }
        // The +1 counts the app package, whose R.java comes from aapt.
        System.out.println("[android] " + mainAars.size() + " AARs (" + testAars.size() + " test-only), " + resDirs.size() + " res dirs, R classes for "
                + (libSymbols.size() + 1) + " packages" + (missing > 0 ? ", " + missing + " library symbols not in the app table (skipped)" : ""));
    }

    static void copySources() throws IOException {
        // --skip must be given whenever --src-out is, though the file it names may be absent,
        // which skips nothing.
        Path srcOut = Paths.get(opt.get("src-out")), skipFile = Paths.get(req("skip"));
        Path root = Paths.get(opt.getOrDefault("root", ".")).toAbsolutePath();
        Set<Path> skip = new HashSet<>();
        if (Files.exists(skipFile))
            for (String l : Files.readAllLines(skipFile)) if (!l.isBlank()) skip.add(root.resolve(l.trim()).normalize());
        deleteTree(srcOut);
        Files.createDirectories(srcOut);
        int n = 0, skipped = 0;
        for (String dir : req("sources").split(",")) {
            Path from = Paths.get(dir);
            if (!Files.isDirectory(from)) continue;
            try (var s = Files.walk(from)) {
                for (Path p : (Iterable<Path>) s::iterator) {
                    if (Files.isDirectory(p)) continue;
                    if (skip.contains(p.toAbsolutePath().normalize())) { skipped++; continue; }
                    // Files keep their path relative to their own source dir, so the same relative
                    // path in two dirs ends as one file, the later dir's copy.
                    Path t = srcOut.resolve(from.relativize(p).toString());
                    Files.createDirectories(t.getParent());
                    Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
                    n++;
                }
            }
        }
        System.out.println("[android] " + n + " source files taken in, " + skipped + " left out by " + skipFile.getFileName());
    }

    // R.txt line: "int attr foo 0x7f010000" or "int[] styleable Foo { 0x7f010000, 0x01010000 }" or "int styleable Foo_bar 0"
    static String key(String line) {
        String[] t = line.trim().split("\\s+");
        // Lines with at least four tokens give "type name", e.g. "int attr foo 0x7f010000" gives
        // "attr foo"; blank or shorter lines give null.
        return t.length >= 4 ? t[1] + " " + t[2] : null;
    }

    static List<String> symbolKeys(String rtxt) {
        List<String> r = new ArrayList<>();
        // \R splits on any line break style, so CRLF R.txt files yield the same keys.
        for (String l : rtxt.split("\\R")) { String k = key(l); if (k != null) r.add(k); }
        return r;
    }

    static void writeR(Path gen, String pkg, List<String> lines) throws IOException {
        // A TreeMap orders the nested classes by type name; fields keep the order of the lines
        // passed in.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String l : lines) {
            // The limit of 4 keeps an array initializer such as "{ 0x7f010000, 0x01010000 }" whole
            // as the field value.
            String[] t = l.trim().split("\\s+", 4);
            types.computeIfAbsent(t[1], k -> new StringBuilder()).append("        public static final ").append(t[0]).append(' ').append(t[2])
                 .append(" = ").append(t[3]).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (var e : types.entrySet()) sb.append("    public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("    }\n");
        sb.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    static String req(String k) { String v = opt.get(k); if (v == null) throw new IllegalArgumentException("missing --" + k); return v; }

    static List<Path> readList(String file) throws IOException {
        List<Path> r = new ArrayList<>();
        // Entries are split on the platform path separator and only those ending in ".aar" are
        // kept, so plain jars in the list are ignored.
        for (String s : Files.readString(Paths.get(file)).trim().split(File.pathSeparator))
            if (s.endsWith(".aar")) r.add(Paths.get(s));
        return r;
    }

    static boolean skipForApi(String dir, int maxApi) {
        if (maxApi <= 0) return false;
        // The version qualifier must be followed by '-' or the end, e.g. "values-night-v8" yields
        // 8 and "values-v31" yields 31.
        Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(dir);
        return m.find() && Integer.parseInt(m.group(1)) > maxApi;
    }

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]+\"[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern ATTR_REF = Pattern.compile("<attr\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">(-?[0-9.]+%p?)</dimen>");

    // aapt2-only constructs found in androidx/material AARs, rewritten for aapt v1
    static String fixXml(String dir, String s) {
        // In non-values dirs, "@id/x" becomes "@+id/x" so an id referenced before its declaration
        // is still created.
        if (!dir.startsWith("values")) return s.replace("\"@id/", "\"@+id/"); // forward @id refs in layouts
        // Both <id name="x"/> and <id name="x"></id> become <item type="id" name="x"/>.
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // Only the format attribute is stripped from attr tags naming an android: attribute; the
        // rest of the tag stays.
        s = replace(ANDROID_ATTR, s, m -> FORMAT.matcher(m.group()).replaceAll("")); // no redefinition of android: attrs
        s = replace(STYLEABLE, s, m -> { // duplicate attr refs inside one declare-styleable
            Set<String> seen = new HashSet<>();
            // A fresh set per declare-styleable keeps the first reference to each attr; add
            // returns false for a repeat, which is replaced by "".
            return replace(ATTR_REF, m.group(), r -> seen.add(r.group(1)) ? r.group() : "");
        });
        // Matches a plain number or percentage such as 50%p, e.g. <dimen name="a">50%p</dimen>
        // becomes an item of type dimen with format fraction.
        s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        return s;
    }

    interface F { String f(Matcher m); }
    static String replace(Pattern p, String s, F f) {
        Matcher m = p.matcher(s); StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.f(m)));
        m.appendTail(sb); return sb.toString();
    }

    static void unzip(InputStream in, Path dest) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            // Jar manifests are not extracted; directory entries need no copy because parents are
            // created per file.
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
            Path t = dest.resolve(e.getName()).normalize();
            // An entry whose normalized path falls outside dest is skipped; an entry already
            // present from an earlier jar is overwritten.
            if (!t.startsWith(dest)) continue;
            Files.createDirectories(t.getParent());
            Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (var s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(p).toString());
                // Files.walk visits a directory before its contents, so target dirs exist before
                // files are copied in.
                if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order puts children before their parents so each dir is empty when deleted; a
        // failed delete is ignored.
        try (var s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
    }
}
