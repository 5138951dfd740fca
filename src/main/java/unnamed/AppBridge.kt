/*
 * Implements many small, unrelated roles in one class. Each instance keeps a kind byte and two
 * untyped slots, primary and secondary, and most instance methods cast those slots to the types
 * their role expects, so a method works only on an instance built by the matching constructor. The
 * roles include building views from GLT attribute trees (with resource, theme-attribute and asset
 * resolution), AES-GCM session storage keyed in the Android keystore, media-app discovery through
 * package-manager queries, OTA artifact naming and cleanup in the downloads folder, emoji editing,
 * action-mode and fragment-lifecycle dispatch, and pausing and resuming animations. inflate
 * recurses through child nodes and leans on toPixels, parseGravity, resolveDrawable,
 * resolveColorStateList and resolveResourceId, which all read primary as a Context. Bad input is
 * reported either through a Failures call followed by a null or zero result, or by catching a
 * throw into a FailureResult and returning null.
 */
package unnamed

import android.R
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.content.res.ColorStateList
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.util.Xml
import android.view.ActionMode
import android.view.Choreographer
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.AbsSeekBar
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.aldenia.domain.account.model.AccountSession
import com.aldenia.domain.weather.model.WeatherSnapshot
import com.google.android.material.shape.AbsoluteCornerSize

import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.flow.Flow

import okio.Buffer
import okio.ByteString

import org.xmlpull.v1.XmlPullParserException

/**
 * Shared implementation behind several small helpers; [kind] selects which role an instance serves.
 */
class AppBridge : RemoteCallAdapter, RemoteCallback, EmojiMatchCallback, Flow<Any?> {
    /**
     * Role selector fixed at construction. The first constructor, the kind-only constructor, the
     * EditText constructor and loadFromAttributes branch on it. It is only ever compared with
     * literal bytes, such as 27 in the gradient constructors and 24 in the fragment-manager
     * constructor.
     */
    @JvmField
    val kind: Byte

