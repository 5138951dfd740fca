/*
 * Gives one class several unrelated roles, chosen by the byte kind: evaluate parses points,
 * floats, ints and colors from JSON, convert handles Retrofit bodies, accept asks a Play services
 * location binder for a location, getEdgePath draws a flat shape edge, and callSuspend turns
 * thrown errors into Failure values. The companion holds one shared instance per kind, so callers
 * pick a behaviour by constant. It also lays out AlertDialog buttons and sets dialog windows to a
 * bounded width and immersive system bars. configureDialogWindow calls arrangeButtons both at once
 * and again later through the decor view's queue.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PointF
import android.location.Location
import android.os.Parcel
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.SoftwareKeyboardControllerCompat
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.min

/**
 * Shared implementation of several parser, converter and callback roles.
 * The [kind] value selects which behaviour an instance provides.
 */
public open class ValueParser(
    public val kind: Byte
) : EdgeTreatment(), Converter<Any?, Any?>, ValueEvaluator, RemoteCall<Any?, Any?>, Callable2<Any?>,
    kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> {

    /**
     * Checks whether this instance is a [ParserWrapper].
     */
    public fun isWrapper(): Boolean {
        return this is ParserWrapper
    }

    /**
     * Draws a straight line along y = 0 to endX and ignores center and interpolation, so the edge
     * has no cut or bump.
     */
    override fun getEdgePath(endX: Float, center: Float, interpolation: Float, path: ShapePath) {
        path.lineTo(endX, 0.0f)
    }

    override fun evaluate(param: JsonReader, scale: Float): Any? {
        // Only kinds 17, 18, 14, 12 and 7 have their own branch. Every other kind, SCALE's 13
        // among them, falls to the last branch.
        return when (kind.toInt()) {
            17 -> {
                JsonValueReader.readPointF(param, scale)
            }
            18 -> {
                val token = param.peek()
                when (token) {
                    // For token codes 1 and 3 the work goes to JsonValueReader.readPointF, the
                    // same path kind 17 always takes.
                    1, 3 -> JsonValueReader.readPointF(param, scale)
                    // With token code 7 the two numbers are read straight from the current
                    // position, and any values after them are skipped.
                    7 -> {
                        val x = param.nextDouble().toFloat() * scale
                        val y = param.nextDouble().toFloat() * scale
                        while (param.hasNext()) {
                            param.skipValue()
                        }
                        PointF(x, y)
                    }
                    else -> {
                        Logger2.warning("Cannot convert json to point. Next token is " + Strings.token(token))
                        null
                    }
                }
            }
            14 -> {
                // The float is scaled before rounding to an Int, so 2.4 with scale 2 gives 4.8 and
                // then 5.
                Math.round(JsonValueReader.readFloat(param) * scale)
            }
            12 -> {
                JsonValueReader.readFloat(param) * scale
            }
            7 -> {
                // Token code 1 is followed by beginArray, so the color may come bare or wrapped in
                // an array. endArray is called only in the wrapped case.
                val arrayToken = param.peek() == 1
                if (arrayToken) param.beginArray()
                var r0 = param.nextDouble()
                var g = param.nextDouble()
                var b = param.nextDouble()
                // Alpha is optional and defaults to 1.0 when the next token isn't code 7.
                var a = if (param.peek() == 7) param.nextDouble() else 1.0
                if (arrayToken) param.endArray()

                // Components given in the 0..1 range are scaled to 0..255
                if (r0 <= 1.0 && g <= 1.0 && b <= 1.0) {
                    r0 *= 255.0
                    g *= 255.0
                    b *= 255.0
                    // Alpha is scaled only if r, g and b were all at most 1. For [128, 0.5, 0.2]
                    // nothing is scaled, so the default alpha stays 1.0 and becomes 1 in argb.
                    if (a <= 1.0) {
                        a *= 255.0
                    }
                }

                // Values are truncated, not rounded. For [0.5, 0.25, 1.0] this gives argb(255,
                // 127, 63, 255).
                Color.argb(a.toInt(), r0.toInt(), g.toInt(), b.toInt())
            }
            else -> {
                // Reads two numbers as percentages and skips any extra values before closing an
                // optional array, handled the same way as in the color branch.
                val arrayToken = param.peek() == 1
                if (arrayToken) param.beginArray()
                var floatX = param.nextDouble().toFloat()
                var floatY = param.nextDouble().toFloat()
                while (param.hasNext()) {
                    param.skipValue()
                }
                if (arrayToken) param.endArray()
                // The values are divided by 100 and then scaled, so [50, 200] with scale 1 gives
                // 0.5 and 2.0.
                PointScaleValue(
                    (floatX / 100.0f) * scale,
                    (floatY / 100.0f) * scale
                )
            }
        }
    }

    override fun convert(t: Any?): Any? {
        return when (kind.toInt()) {
            // Reads the whole body into memory and returns a new body with the same content type
            // and length. The finally block closes the original even if the read fails.
            2 -> {
                val body = t as ResponseBody
                return try {
                    val buffer = Buffer()
                    body.source().readAll(buffer)
                    ResponseBody.create(body.contentType(), body.contentLength(), buffer.buffer)
                } finally {
                    body.close()
                }
            }
            // Kinds 3 and 4 return their input unchanged after the cast, so a value of the wrong
            // type throws ClassCastException.
            3 -> {
                t as RequestBody
            }
            4 -> {
                t as ResponseBody
            }
            // Kind 5 closes the body and returns Unit. Every kind without a branch closes it and
            // returns null.
            5 -> {
                (t as ResponseBody).close()
                Unit
            }
            else -> {
                (t as ResponseBody).close()
                null
            }
        }
    }

    override fun accept(t: Any, u: Any) {
        val client = t as BaseGmsClient<*>
        val cb = u as LocationCallback

        // Without a feature list, or without the named feature at version 1 or higher,
        // supportsNewApi is false and the older transaction is used.
        val features = client.availableFeatures
        val supportsNewApi = features?.firstOrNull {
            it.name == "get_last_location_with_request"
        }?.let { it.version >= 1L } == true

        if (supportsNewApi) {
            val binder: ServiceProxyBase = client.service as ServiceProxy

            val callbackStub = LocationCallbackStub(cb)

            // A one-way style call: the request and a callback stub go to transaction code 82, and
            // the result comes back through the stub, not through a reply parcel.
            val data = Parcel.obtain()
            data.writeInterfaceToken(binder.descriptor)
            val writeFlags = ParcelHelper.writeFlags

            // Presence marker, then the request object with its three fields
            data.writeInt(1)
            val headerStart = FloatMath.beginObjectHeader(data, 20293)
            FloatMath.writeHeader(data, 1, 8)
            data.writeLong(Long.MAX_VALUE)
            FloatMath.writeHeader(data, 2, 4)
            data.writeInt(0)
            FloatMath.writeHeader(data, 3, 4)
            data.writeInt(0)
            FloatMath.finishObjectHeader(data, headerStart)

            data.writeStrongBinder(callbackStub)
            binder.transact(data, 82)
        } else {
            // Makes a blocking call with transaction code 7 and reads the Location from the reply
            // parcel.
            val binder: ServiceProxyBase = client.service as ServiceProxy
            val data = Parcel.obtain()
            data.writeInterfaceToken(binder.descriptor)
            val reply = Parcel.obtain()
            try {
                binder.asBinder().transact(7, data, reply, 0)
                // readException rethrows an error reported by the remote side. Cleanup is needed
                // because a failure on any path would otherwise leak the parcels.
                reply.readException()
            } catch (e: RuntimeException) {
                reply.recycle()
                throw e
            } finally {
                data.recycle()
            }
            // The reply is recycled only after the Location has been read. A null Location is
            // passed on to the callback as is.
            val result = ParcelHelper.readTypedObject(reply, Location.CREATOR) as Location?
            reply.recycle()
            cb.onLocation(result)
        }
    }

    /**
     * Runs the action and returns its result, or on failure returns a Failure that wraps the
     * Throwable.
     */
    suspend fun callSuspend(action: suspend () -> Any?): Any? {
        return try {
            action()
        } catch (e: Throwable) {
            // Cancellation is rethrown, not wrapped, so the coroutine still stops. For other
            // errors the context is checked with ensureActive before the error is turned into a
            // value.
            if (e is CancellationException) throw e
            FloatMath.ensureActive(coroutineContext)
            Failure(e)
        }
    }

    public companion object {
        /**
         * One shared instance per kind. Kind 13 has no KIND_ constant and is held in SCALE.
         */
        @JvmField public val KIND_1: ValueParser = ValueParser(1)
        @JvmField public val KIND_2: ValueParser = ValueParser(2)
        @JvmField public val KIND_3: ValueParser = ValueParser(3)
        @JvmField public val KIND_4: ValueParser = ValueParser(4)
        @JvmField public val KIND_5: ValueParser = ValueParser(5)
        @JvmField public val KIND_6: ValueParser = ValueParser(6)
        @JvmField public val KIND_7: ValueParser = ValueParser(7)
        @JvmField public val KIND_8: ValueParser = ValueParser(8)
        @JvmField public val KIND_9: ValueParser = ValueParser(9)
        @JvmField public val KIND_10: ValueParser = ValueParser(10)
        @JvmField public val KIND_11: ValueParser = ValueParser(11)
        @JvmField public val KIND_12: ValueParser = ValueParser(12)
        @JvmField public val KIND_14: ValueParser = ValueParser(14)
        @JvmField public val KIND_15: ValueParser = ValueParser(15)
        @JvmField public val KIND_16: ValueParser = ValueParser(16)
        @JvmField public val KIND_17: ValueParser = ValueParser(17)
        @JvmField public val KIND_18: ValueParser = ValueParser(18)
        @JvmField public val KIND_19: ValueParser = ValueParser(19)
        @JvmField public val KIND_20: ValueParser = ValueParser(20)
        @JvmField public val KIND_21: ValueParser = ValueParser(21)
        @JvmField public val KIND_22: ValueParser = ValueParser(22)
        @JvmField public val KIND_23: ValueParser = ValueParser(23)
        @JvmField public val KIND_24: ValueParser = ValueParser(24)
        @JvmField public val KIND_25: ValueParser = ValueParser(25)
        @JvmField public val KIND_26: ValueParser = ValueParser(26)
        @JvmField public val KIND_27: ValueParser = ValueParser(27)
        @JvmField public val KIND_28: ValueParser = ValueParser(28)

        /** The parser of a scale pair (kind 13, evaluate's last branch), as Lottie's ScaleXYParser. */
        @JvmField public val SCALE: ValueParser = ValueParser(13)

        /** The key of a coroutine's job in its context. */
        @JvmField public val JOB_KEY: kotlin.coroutines.CoroutineContext.Key<*> = kotlinx.coroutines.Job

        /**
         * Makes the dialog's button row start-aligned. Extra children are hidden, the order is set
         * to positive, negative, neutral, and a 24dp side padding and 12dp gaps are applied.
         */
        @JvmStatic
        fun arrangeButtons(a1: AlertDialog) {
            val positive = a1.getButton(DialogInterface.BUTTON_POSITIVE)
            val negative = a1.getButton(DialogInterface.BUTTON_NEGATIVE)
            val neutral = a1.getButton(DialogInterface.BUTTON_NEUTRAL)

            // The row is found through the parent of the first button that exists. If none exist,
            // nothing is changed.
            val container = (positive?.parent as? ViewGroup)
                ?: (negative?.parent as? ViewGroup)
                ?: (neutral?.parent as? ViewGroup) ?: return

            if (container is LinearLayout) {
                container.gravity = android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL
            }

            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)

                // Children other than the three buttons are hidden and lose their layout weight,
                // so no stretch space pushes the buttons apart.
                if (child !== positive && child !== negative && child !== neutral) {
                    child.visibility = android.view.View.GONE
                    val params = child.layoutParams
                    if (params is LinearLayout.LayoutParams) {
                        params.weight = 0f
                    }
                }
            }

            // Applies only when the row sits directly in a ScrollView; that view is then set to
            // fill its viewport.
            val scrollParent = container.parent
            if (scrollParent is ScrollView) {
                scrollParent.isFillViewport = true
            }

            if (positive != null && negative != null) {
                val posIdx = container.indexOfChild(positive)
                val negIdx = container.indexOfChild(negative)

                // Given [neutral, negative, positive], positive moves to negative's index, which
                // makes [neutral, positive, negative]. The next block then sends neutral to the
                // end.
                if (posIdx != -1 && negIdx != -1 && posIdx > negIdx) {
                    container.removeView(positive)
                    container.addView(positive, negIdx)
                }
            }

            if (neutral != null && positive != null) {
                val neutIdx = container.indexOfChild(neutral)
                val posIdx = container.indexOfChild(positive)

                // addView without an index appends, so the neutral button ends up last whenever it
                // came before positive.
                if (neutIdx != -1 && posIdx != -1 && neutIdx < posIdx) {
                    container.removeView(neutral)
                    container.addView(neutral)
                }
            }

            val res = a1.context.resources
            // Sizes are converted from dp to pixels. At density 2.75, 24dp gives 66 px and the
            // 12dp gap gives 33 px.
            val sidePadding = FloatMath.round(24.0F * res.displayMetrics.density)
            container.setPaddingRelative(
                sidePadding,
                container.paddingTop,
                sidePadding,
                container.paddingBottom
            )

            val gap = FloatMath.round(12.0F * res.displayMetrics.density)

            // The first visible child gets no leading margin and each later one gets the gap.
            // marginEnd is cleared on all of them, so only one gap sits between two buttons.
            var isFirstVisible = true
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)

                if (child.visibility != android.view.View.GONE) {
                    val params = child.layoutParams as? ViewGroup.MarginLayoutParams
                    if (params != null) {
                        if (isFirstVisible) {
                            params.marginStart = 0
                        } else {
                            params.marginStart = gap
                        }
                        params.marginEnd = 0
                    }
                    isFirstVisible = false
                }
            }

            container.requestLayout()
        }

        /**
         * For an AlertDialog, sets the window width to the requested dp, bounded by the screen
         * width minus 32dp, and arranges its buttons. For every dialog with a window it then turns
         * on edge-to-edge and immersive system bars.
         */
        @JvmStatic
        fun configureDialogWindow(dialog: Dialog, requestedWidthDp: Int) {
            val isKindKit = dialog is AlertDialog
            if (dialog is AlertDialog) {
                val res = dialog.context.resources
                // A zero screenWidthDp is treated as unknown, and the width is then derived from
                // pixels divided by density.
                val sw = res.configuration.screenWidthDp.takeIf { it > 0 }
                val screenSw = sw ?: FloatMath.round(
                    res.displayMetrics.widthPixels / res.displayMetrics.density
                )
                // With a 360dp screen and 400 requested, maxAllow is 328, so the width is 328dp,
                // or 984 px at density 3. coerceAtLeast keeps a very narrow screen at 1dp or more.
                val maxAllow = (screenSw - 32).coerceAtLeast(1)
                val widthDp = min(requestedWidthDp, maxAllow)

                val dialogWindow = dialog.window
                dialogWindow?.setLayout(
                    FloatMath.round(widthDp * res.displayMetrics.density),
                    android.view.WindowManager.LayoutParams.WRAP_CONTENT
                )
                // AlertDialog.getButton returns null until the dialog's views exist, so this early
                // call may change nothing. The call posted further down covers that case.
                arrangeButtons(dialog)
            }

            // Without a window the width step still runs for AlertDialogs, but the system-bar
            // setup is skipped.
            val window = dialog.window ?: return

            // The same thresholds, API 35 and API 30, pick both the edge-to-edge helper and the
            // controller below.
            if (android.os.Build.VERSION.SDK_INT >= 35) {
                WindowInsetsHelper.applyEdgeToEdgeApi35(window)
            } else if (android.os.Build.VERSION.SDK_INT >= 30) {
                WindowInsetsHelper.applyEdgeToEdgeApi30(window)
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }

            val controller: FloatMath = if (android.os.Build.VERSION.SDK_INT >= 35) {
                ApiR35WindowController(window, SoftwareKeyboardControllerCompat(window.decorView))
            } else if (android.os.Build.VERSION.SDK_INT >= 30) {
                ApiR30WindowController(window, SoftwareKeyboardControllerCompat(window.decorView))
            } else {
                LegacyWindowController(window, SoftwareKeyboardControllerCompat(window.decorView))
            }
            controller.hideSystemBars()
            controller.setImmersiveBehavior()

            // This assignment replaces the whole flag set, not just OR-ing it in. It adds
            // hide-navigation, fullscreen and sticky immersive to the layout flags.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    android.view.View.SYSTEM_UI_FLAG_FULLSCREEN or
                    android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            // Clears FLAG_NOT_FOCUSABLE so the window can take focus.
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            // Posted to the decor view, the second arrangeButtons call runs after the current
            // message, once the buttons may exist.
            if (isKindKit) {
                window.decorView.post { arrangeButtons(dialog) }
            }

            // Listeners built on this window are registered for window focus changes and system-UI
            // visibility changes.
            window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(ImmersiveFocusListener(window))

            @Suppress("DEPRECATION")
            window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(window))
        }
    }
}
