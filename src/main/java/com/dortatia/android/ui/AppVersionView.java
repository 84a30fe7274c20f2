/*
 * Shows the app's own version name in a text view once inflation finishes. It asks the package
 * manager for this app's package info and falls back to a string resource when the package lookup
 * fails. The version is then formatted into a label template with Phrase. Each constructor turns
 * on link movement so links in the text can be tapped.
 */
package com.dortatia.android.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.squareup.phrase.Phrase;
import com.dortatia.android.R;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class AppVersionView extends TextView {

    public AppVersionView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public AppVersionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public AppVersionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            String version;
            try {
                PackageInfo pInfo;
                PackageManager pm = getContext().getPackageManager();
                pInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                version = getContext().getString(R.string.version_view_unknown_value);
            }
            // Phrase fills the "version" key of the label template. Text is set only when
            // formatting succeeds. Any other failure is logged and leaves the view's text as
            // inflated.
            final CharSequence text = Phrase.from(getContext(), R.string.version_view_version_label).put("version", version).format();
            setText(text);
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

}