    /**
     * First untyped slot. Its type depends on the constructor: for example a Context for view
     * inflation, a CopyOnWriteArrayList for fragment dispatch, or an IntArray of colours for kind
     * 27. Methods cast it unchecked, so calling a method that belongs to another role throws at
     * the cast. After construction only handleEmoji assigns it.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second untyped slot, paired with primary in the same way: for example a PackageManager, an
     * AnimationRegistry, a SharedPreferences or a FloatArray of gradient offsets. After
     * construction only tileify assigns it, storing the first bitmap it sees.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Builds one of four Context-based roles chosen by kind: 3 holds the application context and
     * the DownloadManager, 21 encrypted session storage, 25 view inflation, and every other value
     * the OTA artifact preferences.
     */
    constructor(context: Context, kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            3 -> {
                // The application context is stored instead of the passed one, so this instance
                // never holds a shorter-lived context such as an activity.
                val applicationContext = context.applicationContext
                primary = applicationContext
                val systemService = applicationContext.getSystemService(DownloadManager::class.java)
                // getSystemService may return null. Failures.unavailable reports it, and the
                // NullPointerException that follows stops construction, so a kind-3 instance never
                // exists without a DownloadManager.
                if (systemService == null) {
                    Failures.unavailable("DownloadManager is unavailable")
                    throw NullPointerException()
                }
                secondary = systemService
                return
            }
            21 -> {
                // loadSession and saveSession rely on this pairing: primary holds the encrypted
                // preferences that store the session string, and secondary holds the JsonCodec
                // that turns AccountSession to and from JSON.
                primary = SecurePreferences(context, "acmeapp_account_secure")
                secondary = JsonCodec(4.toByte())
                return
            }
            25 -> {
                // The caller's context is kept as given, because inflate creates every view with
                // it and views pick up that context's theme. The AnimationRegistry collects
                // inflate's pulse animators for setAnimationsActive.
                primary = context
                secondary = AnimationRegistry(1.toByte())
                return
            }
            else -> {
                val applicationContext = context.applicationContext
                primary = applicationContext
                // Mode 0 is MODE_PRIVATE. purgeStoredArtifact reads the version, edition and path
                // keys from these preferences. isInsideDownloads and artifactFile use the
                // application context kept in primary.
                secondary = applicationContext.getSharedPreferences("acmeapp_ota_artifact", 0)
                return
            }
        }
    }

    companion object {
        @JvmField
        val PROGRESS_ATTRS = intArrayOf(R.attr.indeterminateDrawable, R.attr.progressDrawable)

        @JvmStatic
        fun parseGravity(value: String): Int {
            var gravity = 0
            for (part in value.split('|')) {
                val token = part.trim()
                val flag = when (token) {
                    "bottom" -> 80
                    "center" -> 17
                    "center_vertical" -> 16
                    "end" -> 8388613
                    "center_horizontal" -> 1
                    else -> 0
                }
                gravity = gravity or flag
            }
            return gravity
        }

        @JvmStatic
        fun fromStrings(vararg names: String): AppBridge {
            try {
                val encoded = arrayOfNulls<ByteString>(names.size)
                val buffer = Buffer()
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = JsonStringWriter.REPLACEMENT_CHARS
                    // Byte 34 is the ASCII double quote. The opening quote is written so the
                    // buffer holds a complete JSON string literal, and it is read off again before
                    // the snapshot.
                    buffer.writeByte(34)
                    val length = name.length
                    var last = 0
                    for (index in 0 until length) {
                        val ch = name[index]
                        val replacement: String?
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < index) {
                            buffer.writeUtf8(name, last, index)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                    }
                    // Flushes the tail after the last escaped character. When nothing was escaped
                    // this writes the whole name at once.
                    if (last < length) {
                        buffer.writeUtf8(name, last, length)
                    }
                    buffer.writeByte(34)
                    // Drops the opening quote, so each stored ByteString is the escaped name
                    // followed only by its closing quote. For example, the name id is stored as
                    // id".
                    buffer.readByte()
                    encoded[i] = buffer.readByteString(buffer.size())
                }
                return AppBridge(names.clone(), CommonUtils.optionsOf(encoded), 28.toByte())
            } catch (e: IOException) {
                // Buffer reads and writes happen in memory. The IOException the API declares is
                // turned into an AssertionError instead of being passed to callers.
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun autoSizeValue(name: String, attrs: Map<String, *>): Int {
            val raw = attrs[name] as String?
            var number: Int? = null
            if (raw != null) {
                var size = raw.removeSuffix("sp").toFloatOrNull()
                if (size != null) {
                    // Written as !(size > 0) rather than size <= 0 so that NaN, which fails every
                    // comparison, is rejected along with zero and negatives.
                    if (!(size > 0.0f)) {
                        size = null
                    }
                    if (size != null) {
                        number = size.toInt()
                    }
                }
            }
            if (number != null) {
                return number
            }
            Failures.invalidContent("GLT uniform auto-size requires a positive " + name)
            return 0
        }

        @JvmStatic
        @Throws(
            IOException::class, InvalidAlgorithmParameterException::class, KeyStoreException::class,
            NoSuchAlgorithmException::class, NoSuchProviderException::class, UnrecoverableKeyException::class,
            CertificateException::class
        )
        /**
         * load(null) must run before the keystore can be queried. An existing secret key under the
         * alias is reused, so a session saved earlier still decrypts. Otherwise a new AES key is
         * generated inside the keystore with purposes 3 (encrypt and decrypt), GCM block mode and
         * no padding, matching the AES/GCM/NoPadding cipher in loadSession and saveSession. An
         * entry under the alias that is not a SecretKey is ignored and a new key is generated.
         */
        fun getOrCreateSessionKey(): SecretKey {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            var key: SecretKey? = null
            keyStore.load(null)
            val existing: Key? = keyStore.getKey("acmeapp.account.session.v1", null)
            if (existing is SecretKey) {
                key = existing
            }
            if (key != null) {
                return key
            }
            val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            generator.init(
                KeyGenParameterSpec.Builder("acmeapp.account.session.v1", 3).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding").build()
            )
            return generator.generateKey()
        }
    }

    /**
     * Notifies ancestors first: if this manager's fragment has a parent, that parent manager's
     * dispatcher runs the same event with onlyRecursive true. Each nesting level then handles its
     * own list after the levels above it.
     */
    fun dispatchOnFragmentDestroyed(onlyRecursive: Boolean) {
        val parent = FragmentCallbackSupport.parentOf(secondary as androidx.fragment.app.FragmentManager)
        if (parent != null) {
            (FragmentCallbackSupport.dispatcherOf(parent.parentFragmentManager) as AppBridge?)?.dispatchOnFragmentDestroyed(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        // Reads only the first registered entry. An empty list does nothing. A null first entry
        // throws NullPointerException whatever onlyRecursive is. Otherwise
        // FragmentCallbackSupport.invokeRegistered runs once.
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            FragmentCallbackSupport.invokeRegistered()
        }
    }

    /**
     * Same parent-first order and first-entry check as dispatchOnFragmentDestroyed, for the
     * detached event.
     */
    fun dispatchOnFragmentDetached(onlyRecursive: Boolean) {
        val parent = FragmentCallbackSupport.parentOf(secondary as androidx.fragment.app.FragmentManager)
        if (parent != null) {
            (FragmentCallbackSupport.dispatcherOf(parent.parentFragmentManager) as AppBridge?)?.dispatchOnFragmentDetached(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            FragmentCallbackSupport.invokeRegistered()
        }
    }

    fun resolveDrawable(value: String, assets: Map<String, *>): Drawable? {
        val context = primary as Context
        if (value.startsWith("@glt-asset/")) {
            val name = value.removePrefix("@glt-asset/")
            val asset = assets[name]
            if (asset != null) {
                // The asset map's values must be ByteArray, or this cast throws. decodeByteArray
                // returns null for bytes that are not a supported image format.
                val bytes = asset as ByteArray
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (bitmap != null) {
                    return BitmapDrawable(context.resources, bitmap)
                }
                Failures.invalidContent(Texts.concat("GLT asset ", name, " is not a decodable bitmap"))
                return null
            }
            Failures.invalidContent("GLT references undeclared asset " + name)
            return null
        }
        if (!value.startsWith("?attr/") && !value.startsWith("?android:attr/")) {
            // resolveResourceId uses the type written in the reference and falls back to the
            // default only when the reference has no type segment. So "@drawable/bg" and
            // "@android:drawable/bg" both work here, and so does a typed colour reference.
            val drawableId = resolveResourceId(value, "drawable")
            if (drawableId != null) {
                val drawable = context.getDrawable(drawableId)
                if (drawable != null) {
                    return drawable
                }
            }
            val colorId = resolveResourceId(value, "color")
            if (colorId != null) {
                return ColorDrawable(context.getColor(colorId))
            }
        } else {
            val typed = resolveAttribute(value)
            if (typed != null) {
                val resourceId = typed.resourceId
                // A nonzero resourceId means the attribute points at a resource, for example a
                // drawable or a colour list, which getDrawable loads.
                if (resourceId != 0) {
                    return context.getDrawable(resourceId)
                }
                val type = typed.type
                // TypedValue types 28 to 31 are the colour-integer range (TYPE_FIRST_COLOR_INT to
                // TYPE_LAST_COLOR_INT), so data holds an ARGB colour. Other inline types, such as
                // dimensions or strings, give null.
                if (28 <= type && type < 32) {
                    return ColorDrawable(typed.data)
                }
            }
        }
        return null
    }

    /**
     * Searches primary's current list first and then the list held in secondary's
     * PairHolder.primary, returning the first entry whose key equals the requested one. An entry
     * in primary therefore hides any entry with the same key in the second list. The result is
     * null only when neither list has the key. Every element must be a KeyedEntry, or the cast
     * throws.
     */
    fun findByKey(key: EntryKey): KeyedEntry? {
        val source = primary as ValueHolder
        val iterator = (source.currentValue() as Iterable<*>).iterator()
        var found: Any? = null
        var match: Any?
        do {
            val hasNext = iterator.hasNext()
            if (!hasNext) {
                match = null
                break
            }
            match = iterator.next()
        } while (!(match as KeyedEntry).key.equals(key))
        val entry = match as KeyedEntry?
        if (entry == null) {
            val store = secondary as PairHolder
            for (candidate in (store.primary as MutableValueHolder).currentValue() as List<*>) {
                if ((candidate as KeyedEntry).key.equals(key)) {
                    found = candidate
                    break
                }
            }
            return found as KeyedEntry?
        }
        return entry
    }

    /** The registry's layout of [theme] (matched on its edition and id); null when none is loaded. */
    fun findLayout(theme: ThemeRecord): LayoutRequest? = findByKey(EntryKey(theme.edition, theme.id)) as LayoutRequest?

    fun findMediaApp(scope: Destination, packageName: String?): LaunchableApp? {
        // The !! relies on listMediaApps returning null only from its unmatched-scope branch. The
        // scan returns the first app whose package name matches, in installed-app order, or null.
        val apps = listMediaApps(scope)!!
        val size = apps.size
        var index = 0
        while (index < size) {
            val app = apps[index]
            index++
            if (RuntimeSupport.areEqual((app as LaunchableApp).packageName, packageName)) {
                return app
            }
        }
        return null
    }

    /**
     * Returns NumberKeyListener instances and existing EmojiKeyListenerWrapper instances
     * unchanged, so wrapping again never nests wrappers. A null listener stays null, and any other
     * listener gets a new EmojiKeyListenerWrapper.
     */
    fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        if (listener !is NumberKeyListener) {
            if (listener is EmojiKeyListenerWrapper) {
                return listener
            }
            if (listener == null) {
                return null
            }
            if (listener is NumberKeyListener) {
                return listener
            }
            return EmojiKeyListenerWrapper(listener)
        }
        return listener
    }

    @Throws(IOException::class)
    fun isInsideDownloads(file: File): Boolean {
        val downloads = (primary as Context).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (downloads != null) {
            var target = File("")
            val path = target.path
            val separator = File.separatorChar
            val first = path.indexOf(separator)
            // Length of the path's root part; a relative path has none.
            var rootLength = 1
            // Root-length examples with '/' as separator: "/a" gives 1, "//h/s/a" gives 6 (up to
            // and including the slash after the share name), and "a/b" gives 0. With '\' as
            // separator, "C:\a" gives 3 and "C:" gives 2.
            if (first == 0) {
                if (path.length > 1 && path[1] == separator) {
                    val second = path.indexOf(separator, 2)
                    if (second >= 0) {
                        val third = path.indexOf(separator, second + 1)
                        rootLength = if (third >= 0) 1 + third else path.length
                    }
                }
            } else {
                rootLength = if (first > 0 && path[first - 1] == ':') 1 + first
                else if (first == -1 && path.endsWith(':')) path.length
                else 0
            }
            // A relative path has root length 0 and is resolved under the downloads directory. The
            // separator is added only when the base does not already end with one, so no doubled
            // separator appears.
            if (rootLength <= 0) {
                val base = downloads.toString()
                target = if (base.length == 0 || base.endsWith(separator))
                    File(StringBuilder(base).append(target).toString())
                else
                    File(StringBuilder(base).append(separator).append(target).toString())
            }
            // Both sides are canonicalised, so ".." segments and symbolic links cannot make an
            // outside file look inside. Path.startsWith compares whole name elements, so a sibling
            // folder whose name merely begins with the downloads folder's name is not counted as
            // inside.
            val canonical = target.canonicalFile
            if (canonical != null) {
                return file.canonicalFile.toPath().startsWith(canonical.toPath())
            }
        }
        return false
    }

    fun listMediaApps(scope: Destination): ArrayList<Any?>? {
        val knownPackages = KnownMediaApps.PACKAGES
        val apps = (primary as InstalledAppSource).installedApps()
        val packages = MutableSetBuilder()
        val viewAudio = Intent("android.intent.action.VIEW").setType("audio/*")
        packages.addAll(activityPackages(viewAudio))
        packages.addAll(activityPackages(Intent("android.media.action.MEDIA_PLAY_FROM_SEARCH")))
        val browseIntent = Intent("android.media.browse.MediaBrowserService")
        val packageManager = secondary as PackageManager
        // API 33 and later use the ResolveInfoFlags overload. Older releases pass the int flag
        // 131072, which is PackageManager.MATCH_ALL.
        val services: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.queryIntentServices(browseIntent, PackageQueryFlags.resolveInfoFlags())
        } else {
            packageManager.queryIntentServices(browseIntent, 131072)
        }
        val servicePackages = ArrayList<String>()
        for (info in services) {
            val serviceInfo: ServiceInfo? = info.serviceInfo
            val packageName = serviceInfo?.packageName
            // Resolve entries without service info add nothing. Converting the list to a set
            // removes packages that expose several browser services.
            if (packageName != null) {
                servicePackages.add(packageName)
            }
        }
        packages.addAll(servicePackages.toSet())
        val mediaPackages = SetBuilders.build(packages)
        when (scope.ordinal) {
            0 -> {
                val result = ArrayList<Any?>()
                for (app in apps as Iterable<*>) {
                    if (knownPackages.contains((app as LaunchableApp).packageName)) {
                        result.add(app)
                    }
                }
                return result
            }
            1 -> {
                val result = ArrayList<Any?>()
                for (app in apps as Iterable<*>) {
                    // The built set is backed by a map, so membership is tested through its keys.
                    if (mediaPackages.backing.containsKey((app as LaunchableApp).packageName)) {
                        result.add(app)
                    }
                }
                return result
            }
            else -> {
                Failures.noWhenBranchMatched()
                return null
            }
        }
    }

    /**
     * Kind 0 expects primary to be an AbsSeekBar and replaces its drawables with tiled copies.
     * Every other kind expects the EditText constructor's default branch, whose secondary is an
     * EmojiEditHelper, and applies the emoji-enabled flag read from the attributes.
     */
    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        when (kind.toInt()) {
            0 -> {
                val seekBar = primary as AbsSeekBar
                val typed = TintAttributes.obtain(seekBar.context, attrs, PROGRESS_ATTRS, defStyleAttr)
                var drawable = typed.getDrawableIfKnown(0)
                if (drawable != null) {
                    // Builds a new AnimationDrawable that keeps the one-shot flag and each frame's
                    // duration. Every frame is tiled with clipping and set to level 10000, the
                    // highest drawable level, so a clipped frame shows in full.
                    if (drawable is AnimationDrawable) {
                        val frameCount = drawable.numberOfFrames
                        val copy = AnimationDrawable()
                        copy.setOneShot(drawable.isOneShot)
                        for (i in 0 until frameCount) {
                            val frame = tileify(drawable.getFrame(i), true)
                            frame.setLevel(10000)
                            copy.addFrame(frame, drawable.getDuration(i))
                        }
                        copy.setLevel(10000)
                        drawable = copy
                    }
                    seekBar.setIndeterminateDrawable(drawable)
                }
                val progress = typed.getDrawableIfKnown(1)
                if (progress != null) {
                    // The top-level progress drawable is tiled without clipping. Inside a
                    // LayerDrawable, tileify still clips the layers whose ids are progress or
                    // secondaryProgress.
                    seekBar.setProgressDrawable(tileify(progress, false))
                }
                // Recycles the attributes wrapper once both drawables have been read. It must not
                // be read after this call.
                typed.recycle()
                return
            }
            else -> {
                val array = (primary as EditText).context.obtainStyledAttributes(attrs, StyleableArrays.TEXT_VIEW_ATTRS, defStyleAttr, 0)
                val enabled: Boolean
                try {
                    // Index 14 of TEXT_VIEW_ATTRS is read as a boolean with true as the default,
                    // including when the attribute is absent. The finally block recycles the array
                    // even if getBoolean throws.
                    enabled = if (array.hasValue(14)) array.getBoolean(14, true) else true
                } finally {
                    array.recycle()
                }
                setEmojiEnabled(enabled)
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun inflate(node: GltNode, assets: Map<String, *>): View? {
        val supported = GltAttributes.SUPPORTED
        val rawAttributes = node.attributes
        val children = node.children
        val resolved = GltAttributes.resolve(rawAttributes)
        val type = node.type
        val context = primary as Context
        val view: View
        // Types are matched by exact string. Framework widgets use short names and library widgets
        // fully qualified names, so a node typed "Switch" falls to the else branch.
        when (type) {
            "GridLayout" -> view = GridLayout(context)
            "HorizontalScrollView" -> view = HorizontalScrollView(context)
            "androidx.constraintlayout.widget.ConstraintLayout" -> view = ConstraintLayout(context)
            "TextView" -> view = TextView(context)
            "ImageButton" -> view = ImageButton(context)
            "SeekBar" -> view = SeekBar(context)
            "View" -> view = View(context)
            "SurfaceView" -> view = SurfaceView(context)
            "ImageView" -> view = ImageView(context)
            "LinearLayout" -> view = LinearLayout(context)
            "FrameLayout" -> view = FrameLayout(context)
            "com.google.android.material.imageview.ShapeableImageView" -> view = ShapeableImageView(context)
            "Button" -> view = Button(context)
            "ScrollView" -> view = ScrollView(context)
            else -> {
                Failures.unsupported("Unsupported validated GLT node type " + type)
                return null
            }
        }
        val attrs = resolved as LinkedHashMap<String, String?>
        val idValue = attrs["android:id"]
        if (idValue != null) {
            // "@+id/title" and "@id/title" both become "title", which is looked up among the host
            // app's ids. An unknown name fails the whole inflation instead of leaving the view
            // without an id.
            val idName = idValue.substringAfterLast('/', "")
            val viewIdName: String? = if (idName.isBlank()) null else idName
            if (viewIdName != null) {
                val identifier = context.resources.getIdentifier(viewIdName, "id", context.packageName)
                if (identifier == 0) {
                    Failures.invalidContent("GLT references unavailable host view id " + viewIdName)
                    return null
                }
                view.setId(identifier)
            }
        }
        val description = attrs["android:contentDescription"]
        // Passing through resolveString lets "@string/name" references work. When the attribute is
        // absent the description is set to null.
        view.setContentDescription(if (description != null) resolveString(description) else null)
        val clickable = attrs["android:clickable"]
        // toBooleanStrictOrNull accepts only exactly "true" or "false". Other spellings such as
        // "True" or "1" fall back to the default, which is false for clickable and the focus flags
        // and true for enabled.
        view.setClickable((if (clickable != null) clickable.toBooleanStrictOrNull() else null) ?: false)
        val focusable = attrs["android:focusable"]
        view.setFocusable((if (focusable != null) focusable.toBooleanStrictOrNull() else null) ?: false)
        val focusableInTouchMode = attrs["android:focusableInTouchMode"]
        view.setFocusableInTouchMode(
            (if (focusableInTouchMode != null) focusableInTouchMode.toBooleanStrictOrNull() else null) ?: false
        )
        val enabled = attrs["android:enabled"]
        view.setEnabled((if (enabled != null) enabled.toBooleanStrictOrNull() else null) ?: true)
        val importance = attrs["android:importantForAccessibility"]
        // Starts as 4 (INVISIBLE). This value survives only when android:visibility is
        // "invisible".
        var visibility = 4
        val importantFlag: Int
        if (importance != null) {
            // A switch on the string's hash, confirmed by an equality check. "yes" maps to 1, "no"
            // to 2 and "noHideDescendants" to 4, matching the View IMPORTANT_FOR_ACCESSIBILITY
            // constants. Anything else, including "auto", gives 0 (AUTO).
            val hash = importance.hashCode()
            importantFlag = if (hash != -369905549) {
                if (hash != 3521) {
                    if (hash == 119527 && importance == "yes") 1 else 0
                } else if (importance == "no") {
                    2
                } else {
                    0
                }
            } else if (importance == "noHideDescendants") {
                4
            } else {
                0
            }
        } else {
            importantFlag = 0
        }
        view.setImportantForAccessibility(importantFlag)
        val alpha = attrs["android:alpha"]
        // A missing or unparsable alpha gives 1.0, fully opaque.
        view.setAlpha((if (alpha != null) alpha.toFloatOrNull() else null) ?: 1.0f)
        val background = attrs["android:background"]
        if (background != null) {
            // "@null" clears the background. Any other value resolves through resolveDrawable, and
            // a failed resolution also leaves the background null.
            view.setBackground(if (background == "@null") null else resolveDrawable(background, assets))
        }
        // uiMode bits 0x30 are the night-mode mask, and 32 means night mode is on. The dark or
        // light key is chosen by that test. Because this runs after android:background, a themed
        // background replaces it.
        val themedBackground = attrs[
            if ((context.resources.configuration.uiMode and 0x30) == 32) "app:gltBackgroundDark" else "app:gltBackgroundLight"
        ]
        if (themedBackground != null) {
            val drawable: Drawable?
            if (!themedBackground.startsWith("@glt-asset/")) {
                drawable = resolveDrawable(themedBackground, assets)
            } else {
                val name = themedBackground.removePrefix("@glt-asset/")
                val asset = assets[name]
                if (asset == null) {
                    Failures.invalidContent("GLT references undeclared asset " + name)
                    return null
                }
                val bytes = asset as ByteArray
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (bitmap == null) {
                    Failures.invalidContent(Texts.concat("GLT wallpaper ", name, " is not a decodable bitmap"))
                    return null
                }
                drawable = WallpaperDrawable(bitmap)
            }
            if (drawable != null) {
                view.setBackground(drawable)
            }
        }
        val minWidth = attrs["android:minWidth"]
        if (minWidth != null) {
            view.setMinimumWidth(toPixels(minWidth))
        }
        val minHeight = attrs["android:minHeight"]
        if (minHeight != null) {
            view.setMinimumHeight(toPixels(minHeight))
        }
        // Padding precedence grows from general to specific: the view's current padding, then
        // android:padding, then the horizontal or vertical pair, then each single side. For
        // example padding="8dp" with paddingStart="4dp" at density 2 gives start 8 px and 16 px on
        // the other three sides.
        var paddingStart = view.paddingStart
        var paddingTop = view.paddingTop
        var paddingEnd = view.paddingEnd
        var paddingBottom = view.paddingBottom
        val padding = attrs["android:padding"]
        if (padding != null) {
            paddingStart = toPixels(padding)
            paddingTop = paddingStart
            paddingEnd = paddingTop
            paddingBottom = paddingEnd
        }
        val paddingHorizontal = attrs["android:paddingHorizontal"]
        if (paddingHorizontal != null) {
            paddingStart = toPixels(paddingHorizontal)
            paddingEnd = paddingStart
        }
        val paddingVertical = attrs["android:paddingVertical"]
        if (paddingVertical != null) {
            paddingTop = toPixels(paddingVertical)
            paddingBottom = paddingTop
        }
        val startValue = attrs["android:paddingStart"]
        val startPx = if (startValue != null) toPixels(startValue) else paddingStart
        val endValue = attrs["android:paddingEnd"]
        val endPx = if (endValue != null) toPixels(endValue) else paddingEnd
        val topValue = attrs["android:paddingTop"]
        val topPx = if (topValue != null) toPixels(topValue) else paddingTop
        val bottomValue = attrs["android:paddingBottom"]
        view.setPaddingRelative(startPx, topPx, endPx, if (bottomValue != null) toPixels(bottomValue) else paddingBottom)
        val visibilityValue = attrs["android:visibility"]
        // "gone" gives 8 (GONE) and "invisible" keeps 4. Any other value gives 0 (VISIBLE).
        if (RuntimeSupport.areEqual(visibilityValue, "gone")) {
            visibility = 8
        } else if (!RuntimeSupport.areEqual(visibilityValue, "invisible")) {
            visibility = 0
        }
        view.setVisibility(visibility)
        if (view is TextView) {
            // style is applied before the other text attributes. android:textAppearance, applied
            // later, and the explicit textColor, textSize and textStyle after it override what
            // style set.
            val style = attrs["style"]
            if (style != null) {
                val styleId = resolveResourceId(style, "style")
                if (styleId != null) {
                    view.setTextAppearance(styleId)
                }
            }
            val text = attrs["android:text"]
            if (text != null) {
                view.setText(resolveString(text))
            }
            val maxLines = attrs["android:maxLines"]
            if (maxLines != null) {
                // An unparsable maxLines is skipped, leaving the TextView's current limit.
                val lines = IntParsing.toIntOrNull(maxLines)
                if (lines != null) {
                    view.setMaxLines(lines)
                }
            }
            val singleLine = attrs["android:singleLine"]
            if (singleLine != null) {
                val flag = singleLine.toBooleanStrictOrNull()
                if (flag != null) {
                    view.setSingleLine(flag)
                }
            }
            val scrollHorizontally = attrs["android:scrollHorizontally"]
            if (scrollHorizontally != null) {
                val flag = scrollHorizontally.toBooleanStrictOrNull()
                if (flag != null) {
                    view.setHorizontallyScrolling(flag)
                }
            }
            val marqueeLimit = attrs["android:marqueeRepeatLimit"]
            if (marqueeLimit != null) {
                val limit: Int
                if (marqueeLimit == "marquee_forever") {
                    limit = -1
                } else {
                    val parsed = IntParsing.toIntOrNull(marqueeLimit)
                    // "marquee_forever" gives -1, the repeat-forever value. Any other non-integer
                    // gives 0.
                    limit = if (parsed != null) parsed else 0
                }
                view.setMarqueeRepeatLimit(limit)
            }
            val maxWidth = attrs["android:maxWidth"]
            if (maxWidth != null) {
                view.setMaxWidth(toPixels(maxWidth))
            }
            val textAppearance = attrs["android:textAppearance"]
            if (textAppearance != null) {
                val styleId = resolveResourceId(textAppearance, "style")
                if (styleId != null) {
                    view.setTextAppearance(styleId)
                }
            }
            val textColor = attrs["android:textColor"]
            if (textColor != null) {
                val colors = resolveColorStateList(textColor)
                if (colors != null) {
                    view.setTextColor(colors)
                }
            }
            val textSize = attrs["android:textSize"]
            if (textSize != null) {
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so "14sp" or "14" becomes 14 scaled
                // pixels. An unparsable size leaves the current size.
                val size = textSize.removeSuffix("sp").toFloatOrNull()
                if (size != null) {
                    view.setTextSize(2, size)
                }
            }
            val textStyle = attrs["android:textStyle"]
            if (textStyle != null) {
                // Keeps the current typeface family and ORs the style bits: "bold" is 1 and
                // "italic" is 2, so "bold|italic" gives 3 (BOLD_ITALIC). Unknown tokens add
                // nothing.
                val typeface = view.typeface
                var styleFlags = 0
                for (part in textStyle.split('|')) {
                    val token = part.trim()
                    styleFlags = styleFlags or (if (RuntimeSupport.areEqual(token, "bold")) 1 else if (RuntimeSupport.areEqual(token, "italic")) 2 else 0)
                }
                view.setTypeface(typeface, styleFlags)
            }
            val ellipsize = attrs["android:ellipsize"]
            if (ellipsize != null) {
                // Only the four listed names map to a TruncateAt value. Others leave ellipsizing
                // unchanged.
                val truncateAt: TextUtils.TruncateAt? = when (ellipsize) {
                    "middle" -> TextUtils.TruncateAt.MIDDLE
                    "end" -> TextUtils.TruncateAt.END
                    "start" -> TextUtils.TruncateAt.START
                    "marquee" -> TextUtils.TruncateAt.MARQUEE
                    else -> null
                }
                if (truncateAt != null) {
                    view.setEllipsize(truncateAt)
                }
            }
            val gravity = attrs["android:gravity"]
            if (gravity != null) {
                view.setGravity(parseGravity(gravity))
            }
            // Uniform auto-size needs all three values to be positive, or autoSizeValue reports
            // the failure. API 27 and later use the TextView method directly. Older releases apply
            // it only when the view implements AutoSizeableText. Unit 2 means the values are in
            // sp.
            if (RuntimeSupport.areEqual(attrs["app:autoSizeTextType"], "uniform")) {
                val minSize = autoSizeValue("app:autoSizeMinTextSize", attrs)
                val maxSize = autoSizeValue("app:autoSizeMaxTextSize", attrs)
                val step = autoSizeValue("app:autoSizeStepGranularity", attrs)
                if (Build.VERSION.SDK_INT >= 27) {
                    view.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, step, 2)
                } else if (view is AutoSizeableText) {
                    (view as AutoSizeableText).setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, step, 2)
                }
            }
        }
        if (view is ImageView) {
            val src = attrs["android:src"]
            if (src != null) {
                val drawable = resolveDrawable(src, assets)
                if (drawable != null) {
                    view.setImageDrawable(drawable)
                }
            }
            val tint = attrs["app:tint"]
            if (tint != null) {
                val colors = resolveColorStateList(tint)
                if (colors != null) {
                    view.setImageTintList(colors)
                }
            }
            val scaleType = attrs["android:scaleType"]
            if (scaleType != null) {
                // Each android:scaleType name maps to its ImageView.ScaleType. Unknown names leave
                // the scale type unchanged.
                val scale: ImageView.ScaleType? = when (scaleType) {
                    "center" -> ImageView.ScaleType.CENTER
                    "fitEnd" -> ImageView.ScaleType.FIT_END
                    "matrix" -> ImageView.ScaleType.MATRIX
                    "fitStart" -> ImageView.ScaleType.FIT_START
                    "centerInside" -> ImageView.ScaleType.CENTER_INSIDE
                    "fitXY" -> ImageView.ScaleType.FIT_XY
                    "fitCenter" -> ImageView.ScaleType.FIT_CENTER
                    "centerCrop" -> ImageView.ScaleType.CENTER_CROP
                    else -> null
                }
                if (scale != null) {
                    view.setScaleType(scale)
                }
            }
        }
        if (view is ShapeableImageView) {
            val overlay = attrs["app:shapeAppearanceOverlay"]
            if (overlay != null) {
                val styleId = resolveResourceId(overlay, "style")
                if (styleId != null) {
                    // The overlay style is applied on top of a fresh ContextThemeWrapper, and the
                    // shape-appearance attributes are read back from that theme. Corners the style
                    // does not set use the zero corner size passed in here.
                    val cornerSize = AbsoluteCornerSize(0.0f)
                    val themed: Context = ContextThemeWrapper(context, 0)
                    if (styleId != 0) {
                        themed.theme.applyStyle(styleId, true)
                    }
                    view.setShapeAppearanceModel(
                        ShapeAppearanceFactory.fromAttributes(themed.obtainStyledAttributes(MaterialStyleables.SHAPE_APPEARANCE), cornerSize).build()
                    )
                }
            }
            val strokeColor = attrs["app:strokeColor"]
            if (strokeColor != null) {
                val colors = resolveColorStateList(strokeColor)
                if (colors != null) {
                    view.setStrokeColor(colors)
                }
            }
            val strokeWidth = attrs["app:strokeWidth"]
            if (strokeWidth != null) {
                // Stroke width is given in dp and converted to pixels before it is passed as a
                // float.
                view.setStrokeWidth(toPixels(strokeWidth).toFloat())
            }
        }
        if (view is LinearLayout) {
            // Only "horizontal" gives 0. Any other value gives 1 (VERTICAL), so an unspecified
            // orientation is vertical here, unlike LinearLayout's own horizontal default.
            view.setOrientation(if (!RuntimeSupport.areEqual(attrs["android:orientation"], "horizontal")) 1 else 0)
            val gravity = attrs["android:gravity"]
            if (gravity != null) {
                view.setGravity(parseGravity(gravity))
            }
            val baselineAligned = attrs["android:baselineAligned"]
            if (baselineAligned != null) {
                val flag = baselineAligned.toBooleanStrictOrNull()
                if (flag != null) {
                    view.setBaselineAligned(flag)
                }
            }
            val weightSum = attrs["android:weightSum"]
            if (weightSum != null) {
                val sum = weightSum.toFloatOrNull()
                if (sum != null) {
                    view.setWeightSum(sum)
                }
            }
        }
        if (view is GridLayout) {
            val columnCount = attrs["android:columnCount"]
            if (columnCount != null) {
                val count = IntParsing.toIntOrNull(columnCount)
                if (count != null) {
                    view.setColumnCount(count)
                }
            }
            val rowCount = attrs["android:rowCount"]
            if (rowCount != null) {
                val count = IntParsing.toIntOrNull(rowCount)
                if (count != null) {
                    view.setRowCount(count)
                }
            }
            // Always set: "alignMargins" gives 1 (ALIGN_MARGINS) and anything else 0
            // (ALIGN_BOUNDS).
            view.setAlignmentMode(if (RuntimeSupport.areEqual(attrs["android:alignmentMode"], "alignMargins")) 1 else 0)
            val useDefaultMargins = attrs["android:useDefaultMargins"]
            if (useDefaultMargins != null) {
                val flag = useDefaultMargins.toBooleanStrictOrNull()
                if (flag != null) {
                    view.setUseDefaultMargins(flag)
                }
            }
        }
        // The two scroll views are handled in separate branches because they are unrelated
        // classes, each with its own setFillViewport.
        if (view is ScrollView) {
            val fillViewport = attrs["android:fillViewport"]
            if (fillViewport != null) {
                val flag = fillViewport.toBooleanStrictOrNull()
                if (flag != null) {
                    view.setFillViewport(flag)
                }
            }
            val clipToPadding = attrs["android:clipToPadding"]
            if (clipToPadding != null) {
                val flag = clipToPadding.toBooleanStrictOrNull()
                if (flag != null) {
                    view.setClipToPadding(flag)
                }
            }
        } else if (view is HorizontalScrollView) {
            val fillViewport = attrs["android:fillViewport"]
            if (fillViewport != null) {
                val flag = fillViewport.toBooleanStrictOrNull()
                if (flag != null) {
                    view.setFillViewport(flag)
                }
            }
            val clipToPadding = attrs["android:clipToPadding"]
            if (clipToPadding != null) {
                val flag = clipToPadding.toBooleanStrictOrNull()
                if (flag != null) {
                    view.setClipToPadding(flag)
                }
            }
        }
        val isGroup = view is ViewGroup
        if (isGroup) {
            val clipChildren = attrs["android:clipChildren"]
            if (clipChildren != null) {
                val flag = clipChildren.toBooleanStrictOrNull()
                if (flag != null) {
                    (view as ViewGroup).setClipChildren(flag)
                }
            }
        }
        val clipToOutline = attrs["android:clipToOutline"]
        if (clipToOutline != null) {
            val flag = clipToOutline.toBooleanStrictOrNull()
            if (flag != null) {
                view.setClipToOutline(flag)
            }
        }
        val overScrollMode = attrs["android:overScrollMode"]
        if (overScrollMode != null) {
            // "never" gives 2 (OVER_SCROLL_NEVER) and "always" gives 0 (OVER_SCROLL_ALWAYS). Any
            // other value gives 1 (OVER_SCROLL_IF_CONTENT_SCROLLS).
            view.setOverScrollMode(if (overScrollMode == "never") 2 else if (overScrollMode == "always") 0 else 1)
        }
        // Only "none" changes the scrollbars, turning both off. Other values keep the view's
        // defaults.
        if (RuntimeSupport.areEqual(attrs["android:scrollbars"], "none")) {
            view.setVerticalScrollBarEnabled(false)
            view.setHorizontalScrollBarEnabled(false)
        }
        val animation = attrs["app:gltAnimation"]
        if (animation != null) {
            // The registry is cast before the animation name is checked, so any animated node
            // needs an instance built with kind 25.
            val registry = secondary as AnimationRegistry
            if (animation != "pulse") {
                Failures.unsupported("Unsupported validated GLT animation " + animation)
                return null
            }
            // The pulse fades alpha between 0.72 and 1.0 over 1200 ms, forever (-1 is INFINITE),
            // reversing direction on each repeat (2 is REVERSE).
            val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.72f, 1.0f)
            animator.setDuration(1200L)
            animator.setRepeatCount(-1)
            animator.setRepeatMode(2)
            (registry.animators as LinkedHashSet<Animator>).add(animator)
            // The animator is registered in every case but started only while the registry is
            // active. A later setAnimationsActive(true) starts the ones registered while inactive.
            if (registry.active) {
                animator.start()
            }
        }
        if (!children.isEmpty()) {
            val group: ViewGroup? = if (isGroup) view as ViewGroup else null
            if (group == null) {
                // A node with children must inflate to a ViewGroup. Any other type throws
                // IllegalStateException instead of failing softly.
                throw IllegalStateException(("" + type + " cannot contain children").toString())
            }
            val count = children.size
            var index = 0
            while (index < count) {
                val child = children[index] as GltNode
                index++
                val childView = inflate(child, assets)
                val supportedNames = GltAttributes.SUPPORTED
                val childAttrs = GltAttributes.resolve(child.attributes) as LinkedHashMap<String, String?>
                val widthValue = childAttrs["android:layout_width"]
                val matchWidth = RuntimeSupport.areEqual(widthValue, "match_parent")
                // Width and height default to wrap_content (-2). "match_parent" gives -1 and any
                // other value is read as dp, so "120dp" at density 2 gives 240 px.
                var height = -2
                val width: Int
                if (matchWidth) {
                    width = -1
                } else if (!RuntimeSupport.areEqual(widthValue, "wrap_content") && widthValue != null) {
                    width = toPixels(widthValue)
                } else {
                    width = -2
                }
                val heightValue = childAttrs["android:layout_height"]
                if (RuntimeSupport.areEqual(heightValue, "match_parent")) {
                    height = -1
                } else if (!RuntimeSupport.areEqual(heightValue, "wrap_content") && heightValue != null) {
                    height = toPixels(heightValue)
                }
                // The params class follows the parent's type. Weight applies only under a
                // LinearLayout and constraint anchors only under a ConstraintLayout. Parents of
                // any other type get plain MarginLayoutParams.
                val params: ViewGroup.MarginLayoutParams
                if (group is LinearLayout) {
                    val linearParams = LinearLayout.LayoutParams(width, height)
                    params = linearParams
                    val weight = childAttrs["android:layout_weight"]
                    if (weight != null) {
                        val parsed = weight.toFloatOrNull()
                        if (parsed != null) {
                            linearParams.weight = parsed
                        }
                    }
                } else if (group is FrameLayout) {
                    params = FrameLayout.LayoutParams(width, height)
                } else if (group is GridLayout) {
                    // GridLayout.LayoutParams has no width and height constructor here, so both
                    // sizes are assigned after default construction.
                    val gridParams = GridLayout.LayoutParams()
                    params = gridParams
                    gridParams.width = width
                    gridParams.height = height
                } else if (group is ConstraintLayout) {
                    val constraintParams = ConstraintParams(width, height)
                    params = constraintParams
                    val startToStart = childAttrs["app:layout_constraintStart_toStartOf"]
                    if (startToStart != null) {
                        // Each constraint anchor goes through resolveConstraintTarget, where
                        // "parent" gives 0 and an unknown id is reported as unsupported.
                        constraintParams.startToStart = resolveConstraintTarget(startToStart)
                    }
                    val startToEnd = childAttrs["app:layout_constraintStart_toEndOf"]
                    if (startToEnd != null) {
                        constraintParams.startToEnd = resolveConstraintTarget(startToEnd)
                    }
                    val endToStart = childAttrs["app:layout_constraintEnd_toStartOf"]
                    if (endToStart != null) {
                        constraintParams.endToStart = resolveConstraintTarget(endToStart)
                    }
                    val endToEnd = childAttrs["app:layout_constraintEnd_toEndOf"]
                    if (endToEnd != null) {
                        constraintParams.endToEnd = resolveConstraintTarget(endToEnd)
                    }
                    val topToTop = childAttrs["app:layout_constraintTop_toTopOf"]
                    if (topToTop != null) {
                        constraintParams.topToTop = resolveConstraintTarget(topToTop)
                    }
                    val topToBottom = childAttrs["app:layout_constraintTop_toBottomOf"]
                    if (topToBottom != null) {
                        constraintParams.topToBottom = resolveConstraintTarget(topToBottom)
                    }
                    val bottomToTop = childAttrs["app:layout_constraintBottom_toTopOf"]
                    if (bottomToTop != null) {
                        constraintParams.bottomToTop = resolveConstraintTarget(bottomToTop)
                    }
                    val bottomToBottom = childAttrs["app:layout_constraintBottom_toBottomOf"]
                    if (bottomToBottom != null) {
                        constraintParams.bottomToBottom = resolveConstraintTarget(bottomToBottom)
                    }
                } else {
                    params = ViewGroup.MarginLayoutParams(width, height)
                }
                // Margins go from general to specific, with later keys overwriting: layout_margin,
                // then layout_marginHorizontal, then start, end, top and bottom one by one.
                val margin = childAttrs["android:layout_margin"]
                if (margin != null) {
                    val px = toPixels(margin)
                    params.setMargins(px, px, px, px)
                }
                val marginHorizontal = childAttrs["android:layout_marginHorizontal"]
                if (marginHorizontal != null) {
                    val px = toPixels(marginHorizontal)
                    params.setMarginStart(px)
                    params.setMarginEnd(px)
                }
                val marginStart = childAttrs["android:layout_marginStart"]
                if (marginStart != null) {
                    params.setMarginStart(toPixels(marginStart))
                }
                val marginEnd = childAttrs["android:layout_marginEnd"]
                if (marginEnd != null) {
                    params.setMarginEnd(toPixels(marginEnd))
                }
                val marginTop = childAttrs["android:layout_marginTop"]
                if (marginTop != null) {
                    params.topMargin = toPixels(marginTop)
                }
                val marginBottom = childAttrs["android:layout_marginBottom"]
                if (marginBottom != null) {
                    params.bottomMargin = toPixels(marginBottom)
                }
                val layoutGravity = childAttrs["android:layout_gravity"]
                if (layoutGravity != null) {
                    val gravity = parseGravity(layoutGravity)
                    // layout_gravity takes effect only for FrameLayout and LinearLayout params.
                    // Under other parents the parsed value is dropped.
                    if (params is FrameLayout.LayoutParams) {
                        params.gravity = gravity
                    } else if (params is LinearLayout.LayoutParams) {
                        params.gravity = gravity
                    }
                }
                group.addView(childView, params)
            }
        }
        return view
    }

    /**
     * Wraps a non-null connection once, for the EditText that sits in the primary of the helper's
     * bridge. A connection that is already a wrapper is returned as is, so wraps never nest. A
     * null connection gives null.
     */
    fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): EmojiInputConnectionWrapper? {
        val helper = secondary as EmojiEditHelper
        val wrapped: InputConnection?
        if (connection == null) {
            wrapped = null
        } else {
            val bridge = helper.bridge as AppBridge
            wrapped = if (connection !is EmojiInputConnectionWrapper) EmojiInputConnectionWrapper(info, connection, bridge.primary as EditText) else connection
        }
        return wrapped as EmojiInputConnectionWrapper?
    }

    /**
     * Tells the wrapped callback first, so it sees the mode before teardown. Then a pending popup
     * show is cancelled, any running fade is cancelled, a fade to transparent starts with a
     * listener that finishes the teardown, the delegate's actionMode is cleared, insets are
     * re-requested and the delegate updates its action-mode state.
     */
    fun destroyActionMode(mode: SupportActionMode) {
        val wrapper = primary as ActionModeCallbackWrapper
        (wrapper.wrappedCallback as ActionMode.Callback).onDestroyActionMode(wrapper.getActionModeWrapper(mode))
        val delegate = secondary as CompatActivityDelegate
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            val running = delegate.fadeAnimation
            if (running != null) {
                running.cancel()
            }
            val fade = ViewCompat.animate(delegate.actionModeView)
            fade.alpha(0.0f)
            delegate.fadeAnimation = fade
            fade.setListener(ActionModeFadeListener(this, 2.toByte()))
        }
        delegate.actionMode = null
        val subDecor = delegate.subDecor
        subDecor.requestApplyInsets()
        delegate.updateActionModeState()
    }

    /**
     * Re-requests insets on the sub-decor, then passes a wrapped menu to the callback. Wrappers
     * are cached in the wrapper's menus map keyed by the original menu, so repeated prepares reuse
     * the same MenuWrapper.
     */
    fun prepareActionMode(mode: SupportActionMode, menu: Menu): Boolean {
        val subDecor = (secondary as CompatActivityDelegate).subDecor
        subDecor.requestApplyInsets()
        val wrapper = primary as ActionModeCallbackWrapper
        val callback = wrapper.wrappedCallback as ActionMode.Callback
        val wrappedMode = wrapper.getActionModeWrapper(mode)
        val menus = wrapper.menus as SimpleMap
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(wrapper.context as Context, menu as SupportMenu)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrappedMode, wrappedMenu)
    }

    /**
     * Status 0 means success and posts the typeface to the callback. Any other status posts the
     * status code instead. Both go through the executor in secondary.
     */
    fun deliverFontResult(result: FontResult) {
        val executor = secondary as MainThreadExecutor
        val callback = primary as FontCallback
        val status = result.status
        if (status == 0) {
            val typeface = result.typeface
            executor.execute(TaskRunnable(callback, typeface, 4.toByte(), false))
            return
        }
        executor.execute(IntTaskRunnable(callback, status, 1.toByte()))
    }

    /**
     * Reads the first "id" attribute, parses the ConstraintSet elements that follow into a
     * ConstraintSetModel, and stores it in the SparseArray held in secondary under that id. The
     * method returns after the first id attribute, so an element without one stores nothing.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = ConstraintSetModel()
        val attributeCount = parser.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(i)
            val attributeValue = parser.getAttributeValue(i)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                var identifier: Int
                // An "@+id/name" value is looked up by name. Without a slash the identifier stays
                // -1, and the text after the first character is parsed as an integer, so "?12"
                // gives 12. A non-numeric remainder throws NumberFormatException. A one-character
                // value is logged and kept as -1.
                if (attributeValue.contains("/")) {
                    val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    identifier = context.resources.getIdentifier(name, "id", context.packageName)
                } else {
                    identifier = -1
                }
                if (identifier == -1) {
                    if (attributeValue.length > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1))
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.eventType
                    var constraint: ConstraintEntry? = null
                    // Event types follow XmlPullParser: 1 is END_DOCUMENT, 2 START_TAG and 3
                    // END_TAG. Parsing also stops at the closing constraintset tag.
                    parsing@ while (eventType != 1) {
                        when (eventType) {
                            0 -> parser.name
                            2 -> when (parser.name) {
                                "Layout" -> {
                                    // Child elements such as Layout, Motion, PropertySet,
                                    // Transform and the custom attributes must sit inside an open
                                    // Constraint, Guideline, Barrier or ConstraintOverride, or a
                                    // RuntimeException naming the line is thrown.
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.layout.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                "Motion" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.motion.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                "ConstraintOverride" -> constraint = ConstraintSetModel.fillFromAttributes(context, Xml.asAttributeSet(parser), true)
                                "PropertySet" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                "Transform" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.transform.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                "Guideline" -> {
                                    val guideline = ConstraintSetModel.fillFromAttributes(context, Xml.asAttributeSet(parser), false)
                                    constraint = guideline
                                    guideline.layout.isGuideline = true
                                }
                                "Barrier" -> {
                                    val barrier = ConstraintSetModel.fillFromAttributes(context, Xml.asAttributeSet(parser), false)
                                    constraint = barrier
                                    barrier.layout.helperType = 1
                                }
                                "Constraint" -> constraint = ConstraintSetModel.fillFromAttributes(context, Xml.asAttributeSet(parser), false)
                                "CustomMethod", "CustomAttribute" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    CustomAttributeParser.parse(context, parser, constraint.customAttributes)
                                }
                            }
                            3 -> {
                                val tag = parser.name.lowercase(Locale.ROOT)
                                if (tag == "constraintset") {
                                    break@parsing
                                }
                                // Only a closing guideline, constraint or constraintoverride tag
                                // files the open entry under its viewId and closes it. A duplicate
                                // viewId replaces the earlier entry.
                                if (tag == "guideline" || tag == "constraint" || tag == "constraintoverride") {
                                    constraintSet.constraints.put(constraint!!.viewId, constraint)
                                    constraint = null
                                }
                            }
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    // XML and I/O errors are logged, and the constraint set parsed so far is still
                    // stored under the identifier.
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                } catch (e: IOException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                }
                (secondary as SparseArray<ConstraintSetModel>).put(identifier, constraintSet)
                return
            }
        }
    }

    /**
     * Returns the distinct package names of activities that resolve the intent. API 33 and later
     * use ResolveInfoFlags, and older releases pass 131072 (MATCH_ALL). Entries without activity
     * info are skipped.
     */
    fun activityPackages(intent: Intent): Set<*> {
        val packageManager = secondary as PackageManager
        val activities: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.queryIntentActivities(intent, PackageQueryFlags.resolveInfoFlags())
        } else {
            packageManager.queryIntentActivities(intent, 131072)
        }
        val packages = ArrayList<String>()
        for (info in activities) {
            val activityInfo: ActivityInfo? = info.activityInfo
            val packageName = activityInfo?.packageName
            if (packageName != null) {
                packages.add(packageName)
            }
        }
        return packages.toSet()
    }

    /**
     * The stored value has the form "IV.ciphertext", each part Base64 without line wraps (flag 2).
     * It is decrypted with the keystore key using a 128-bit GCM tag (mode 2 is DECRYPT_MODE). Any
     * failure, such as a missing separator, a changed key, tampered bytes failing the tag check or
     * bad JSON, is caught and gives null, the same result as no stored session.
     */
    fun loadSession(): AccountSession? {
        var outcome: Any?
        try {
            val stored = ((primary as SecurePreferences).preferences as SharedPreferences).getString("session", null)
            if (stored == null) {
                return null
            }
            // With limit 2 only the first '.' splits, so a second dot stays inside the ciphertext
            // part, where Base64 decoding rejects it.
            val parts = stored.split('.', limit = 2)
            if (parts.size != 2) {
                throw IllegalArgumentException("Failed requirement.")
            }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(2, getOrCreateSessionKey(), GCMParameterSpec(128, Base64.decode(parts[0] as String, 2)))
            val codec = secondary as JsonCodec
            val plain = cipher.doFinal(Base64.decode(parts[1] as String, 2))
            val charset: Charset = Charsets.UTF_8
            outcome = codec.fromJson(String(plain, charset), AccountSession::class.java) as AccountSession?
        } catch (e: Throwable) {
            outcome = FailureResult(e)
        }
        return (if (outcome !is FailureResult) outcome else null) as AccountSession?
    }

    /**
     * Runs a WeatherRefreshTask against the service in secondary on the IO dispatcher and unwraps
     * the ResultBox it returns. The calling coroutine is suspended meanwhile.
     */
    suspend fun refresh(query: WeatherQuery): Any? {
        val dispatcher = Dispatchers.IO
        val task = WeatherRefreshTask(secondary as WeatherService, query, null, 8.toByte())
        val result = RuntimeSupport.withContext(dispatcher, task)
        return (result as ResultBox).value
    }

    fun resolveString(value: String): String {
        val context = primary as Context
        if (value.startsWith("@string/")) {
            return context.getString(
                context.resources.getIdentifier(value.removePrefix("@string/"), "string", context.packageName)
            )
        }
        return value
    }

    fun resolveResourceId(value: String, defaultType: String): Int? {
        val context = primary as Context
        if (value.startsWith("@")) {
            val reference = value.removePrefix("@").removePrefix("android:")
            val packageName = if (value.startsWith("@android:")) "android" else context.packageName
            val name = reference.substringAfterLast('/', "")
            val slash = reference.indexOf('/')
            val type = if (slash != -1) reference.substring(0, slash) else defaultType
            val identifier = context.resources.getIdentifier(name, type, packageName)
            if (identifier != 0) {
                return identifier
            }
        }
        return null
    }

    /**
     * Reaches the EmojiWatcher through the helper's bridge. Only a real change acts: the watcher's
     * pending init callback is removed from the registry under its write lock, the flag is stored,
     * and turning the flag on processes the current text against the registry's load state.
     */
    fun setEmojiEnabled(enabled: Boolean) {
        val watcher = ((secondary as EmojiEditHelper).bridge as AppBridge).secondary as EmojiWatcher
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                val registry = EmojiRegistry.get()
                val callback = watcher.initCallback
                CommonUtils.checkNotNull(callback, "initCallback cannot be null")
                val lock = registry.lock
                lock.writeLock().lock()
                try {
                    registry.initCallbacks.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            watcher.enabled = enabled
            if (enabled) {
                EmojiWatcher.processIfReady(watcher.editText, EmojiRegistry.get().getLoadState())
            }
        }
    }

    /**
     * Compares the stored flag with the requested one. One branch resumes paused animators and
     * starts any not yet started. Another pauses every started one. An unchanged flag does
     * nothing. The new flag is stored last, so inflate afterwards starts new pulses only while
     * active.
     */
    fun setAnimationsActive(active: Boolean) {
        val registry = secondary as AnimationRegistry
        val animators = registry.animators as LinkedHashSet<*>
        val wasActive = registry.active
        val transition = if (!wasActive && active) AnimationTransition.Resume
        else if (wasActive && !active) AnimationTransition.Pause
        else AnimationTransition.NoChange
        when (transition.ordinal) {
            0 -> {
                for (element in animators) {
                    val animator = element as Animator
                    if (animator.isPaused) {
                        animator.resume()
                        continue
                    }
                    if (!animator.isStarted) {
                        animator.start()
                    }
                }
            }
            1 -> {
                // Collects the started animators into a list first, and only then pauses them in a
                // second loop.
                val started = ArrayList<Animator>()
                for (element in animators) {
                    if ((element as Animator).isStarted) {
                        started.add(element)
                    }
                }
                val size = started.size
                var i = 0
                while (i < size) {
                    val animator = started[i]
                    i++
                    animator.pause()
                }
            }
            2 -> {
            }
            else -> {
                Failures.noWhenBranchMatched()
                return
            }
        }
        registry.active = active
    }

    /**
     * Collects the upstream flow in primary and passes each value through the SuspendTransform in
     * secondary to the downstream collector. Nothing runs until a collector subscribes.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        (primary as Flow<Any?>).collect(MappingCollector(collector, secondary as SuspendTransform))
    }

    /**
     * Stores the shadow insets, then sets the card's real padding to shadow plus content padding.
     * For example a left shadow of 4 with content padding 8 gives a left padding of 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val card = secondary as RoundedCardLayout
        card.shadowBounds.set(left, top, right, bottom)
        val padding = card.contentPadding
        RoundedCardLayout.setSuperPadding(card, left + padding.left, top + padding.top, right + padding.right, bottom + padding.bottom)
    }

    /**
     * Posts the response to the call's callback executor, found from secondary, as a kind-0
     * CallbackRunnable, so the delegate in primary is invoked on that executor and not on the
     * network thread.
     */
    override fun onResponse(call: RemoteCall, response: RemoteResponse) {
        val executor = ExecutorCallSupport.callbackExecutor(secondary)
        val delegate = primary as RemoteCallback
        executor.execute(CallbackRunnable(this, delegate, response, 0.toByte()))
    }

    /**
     * "?android:attr/name" is found by reflection over the public fields of android.R.attr, in a
     * linear scan. "?attr/name" is looked up among the app's attr resources. The id is resolved in
     * the current theme with references followed. A failed lookup at any stage gives null.
     */
    fun resolveAttribute(value: String): TypedValue? {
        val context = primary as Context
        var index = 0
        val attrId: Int?
        if (value.startsWith("?android:attr/")) {
            val fields = R.attr::class.java.fields
            var match: Field? = null
            while (index < fields.size) {
                val field = fields[index]
                if (RuntimeSupport.areEqual(field.name, value.removePrefix("?android:attr/"))) {
                    match = field
                    break
                }
                index++
            }
            attrId = if (match != null) match.getInt(null) else null
        } else if (value.startsWith("?attr/")) {
            val identifier = context.resources.getIdentifier(value.removePrefix("?attr/"), "attr", context.packageName)
            attrId = if (identifier == 0) null else identifier
        } else {
            attrId = null
        }
        if (attrId != null) {
            val typed = TypedValue()
            if (context.theme.resolveAttribute(attrId, typed, true)) {
                return typed
            }
        }
        return null
    }

    /**
     * The spannable built by handleEmoji, or null when no emoji span has been added yet.
     */
    override fun getResult(): Any? = primary as EmojiSpannable?

    fun tileify(drawable: Drawable, clip: Boolean): Drawable {
        // Rebuilds a drawable for tiled progress display. A LayerDrawable is copied layer by
        // layer, and each layer's id, gravity, size and insets are carried over; layers with the
        // progress or secondaryProgress id are clipped. A BitmapDrawable becomes a rounded
        // ShapeDrawable painted with a repeating bitmap shader. Any other drawable is returned
        // unchanged.
        if (drawable is LayerDrawable) {
            val count = drawable.numberOfLayers
            val layers = arrayOfNulls<Drawable>(count)
            for (layer in 0 until count) {
                val id = drawable.getId(layer)
                layers[layer] = tileify(drawable.getDrawable(layer), id == R.id.progress || id == R.id.secondaryProgress)
            }
            val copy = LayerDrawable(layers)
            for (i in 0 until count) {
                copy.setId(i, drawable.getId(i))
                copy.setLayerGravity(i, drawable.getLayerGravity(i))
                copy.setLayerWidth(i, drawable.getLayerWidth(i))
                copy.setLayerHeight(i, drawable.getLayerHeight(i))
                copy.setLayerInsetLeft(i, drawable.getLayerInsetLeft(i))
                copy.setLayerInsetRight(i, drawable.getLayerInsetRight(i))
                copy.setLayerInsetTop(i, drawable.getLayerInsetTop(i))
                copy.setLayerInsetBottom(i, drawable.getLayerInsetBottom(i))
                copy.setLayerInsetStart(i, drawable.getLayerInsetStart(i))
                copy.setLayerInsetEnd(i, drawable.getLayerInsetEnd(i))
            }
            return copy
        }
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // Remembers the first bitmap seen as the sample tile.
            if ((secondary as Bitmap?) == null) {
                secondary = bitmap
            }
            // Eight radii give an x and a y radius for each of the four corners, so every corner
            // is rounded by 5 px.
            val radii = floatArrayOf(5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f)
            val shape = RoundRectShape(radii, null, null)
            val shapeDrawable = ShapeDrawable(shape)
            // Repeats the bitmap horizontally and clamps it vertically. The source's colour filter
            // is copied so any tint survives.
            val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            shapeDrawable.paint.setShader(shader)
            shapeDrawable.paint.setColorFilter(drawable.paint.colorFilter)
            if (clip) {
                // Gravity 3 is Gravity.LEFT and orientation 1 is ClipDrawable.HORIZONTAL, so the
                // drawable's level (0 to 10000) reveals it from the left in proportion.
                return ClipDrawable(shapeDrawable, 3, 1)
            }
            return shapeDrawable
        }
        return drawable
    }

    /**
     * The response type stored in primary at construction, returned as given.
     */
    override fun responseType(): Type = primary as Type

    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class,
        UnrecoverableKeyException::class, CertificateException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    /**
     * Encrypts the session's UTF-8 JSON with the keystore key (mode 1 is ENCRYPT_MODE). The cipher
     * picks a fresh IV at init, which is saved alongside the ciphertext in the "IV.ciphertext"
     * Base64 form that loadSession splits.
     */
    fun saveSession(session: AccountSession) {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(1, getOrCreateSessionKey())
        val json = (secondary as JsonCodec).toJson(session)
        val bytes = json.toByteArray(Charsets.UTF_8)
        val encrypted = cipher.doFinal(bytes)
        val stored = Base64.encodeToString(cipher.iv, 2) + "." + Base64.encodeToString(encrypted, 2)
        (primary as SecurePreferences).putString("session", stored)
    }

    /**
     * Posts the error to the callback executor as a kind-1 CallbackRunnable, mirroring onResponse.
     */
    override fun onFailure(call: RemoteCall, error: Throwable) {
        val executor = ExecutorCallSupport.callbackExecutor(secondary)
        val delegate = primary as RemoteCallback
        executor.execute(CallbackRunnable(this, delegate, error, 1.toByte()))
    }

    /**
     * When bit 4 of the rasterizer's flags is set the emoji is skipped. Otherwise the spannable is
     * created on first use, copying the text into a SpannableString unless it is already
     * Spannable, and a span covering start to end is added with flag 33
     * (SPAN_EXCLUSIVE_EXCLUSIVE). It always returns true.
     */
    override fun handleEmoji(text: CharSequence, start: Int, end: Int, rasterizer: EmojiRasterizer): Boolean {
        if ((rasterizer.flags and 4) > 0) {
            return true
        }
        if ((primary as EmojiSpannable?) == null) {
            primary = EmojiSpannable(if (text is Spannable) text else SpannableString(text))
        }
        val span = RasterizedEmojiSpan(rasterizer)
        (primary as EmojiSpannable).setSpan(span, start, end, 33)
        return true
    }

    /**
     * With no executor in secondary the call is returned unchanged. Otherwise it is wrapped so
     * callbacks run on that executor.
     */
    override fun adapt(call: AdaptedCall): Any {
        val executor = secondary as Executor?
        if (executor == null) {
            return call
        }
        return ExecutorCallSupport.wrap(executor, call)
    }

    /**
     * Concatenates primary's current list with the second list and keeps the first entry for each
     * key, in order. For example, primary [A(k1)] and second list [B(k1), C(k2)] give [A, C].
     */
    fun allDistinct(): List<*> {
        val builder = ListAccumulator(10)
        val seen: MutableSet<Any?> = LinkedHashSet()
        val combined = ((primary as ValueHolder).currentValue() as Collection<*>).plus(
            ((secondary as PairHolder).primary as MutableValueHolder).currentValue() as List<*>
        )
        val size = combined.size
        var i = 0
        while (i < size) {
            val entry = combined[i] as KeyedEntry
            i++
            if (seen.add(entry.key)) {
                builder.add(entry)
            }
        }
        return CommonUtils.buildList(builder)
    }

    /** The theme registry's themes (LayoutRequest), each edition and id once: allDistinct. */
    fun collectUniqueItems(): List<*> = allDistinct()

    /** The registry's theme with the record's edition and id (any version); null when there is none. */
    fun findEntryByKey(record: ThemeRecord): LayoutRequest? = findByKey(EntryKey(record.edition, record.id)) as LayoutRequest?

    fun loadSnapshot(): WeatherSnapshot? {
        // The snapshot is stored as JSON under the "snapshot" key. A missing value gives null, and
        // any read or parse failure is caught and also gives null.
        val store = primary as PreferenceStore
        var outcome: Any?
        try {
            val stored = (store.preferences as SharedPreferences).getString("snapshot", null)
            if (stored != null) {
                outcome = (store.codec as JsonCodec).fromJson(stored, WeatherSnapshot::class.java) as WeatherSnapshot?
            } else {
                outcome = null
            }
        } catch (e: Throwable) {
            outcome = FailureResult(e)
        }
        return (if (outcome !is FailureResult) outcome else null) as WeatherSnapshot?
    }

    /**
     * Acts only when the stored version is "1.0.0" and the edition is "system". If a recorded path
     * lies inside the downloads folder, the file is deleted when present and the preferences are
     * cleared only if it is gone afterwards, so a failed delete keeps the record. With no path, or
     * a path outside the folder, only the preferences are cleared. IOException from the folder
     * check propagates.
     */
    @Throws(IOException::class)
    fun purgeStoredArtifact() {
        val preferences = secondary as SharedPreferences
        var file: File? = null
        val version = preferences.getString("version", null)
        if (version != null) {
            val edition = preferences.getString("edition", null)
            if (edition != null && "1.0.0" == version && "system" == edition) {
                val path = preferences.getString("path", null)
                if (path != null) {
                    file = File(path)
                }
                if (file != null && isInsideDownloads(file)) {
                    if (!file.exists() || file.delete()) {
                        preferences.edit().clear().apply()
                        return
                    }
                } else {
                    preferences.edit().clear().apply()
                }
            }
        }
    }

    /**
     * Non-theme values are tried first as a colour resource and then as a literal for
     * Color.parseColor, such as "#80ff0000"; a parse failure gives null. Theme attributes give a
     * colour list from their resource id, or a single-colour list when the attribute holds a
     * colour integer (types 28 to 31).
     */
    fun resolveColorStateList(value: String): ColorStateList? {
        val context = primary as Context
        val themed = value.startsWith("?attr/")
        if (!themed && !value.startsWith("?android:attr/")) {
            val colorId = resolveResourceId(value, "color")
            if (colorId != null) {
                val colors = AppCompatResources.getColorStateList(context, colorId)
                if (colors != null) {
                    return colors
                }
            }
            var outcome: Any?
            try {
                outcome = ColorStateList.valueOf(Color.parseColor(value))
            } catch (e: Throwable) {
                outcome = FailureResult(e)
            }
            return (if (outcome !is FailureResult) outcome else null) as ColorStateList?
        }
        val typed = resolveAttribute(value)
        if (typed != null) {
            val resourceId = typed.resourceId
            if (resourceId != 0) {
                return AppCompatResources.getColorStateList(context, resourceId)
            }
            val type = typed.type
            if (28 <= type && type < 32) {
                return ColorStateList.valueOf(typed.data)
            }
        }
        return null
    }

    fun resolveConstraintTarget(value: String): Int {
        val context = primary as Context
        if (value == "parent") {
            return 0
        }
        val identifier = context.resources.getIdentifier(
            value.removePrefix("@+id/").removePrefix("@id/"), "id", context.packageName
        )
        val id: Int? = if (identifier == 0) null else identifier
        if (id != null) {
            return id
        }
        Failures.unsupported("GLT references unavailable constraint target " + value)
        return 0
    }

    /** The signed-in account's id, as the assistant mascot reads it: currentAccountId. */
    fun currentSessionId(): Long? = currentAccountId()

    /**
     * Reads the current session through the scope's accounts and session store. The result is null
     * when no one is signed in.
     */
    fun currentAccountId(): Long? {
        val session = (primary as SessionScope).accounts.sessionStore.currentSession()
        if (session != null) {
            return session.accountId()
        }
        return null
    }

    /**
     * The download file of an OTA update. Updates of the app itself are the "system" edition, the
     * edition recordArtifact stores and purgeStoredArtifact checks.
     */
    fun artifactFileFor(request: OtaRequest): File = artifactFile(ArtifactKey("system", request.version))!!

    /** Whether [file] lies in the OTA root, the app's downloads folder. */
    @Throws(IOException::class)
    fun isInOtaRoot(file: File): Boolean = isInsideDownloads(file)

    /**
     * Names the file after a SHA-256 digest of "id|version" in UTF-8, with the hash bytes
     * formatted by FormatFunction(3) and ".apk" appended, inside the downloads folder. The same
     * key always maps to the same file. When external storage is unavailable this is reported
     * through Failures.unavailable, with null as the fallback.
     */
    fun artifactFile(descriptor: ArtifactKey): File? {
        val downloads = (primary as Context).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (downloads != null) {
            val digest = MessageDigest.getInstance("SHA-256")
            val bytes = Texts.concat(descriptor.id, "|", descriptor.version).toByteArray(Charsets.UTF_8)
            val hash = digest.digest(bytes)
            val name = ByteArrays.joinToString(hash, FormatFunction(3.toByte()))
            return File(downloads, Texts.concat("", name, ".apk"))
        }
        Failures.unavailable("App external storage is unavailable")
        return null
    }

    /**
     * Reads dp as pixels, truncating. For example "8dp" at density 2.625 gives 21 and "3dp" gives
     * 7 (from 7.875). A bare number is also accepted. Other units such as "12sp" are reported as
     * unsupported, with 0 as the fallback.
     */
    fun toPixels(value: String): Int {
        val number = value.removeSuffix("dp").toFloatOrNull()
        if (number != null) {
            return (number * (primary as Context).resources.displayMetrics.density).toInt()
        }
        Failures.unsupported("Unsupported validated GLT dimension " + value)
        return 0
    }

    /**
     * Same parent-first order and first-entry check as dispatchOnFragmentDestroyed, for the
     * pre-created event.
     */
    fun dispatchOnFragmentPreCreated(onlyRecursive: Boolean) {
        val parent = FragmentCallbackSupport.parentOf(secondary as androidx.fragment.app.FragmentManager)
        if (parent != null) {
            (FragmentCallbackSupport.dispatcherOf(parent.parentFragmentManager) as AppBridge?)?.dispatchOnFragmentPreCreated(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            FragmentCallbackSupport.invokeRegistered()
        }
    }

    /**
     * Same parent-first order and first-entry check as dispatchOnFragmentDestroyed, for the
     * pre-attached event.
     */
    fun dispatchOnFragmentPreAttached(onlyRecursive: Boolean) {
        val manager = secondary as androidx.fragment.app.FragmentManager
        val hostContext = manager.host.context
        val parent = FragmentCallbackSupport.parentOf(manager)
        if (parent != null) {
            (FragmentCallbackSupport.dispatcherOf(parent.parentFragmentManager) as AppBridge?)?.dispatchOnFragmentPreAttached(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            FragmentCallbackSupport.invokeRegistered()
        }
    }

    /**
     * Same parent-first order and first-entry check as dispatchOnFragmentDestroyed, for the
     * created event.
     */
    fun dispatchOnFragmentCreated(onlyRecursive: Boolean) {
        val parent = FragmentCallbackSupport.parentOf(secondary as androidx.fragment.app.FragmentManager)
        if (parent != null) {
            (FragmentCallbackSupport.dispatcherOf(parent.parentFragmentManager) as AppBridge?)?.dispatchOnFragmentCreated(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            FragmentCallbackSupport.invokeRegistered()
        }
    }

    /**
     * Same parent-first order and first-entry check as dispatchOnFragmentDestroyed, for the
     * activity-created event.
     */
    fun dispatchOnFragmentActivityCreated(onlyRecursive: Boolean) {
        val parent = FragmentCallbackSupport.parentOf(secondary as androidx.fragment.app.FragmentManager)
        if (parent != null) {
            (FragmentCallbackSupport.dispatcherOf(parent.parentFragmentManager) as AppBridge?)?.dispatchOnFragmentActivityCreated(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            FragmentCallbackSupport.invokeRegistered()
        }
    }

    /**
     * Same parent-first order and first-entry check as dispatchOnFragmentDestroyed, for the
     * view-created event.
     */
    fun dispatchOnFragmentViewCreated(onlyRecursive: Boolean) {
        val parent = FragmentCallbackSupport.parentOf(secondary as androidx.fragment.app.FragmentManager)
        if (parent != null) {
            (FragmentCallbackSupport.dispatcherOf(parent.parentFragmentManager) as AppBridge?)?.dispatchOnFragmentViewCreated(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            FragmentCallbackSupport.invokeRegistered()
        }
    }

    /**
     * Same parent-first order and first-entry check as dispatchOnFragmentDestroyed, for the
     * started event.
     */
    fun dispatchOnFragmentStarted(onlyRecursive: Boolean) {
        val parent = FragmentCallbackSupport.parentOf(secondary as androidx.fragment.app.FragmentManager)
        if (parent != null) {
            (FragmentCallbackSupport.dispatcherOf(parent.parentFragmentManager) as AppBridge?)?.dispatchOnFragmentStarted(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            FragmentCallbackSupport.invokeRegistered()
        }
    }

    /**
     * Same parent-first order and first-entry check as dispatchOnFragmentDestroyed, for the
     * attached event.
     */
    fun dispatchOnFragmentAttached(onlyRecursive: Boolean) {
        val manager = secondary as androidx.fragment.app.FragmentManager
        val hostContext = manager.host.context
        val parent = FragmentCallbackSupport.parentOf(manager)
        if (parent != null) {
            (FragmentCallbackSupport.dispatcherOf(parent.parentFragmentManager) as AppBridge?)?.dispatchOnFragmentAttached(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            FragmentCallbackSupport.invokeRegistered()
        }
    }

    /**
     * Same parent-first order and first-entry check as dispatchOnFragmentDestroyed, for the
     * resumed event.
     */
    fun dispatchOnFragmentResumed(onlyRecursive: Boolean) {
        val parent = FragmentCallbackSupport.parentOf(secondary as androidx.fragment.app.FragmentManager)
        if (parent != null) {
            (FragmentCallbackSupport.dispatcherOf(parent.parentFragmentManager) as AppBridge?)?.dispatchOnFragmentResumed(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            FragmentCallbackSupport.invokeRegistered()
        }
    }

    /**
     * Same parent-first order and first-entry check as dispatchOnFragmentDestroyed, for the paused
     * event.
     */
    fun dispatchOnFragmentPaused(onlyRecursive: Boolean) {
        val parent = FragmentCallbackSupport.parentOf(secondary as androidx.fragment.app.FragmentManager)
        if (parent != null) {
            (FragmentCallbackSupport.dispatcherOf(parent.parentFragmentManager) as AppBridge?)?.dispatchOnFragmentPaused(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            FragmentCallbackSupport.invokeRegistered()
        }
    }

    /**
     * Same parent-first order and first-entry check as dispatchOnFragmentDestroyed, for the
     * stopped event.
     */
    fun dispatchOnFragmentStopped(onlyRecursive: Boolean) {
        val parent = FragmentCallbackSupport.parentOf(secondary as androidx.fragment.app.FragmentManager)
        if (parent != null) {
            (FragmentCallbackSupport.dispatcherOf(parent.parentFragmentManager) as AppBridge?)?.dispatchOnFragmentStopped(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            FragmentCallbackSupport.invokeRegistered()
        }
    }

    /**
     * Same parent-first order and first-entry check as dispatchOnFragmentDestroyed, for the
     * view-destroyed event.
     */
    fun dispatchOnFragmentViewDestroyed(onlyRecursive: Boolean) {
        val parent = FragmentCallbackSupport.parentOf(secondary as androidx.fragment.app.FragmentManager)
        if (parent != null) {
            (FragmentCallbackSupport.dispatcherOf(parent.parentFragmentManager) as AppBridge?)?.dispatchOnFragmentViewDestroyed(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            FragmentCallbackSupport.invokeRegistered()
        }
    }

    /** The mascot's gestures: the view, its tap action (secondary) and its move-action host. */
    @JvmField
    var host: Any? = null

    /**
     * Stores the gesture view in primary, the tap action in secondary and the host in the host
     * field, with kind 0.
     */
    constructor(view: View, onTap: Any?, host: Any?) {
        this.kind = 0
        primary = view
        secondary = onTap
        this.host = host
    }

    /**
     * Only secondary is set. primary stays null, so methods that cast primary to a non-null type
     * throw on such an instance.
     */
    constructor(value: Any?, kind: Byte) {
        this.kind = kind
        secondary = value
    }

    /**
     * Generic two-slot constructor: first goes to primary and second to secondary. fromStrings
     * builds its kind-28 result this way.
     */
    constructor(first: Any?, second: Any?, kind: Byte) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * The flag only selects this overload. The arguments are stored crosswise: first goes to
     * secondary and second to primary.
     */
    constructor(first: Any?, second: Any?, kind: Byte, swapped: Boolean) {
        this.kind = kind
        secondary = first
        primary = second
    }

    /**
     * Kind 7: the name goes to secondary and the resources to primary. The span factory is not
     * stored.
     */
    constructor(name: String, resources: ResourceCompat, spanFactory: EmojiSpanFactory) {
        kind = 7
        secondary = name
        primary = resources
    }

    /**
     * Sets only the kind. Both slots stay null.
     */
    constructor(kind: Byte, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 8. currentAccountId reads the session through the scope in primary. The gateway is kept
     * in secondary.
     */
    constructor(scope: SessionScope, gateway: AuthGateway) {
        kind = 8
        primary = scope
        secondary = gateway
    }

    /**
     * Kind 12: the controller goes to primary and the callbacks to secondary. The layout itself is
     * not kept.
     */
    constructor(layout: FrameLayout, controller: LayoutController, callbacks: LayoutCallbacks) {
        kind = 12
        primary = controller
        secondary = callbacks
    }

    /**
     * Kind 1 is the listMediaApps role: the installed-app source goes to primary and the
     * PackageManager that activityPackages and the service query use goes to secondary.
     */
    constructor(context: Context, source: InstalledAppSource) {
        kind = 1
        primary = source
        secondary = context.packageManager
    }

    /**
     * Kind 26: loadSnapshot reads the preference store in primary, and refresh calls the weather
     * service in secondary.
     */
    constructor(store: PreferenceStore, service: WeatherService) {
        kind = 26
        val dispatchers = Dispatchers
        primary = store
        secondary = service
    }

    /**
     * Kind 0 seek-bar role for loadFromAttributes. secondary starts null and is later filled by
     * tileify with the first bitmap.
     */
    constructor(seekBar: AbsSeekBar) {
        kind = 0
        primary = seekBar
    }

    /**
     * Kind 19 attaches a new EmojiWatcher to the EditText and installs the shared EmojiEditables
     * factory. Any other kind stores an EmojiEditHelper instead, which wrapInputConnection and
     * setEmojiEnabled expect.
     */
    constructor(editText: EditText, kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            19 -> {
                primary = editText
                val watcher = EmojiWatcher(editText)
                secondary = watcher
                editText.addTextChangedListener(watcher)
                // Double-checked creation: the second null check under LOCK makes sure that only
                // one factory is stored when several threads construct at once.
                if (EmojiEditables.instance == null) {
                    val lock = EmojiEditables.LOCK
                    synchronized(lock) {
                        if (EmojiEditables.instance == null) {
                            val factory = EmojiEditables()
                            try {
                                EmojiEditables.watcherClass = Class.forName(
                                    "android.text.DynamicLayout\$ChangeWatcher", false,
                                    EmojiEditables::class.java.classLoader
                                )
                            } catch (e: Throwable) {
                                // The watcher class is optional; without it the factory works unchanged.
                            }
                            EmojiEditables.instance = factory
                        }
                    }
                }
                // Makes the EditText create its Editables through the shared factory.
                editText.setEditableFactory(EmojiEditables.instance)
                return
            }
            else -> {
                primary = editText
                secondary = EmojiEditHelper(editText)
                return
            }
        }
    }

    /**
     * Kind 24: starts with an empty copy-on-write callback list in primary and registers this
     * dispatcher for the manager, so child managers can find it through dispatcherOf.
     */
    constructor(fragmentManager: androidx.fragment.app.FragmentManager) {
        kind = 24
        primary = CopyOnWriteArrayList<Any?>()
        secondary = fragmentManager
        FragmentCallbackSupport.register(fragmentManager, this)
    }

    /**
     * Kind 27 gradient with parallel arrays: colours in primary and offsets in secondary, one pair
     * per index. Sizes follow the colour list, so a shorter offset list throws
     * IndexOutOfBoundsException. Elements must be boxed Int and Float.
     */
    constructor(colors: ArrayList<*>, offsets: ArrayList<*>) {
        kind = 27
        val size = colors.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        for (i in 0 until size) {
            (primary as IntArray)[i] = colors[i] as Int
            (secondary as FloatArray)[i] = offsets[i] as Float
        }
    }

    /**
     * Two-stop gradient at offsets 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        kind = 27
        primary = intArrayOf(startColor, endColor)
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Kind 23 holds two empty lists. Any other kind captures this thread's Choreographer and
     * Looper. Choreographer.getInstance throws IllegalStateException on a thread without a Looper,
     * so those kinds must be built on a Looper thread.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            23 -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
                return
            }
            else -> {
                primary = Choreographer.getInstance()
                secondary = Looper.myLooper()
                return
            }
        }
    }

    /**
     * Three-stop gradient with the centre colour at offset 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 27
        primary = intArrayOf(startColor, centerColor, endColor)
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Card role ([primary] the card's background, [secondary] the card): insets the card's content
     * by the space its shadow takes on each side.
     */
    fun setBoundsInset(left: Int, top: Int, right: Int, bottom: Int) {
        (secondary as CardHost).setShadowPadding(left, top, right, bottom)
    }
}
