package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

/**
 * The package signature reader from API 28 on, where the signing certificates are read through
 * SigningInfo (GET_SIGNATURES is deprecated there).
 */
public class ResponseParserApi28 extends ResponseParser {

    public ResponseParserApi28(byte kind) {
        super(kind);
    }

    @Override
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        SigningInfo signingInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
        if (signingInfo == null) {
            return new Signature[0];
        }
        return signingInfo.hasMultipleSigners() ? signingInfo.getApkContentsSigners() : signingInfo.getSigningCertificateHistory();
    }
}
