/*
 * Binds a ShippingInformation to a shipping-info view. When textSpan is present it renders that as
 * HTML and hides the call-to-action; otherwise it shows an optional image, colored plain text and
 * a colored call-to-action. It then tints an optional arrow and sets the click behaviour: a
 * supplied listener, navigation to protocolUri, or none. A null ShippingInformation hides the
 * view, and every path sets or clears the click listener.
 */
package com.dortatia.android.util;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.ShippingInformation;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.lang3.StringUtils;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ShippingInfoHelper {

    public static void formatShippingInfo(final ShippingInformation shipInfo, View shippingInfoView, View.OnClickListener clickListener) {
        if (shipInfo != null) {
            HtmlTextView text = shippingInfoView.findViewById(R.id.product_shipping_info_text);
            TextView ctaText = shippingInfoView.findViewById(R.id.product_shipping_info_text_cta);

            // In the HTML path the image view is not touched, so it keeps whatever visibility it
            // had before.
            if (!TextUtils.isEmpty(shipInfo.textSpan)) {
                text.setHtmlFromString(shipInfo.textSpan);
                text.setVisibility(View.VISIBLE);

                ctaText.setVisibility(View.GONE);
            } else {
                ImageView image = shippingInfoView.findViewById(R.id.product_shipping_info_image);
                if (shipInfo.image != null) {
                    ImageLoaderHelper.loadImageFromUrl(image, shipInfo.image.imageUrls.getDeviceAppropriateImageUrl().toString());
                    image.setVisibility(View.VISIBLE);
                } else {
                    image.setVisibility(View.GONE);
                }

                final String infoText = shipInfo.text;
                if (StringUtils.isNotBlank(infoText)) {
                    SpannableString ss = null;
                    // A color is optional; without one the plain string is shown with no span.
                    if (StringUtils.isNotBlank(shipInfo.text_color)) {
                        ss = new SpannableString(infoText);
                        // The span covers the whole string, from index 0 to its length.
                        ss.setSpan(new ForegroundColorSpan(ColorHelper.parseColor(shipInfo.text_color)), 0, infoText.length(), 0);
                    }
                    text.setText(ss != null ? ss : infoText);
                    text.setVisibility(View.VISIBLE);
                } else {
                    text.setVisibility(View.GONE);
                }

                final String ctaTextStr = shipInfo.cta;
                if (StringUtils.isNotBlank(ctaTextStr)) {
                    SpannableString ss = null;
                    if (StringUtils.isNotBlank(shipInfo.cta_color)) {
                        ss = new SpannableString(ctaTextStr);
                        ss.setSpan(new ForegroundColorSpan(ColorHelper.parseColor(shipInfo.cta_color)), 0, ctaTextStr.length(), 0);
                    }
                    ctaText.setText(ss != null ? ss : ctaTextStr);
                    ctaText.setVisibility(View.VISIBLE);
                } else {
                    ctaText.setVisibility(View.GONE);
                }
            }

            ImageView ctaArrow = shippingInfoView.findViewById(R.id.product_shipping_info_arrow);
            // The arrow is tinted from text_color in both text paths, but only if the layout
            // contains an arrow view.
            if (ctaArrow != null && !TextUtils.isEmpty(shipInfo.text_color)) {
                Drawable arrow = shippingInfoView.getResources().getDrawable(R.drawable.arrow_right_red);
                // mutate() gives this drawable its own state, so the tint does not reach other
                // drawables loaded from the same resource.
                arrow.mutate();

                int textColor = ColorHelper.parseColor(shipInfo.text_color);

                Drawable wrapped = DrawableCompat.wrap(arrow);
                DrawableCompat.setTintList(wrapped, ButtonStyleHelper.makeButtonTextSelector(textColor, textColor, textColor));
                ctaArrow.setBackground(DrawableCompat.unwrap(wrapped));
            }

            // A supplied listener takes precedence, and protocolUri is then ignored.
            if (clickListener != null) {
                shippingInfoView.setOnClickListener(clickListener);
            } else {
                if (shipInfo.protocolUri != null) {
                    //verify protocol URI is correct
                    try {
                        // The URI is built only to check its syntax; the object itself is
                        // discarded.
                        new URI(shipInfo.protocolUri);

                        //set the click listener
                        shippingInfoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The string is parsed again as an Android Uri at click time
                                    // and converted before navigation.
                                    ActivityHelper.I.getMainActivity().onFragmentInteraction(UriHelper.Navigation.convertLegacyUri(Uri.parse(shipInfo.protocolUri)));
                                } catch (HandledException e) {
                                    // no-op
                                } catch (Throwable t) {
                                    ErrorHelper.log(t);
                                }
                            }
                        });
                    } catch (URISyntaxException e) {
                        // An invalid URI is logged and leaves the view with no click listener.
                        ErrorHelper.log(e);
                        shippingInfoView.setOnClickListener(null);
                    }
                } else {
                    //just to be safe, null out the onclick listener as we're re-assigning the view
                    shippingInfoView.setOnClickListener(null);
                }
            }

            shippingInfoView.setVisibility(View.VISIBLE);
        } else {
            // With no data, the view is hidden and its listener is cleared so an earlier binding
            // cannot fire.
            shippingInfoView.setVisibility(View.GONE);
            shippingInfoView.setOnClickListener(null);
        }
    }
}
