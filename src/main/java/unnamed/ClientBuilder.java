package unnamed;

import com.google.gson.Gson;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Merged class; the byte tag picks the behaviour:
 * 4 a JSON codec: {@link #gson};
 * 7 an HTTP API client builder: {@link #setBaseUrl}, {@link #callFactory},
 * {@link #addConverter}, {@link #build};
 * 8 the built API client: {@link #create} makes a service;
 * and a Base64 alphabet ({@link #fromAlphabet}) whose {@link #encodeTable} holds its characters.
 */
public class ClientBuilder {

    public final byte kind;

    /** Kind 4: the codec. */
    public final Gson gson;

    /** Base64 alphabet: the character of each 6-bit value. */
    public byte[] encodeTable;

    /** Kind 7: the base URL, the call factory and the converter factories. */
    public String baseUrl;
    public Object callFactory;
    public final List<Object> converterFactories = new ArrayList<>();

    /** Kind 8: the built client. */
    public Retrofit retrofit;

    public ClientBuilder(byte kind) {
        this.kind = kind;
        this.gson = kind == 4 ? new Gson() : null;
    }

    public static ClientBuilder fromAlphabet(String alphabet) {
        ClientBuilder table = new ClientBuilder((byte) 0);
        table.encodeTable = alphabet.getBytes(StandardCharsets.UTF_8);
        return table;
    }

    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }

    public void addConverter(Object converterFactory) {
        converterFactories.add(converterFactory);
    }

    public ClientBuilder build() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
        if (callFactory != null) {
            builder.callFactory((Call.Factory) callFactory);
        }
        for (Object factory : converterFactories) {
            builder.addConverterFactory((Converter.Factory) factory);
        }
        ClientBuilder client = new ClientBuilder((byte) 8);
        client.retrofit = builder.build();
        return client;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
