package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The package manager of the app's own context, shared by the home part (kind 0: which app is
 * the default home) and the OTA verifier (kind 2: signing family and checksum of an artifact).
 */
public final class PackageHelper {
    public final Context context;
    public final PackageManager packageManager;
    public final byte kind;

    public PackageHelper(Context context, byte kind) {
        this.kind = kind;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.packageManager = this.context.getPackageManager();
    }

    /**
     * SHA-256 of the first signing certificate as lowercase hex, or "" when the package carries
     * no signature. Two packages of one signing family give the same value.
     */
    public static String signingFamily(PackageInfo info) {
        Signature[] signatures = null;
        if (Build.VERSION.SDK_INT >= 28) {
            SigningInfo signingInfo = info.signingInfo;
            if (signingInfo != null) {
                signatures = signingInfo.hasMultipleSigners()
                        ? signingInfo.getApkContentsSigners()
                        : signingInfo.getSigningCertificateHistory();
            }
        }
        if (signatures == null || signatures.length == 0) {
            signatures = info.signatures;
        }
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray()));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Digest of the file in the algorithm the expected value's length names (32 hex characters:
     * MD5, 40: SHA-1, 128: SHA-512, otherwise SHA-256), as lowercase hex.
     */
    public static String checksum(File file, String expected) throws IOException {
        String algorithm;
        int length = expected == null ? 0 : expected.length();
        if (length == 32) {
            algorithm = "MD5";
        } else if (length == 40) {
            algorithm = "SHA-1";
        } else if (length == 128) {
            algorithm = "SHA-512";
        } else {
            algorithm = "SHA-256";
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        InputStream input = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } finally {
            input.close();
        }
        return hex(digest.digest());
    }

    static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return builder.toString();
    }
}
