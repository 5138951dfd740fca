/*
 * Passes archive bytes to GltArchiveReader.loadArchive and checks whether it returns ValidArchive
 * or InvalidArchive, along with the refusal reason string. The inputs are the bundled theme asset,
 * copies of it with one zip member edited, or small zips assembled in memory by refusal.
 * bundledBytes and tampered are package-visible so that ThemesTest can reuse them.
 */
package com.aldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ArchiveResult;
import unnamed.AssetSource;
import unnamed.GltArchiveReader;
import unnamed.InvalidArchive;
import unnamed.ValidArchive;

/**
 * The rules the home screen's theme rests on: the bundled default theme passes the archive checks,
 * and an archive that fails a check is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeArchiveTest {
    /**
     * Must equal the themeId inside the bundled manifest, both for the assertion below and for
     * tampered's text replacement.
     */
    static final String BUNDLED_THEME_ID = "aldenia.triple-panel.utility-left.system";
    /**
     * For example "themes/aldenia.triple-panel.utility-left.system.glt".
     */
    static final String BUNDLED_THEME_ASSET = "themes/" + BUNDLED_THEME_ID + ".glt";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bundledArchivePassesTheChecks() throws Exception {
        ArchiveResult result = GltArchiveReader.loadArchive(AssetSource.BUNDLED, new ByteArrayInputStream(bundledBytes(app)), 1);
        // The message String.valueOf(result) shows the refusal if the archive is unexpectedly
        // rejected.
        assertTrue(String.valueOf(result), result instanceof ValidArchive);
        assertEquals(BUNDLED_THEME_ID, ((ValidArchive) result).manifest.themeId);
    }

    @Test
    public void archiveWithAChangedLayoutIsRefused() throws Exception {
        // Besides the theme id in the manifest, tampered changes the bytes of the other .json
        // members, and the expected reason names the layout digest.
        ArchiveResult result = GltArchiveReader.loadArchive(AssetSource.BUNDLED, new ByteArrayInputStream(tampered(app, "test.tampered")), 1);
        assertTrue(String.valueOf(result), result instanceof InvalidArchive);
        assertEquals("entry_layout_digest_mismatch", ((InvalidArchive) result).reason);
    }

    @Test
    public void manifestWithAnUnknownFieldIsRefused() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bundledBytes(app)));
             ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (entry.getName().equals("manifest.json")) {
                    // The brace is regex-escaped, and replaceFirst inserts the field just after
                    // the first "{", so the JSON stays well formed: {"a":1} becomes
                    // {"unknown_field": 1, "a":1}.
                    data = new String(data, StandardCharsets.UTF_8).replaceFirst("\\{", "{\"unknown_field\": 1, ")
                            .getBytes(StandardCharsets.UTF_8);
                }
                // A fresh ZipEntry carries only the name, so the size and CRC are recomputed for
                // the edited data.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
        ArchiveResult result = GltArchiveReader.loadArchive(AssetSource.BUNDLED, new ByteArrayInputStream(bytes.toByteArray()), 1);
        assertTrue(String.valueOf(result), result instanceof InvalidArchive);
        assertEquals("unknown_or_missing_manifest_field", ((InvalidArchive) result).reason);
    }

    @Test
    public void downloadedArchiveIsRefused() throws Exception {
        // These are the same bytes that pass as BUNDLED, so the refusal here comes only from the
        // DOWNLOADED source.
        ArchiveResult result = GltArchiveReader.loadArchive(AssetSource.DOWNLOADED, new ByteArrayInputStream(bundledBytes(app)), 1);
        assertTrue(String.valueOf(result), result instanceof InvalidArchive);
        assertEquals("download_signature_not_configured", ((InvalidArchive) result).reason);
    }

    @Test
    public void archivesPastTheSizeEntryAndPathLimitsAreRefused() throws Exception {
        // 524289 is 512 × 1024 + 1. Random bytes barely deflate, so this member trips the size
        // check rather than the expansion-ratio check.
        byte[] random = new byte[524289];
        new java.util.Random(1).nextBytes(random);
        java.util.Map<String, byte[]> many = new java.util.LinkedHashMap<>();
        // 17 one-byte members. LinkedHashMap keeps them in insertion order when they are written.
        for (int i = 0; i < 17; i++) {
            many.put("assets/" + i, new byte[]{1});
        }
        assertEquals("too_many_entries", refusal(many));
        assertEquals("unsafe_archive_path", refusal(java.util.Map.of("assets/../manifest.json", new byte[]{1})));
        assertEquals("archive_member_too_large", refusal(java.util.Map.of("manifest.json", random)));
        // 200000 zero bytes deflate to a tiny entry, so the expanded-to-compressed ratio is huge
        // while the size stays below the 524289-byte member above.
        assertEquals("archive_expansion_ratio_exceeded", refusal(java.util.Map.of("manifest.json", new byte[200000])));
    }

    /**
     * Writes the members to a new zip in map order, loads it as BUNDLED, and returns the refusal
     * reason. A ValidArchive result would make the cast throw ClassCastException.
     */
    private static String refusal(java.util.Map<String, byte[]> members) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (java.util.Map.Entry<String, byte[]> member : members.entrySet()) {
                out.putNextEntry(new ZipEntry(member.getKey()));
                out.write(member.getValue());
                out.closeEntry();
            }
        }
        ArchiveResult result = GltArchiveReader.loadArchive(AssetSource.BUNDLED, new ByteArrayInputStream(bytes.toByteArray()), 1);
        return ((InvalidArchive) result).reason;
    }

    static byte[] bundledBytes(Context app) throws Exception {
        try (InputStream in = app.getAssets().open(BUNDLED_THEME_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the whole asset into memory, because loadArchive and the rewriting helpers
            // each read from a ByteArrayInputStream.
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /**
     * The bundled archive under another theme id, with one byte added to its layout, so the
     * layout no longer matches the digest in the manifest.
     */
    static byte[] tampered(Context app, String themeId) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bundledBytes(app)));
             ZipOutputStream out = new ZipOutputStream(bytes)) {
            ZipEntry entry;
            // Each member is read whole and rewritten under a fresh entry, in the original order.
            while ((entry = in.getNextEntry()) != null) {
                byte[] data = in.readAllBytes();
                if (entry.getName().equals("manifest.json")) {
                    // replace swaps every occurrence of the bundled id in the manifest text, so
                    // the archive reads as another theme.
                    data = new String(data, StandardCharsets.UTF_8)
                            .replace(BUNDLED_THEME_ID, themeId).getBytes(StandardCharsets.UTF_8);
                } else if (entry.getName().endsWith(".json")) {
                    // A trailing space leaves the JSON's meaning unchanged but alters its bytes,
                    // so a digest taken over them no longer matches.
                    data = (new String(data, StandardCharsets.UTF_8) + " ").getBytes(StandardCharsets.UTF_8);
                }
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
