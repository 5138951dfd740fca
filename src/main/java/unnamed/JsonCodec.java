package unnamed;

import android.view.View;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Merged class; the byte tag picks the behaviour:
 * 4 a JSON codec (Gson): {@link #toJson}, {@link #fromJson};
 * 7 an HTTP API client builder: {@link #b} base URL, {@link #c} call factory, {@link #a} converter
 * factory, {@link #c()} builds it;
 * 8 the built API client: {@link #g} creates a service.
 * 9 the assistant session callout beside the mascot (see the callout constructor);
 * Also a static dp-to-pixel helper.
 */
public final class JsonCodec {

    public final byte kind;

    /** Kind 4: the codec. */
    public final Gson gson;

    /** Kind 7: the base URL, the call factory and the converter factories. */
    public String baseUrl;
    public Object c;
    public final List<Object> converterFactories = new ArrayList<>();

    /** Kind 8: the built client. */
    public Retrofit retrofit;

    /** Kind 9: the callout's text state (processingState, primaryText, secondaryText). */
    public Object state;
    /** Kind 9: the callout's views (bubble, shapeView, content). */
    public Object calloutState;
    /** Kind 9: the mascot view the callout points at. */
    public Object anchor;
    /** Kind 9: the callout's host (a CalloutCallback), whose controller's insets bound it. */
    public Object host;
    /** Kind 9: the callout's views. */
    public CalloutBinding binding;

    /**
     * Kind 9: the assistant session callout. It starts hidden with empty texts; update shows or
     * hides it and CalloutLayoutTask places it beside the anchor.
     */
    public JsonCodec(CalloutBinding binding, View anchor, Object host) {
        this.kind = 9;
        this.gson = null;
        this.binding = binding;
        this.anchor = anchor;
        this.host = host;
        this.state = new CalloutState();
        CalloutState views = new CalloutState();
        views.bubble = binding.root;
        views.shapeView = binding.shape;
        views.content = binding.card;
        this.calloutState = views;
        binding.root.setVisibility(View.GONE);
    }

    /** Kind 9: places the callout again, after the mascot moved. */
    public final void reposition() {
        refresh();
    }

    /** Kind 9: runs the placement (CalloutLayoutTask kind 0) now. */
    public final void refresh() {
        new CalloutLayoutTask(this, (byte) 0).run();
    }

    /**
     * Kind 9: shows or hides the callout, sets its indicator and state line from the processing
     * state (LISTENING and PROCESSING animate; anything else is NONE) and its body text, then places
     * it after the next layout.
     */
    public final void update(CalloutUpdate update) {
        CalloutBinding binding = this.binding;
        RecognitionState mode = RecognitionState.NONE;
        int label = 0;
        if (update.processingState instanceof Enum) {
            String name = ((Enum<?>) update.processingState).name();
            if (name.equals("LISTENING")) {
                mode = RecognitionState.LISTENING;
                label = com.aldenia.R.string.assistant_state_listening;
            } else if (name.equals("PROCESSING")) {
                mode = RecognitionState.PROCESSING;
                label = com.aldenia.R.string.assistant_state_processing;
            } else if (name.equals("RESPONDING")) {
                label = com.aldenia.R.string.assistant_state_responding;
            }
        }
        binding.indicator.setMode(mode);
        // The state line names what the session does now; it is empty while nothing runs.
        binding.state.setText(label == 0 ? "" : binding.state.getContext().getString(label));
        if (update.body != null) {
            binding.body.setText(update.body);
        }
        binding.root.setVisibility(update.visible ? View.VISIBLE : View.GONE);
        if (update.visible) {
            binding.root.post(new CalloutLayoutTask(this, (byte) 0));
        }
    }

    public JsonCodec(byte kind) {
        this.kind = kind;
        this.gson = kind == 4 ? new Gson() : null;
    }

    /** Pixels for the given dp on the view's display, rounded to the nearest pixel. */
    public static int dpToPx(View view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public Object fromJson(String json, Class<?> type) {
        return gson.fromJson(json, type);
    }

    public void b(String url) {
        this.baseUrl = url;
    }

    public void a(Object converterFactory) {
        converterFactories.add(converterFactory);
    }

    public JsonCodec c() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
        if (c != null) {
            builder.callFactory((Call.Factory) c);
        }
        for (Object factory : converterFactories) {
            builder.addConverterFactory((Converter.Factory) factory);
        }
        JsonCodec client = new JsonCodec((byte) 8);
        client.retrofit = builder.build();
        return client;
    }

    public <T> T g(Class<T> service) {
        return retrofit.create(service);
    }
}
