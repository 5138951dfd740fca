import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Android resource step for a plain-Maven build (run by exec-maven-plugin with `java AndroidRes.java`).
 *
 * <p>Usage: java AndroidRes.java BASEDIR FRAMEWORK_RES_APK ANDROID_ALL_JAR
 *
 * <p>aapt -I FRAMEWORK_RES_APK (API 29) -I ANDROID_ALL_JAR (android-all 14: its resources.arsc adds the
 * android: attrs/colors of API 30-34 such as android:lStar, so every AAR resource links unchanged).
 *
 * <ol>
 *   <li>copies src/main/java to target/generated-sources/app, leaving out the files that build/excluded.txt names
 *       (first-commit files not yet in the build);
 *   <li>unzips the AARs that maven-dependency-plugin copied into target/aar/ to target/aar-x/NAME/;
 *   <li>copies each AAR's res/ to target/aar-res/NAME/, rewriting the few aapt2-only constructs that Debian's
 *       aapt 1 rejects (macro, id tag, format= on android: attrs, % dimens, forward @id refs in layouts);
 *   <li>runs `aapt package` on src/main/res + all AAR res, writing target/resources.ap_ and R.java for the app
 *       package and (--extra-packages) every AAR package;
 *   <li>compiles those R.java files and extracts every AAR's classes.jar and libs/*.jar into target/classes
 *       (which Maven puts on both the compile and the test class path);
 *   <li>writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
 * </ol>
 */
public class AndroidRes {
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath();
    List<String> includes = List.of(args[1], args[2]);
    Path target = base.resolve("target");
    Path aarFiles = target.resolve("aar");
    Path aarDir = target.resolve("aar-x");
    Path resOut = target.resolve("aar-res");
    Path gen = target.resolve("generated-sources/aapt");
    Path classes = target.resolve("classes");
    Path apk = target.resolve("resources.ap_");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res");

