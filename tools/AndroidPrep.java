// Prepares an Android app for a plain Maven + Robolectric build (no Gradle, no Android SDK).
// Run as a single-file Java program (JDK 11+):  java tools/AndroidPrep.java key=value ...
//
// 1. unpacks every AAR listed in aarList (classes.jar + libs/*.jar go into classesDir, so that
//    kotlinc, javac and surefire see them: Maven itself never puts an AAR on a class path);
// 2. copies each AAR's res/ into work/aar-res, rewriting what Debian's aapt (Android 10) cannot read:
//    folders qualified -vNN above maxSdk dropped, <id> tags, <macro>s, '%' dimens, format= on android: attrs,
//    android: attributes unknown to the framework-res.apk it links against, @id forward references;
// 3. runs aapt once over app res + all library res (and app + library assets) -> resources.ap_ and the app's R.java (final ids);
// 4. writes an R.java for every library package, holding exactly the symbols of its R.txt with the
//    app's final ids (what AGP does), instead of aapt --extra-packages (which copies ALL symbols into
//    every package: ~300 MB of source for 110 AARs).
// Steps 1-4 are skipped when their inputs did not change since the last run (stamp file).
// 0. first, always: copies the app's sources, less the files that the README's not-built list names, to
//    builtSources, the one source folder that kotlinc and javac compile.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
    static Map<String, String> opt = new HashMap<>();
    static int warnings = 0;

    /**
     * Gives the option's value, or def when no argument named the key; an argument written key=
     * gives the empty string, not def.
     */
    static String o(String k, String def) { return opt.getOrDefault(k, def); }

    public static void main(String[] args) throws Exception {
        // Splits each argument at its first '=' only, so url=a=b stores url with a=b; an argument
        // with no '=' makes indexOf give -1 and substring throw.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        Path base = Paths.get(o("basedir", ".")).toAbsolutePath();
        Path aarList = base.resolve(o("aarList", "target/aar-list.txt"));
        Path manifest = base.resolve(o("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(o("res", "src/main/res"));
        Path appAssets = base.resolve(o("assets", "src/main/assets"));
        Path work = base.resolve(o("work", "target/android"));
        Path classes = base.resolve(o("classesDir", "target/classes"));
        Path gen = base.resolve(o("genDir", "target/generated-sources/r"));
        Path apk = base.resolve(o("resourceApk", "target/android/resources.ap_"));
        String framework = o("framework", "/usr/share/android-framework-res/framework-res.apk");
        String aapt = o("aapt", "aapt");
        // Also part of the stamp, so changing it reruns steps 1-4; it decides which -vNN folders
        // step 2 drops.
        int maxSdk = Integer.parseInt(o("maxSdk", "29"));
        // Runs only when a sources argument is given, and before the up-to-date check, so the copy
        // is redone even when steps 1-4 are skipped.
        if (opt.containsKey("sources")) copySources(base.resolve(o("sources", "src/main/java")),
                base.resolve(o("builtSources", "target/built-src")), base.resolve(o("notBuiltList", "README.md")));

        List<Path> aars = new ArrayList<>();
        // Entries may be one per line or joined by the path separator, as a class path string is;
        // blanks and anything not ending in .aar are left out.
        for (String s : Files.readString(aarList).split("[\\n" + File.pathSeparator + "]"))
            if (!s.isBlank() && s.trim().endsWith(".aar")) aars.add(Paths.get(s.trim()));
        // Sorted by path so the stamp, and the order in which jars overwrite each other's classes
        // in classesDir, do not depend on the list's order.
        aars.sort(Comparator.comparing(Path::toString));

        // ---- up-to-date check
        StringBuilder key = new StringBuilder("v3 " + maxSdk + " " + framework + "\n");
        // The key names a format tag, maxSdk and framework, then each AAR with its size, then each
        // app resource, asset and manifest file with size and modification time.
        for (Path a : aars) key.append(a).append(' ').append(Files.size(a)).append('\n');
        for (Path root : List.of(appRes, appAssets, manifest))
            if (Files.exists(root)) try (Stream<Path> w = Files.walk(root)) {
                // Files.walk gives no fixed order, so paths are sorted to give the same key for
                // the same tree.
                for (Path p : w.sorted().collect(Collectors.toList()))
                    if (Files.isRegularFile(p)) key.append(p).append(' ').append(Files.size(p)).append(' ')
                            .append(Files.getLastModifiedTime(p).toMillis()).append('\n');
            }
        // The key is hashed to SHA-256 hex and compared with work/stamp, which a completed run
        // writes last.
        String stamp = sha(key.toString());
        Path stampFile = work.resolve("stamp");
        // Skips only if the stamp matches and the outputs still exist: the resource APK, an
        // androidx folder in classesDir as a sign that jars were extracted, and the R source
        // folder; deleting any of them forces a full run.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
                && Files.exists(classes.resolve("androidx")) && Files.isDirectory(gen)) {
            System.out.println("[android-prep] up to date");
            return;
        }
        long t0 = System.currentTimeMillis();
        // Unpacked AARs, rewritten resources and generated R files are cleared so nothing of an
        // AAR gone from the list remains; classesDir is not cleared, so classes extracted before
        // stay.
        deleteTree(work.resolve("aars")); deleteTree(work.resolve("aar-res")); deleteTree(gen);
        Files.createDirectories(classes); Files.createDirectories(gen);

        // ---- 1. unpack AARs
        Map<String, Path> unpacked = new LinkedHashMap<>();
        int jars = 0;
        for (Path aar : aars) {
            // The file name less .aar names the AAR's work folders and its key in unpacked; two
            // AARs with one file name would share both, the later replacing the earlier.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aars").resolve(name);
            unzip(aar, dir, e -> e.startsWith("res/") || e.equals("AndroidManifest.xml") || e.equals("R.txt")
                    || e.startsWith("assets/") || e.equals("classes.jar") || (e.startsWith("libs/") && e.endsWith(".jar")));
            unpacked.put(name, dir);
            List<Path> inner = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) inner.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> l = Files.list(dir.resolve("libs"))) { l.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(inner::add); }
            for (Path j : inner) {
                // Every jar lands in the one classesDir, so module descriptors, the jar manifest
                // and signature files, which each jar would overwrite with its own, are skipped;
                // for any other duplicate entry the later jar wins.
                unzip(j, classes, e -> !e.endsWith("/") && !e.endsWith("module-info.class")
                        && !e.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") && !e.equals("META-INF/MANIFEST.MF"));
                jars++;
            }
        }
        System.out.printf("[android-prep] %d AARs unpacked, %d jars extracted into %s%n", aars.size(), jars, base.relativize(classes));

        // ---- 2. library resources, rewritten for aapt 1 / API <= maxSdk
        Set<String> fwAttrs = frameworkAttrs(aapt, framework);
        // Macros are gathered from every AAR before any file is rewritten, so a use in one AAR
        // finds a definition in another; a name defined twice keeps the value read last.
        Map<String, String> macros = new HashMap<>();
        List<Path> libResDirs = new ArrayList<>();
        for (Path dir : unpacked.values()) {
            Path res = dir.resolve("res");
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> w = Files.walk(res)) {
                for (Path p : w.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    // Matches only a macro whose body is plain text with no tag inside; the body
                    // is trimmed.
                    Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(p));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        Map<String, String> compatAttrs = new TreeMap<>();
        int dropped = 0;
        for (Map.Entry<String, Path> e : unpacked.entrySet()) {
            Path res = e.getValue().resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path outRes = work.resolve("aar-res").resolve(e.getKey()).resolve("res");
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
                for (Path typeDir : ds) {
                    String q = typeDir.getFileName().toString();
                    Matcher vm = Pattern.compile("-v(\\d+)$").matcher(q);
                    // A folder whose name ends in -vNN with NN above maxSdk is skipped whole: with
                    // maxSdk 29, values-v31 goes and values-v29 stays, and the dropped folder's
                    // symbols then get no id in step 4.
                    if (vm.find() && Integer.parseInt(vm.group(1)) > maxSdk) { dropped++; continue; }
                    // The folder's name decides the rewrite: values folders get fixValues, and all
                    // other XML gets fixXml.
                    boolean values = q.startsWith("values");
                    try (Stream<Path> w = Files.walk(typeDir)) {
                        for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) {
                            Path dst = outRes.resolve(res.relativize(f).toString());
                            Files.createDirectories(dst.getParent());
                            if (!f.toString().endsWith(".xml")) { Files.copy(f, dst); continue; }
                            String s = Files.readString(f);
                            s = values ? fixValues(s, fwAttrs, macros, compatAttrs) : fixXml(s, fwAttrs, macros);
                            Files.writeString(dst, s);
                        }
                    }
                }
            }
            libResDirs.add(outRes);
        }
        Path compat = work.resolve("aar-res/zz-compat/res/values");
        Files.createDirectories(compat);
        StringBuilder cs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- stand-ins for android: attrs newer than the framework-res aapt links against -->\n<resources>\n");
        compatAttrs.forEach((n, f) -> cs.append("    <attr name=\"").append(n).append("\" format=\"").append(f).append("\"/>\n"));
        Files.writeString(compat.resolve("compat_attrs.xml"), cs.append("</resources>\n").toString());
        libResDirs.add(compat.getParent());
        System.out.printf("[android-prep] %d library res dirs, %d macros expanded, %d folders above v%d dropped, stand-in attrs %s%n",
                libResDirs.size() - 1, macros.size(), dropped, maxSdk, compatAttrs.keySet());

        // ---- 3. aapt
        String appPkg = attr(Files.readString(manifest), "package");
        // appPkg is the manifest's first package attribute; aapt writes the app's R.java under
        // that package in gen.
        Files.createDirectories(apk.getParent());
        // -m makes package folders under -J, --auto-add-overlay lets later -S folders add
        // resources rather than only override them, and -I links against the framework for
        // android: references.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        // material overrides appcompat/core etc.: later -S are overlays with lower priority, so list libraries
        // that depend on others first (approximation: material and other com.* libraries before androidx.*)
        libResDirs.sort(Comparator.comparing((Path p) -> p.toString().contains("/zz-compat/") ? 2 : p.toString().contains("/material-") ? 0 : 1));
        for (Path d : libResDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        // the libraries' own assets (e.g. the phone-number library's metadata) go in as a build merges them
        for (Path d : unpacked.values()) if (Files.isDirectory(d.resolve("assets"))) { cmd.add("-A"); cmd.add(d.resolve("assets").toString()); }
        // Output and errors are merged and read to the end before waitFor, so aapt cannot block on
        // a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        String shown = Arrays.stream(out.split("\n")).filter(l -> !l.startsWith("nothing matches overlay file")).collect(Collectors.joining("\n"));
        if (rc != 0) {
            System.err.println(shown);
            System.err.println("[android-prep] aapt failed (rc=" + rc + "): " + String.join(" ", cmd));
            System.exit(1);
        }
        if (!shown.isBlank()) System.out.println(shown);
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");

        // ---- 4. library R classes from R.txt
        Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        // master maps type to symbol to value text, as aapt wrote it in the app's R.java; these
        // final ids are copied into every library R.
        Map<String, Map<String, String>> master = parseR(Files.readString(appR));
        Map<String, Set<String>> symbolsByPkg = new TreeMap<>();
        for (Path dir : unpacked.values()) {
            Path rtxt = dir.resolve("R.txt"), man = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(man)) continue;
            String pkg = attr(Files.readString(man), "package");
            // A library without a package, or with the app's own package, gets no R here, since
            // aapt's R.java already serves the app's package.
            if (pkg == null || pkg.equals(appPkg)) continue;
            Set<String> syms = symbolsByPkg.computeIfAbsent(pkg, k -> new TreeSet<>());
            for (String line : Files.readAllLines(rtxt)) {
                // An R.txt line gives kind, type, name and id; 'int string app_name' plus its id
                // is kept as 'string int app_name', and the AAR's own id is dropped. Once sorted,
                // a type's symbols sit together, with int fields before int[] ones.
                String[] f = line.trim().split("\\s+");
                if (f.length >= 3) syms.add(f[1] + " " + f[0] + " " + f[2]);   // "type int|int[] name"
            }
        }
        int fields = 0; List<String> missing = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : symbolsByPkg.entrySet()) {
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java from the AAR's R.txt, ids from ")
                    .append(appPkg).append(".R */\npackage ").append(e.getKey()).append(";\n\npublic final class R {\n");
            String cur = null;
            // The set is sorted by type first, so a nested class opens each time the type changes,
            // and the one before it is closed.
            for (String sym : e.getValue()) {
                String[] f = sym.split(" ");
                String type = f[0], kind = f[1], name = f[2];
                if (!type.equals(cur)) {
                    if (cur != null) sb.append("    }\n");
                    sb.append("    public static final class ").append(type).append(" {\n");
                    cur = type;
                }
                String v = master.getOrDefault(type, Map.of()).get(name);
                // A symbol missing from the app's R, such as one from a dropped -vNN folder, gets
                // 0 or an empty array so the class still compiles; all such symbols are listed in
                // a file below.
                if (v == null) { missing.add(e.getKey() + ".R." + type + "." + name); v = kind.equals("int[]") ? "{ }" : "0"; }
                sb.append("        public static final ").append(kind).append(' ').append(name).append(" = ").append(v).append(";\n");
                fields++;
            }
            if (cur != null) sb.append("    }\n");
            sb.append("}\n");
            Path dst = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(dst.getParent());
            Files.writeString(dst, sb.toString());
        }
        if (!missing.isEmpty()) {
            Files.write(work.resolve("missing-r-symbols.txt"), missing);
            System.out.println("[android-prep] WARNING " + missing.size() + " R.txt symbols have no resource (dropped -v" + (maxSdk + 1)
                    + "+ folders?); they are 0 / empty. See " + base.relativize(work.resolve("missing-r-symbols.txt")));
        }
        System.out.printf("[android-prep] R: %s + %d library packages (%d fields); %s in %d ms%n", appPkg, symbolsByPkg.size(), fields,
                base.relativize(apk), System.currentTimeMillis() - t0);
        // Written last, so a run that stopped early leaves the old stamp, and the next run redoes
        // steps 1-4.
        Files.writeString(stampFile, stamp);
    }

    // ---------------------------------------------------------------- sources
    static final String LIST_BEGIN = "<!-- not-built list: begin -->", LIST_END = "<!-- not-built list: end -->";

    /** Copies every file under src to out except those the list names (the first `path` of each line
     *  between the markers, as src/main/java/...), so that a file leaves the list to come into the build. */
    static void copySources(Path src, Path out, Path list) throws IOException {
        // Both markers must be present, with end after begin, or the build stops.
        String text = Files.readString(list);
        int a = text.indexOf(LIST_BEGIN), b = text.indexOf(LIST_END);
        if (a < 0 || b < a) throw new IllegalStateException(list + " has no " + LIST_BEGIN + " ... " + LIST_END);
        Set<String> skip = new HashSet<>();
        // An entry is the first back-quoted text on a line that starts with only '|', '-' or
        // spaces, so table rows and bullets both work: '| `src/main/java/a/B.kt` | why' skips
        // a/B.kt.
        Matcher m = Pattern.compile("(?m)^[|\\-\\s]*`([^`]+)`").matcher(text.substring(a, b));
        while (m.find()) skip.add(m.group(1).replaceFirst("^src/main/java/", ""));
        // Every listed path must exist under src, so a renamed or removed file cannot stay on the
        // list.
        for (String p : skip)
            if (!Files.isRegularFile(src.resolve(p))) throw new IllegalStateException("not-built list names a missing file: " + p);
        deleteTree(out);
        int n = 0;
        try (Stream<Path> w = Files.walk(src)) {
            for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                if (skip.contains(rel)) continue;
                Path dst = out.resolve(rel);
                Files.createDirectories(dst.getParent());
                Files.copy(f, dst, StandardCopyOption.COPY_ATTRIBUTES);
                n++;
            }
        }
        System.out.printf("[android-prep] %d source files to build, %d on the not-built list%n", n, skip.size());
    }

    // ---------------------------------------------------------------- resource rewriting
    static final Pattern ANDROID_ATTR_USE = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");

    /**
     * Rewrites one values file in order: id tags, macro definitions and then their uses, percent
     * dimens (<dimen name="w">30%</dimen> becomes a fraction item with the same name and text),
     * android: attr declarations, and last the deletion of style items for android: attrs the
     * framework lacks.
     */
    static String fixValues(String s, Set<String> fw, Map<String, String> macros, Map<String, String> compat) {
        // <id name="x"/> (aapt2 syntax) -> <item type="id" name="x"/>
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
             .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // <macro> (aapt2 only): definitions removed, uses expanded below
        s = s.replaceAll("(?m)^\\s*<macro name=\"[^\"]+\">[^<]*</macro>\\s*\\n", "");
        s = expandMacros(s, macros);
        // <dimen>30%</dimen> -> fraction item
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // <attr format=".." name="android:x"/>: android attrs cannot be redefined; unknown ones get a local stand-in
        Matcher m = Pattern.compile("<attr\\s+([^>]*?)name=\"android:([A-Za-z0-9_]+)\"([^>]*?)(/?)>").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // Groups 1 and 3 are the tag's other attributes on either side of name, searched for
            // format=. A known android: attr keeps only its name and loses format= and the rest;
            // an unknown one is renamed android_name.
            String all = m.group(1) + " " + m.group(3), name = m.group(2);
            Matcher fm = Pattern.compile("format=\"([^\"]+)\"").matcher(all);
            String rep;
            if (fw.contains(name)) rep = "<attr name=\"android:" + name + "\"" + m.group(4) + ">";
            else {
                // Declared once in zz-compat with the first format met; when no format is given,
                // it allows every kind of value.
                compat.merge("android_" + name, fm.find() ? fm.group(1) : "reference|color|dimension|float|integer|boolean|string|fraction", (a, b) -> a);
                rep = "<attr name=\"android_" + name + "\"" + m.group(4) + ">";
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb); s = sb.toString();
        // style items for android: attrs the framework-res does not know
        s = removeUnknown(s, Pattern.compile("\\s*<item name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>"), fw);
        return s;
    }

    static String fixXml(String s, Set<String> fw, Map<String, String> macros) {
        s = expandMacros(s, macros);
        // @+id declares the id where it is used, so a file may refer to an id that only a later
        // file declares.
        s = s.replace("\"@id/", "\"@+id/");           // forward references to ids declared in later files
        // ANDROID_ATTR_USE matches one android:name="..." with its leading whitespace, group 1
        // being the bare name, so removing an unknown one leaves the tag well formed.
        return removeUnknown(s, ANDROID_ATTR_USE, fw);
    }

    static String removeUnknown(String s, Pattern p, Set<String> fw) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, fw.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    static String expandMacros(String s, Map<String, String> macros) {
        // Up to five passes, so a macro whose value uses another macro is expanded too, five
        // levels deep at most; text nested deeper than that keeps @macro/.
        for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                if (v == null) throw new IllegalStateException("unknown macro " + m.group());
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb); s = sb.toString();
        }
        return s;
    }

    static Set<String> frameworkAttrs(String aapt, String framework) throws Exception {
        // aapt's resource dump of the framework APK lists each attr as android:attr/name, and the
        // names are collected from it.
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        Set<String> attrs = new HashSet<>();
        Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(out);
        while (m.find()) attrs.add(m.group(1));
        // The exit code is not read; a dump with fewer than 1000 attrs counts as a failure, and
        // its output goes into the exception.
        if (attrs.size() < 1000) throw new IllegalStateException("could not read attrs of " + framework + ":\n" + out);
        return attrs;
    }

    // ---------------------------------------------------------------- helpers
    static Map<String, Map<String, String>> parseR(String r) {
        // Splits aapt's R.java at each 'public static final class X {' header; a part runs to the
        // next header or to the text's end, and its int and int[] fields, final or not, are kept
        // as value text.
        Map<String, Map<String, String>> res = new HashMap<>();
        Matcher cls = Pattern.compile("public static final class (\\w+) \\{").matcher(r);
        List<int[]> spans = new ArrayList<>(); List<String> names = new ArrayList<>();
        while (cls.find()) { spans.add(new int[]{cls.end()}); names.add(cls.group(1)); }
        for (int i = 0; i < spans.size(); i++) {
            int start = spans.get(i)[0], end = i + 1 < spans.size() ? spans.get(i + 1)[0] : r.length();
            String body = r.substring(start, end);
            Map<String, String> f = res.computeIfAbsent(names.get(i), k -> new HashMap<>());
            Matcher m = Pattern.compile("public static (?:final )?int (\\w+)\\s*=\\s*([^;]+);").matcher(body);
            while (m.find()) f.put(m.group(1), m.group(2).trim());
            // Array whitespace is squeezed to single spaces, so '{', newline, '0x1, 0x2', newline,
            // '}' becomes '{ 0x1, 0x2 }'; the pattern reads up to the first '}'.
            m = Pattern.compile("public static (?:final )?int\\[\\] (\\w+)\\s*=\\s*(\\{[^}]*\\});").matcher(body);
            while (m.find()) f.put(m.group(1), m.group(2).replaceAll("\\s+", " "));
        }
        return res;
    }

    /**
     * Gives the value of the first name="..." attribute preceded by whitespace anywhere in the
     * text, or null; name goes into the pattern as it is.
     */
    static String attr(String xml, String name) {
        Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]+)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    interface Filter { boolean take(String entry); }

    static void unzip(Path zip, Path dest, Filter f) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String n = e.getName();
                // Directory entries are skipped, since createDirectories makes parents; so is any
                // entry whose name contains '..'.
                if (e.isDirectory() || !f.take(n) || n.contains("..")) continue;
                Path out = dest.resolve(n);
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        Files.walkFileTree(p, new SimpleFileVisitor<>() {
            public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
            public FileVisitResult postVisitDirectory(Path d, IOException x) throws IOException { Files.delete(d); return FileVisitResult.CONTINUE; }
        });
    }

    static String sha(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
