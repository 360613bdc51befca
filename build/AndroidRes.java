// Android resource step for a plain Maven build (no Android SDK). Run by exec-maven-plugin:
//   java build/AndroidRes.java classes <basedir> <targetDir>            (android-deps modules)
//   java build/AndroidRes.java res     <basedir> <targetDir> <appPackage> [ownPackages] (app module)
//   java build/AndroidRes.java sources <srcDir> <outDir> <excludeFile>   (app module)
// Both read target/aars.txt, written by dependency:build-classpath with includeTypes=aar.
// classes: extracts every AAR's classes.jar + libs/*.jar into target/classes of the deps module.
// res: unpacks AAR res/, rewrites what only aapt2 understands so Debian's aapt (v1) accepts it,
//      runs aapt: R.java for the app package and every AAR package + target/resources.ap_
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Every mode takes its job from the first argument; classes and res compare the raw aars.txt text
 * with a stamp file, so an unchanged classpath skips extraction.
 */
public class AndroidRes {
    static final String FRAMEWORK = System.getenv().getOrDefault("ANDROID_FRAMEWORK_RES",
            "/usr/share/android-framework-res/framework-res.apk");
    /**
     * Resource folders with a vN qualifier above this, such as values-v31, are deleted in
     * fixResources.
     */
    static final int FRAMEWORK_API = 29; // Debian's framework-res.apk is Android 10

