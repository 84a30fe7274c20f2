// Stand-in for com.bazaarvoice.bvandroidsdk.BVUiReviewsRecyclerView (the Bazaarvoice SDK is not served). The
// RecyclerView that shows reviews and loads them.
package com.bazaarvoice.bvandroidsdk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BVUiReviewsRecyclerView extends RecyclerView {
    public BVUiReviewsRecyclerView(Context context) {
        super(context);
    }

    public BVUiReviewsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BVUiReviewsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadAsync(ConversationsCall<ReviewResponse> call, ConversationsCallback<ReviewResponse> callback) {
        call.loadAsync(callback);
    }
}
