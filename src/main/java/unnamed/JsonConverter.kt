/*
 * Plugs Gson-based body conversion into Retrofit by handing each request and response body lookup
 * to a GsonConverterFactory built from the given Gson instance.
 */
package unnamed

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit body converter of the account API: JSON through [gson]. */
class JsonConverter(gson: Gson) : Converter.Factory() {
    /**
     * Built once in the constructor, so every converter this factory returns uses the same Gson
     * and its registered type adapters.
     */
    private val delegate: GsonConverterFactory = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? = delegate.responseBodyConverter(type, annotations, retrofit)

    /**
     * Only the body type matters to Gson, so the annotations are passed through to the delegate as
     * they are.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? =
        delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
