// Stand-in for androidx.emoji.text.EmojiCompat (androidx.emoji is not on Maven Central). init() loads the
// config's font after the call returns, on the main thread, and reports the result to the registered callbacks.
// No text is processed.
package androidx.emoji.text;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
    public static EmojiCompat init(final Config config) {
        final EmojiCompat emojiCompat = new EmojiCompat();
        new Handler(Looper.getMainLooper()).post(() -> {
            Throwable failure = null;
            try {
                config.load();
            } catch (Throwable t) {
                failure = t;
            }
            for (InitCallback callback : config.callbacks) {
                if (failure == null) {
                    callback.onInitialized();
                } else {
                    callback.onFailed(failure);
                }
            }
        });
        return emojiCompat;
    }

    public abstract static class Config {
        final List<InitCallback> callbacks = new ArrayList<>();
        boolean replaceAll;

        /** Loads the emoji font; throws when it cannot be had. */
        protected abstract void load() throws Exception;

        public Config setReplaceAll(boolean replaceAll) {
            this.replaceAll = replaceAll;
            return this;
        }

        public Config registerInitCallback(InitCallback callback) {
            callbacks.add(callback);
            return this;
        }
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(@Nullable Throwable throwable) {
        }
    }
}
