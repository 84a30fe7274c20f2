// Stand-in for androidx.emoji.text.FontRequestEmojiCompatConfig (androidx.emoji is not on Maven Central): asks
// the font provider named by the FontRequest for the emoji font, through androidx.core's FontsContractCompat. It
// fails when the provider is missing or returns no font.
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
    private final Context context;
    private final FontRequest request;
    private RetryPolicy retryPolicy;

    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.request = request;
    }

    public FontRequestEmojiCompatConfig setRetryPolicy(RetryPolicy policy) {
        this.retryPolicy = policy;
        return this;
    }

    @Override
    protected void load() throws Exception {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK || result.getFonts().length == 0
                || result.getFonts()[0].getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {
            throw new IllegalStateException("Emoji font not available from " + request.getProviderAuthority());
        }
    }

    public abstract static class RetryPolicy {
    }

    /** Retries may take up to the given total time in milliseconds. */
    public static class ExponentialBackoffRetryPolicy extends RetryPolicy {
        final long totalMs;

        public ExponentialBackoffRetryPolicy(long totalMs) {
            this.totalMs = totalMs;
        }
    }
}
