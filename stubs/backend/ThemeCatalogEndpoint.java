// Stands in for the theme store's catalog server the app's ThemeCatalogClient calls: it lists the .glt archives of
// the data folder's themes/ subfolder (read on each request; each one's manifest gives edition, theme id, version,
// layout style and name) and serves each archive's bytes. Without a themes/ subfolder the catalog is not
// configured and answers 503 with the INT-06 code the app reads as "unavailable".
package backend;

import static backend.BackendStandIn.error;
import static backend.BackendStandIn.json;
import static backend.BackendStandIn.send;
import static backend.BackendStandIn.sha256;
import static backend.BackendStandIn.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

final class ThemeCatalogEndpoint {
    private final File folder;

    ThemeCatalogEndpoint(File folder) {
        this.folder = folder;
    }

    // GET v1/themes -> {"themes": [{edition, theme_id, version, layout_style, name, size, sha256, url}]}
    void list(HttpExchange exchange) throws IOException {
        File[] archives = folder.listFiles((dir, name) -> name.endsWith(".glt"));
        if (archives == null) {
            error(exchange, 503, "INT-06", "Theme Store catalog is unavailable until INT-06 is configured");
            return;
        }
        Arrays.sort(archives);
        List<Map<String, Object>> themes = new ArrayList<>();
        for (File archive : archives) {
            JsonObject manifest = manifest(archive);
            if (manifest == null) {
                continue;
            }
            byte[] bytes = Files.readAllBytes(archive.toPath());
            Map<String, Object> theme = new LinkedHashMap<>();
            theme.put("edition", text(manifest, "edition"));
            theme.put("theme_id", text(manifest, "theme_id"));
            theme.put("version", text(manifest, "version"));
            theme.put("layout_style", text(manifest, "layout_style"));
            theme.put("name", name(manifest));
            theme.put("size", bytes.length);
            theme.put("sha256", sha256(bytes));
            theme.put("url", "v1/themes/archive?file=" + archive.getName());
            themes.add(theme);
        }
        json(exchange, 200, Map.of("themes", themes));
    }

    // GET v1/themes/archive?file=<name>.glt -> the archive's bytes
    void archive(HttpExchange exchange) throws IOException {
        String name = BackendStandIn.query(exchange).get("file");
        File archive = name == null || name.contains("/") || name.contains("\\") ? null : new File(folder, name);
        if (archive == null || !archive.isFile()) {
            error(exchange, 404, "THEME_NOT_FOUND", "No such theme archive");
            return;
        }
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(archive.toPath()));
    }

    /** The archive's manifest.json, or null when it is no zip or has none. */
    private static JsonObject manifest(File archive) {
        try (ZipFile zip = new ZipFile(archive)) {
            ZipEntry entry = zip.getEntry("manifest.json");
            if (entry == null) {
                return null;
            }
            return BackendStandIn.GSON.fromJson(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8),
                    JsonObject.class);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** display_name's "en" or "default" entry, or a plain display_name; else the theme id. */
    private static String name(JsonObject manifest) {
        JsonElement names = manifest.get("display_name");
        if (names != null && names.isJsonObject()) {
            for (String language : new String[]{"en", "default"}) {
                if (names.getAsJsonObject().has(language)) {
                    return names.getAsJsonObject().get(language).getAsString();
                }
            }
        } else if (names != null && names.isJsonPrimitive()) {
            return names.getAsString();
        }
        return text(manifest, "theme_id");
    }
}
