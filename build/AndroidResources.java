import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The part of the Android build that Maven lacks, run before compilation:
 * unpacks each AAR (its classes into the class folder, its res/ for aapt), links all resources with
 * aapt into R classes and the resource apk Robolectric loads, and writes the view-binding classes of
 * the app's layouts.
 *
 * Args: basedir aarDir linkJar appPackage classesDir genDir apkFile [layout=package ...]
 */
public class AndroidResources {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        File base = new File(args[0]), aars = new File(args[1]), link = new File(args[2]);
        String appPackage = args[3];
        File classes = new File(args[4]), gen = new File(args[5]), apk = new File(args[6]);
        Map<String, String> bindingPackages = new LinkedHashMap<>();
        for (int i = 7; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            bindingPackages.put(kv[0], kv[1]);
        }
        classes.mkdirs();
        gen.mkdirs();
        File res = new File(base, "src/main/res");
        File manifest = new File(base, "src/main/AndroidManifest.xml");

        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.getPath(), "-I", link.getPath(), "-J", gen.getPath(), "-F", apk.getPath(),
                "-S", res.getPath()));
        List<String> packages = new ArrayList<>();
        File[] files = aars.listFiles((d, n) -> n.endsWith(".aar"));
        Arrays.sort(files);
        for (File aar : files) {
            File out = new File(aars, "exploded/" + aar.getName().replace(".aar", ""));
            unzip(aar, out);
            patchResources(new File(out, "res"));
            for (File jar : jarsOf(out)) unzip(jar, classes);
            String pkg = element(new File(out, "AndroidManifest.xml")).getAttribute("package");
            File libRes = new File(out, "res");
            if (libRes.isDirectory() && !packages.contains(pkg)) {
                packages.add(pkg);
                cmd.add("-S");
                cmd.add(libRes.getPath());
            }
        }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        File layouts = new File(res, "layout");
        for (File layout : layouts.listFiles((d, n) -> n.endsWith(".xml"))) {
            String name = layout.getName().replace(".xml", "");
            writeBinding(layout, bindingPackages.getOrDefault(name, appPackage), appPackage, gen);
        }

        File config = new File(classes, "com/android/tools/test_config.properties");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), ("android_merged_manifest=" + manifest.getAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.getAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * aapt 1 reads the resources that newer tools write but for three things: a bare id tag, a
     * format given again to a framework attribute, and an id used before the layout declares it.
     * Each is rewritten to the older form.
     */
    static void patchResources(File res) throws IOException {
        File[] dirs = res.listFiles(File::isDirectory);
        if (dirs == null) return;
        for (File dir : dirs) {
            for (File xml : dir.listFiles((d, n) -> n.endsWith(".xml"))) {
                String text = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
                String fixed = text.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                        .replace("\"@id/", "\"@+id/");
                if (!fixed.equals(text)) Files.write(xml.toPath(), fixed.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static List<File> jarsOf(File exploded) {
        List<File> jars = new ArrayList<>();
        File main = new File(exploded, "classes.jar");
        if (main.isFile()) jars.add(main);
        File[] libs = new File(exploded, "libs").listFiles((d, n) -> n.endsWith(".jar"));
        if (libs != null) jars.addAll(Arrays.asList(libs));
        return jars;
    }

    /** Unpacks a zip, leaving out a jar's manifest and module descriptor. */
    static void unzip(File zip, File to) throws IOException {
        try (ZipFile z = new ZipFile(zip)) {
            for (ZipEntry e : java.util.Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                File f = new File(to, n);
                f.getParentFile().mkdirs();
                try (InputStream in = z.getInputStream(e); OutputStream o = new FileOutputStream(f)) {
                    in.transferTo(o);
                }
            }
        }
    }

    static Element element(File xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(xml).getDocumentElement();
    }

    /** A view's class as the layout inflater resolves the tag. */
    static String viewClass(String tag) {
        if (tag.contains(".")) return tag;
        switch (tag) {
            case "View": case "ViewGroup": case "SurfaceView": case "TextureView": case "ViewStub":
                return "android.view." + tag;
            case "WebView":
                return "android.webkit.WebView";
            default:
                return "android.widget." + tag;
        }
    }

    /** iv_back and ivBack both become ivBack, as the Android build names binding fields. */
    static String fieldName(String id) {
        StringBuilder b = new StringBuilder();
        boolean up = false;
        for (char c : id.toCharArray()) {
            if (c == '_') { up = b.length() > 0; continue; }
            b.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return b.toString();
    }

    static String className(String layout) {
        StringBuilder b = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return b.append("Binding").toString();
    }

    static void collect(Element e, Map<String, String> views) {
        String id = e.getAttributeNS(ANDROID, "id");
        if (id.startsWith("@+id/") || id.startsWith("@id/")) {
            views.putIfAbsent(id.substring(id.indexOf('/') + 1), viewClass(e.getTagName()));
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) collect((Element) n, views);
        }
    }

    static void writeBinding(File layout, String pkg, String appPackage, File gen) throws Exception {
        Element root = element(layout);
        String rootType = viewClass(root.getTagName());
        String rootId = root.getAttributeNS(ANDROID, "id");
        rootId = rootId.isEmpty() ? null : rootId.substring(rootId.indexOf('/') + 1);
        Map<String, String> views = new LinkedHashMap<>();
        collect(root, views);
        String cls = className(layout.getName().replace(".xml", ""));
        StringBuilder s = new StringBuilder();
        s.append("// Generated from res/layout/").append(layout.getName()).append(" by build/AndroidResources.java\n");
        s.append("package ").append(pkg).append(".databinding;\n\n");
        s.append("public final class ").append(cls).append(" implements androidx.viewbinding.ViewBinding {\n");
        s.append("    private final ").append(rootType).append(" rootView;\n");
        for (Map.Entry<String, String> v : views.entrySet()) {
            s.append("    public final ").append(v.getValue()).append(' ').append(fieldName(v.getKey())).append(";\n");
        }
        s.append("\n    private ").append(cls).append("(android.view.View rootView) {\n");
        s.append("        this.rootView = (").append(rootType).append(") rootView;\n");
        for (Map.Entry<String, String> v : views.entrySet()) {
            String field = fieldName(v.getKey());
            if (v.getKey().equals(rootId)) {
                s.append("        this.").append(field).append(" = this.rootView;\n");
            } else {
                s.append("        this.").append(field).append(" = rootView.findViewById(").append(appPackage)
                        .append(".R.id.").append(v.getKey()).append(");\n");
                s.append("        if (this.").append(field).append(" == null) throw new NullPointerException(\"Missing required view with ID: ")
                        .append(v.getKey()).append("\");\n");
            }
        }
        s.append("    }\n\n");
        s.append("    @Override\n    public ").append(rootType).append(" getRoot() {\n        return rootView;\n    }\n\n");
        s.append("    public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater) {\n");
        s.append("        return inflate(inflater, null, false);\n    }\n\n");
        s.append("    public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {\n");
        s.append("        android.view.View root = inflater.inflate(").append(appPackage).append(".R.layout.")
                .append(layout.getName().replace(".xml", "")).append(", parent, false);\n");
        s.append("        if (attachToParent) parent.addView(root);\n        return bind(root);\n    }\n\n");
        s.append("    public static ").append(cls).append(" bind(android.view.View rootView) {\n");
        s.append("        return new ").append(cls).append("(rootView);\n    }\n}\n");
        File out = new File(gen, pkg.replace('.', '/') + "/databinding/" + cls + ".java");
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), s.toString().getBytes(StandardCharsets.UTF_8));
    }
}
