/*
 * Acts as a multi-purpose adapter: one untyped state field is set by the constructor, and each
 * interface method or helper casts it to the one type it needs. That type may be a credential
 * request, a pending future, a profile install receiver, a keyframe list, a text buffer, a mutex,
 * a window delegate, a view or a context. An instance must only be used with methods that match
 * its state; any other call fails with a ClassCastException. The Lottie network cache helpers work
 * as one chain: getNetworkCacheDir prepares the directory, cacheFileName derives names,
 * writeCacheFile stores data under a temporary name and findCachedFile looks up final names.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Parcel
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.profileinstaller.ProfileInstallReceiver
import com.airbnb.lottie.value.Keyframe
import com.aldenia.domain.account.model.AccountSession
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ProfileCoordinator : PanelMenuCallback, ClientCall, HttpCallback, InstallDiagnostics, AnimatedValue, InstanceFactory {

    /**
     * Holds the object every method below casts to, so its runtime type decides which methods may
     * be called on this instance.
     */
    @JvmField
    var state: Any? = null

    /**
     * Picks the state by kind: 6 gives a pool on the shared scheduler and 13 an empty
     * StringBuilder for appendStreamChunk. 23 gives a SparseIntArray, and every other value, such
     * as 0, gives a new Mutex for refreshSession.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            6 -> {
                state = IdleConnectionPool(TaskScheduler.shared)
            }
            13 -> {
                state = StringBuilder()
            }
            23 -> {
                // read only so that its owner is initialised first
                EmptyIndex.instance
                state = SparseIntArray()
            }
            else -> {
                state = Mutex()
            }
        }
    }

    /**
     * Stores the given object unchanged, so it must already be whatever the later-called method
     * casts state to.
     */
    constructor(value: Any?) {
        state = value
    }

    constructor(behavior: BottomSheetBehavior<*>) {
        state = behavior
        SheetCallback(this, 2.toByte())
    }

    constructor()

    override fun accept(
        client: Any,
        completion: Any,
    ) {
        // Sends the stored request to the identity credential service as a raw binder transaction.
        // The parcel carries the interface token, the callback binder, the request and fixed
        // metadata in that order, and parcels are read back by position. The outcome reaches
        // completion through the CredentialResultCallback, not through this method. readException
        // only rethrows an error the remote side wrote into the reply, and the finally block
        // recycles both parcels even then.
        val taskSource = completion as TaskResultSource
        val request = state as GetCredentialRequest
        val callback = CredentialResultCallback(taskSource)
        val service = (client as IdentityCredentialClient).q() as CredentialServiceProxy
        val metadata = RequestMetadata(RequestFlags(-1, -1, 0, true))
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService")
        data.writeStrongBinder(callback)
        ParcelWriter.writeTyped(data, request)
        ParcelWriter.writeTyped(data, metadata)
        val reply = Parcel.obtain()
        try {
            service.remote.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun completeWithResponse(
        call: Any,
        response: HttpResponse,
    ) {
        // A successful raw response completes the future with its body, even a null one; any other
        // status completes it exceptionally with an HttpStatusException holding the whole
        // response.
        val successful = response.raw.isSuccessful()
        val future = state as CancellableFuture<Any?>
        if (successful) {
            future.complete(response.body)
            return
        }
        future.completeExceptionally(HttpStatusException(response))
    }

    /**
     * Transport failures complete the same future exceptionally with the original throwable.
     */
    override fun completeWithError(
        call: Any,
        error: Throwable,
    ) {
        (state as CancellableFuture<Any?>).completeExceptionally(error)
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResultReceived(code: Int, data: Any?) {
        // Unlisted codes, such as 9 or 12, give an empty log message.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data as the attached throwable, so for them
        // data must be a Throwable or null. Every other code, known or not, is logged at debug
        // level, and the code reaches the receiver in all cases.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (state as ProfileInstallReceiver).setResultCode(code)
    }

    override val items: List<*>
        get() = state as ArrayList<*>

    override val destination: KeyframeAnimation
        get() {
            // Needs a non-empty list: a static first keyframe yields a PointAnimation, otherwise a
            // PathAnimation over the same list.
            val keyframes = state as ArrayList<*>
            if ((keyframes[0] as Keyframe<*>).isStatic()) {
                return PointAnimation(keyframes, 1.toByte())
            }
            return PathAnimation(keyframes)
        }

    override fun isEnabled(): Boolean {
        val list = state as ArrayList<*>
        // True only for exactly one static keyframe; an empty list, or two static keyframes, give
        // false.
        return list.size == 1 && (list[0] as Keyframe<*>).isStatic()
    }

    override fun newInstance(): Any? {
        // Never builds an instance: each call throws, using the state string as the message.
        throw JsonConfigException(state as String)
    }

    /**
     * Accumulates streamed text. The quoted chunk "Start" clears the buffer and the quoted chunk
     * "End" returns everything gathered since. Every other chunk returns null after its Text
     * value, if any, is appended.
     */
    fun appendStreamChunk(chunk: String): String? {
        val buffer = state as StringBuilder
        if (chunk == "\"Start\"") {
            buffer.setLength(0)
            return null
        }
        // End does not clear the buffer, so a second End returns the same text until the next
        // Start.
        if (chunk == "\"End\"") {
            return buffer.toString()
        }
        // Unparsable chunks, non-objects and objects without Text all yield null here and are
        // skipped without error.
        val node = runCatching { AppUtils.parseJson(chunk).asJsonObject.get("Text") }.getOrNull()
        // only string primitives carry text
        val primitive = if (node is JsonPrimitive && node.isString) node else null
        val text = primitive?.asString
        if (text != null) {
            // The buffer may reach exactly 65536 characters. With 65530 stored, a 6-character text
            // is appended, but a 7-character one throws IllegalStateException and the buffer keeps
            // its 65530 characters.
            if (text.length + buffer.length <= 65536) {
                buffer.append(text)
            } else {
                error("llm_response_too_large")
            }
        }
        return null
    }

    // Refreshes only while the stored session still matches the caller's one
    suspend fun refreshSession(expected: AccountSession, source: SessionSource, refresher: ResultCall): Result<Any?> {
        (state as Mutex).withLock {
            // The mutex lets one refresh run at a time; a missing session, or one for another
            // user, fails with SESSION_INVALID.
            val session = source.current() as AccountSession?
                ?: return Result.failure(AuthErrors.SESSION_INVALID)
            if (session.userId != expected.userId) {
                return Result.failure(AuthErrors.SESSION_INVALID)
            }
            // If either token differs from the caller's, the stored session is returned and
            // refresher is not called, so callers that waited on the lock behind a refresh do not
            // refresh again.
            if (session.accessToken != expected.accessToken || session.refreshToken != expected.refreshToken) {
                return Result.success(session)
            }
            return refresher.call(session)
        }
    }

    override fun onMenuVisibility(menu: PanelMenu, allMenusAreClosing: Boolean) {
        val delegate = state as WindowDelegate
        // A submenu is resolved to its root so the search below finds the panel that owns the
        // whole menu tree.
        val rootMenu = menu.rootMenu()
        val isSubMenu = rootMenu !== menu
        val target = if (isSubMenu) rootMenu else menu

        // A null panel list counts as empty; the first non-null panel whose menu is the target
        // wins, and if none matches nothing is closed.
        val panels = delegate.panels
        val count = panels?.size ?: 0
        var panel: PanelState? = null
        for (i in 0 until count) {
            val candidate = panels!![i]
            if (candidate != null && candidate.menu === target) {
                panel = candidate
                break
            }
        }

        if (panel != null) {
            if (isSubMenu) {
                // A submenu closed: report the root panel as closed, then close it
                delegate.notifyPanelClosed(panel.featureId, panel, rootMenu)
                delegate.closePanel(panel, true)
                return
            }
            delegate.closePanel(panel, allMenusAreClosing)
        }
    }

    override fun onOpenSubMenu(subMenu: PanelMenu): Boolean {
        val delegate = state as WindowDelegate
        // Only a menu that is its own root is reported, and only when the delegate has an action
        // bar, a window callback and is not destroyed; true is returned in every case.
        if (subMenu === subMenu.rootMenu() && delegate.hasActionBar) {
            val callback = delegate.window.callback
            if (callback != null && !delegate.destroyed) {
                // 108: feature id of the support action bar
                callback.onMenuOpened(108, subMenu)
            }
        }
        return true
    }

    /**
     * Checks final, non-temporary names in the order JSON, ZIP, GZIP and returns the first that
     * exists; files still under their temporary name are not matched.
     */
    fun findCachedFile(str: String): File? {
        File(getNetworkCacheDir(), cacheFileName(str, CacheFormat.JSON, false)).let {
            if (it.exists()) {
                return it
            }
        }
        File(getNetworkCacheDir(), cacheFileName(str, CacheFormat.ZIP, false)).let {
            if (it.exists()) {
                return it
            }
        }
        File(getNetworkCacheDir(), cacheFileName(str, CacheFormat.GZIP, false)).let {
            if (it.exists()) {
                return it
            }
        }
        return null
    }

    fun hideKeyboard() {
        // Does nothing when state is null; otherwise hides the soft keyboard for the view's window
        // with no flags.
        val view = state as View?
        if (view != null) {
            val inputMethodManager =
                view.context.getSystemService("input_method") as InputMethodManager
            val windowToken = view.windowToken
            val hideSoftInputFlags = 0
            inputMethodManager.hideSoftInputFromWindow(windowToken, hideSoftInputFlags)
        }
    }

    fun findDefaultTheme(): Theme? {
        // Returns the first theme in the current list with the bundled default id; if none
        // matches, the failure is reported and null is returned.
        val list = ((state as ThemeStore).themes as ObservableValue).current() as List<*>
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val theme = iterator.next() as Theme
            if (theme.id == "aldenia.triple-panel.utility-left.system") {
                return theme
            }
        }
        Failures.report("bundled_default_theme_missing")
        return null
    }

    suspend fun requestPhoneOtp(input: String): Result<Any?> {
        val phone = PhoneNumbers.normalizePhone(input)
        // Input that cannot be normalised fails with invalid_phone_number before any network call.
        if (phone == null) {
            val illegalArgumentException = IllegalArgumentException("invalid_phone_number")
            return Result.failure(illegalArgumentException)
        }
        val api = state as AuthApi
        val result = api.lookupPhone(phone)
        // A failed lookup passes through unchanged. On success the step keeps the normalised
        // number, with password login when the account has a password and OTP registration
        // otherwise.
        return result.map { status: PhoneStatus ->
            PhoneLoginStep(phone, status, if (status.hasPassword) LoginMode.PASSWORD_LOGIN else LoginMode.REGISTER_OTP)
        }
    }

    /**
     * Turns the fetch result into a screen state. An empty list gives EmptyState and a non-empty
     * one ThemesState. An IOException gives OfflineState, a message containing INT-06 in any
     * letter case gives UnavailableState, and any other error, including one with a null message,
     * gives ErrorState.
     */
    suspend fun loadItemsSafely(): Any? {
        val repository = state as ItemRepository
        val result = repository.fetchAll()
        val error = result.exceptionOrNull()
        if (error == null) {
            val list = result.getOrThrow() as List<*>
            if (list.isEmpty()) {
                return EmptyState.INSTANCE
            } else {
                return ThemesState(list)
            }
        }

        when (error) {
            is IOException -> {
                return OfflineState.INSTANCE
            }
            else -> {
                val message = error.message
                return if (message != null && message.contains("INT-06", ignoreCase = true)) {
                    UnavailableState.INSTANCE
                } else {
                    ErrorState.INSTANCE
                }
            }
        }
    }

    fun refreshTimeline() {
        (state as TimelineHost).timeline.refresh()
    }

    fun getNetworkCacheDir(): File {
        val context = (state as ContextHolder).context as Context
        val file = File(context.cacheDir, "lottie_network_cache")

        // A plain file at the cache path is deleted so mkdirs can create the directory; neither
        // result is checked, so the returned directory may still be missing.
        if (file.isFile) {
            file.delete()
        }

        if (!file.exists()) {
            file.mkdirs()
        }

        return file
    }

    fun requestFocusAndShowKeyboard() {
        val view = state as View?
        if (view != null) {
            // A text editor, or a view in edit mode, takes focus itself; otherwise the view
            // already focused in the window is used, falling back to the root content view.
            val focusedView = if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus()
                view
            } else {
                view.getRootView().findFocus()
            }

            val contentView = focusedView ?: view.getRootView().findViewById<View>(android.R.id.content)

            // The ViewTask is posted only when the chosen view's window has focus; otherwise
            // nothing is scheduled.
            if (contentView != null && contentView.hasWindowFocus()) {
                contentView.post(ViewTask(contentView, 4.toByte()))
            }
        }
    }

    /**
     * Reads the provider class name meta-data from every service of this package and instantiates
     * each name with a Context. Returns the single provider available on the device, or null when
     * none is declared or available.
     */
    fun findCredentialProvider(): OemCredentialProvider? {
        val context = state as Context
        val packageInfo = context.getPackageManager().getPackageInfo(
            context.getPackageName(), PackageManager.GET_META_DATA or PackageManager.GET_SERVICES
        )
        val providerNames = ArrayList<String>()
        val services = packageInfo.services
        if (services != null) {
            for (serviceInfo in services) {
                val metaData = serviceInfo.metaData
                if (metaData != null) {
                    val providerName = metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                    if (providerName != null) {
                        providerNames.add(providerName)
                    }
                }
            }
        }
        val availableProviders = providerNames.toList()
        if (availableProviders.isEmpty()) return null
        var matchedProvider: OemCredentialProvider? = null
        for (providerName in availableProviders) {
            try {
                val provider = Class.forName(providerName)
                    .getConstructor(Context::class.java)
                    .newInstance(context) as OemCredentialProvider
                if (!provider.isAvailableOnDevice()) {
                    continue
                }
                if (matchedProvider == null) {
                    matchedProvider = provider
                    continue
                }
                // A second available provider logs this and ends the search with null, so two or
                // more available providers yield no provider.
                Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed")
            } catch (exception: Throwable) {
                // A class that cannot be loaded, constructed or cast is skipped, just as one not
                // available on the device is.
                continue
            }
            return null
        }
        return matchedProvider
    }

    @Throws(IOException::class)
    fun writeCacheFile(filename: String, inputStream: InputStream, format: CacheFormat): File {
        // Writes under the temporary name, copying 1024 bytes at a time and truncating any
        // existing file. use closes both streams, the caller's input stream included, even when a
        // read or write throws.
        val cacheFileName = cacheFileName(filename, format, true)
        val file = File(getNetworkCacheDir(), cacheFileName)
        inputStream.use { inputStream ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                while (true) {
                    val bufferSize = inputStream.read(buffer)
                    if (bufferSize == -1) break
                    output.write(buffer, 0, bufferSize)
                }
                output.flush()
            }
        }
        return file
    }

    companion object {

        @JvmStatic
        fun cacheFileName(str: String, ext: CacheFormat, isTemp: Boolean): String {
            val extension = if (isTemp) ".temp${ext.extension}" else ext.extension
            val prefix = "lottie_cache_"
            // Removes every run of non-word characters, so different keys can map to the same
            // name.
            val cleanStr = str.replace("\\W+".toRegex(), "")
            // Longer keys are hashed. With a 5-character extension the limit is 237, so a
            // 300-character key becomes the 32 hex characters of its MD5 digest; if MD5 is
            // unavailable it is cut to the limit instead.
            val spaceLeft = 242 - extension.length
            val finalStr = if (cleanStr.length > spaceLeft) {
                try {
                    val digest = MessageDigest.getInstance("MD5").digest(cleanStr.toByteArray())
                    val sb = StringBuilder()
                    for (b in digest) {
                        sb.append(String.format("%02x", b))
                    }
                    sb.toString()
                } catch (_: NoSuchAlgorithmException) {
                    cleanStr.substring(0, spaceLeft)
                }
            } else {
                cleanStr
            }
            return "$prefix$finalStr$extension"
        }
    }
}