    // 0. the sources in the build
    Path src = base.resolve("src/main/java");
    Path staged = target.resolve("generated-sources/app");
    Set<String> excluded = new LinkedHashSet<>();
    for (String line : Files.readAllLines(base.resolve("build/excluded.txt"))) {
      line = line.trim();
      if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
    }
    deleteTree(staged);
    int stagedCount = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(f).toString();
        if (excluded.contains(rel)) continue;
        Path d = staged.resolve(rel);
        Files.createDirectories(d.getParent());
        Files.copy(f, d);
        stagedCount++;
      }
    }
    System.out.println("AndroidRes: " + stagedCount + " source files in the build, " + excluded.size() + " left out (build/excluded.txt)");

    deleteTree(aarDir);
    List<Path> aars = new ArrayList<>();
    try (Stream<Path> s = Files.list(aarFiles)) {
      for (Path f : s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
        Path d = aarDir.resolve(f.getFileName().toString().replaceAll("\\.aar$", ""));
        unzip(f, d);
        aars.add(d);
        Files.delete(f); // consumed: so a later build without `clean` never sees a stale AAR version
      }
    }
    deleteTree(resOut);
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(classes);

    // 1. copy res dirs, collect macros and packages
    Map<String, String> macros = new LinkedHashMap<>();
    Set<String> packages = new LinkedHashSet<>();
    List<Path> resDirs = new ArrayList<>();
    for (Path aar : aars) {
      Path m = aar.resolve("AndroidManifest.xml");
      if (Files.exists(m)) {
        Matcher pm = PACKAGE.matcher(Files.readString(m));
        if (pm.find()) packages.add(pm.group(1));
      }
      Path res = aar.resolve("res");
      if (!Files.isDirectory(res) || isEmpty(res)) continue;
      Path dst = resOut.resolve(aar.getFileName().toString());
      copyTree(res, dst);
      resDirs.add(dst);
      for (Path f : xmlFiles(dst)) {
        String t = Files.readString(f);
        Matcher mm = MACRO.matcher(t);
        while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
      }
    }
    // 2. rewrite aapt2-only syntax
    for (Path dst : resDirs) {
      for (Path f : xmlFiles(dst)) {
        String dir = f.getParent().getFileName().toString();
        String t = Files.readString(f);
        String o = t;
        if (dir.startsWith("values")) {
          t = MACRO.matcher(t).replaceAll("");
          t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
          t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
          t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
          t = t.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
          t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%)\\s*</dimen>",
              "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        }
        if (dir.startsWith("layout")) t = t.replace("\"@id/", "\"@+id/");
        if (t.contains("@macro/")) t = MACRO_REF.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macro(macros, r.group(1), 0)));
        if (!t.equals(o)) Files.writeString(f, t);
      }
    }
    String appPackage = firstMatch(PACKAGE, Files.readString(manifest));
    packages.remove(appPackage);

    // 3. aapt
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-S", appRes.toString()));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    for (String inc : includes) { cmd.add("-I"); cmd.add(inc); }
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      // (in api34 mode lines like "ResourceType W ... beyond type entryCount" / "Package not found for resource #0101xxxx" are
      // harmless noise: API 30+ attrs are missing from the first -I and found in the second)
      System.err.println(String.join(" ", cmd) + "\n" + out);
      throw new IllegalStateException("aapt failed with exit code " + rc);
    }
    Files.writeString(target.resolve("aapt.log"), out);

    // 4. compile R classes into target/classes, extract AAR classes there too
    List<String> rFiles;
    try (Stream<Path> s = Files.walk(gen)) {
      rFiles = s.filter(f -> f.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList());
    }
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    List<String> jargs = new ArrayList<>(List.of("-nowarn", "-proc:none", "-encoding", "UTF-8", "-d", classes.toString()));
    jargs.addAll(rFiles);
    if (javac.run(null, null, null, jargs.toArray(new String[0])) != 0) throw new IllegalStateException("javac R failed");
    for (Path aar : aars) {
      List<Path> jars = new ArrayList<>();
      if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
      Path libs = aar.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (Stream<Path> s = Files.list(libs)) {
          s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) unzip(jar, classes);
    }

    // 5. Robolectric build-system properties (read from the test class path)
    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toString());
    props.setProperty("android_resource_apk", apk.toString());
    props.setProperty("android_custom_package", appPackage);
    try (OutputStream os = Files.newOutputStream(cfg)) {
      props.store(os, "generated by build/AndroidRes.java");
    }
    System.out.println("AndroidRes: " + resDirs.size() + " AAR res dirs, " + macros.size() + " macros inlined, "
        + rFiles.size() + " R classes, " + aars.size() + " AARs' classes -> " + classes);
  }

  static String macro(Map<String, String> macros, String name, int depth) {
    String v = macros.get(name);
    if (v == null) throw new IllegalStateException("undefined macro " + name);
    Matcher m = MACRO_REF.matcher(v);
    return (m.matches() && depth < 10) ? macro(macros, m.group(1), depth + 1) : v;
  }

  static String firstMatch(Pattern p, String s) {
    Matcher m = p.matcher(s);
    if (!m.find()) throw new IllegalStateException("no match for " + p);
    return m.group(1);
  }

  static boolean isEmpty(Path dir) throws IOException {
    try (Stream<Path> s = Files.list(dir)) {
      return s.findAny().isEmpty();
    }
  }

  static List<Path> xmlFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
  }

  static void copyTree(Path src, Path dst) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        Path d = dst.resolve(src.relativize(f).toString());
        if (Files.isDirectory(f)) Files.createDirectories(d);
        else Files.copy(f, d);
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path f : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) Files.delete(f);
    }
  }

  static void unzip(Path jar, Path dst) throws IOException {
    try (InputStream in = Files.newInputStream(jar); ZipInputStream zin = new ZipInputStream(in)) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String n = e.getName();
        if (n.equalsIgnoreCase("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
        Path out = dst.resolve(n).normalize();
        if (!out.startsWith(dst.normalize())) continue;
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(zin, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
