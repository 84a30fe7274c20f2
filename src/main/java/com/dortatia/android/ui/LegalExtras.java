/*
 * A text view that shows the legal extras of the saved settings locale as one line of tappable
 * links separated by " | ". Each link hands its URI to the main activity. The text is filled once
 * after inflation, and again each time a SettingsLocaleUpdatedEvent arrives on the Otto bus. The
 * view is registered on that bus only between attach and detach. The lifecycle and event methods
 * log failures instead of throwing, and they drop HandledException silently.
 */
package com.dortatia.android.ui;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.SettingsLocaleUpdatedEvent;
import com.dortatia.android.network.dto.CustomerLocale;
import com.dortatia.android.network.dto.Legal;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.DortatiaPreferences;

public class LegalExtras extends AppCompatTextView {
	public LegalExtras(Context context) {
		super(context);
		// LinkMovementMethod is what passes taps to the ClickableSpans built in setExtras; without
		// it the links would show but not respond.
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public LegalExtras(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public LegalExtras(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		try {
			CustomerLocale locale = DortatiaPreferences.getInstance().getSettingsLocale();
			if (locale != null) {
				// If the legal data or its extras array is null, the exception is thrown before
				// setText and logged below, so the text stays unchanged.
				setExtras(locale.getLegal().getExtras());
			}
		} catch (HandledException ignore) {

		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		try {
			// Paired with the unregister in onDetachedFromWindow, so locale updates reach the view
			// only while it is attached.
			EventBusProvider.getInstance().register(this);
		} catch (HandledException ignore) {

		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			EventBusProvider.getInstance().unregister(this);
		} catch (HandledException ignore) {

		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
	}

	@Subscribe
	public void handleSettingslocaleUpdated(SettingsLocaleUpdatedEvent event) {
		try {
			// The event's own contents are not read; the current locale is fetched again from
			// preferences.
			CustomerLocale settingsLocale = DortatiaPreferences.getInstance().getSettingsLocale();
			if (settingsLocale == null) {
				return;
			}
			setExtras(settingsLocale.getLegal().getExtras());
		} catch (HandledException ignore) {

		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
	}

	/**
	 * Holds the array from the last setExtras call, and the span loop indexes into it.
	 */
	private Legal.Extras[] extras;

	private void setExtras(Legal.Extras[] extras) {
		this.extras = extras;

		final StringBuilder builder = new StringBuilder();
		for (int i = 0; i < this.extras.length; i++) {
			// Swapping each space for a no-break space keeps one extra from wrapping across lines,
			// and it keeps the length unchanged, which the span offsets below rely on.
			builder.append(this.extras[i].text.replace(' ', '\u00A0')); // NON BREAKING SPACE : prevents linebreak.
			if (i < extras.length - 1) {
				// The separator is three characters: a no-break space, the pipe and a plain space,
				// so a line can break only after the pipe.
				builder.append("\u00A0| ");
			}
		}
		final SpannableString spannable = new SpannableString(builder);
		int start = 0;
		for (int i = 0; i < this.extras.length; i++) {
			try {
				String protocol = this.extras[i].protocolUri;
				// A null or empty protocol is reported and replaced by a fixed in-app web URI, so
				// the link still opens something.
				if (TextUtils.isEmpty(protocol)) {
					ErrorHelper.log(ErrorHelper
                            .makeReport("Legal extra protocol for \"" + extras[i].text + "\" is \"" + protocol + "\"")
                            .fillInStackTrace());
					protocol = "dortatia://action.show/web?enable_javascript=1&url=https%3A%2F%2Fhelp.example%2Fhc%2Fen-us%2F%3Fipad-noheader";
				}
				final Uri protocolUri = Uri.parse(protocol);
				ClickableSpan span = new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						try {
							// Tapping a link only forwards the parsed URI; the main activity
							// decides where to navigate.
							ActivityHelper.I.getMainActivity().onFragmentInteraction(protocolUri);
						} catch (HandledException ignore) {

						} catch (Throwable t) {
							ErrorHelper.log(t);
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						try {
							// Because super is not called, the link drops the default underline
							// and keeps the view's normal text colour.
							ds.setUnderlineText(false);
						} catch (HandledException ignore) {

						} catch (Throwable t) {
							ErrorHelper.log(t);
						}
					}
				};
				int extraLength = this.extras[i].text.length();
				// For extras "Terms of Use" (12 chars) and "Privacy" (7), the first span covers 0
				// to 12 of "Terms of Use | Privacy".
				spannable.setSpan(span, start, start + extraLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				// Skips the three-character separator, so the second extra in that example starts
				// at 15 and its span runs 15 to 22.
				start += extraLength + 3;
			} catch (HandledException ignore) {

			} catch (Throwable t) {
				ErrorHelper.log(t);
			}
		}
		setText(spannable);
	}
}