    public static void main(String[] a) throws Exception {
        String mode = a[0];
        // sources needs no aars.txt, so it returns before that file is read; any mode other than
        // sources or classes falls through to res.
        if (mode.equals("sources")) { sources(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3])); return; }
        Path base = Paths.get(a[1]), target = Paths.get(a[2]);
        String list = Files.readString(target.resolve("aars.txt")).trim();
        // An empty file would split into one empty string and so one bogus path, hence the
        // explicit empty list.
        List<Path> aars = list.isEmpty() ? List.of()
                : Arrays.stream(list.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
        if (mode.equals("classes")) classes(aars, list, target);
        else res(aars, list, base, target, a[3], a.length > 4 ? a[4] : "");
    }

    // app module: the compiled source tree = links to every file of src/main/java except those the exclude file lists
    // (one path or folder/ per line, relative to src/main/java; # starts a comment). README says why each is out.
    static void sources(Path src, Path out, Path excludeFile) throws Exception {
        List<String> ex = new ArrayList<>();
        for (String l : Files.readAllLines(excludeFile)) {
            // Everything from the first # on is dropped, e.g. "ui/Foo.kt  # needs X" becomes
            // "ui/Foo.kt", and a comment-only line is skipped.
            l = l.replaceAll("#.*", "").trim();
            if (!l.isEmpty()) ex.add(l);
        }
        // Rebuilt from scratch because createSymbolicLink fails on an existing link and newly
        // excluded files must not linger; Files.walk does not follow links, so only the links are
        // removed.
        deleteTree(out);
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                // An entry ending in / excludes by prefix, e.g. "a/b/" drops a/b/C.kt and
                // a/b/d/E.kt but not a/bc/F.kt; any other entry must equal the relative path
                // exactly.
                if (ex.stream().anyMatch(e -> e.endsWith("/") ? rel.startsWith(e) : rel.equals(e))) continue;
                Path link = out.resolve(rel);
                Files.createDirectories(link.getParent());
                Files.createSymbolicLink(link, f.toAbsolutePath());
                n++;
            }
        }
        System.out.println("AndroidRes: " + n + " source files in " + out);
    }

    // deps module: every AAR's classes.jar (+ libs/*.jar) into this module's target/classes.
    // (Not into the app's own target/classes: kotlinc then fails to see nested library classes.)
    static void classes(List<Path> aars, String list, Path target) throws Exception {
        Path classes = target.resolve("classes"), stamp = target.resolve("aar-classes.stamp");
        // Skips only when the stamp holds exactly the current list; any added, removed or
        // reordered AAR re-extracts everything.
        if (Files.exists(stamp) && Files.readString(stamp).equals(list)) return;
        deleteTree(classes);
        Files.createDirectories(classes);
        for (Path aar : aars) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                    // classes.jar is itself a zip nested in the AAR, so its entry stream is
                    // unzipped directly; a later jar overwrites a same-named class from an earlier
                    // one.
                    try (InputStream in = z.getInputStream(e)) { unzip(in, classes, AndroidRes::keepClassEntry); }
                }
            }
        }
        // Written last, so a run that fails midway leaves no matching stamp and the next run
        // extracts again.
        Files.writeString(stamp, list);
        System.out.println("AndroidRes: classes of " + aars.size() + " AARs in " + classes);
    }

    // app module: unpack res + manifest of every AAR, make them aapt1-compatible, run aapt.
    static void res(List<Path> aars, String list, Path base, Path target, String appPkg, String ownPkgs) throws Exception {
        Path aarDir = target.resolve("aar"), gen = target.resolve("generated-sources/r");
        Path stamp = aarDir.resolve(".stamp");
        List<Path> dirs = new ArrayList<>();
        for (Path aar : aars) { // numbered: two AARs may share a file name (androidx.core:core and Play's core)
            // The two-digit index keeps Maven order, e.g. a third AAR core-1.9.0.aar becomes
            // 02-core-1.9.0; dirs is built even when the stamp matches because the aapt command
            // needs it.
            dirs.add(aarDir.resolve(String.format("%02d-", dirs.size()) + aar.getFileName().toString().replaceAll("\\.aar$", "")));
        }
        if (!(Files.exists(stamp) && Files.readString(stamp).equals(list))) {
            deleteTree(aarDir);
            for (int i = 0; i < aars.size(); i++)
                try (InputStream in = Files.newInputStream(aars.get(i))) {
                    unzip(in, dirs.get(i), n -> n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.startsWith("assets/"));
                }
            // Rewriting happens in place and only right after a fresh unpack, so files already
            // rewritten are never processed a second time.
            fixResources(dirs);
            Files.createDirectories(aarDir);
            Files.writeString(stamp, list);
        }
        // app res first (wins), then AARs in Maven's dependency order
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        if (Files.isDirectory(base.resolve("src/main/res"))) { cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        LinkedHashSet<String> pkgs = new LinkedHashSet<>();
        for (String o : ownPkgs.split(":")) if (!o.isBlank()) pkgs.add(o.trim()); // own packages that read an R
        for (Path d : dirs) {
            Path res = d.resolve("res");
            if (!Files.isDirectory(res) || isEmpty(res)) continue;
            cmd.add("-S"); cmd.add(res.toString());
            // Takes the first package="..." in the unpacked manifest, e.g. package="androidx.core"
            // yields androidx.core.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
            // The app package is left out because -M already generates its R.
            if (m.find() && !m.group(1).equals(appPkg)) pkgs.add(m.group(1));
        }
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        deleteTree(gen);
        Files.createDirectories(gen);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // Exiting with aapt's code makes the exec goal, and so the build, fail.
        if (rc != 0) { System.err.println("aapt failed: " + String.join(" ", cmd)); System.exit(rc); }
        System.out.println("AndroidRes: " + aars.size() + " AARs, " + pkgs.size() + " extra R packages, resources.ap_ written");
    }

    static boolean keepClassEntry(String n) {
        // Of META-INF only .kotlin_module files outside versions/ pass, so MANIFEST.MF is dropped;
        // a root module-info.class is dropped too and every other entry is kept.
        if (n.startsWith("META-INF/")) return n.endsWith(".kotlin_module") && !n.contains("/versions/");
        return !n.equals("module-info.class");
    }

    // ---- aapt2 -> aapt1 resource rewriting ----
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Matches a dimen whose whole value is a number with % or %p, e.g. <dimen
     * name="w">50%p</dimen>, which fixResources turns into a dimen item with fraction format.
     */
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    /**
     * Matches both <id name="x"/> and <id name="x"></id>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Lazy and DOTALL, so each styleable is captured on its own as open tag, body and close tag,
     * even across lines.
     */
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Captures an attr's name whether it self-closes or has a body up to its first </attr>; other
     * attributes may come before name.
     */
    static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?\\bname=\"([^\"]+)\"(?:[^>]*?/>|.*?</attr>)", Pattern.DOTALL);

    static void fixResources(List<Path> dirs) throws Exception {
        Set<String> fwAttrs = frameworkAttrs();
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls = new ArrayList<>();
        for (Path d : dirs) {
            Path res = d.resolve("res");
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.list(res)) {
                for (Path sub : s.collect(Collectors.toList())) {
                    // A folder without a vN qualifier counts as API 0 and always stays.
                    if (apiOf(sub.getFileName().toString()) > FRAMEWORK_API) { deleteTree(sub); continue; }
                    try (Stream<Path> f = Files.list(sub)) {
                        f.filter(x -> x.toString().endsWith(".xml")).forEach(xmls::add);
                    }
                }
            }
        }
        // Macros from all AARs are collected before any rewrite, so a macro defined in one AAR
        // expands in another's files; a later definition of a name replaces an earlier one.
        for (Path x : xmls) {
            if (!x.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(x));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path x : xmls) {
            String s = Files.readString(x), o = s;
            if (x.getParent().getFileName().toString().startsWith("values")) {
                // Definitions are removed only after the first pass recorded their bodies.
                s = MACRO.matcher(s).replaceAll("");
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                s = fixStyleables(s, fwAttrs);
                s = DIMEN_FRACTION.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            }
            else s = s.replace("\"@id/", "\"@+id/"); // aapt1 rejects forward @id references
            if (s.contains("@macro/")) s = expandMacros(s, macros);
            if (!s.equals(o)) Files.writeString(x, s);
        }
    }

    static String expandMacros(String s, Map<String, String> macros) {
        // Up to ten rounds let a macro whose value names another macro resolve, e.g. @macro/a to
        // @macro/b to @string/x takes two; references left after ten rounds stay.
        for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                // An unknown name stops the build instead of leaving a reference aapt1 cannot
                // read.
                if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    // aapt1 rejects an attr listed twice in one styleable, and android: attrs newer than the framework.
    // A missing android:X becomes an app attr "android_X", so R.styleable.<S>_android_X still exists.
    static String fixStyleables(String s, Set<String> fwAttrs) {
        Matcher m = STYLEABLE.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher am = ATTR.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (am.find()) {
                String name = am.group(1), rep = am.group(0);
                // The first occurrence is kept and later ones removed; attrs outside the android:
                // namespace are otherwise left unchanged.
                if (!seen.add(name)) rep = "";
                else if (name.startsWith("android:") && fwAttrs.contains(name.substring(8)))
                    rep = "<attr name=\"" + name + "\"/>"; // no format/enum redefinition of framework attrs
                else if (name.startsWith("android:") && !fwAttrs.contains(name.substring(8)))
                    rep = "<attr name=\"android_" + name.substring(8) + "\" format=\"float|integer|boolean|color|dimension|string|reference\"/>";
                am.appendReplacement(body, Matcher.quoteReplacement(rep));
            }
            am.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static Set<String> frameworkAttrs() throws Exception {
        // stderr is merged so one reader drains all of aapt's output and the process cannot block
        // on a full pipe.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> out = new HashSet<>();
        Pattern pat = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) { Matcher m = pat.matcher(l); if (m.find()) out.add(m.group(1)); }
        }
        p.waitFor();
        // An empty set would make every android: attr look missing and be renamed, so this fails
        // instead.
        if (out.isEmpty()) throw new IllegalStateException("no attrs read from " + FRAMEWORK);
        return out;
    }

    static int apiOf(String dirName) {
        // The first vN qualifier wins, e.g. layout-sw600dp-v13 gives 13 and drawable gives 0.
        for (String q : dirName.split("-")) if (q.matches("v\\d+")) return Integer.parseInt(q.substring(1));
        return 0;
    }

    // ---- file helpers ----
    static void unzip(InputStream raw, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(raw))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dest, such as ../x, are skipped.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.findAny().isEmpty(); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parent, so each folder is empty when
            // deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
