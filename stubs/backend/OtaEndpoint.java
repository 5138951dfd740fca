// Stands in for the OTA update server the app's OtaUpdateClient calls: with the right X-Api-Key it offers the newest
// APK of the folder it is started with (read on each request) whose versionName (read from the APK's manifest) is
// above the installed one in the app's own VersionNames order: version, an https url, the file's SHA-256 and
// notes/force from <apk name>.json beside it; 204 when none is newer. DownloadManager fetches nothing under
// Robolectric, so nothing serves the url.
package backend;

import static backend.BackendStandIn.error;
import static backend.BackendStandIn.json;
import static backend.BackendStandIn.sha256;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import unnamed.VersionNames;

final class OtaEndpoint {
    private static final int VERSION_NAME_ATTRIBUTE = 0x0101021c;

    private final File folder;
    private final String apiKey;

    OtaEndpoint(File folder, String apiKey) {
        this.folder = folder;
        this.apiKey = apiKey;
    }

    // GET ota/check?version, X-Api-Key -> {version, url, checksum, notes, force} or 204
    void check(HttpExchange exchange) throws IOException {
        if (apiKey == null || !apiKey.equals(exchange.getRequestHeaders().getFirst("X-Api-Key"))) {
            error(exchange, 401, "API_KEY_INVALID", "Unknown X-Api-Key");
            return;
        }
        String installed = BackendStandIn.query(exchange).get("version");
        if (installed == null || installed.isBlank()) {
            error(exchange, 400, "VERSION_REQUIRED", "version is required");
            return;
        }
        File newest = null;
        String newestVersion = installed;
        File[] apks = folder.listFiles((dir, name) -> name.endsWith(".apk"));
        for (File apk : apks == null ? new File[0] : apks) {
            String version = versionName(apk);
            if (version != null && VersionNames.compare(version, newestVersion) > 0) {
                newest = apk;
                newestVersion = version;
            }
        }
        if (newest == null) {
            json(exchange, 204, null);
            return;
        }
        String base = newest.getName().substring(0, newest.getName().length() - ".apk".length());
        File side = new File(folder, base + ".json");
        JsonObject details = side.isFile()
                ? BackendStandIn.GSON.fromJson(Files.readString(side.toPath()), JsonObject.class)
                : new JsonObject();
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("version", newestVersion);
        body.put("url", "https://" + exchange.getRequestHeaders().getFirst("Host") + "/ota/" + newest.getName());
        body.put("checksum", sha256(Files.readAllBytes(newest.toPath())));
        body.put("notes", details.has("notes") ? details.get("notes").getAsString() : "");
        body.put("force", details.has("force") && details.get("force").getAsBoolean());
        json(exchange, 200, body);
    }

    /**
     * The manifest's android:versionName, read from the APK's binary XML (string pool, resource id map, the
     * manifest element's attributes), or null when it is missing or not a plain string.
     */
    static String versionName(File apk) {
        byte[] xml;
        try (ZipFile zip = new ZipFile(apk)) {
            ZipEntry entry = zip.getEntry("AndroidManifest.xml");
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                xml = in.readAllBytes();
            }
        } catch (IOException e) {
            return null;
        }
        ByteBuffer b = ByteBuffer.wrap(xml).order(ByteOrder.LITTLE_ENDIAN);
        List<String> strings = new ArrayList<>();
        int[] ids = new int[0];
        int at = b.getShort(2) & 0xffff;
        while (at + 8 <= b.limit()) {
            int type = b.getShort(at) & 0xffff;
            int headerSize = b.getShort(at + 2) & 0xffff;
            int size = b.getInt(at + 4);
            if (type == 0x0001) {
                strings = stringPool(b, at, headerSize);
            } else if (type == 0x0180) {
                ids = new int[(size - headerSize) / 4];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = b.getInt(at + headerSize + 4 * i);
                }
            } else if (type == 0x0102 && "manifest".equals(strings.get(b.getInt(at + 20)))) {
                int attributes = at + headerSize + (b.getShort(at + 24) & 0xffff);
                int attributeSize = b.getShort(at + 26) & 0xffff;
                for (int i = 0; i < (b.getShort(at + 28) & 0xffff); i++) {
                    int attribute = attributes + i * attributeSize;
                    int name = b.getInt(attribute + 4);
                    if ((name < ids.length && ids[name] == VERSION_NAME_ATTRIBUTE) || "versionName".equals(strings.get(name))) {
                        int raw = b.getInt(attribute + 8);
                        return raw >= 0 ? strings.get(raw) : b.get(attribute + 15) == 0x03 ? strings.get(b.getInt(attribute + 16)) : null;
                    }
                }
                return null;
            }
            at += size;
        }
        return null;
    }

    private static List<String> stringPool(ByteBuffer b, int at, int headerSize) {
        int count = b.getInt(at + 8);
        boolean utf8 = (b.getInt(at + 16) & 0x100) != 0;
        int data = at + b.getInt(at + 20);
        List<String> strings = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int p = data + b.getInt(at + headerSize + 4 * i);
            if (utf8) {
                p += (b.get(p) & 0x80) != 0 ? 2 : 1;
                int length = b.get(p) & 0xff;
                if ((length & 0x80) != 0) {
                    length = ((length & 0x7f) << 8) | (b.get(p + 1) & 0xff);
                    p++;
                }
                strings.add(new String(b.array(), p + 1, length, StandardCharsets.UTF_8));
            } else {
                int length = b.getShort(p) & 0xffff;
                if ((length & 0x8000) != 0) {
                    length = ((length & 0x7fff) << 16) | (b.getShort(p + 2) & 0xffff);
                    p += 2;
                }
                strings.add(new String(b.array(), p + 2, length * 2, StandardCharsets.UTF_16LE));
            }
        }
        return strings;
    }
}
