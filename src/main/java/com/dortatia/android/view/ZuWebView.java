package com.dortatia.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

/**
 * A web view with special override functionality for the back button and a web view client
 * that reports page loads and errors to a listener.
 */
public class ZuWebView extends WebView implements View.OnKeyListener {

  public interface PageListener {
    void onPageFinishedLoading(WebView view, String url);
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
  }

  private PageListener pageListener;

  public ZuWebView(Context context) {
    super(context);

    init(context);
  }

  public ZuWebView(Context context, AttributeSet attrs) {
    super(context, attrs);

    init(context);
  }

  public ZuWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    init(context);
  }

  /**
   * Initialize the web view with the web view client. Overrides the back button and the web view client to act upon url changes.
   */
  private void init(Context context) {
    setOnKeyListener(this);

    setWebViewClient(makeWebViewClient());
    
    getSettings().setJavaScriptEnabled(true);
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Back is consumed only when there is history; otherwise false lets the host handle it.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
      goBack();
      return true;
    }
    return false;
  }
  
  /**
   * API 24 and up call the request-based shouldOverrideUrlLoading, and API 23 and up call the
   * request-based onReceivedError. Older levels only call the string-URL versions, so each client
   * overrides the forms its level invokes.
   */
  private WebViewClient makeWebViewClient() {
    final int v = Build.VERSION.SDK_INT;
    if (v >= Build.VERSION_CODES.N) {
      return new InnerWebViewClientAPI24();
    } else if (v >= Build.VERSION_CODES.M) {
      return new InnerWebViewClientAPI23();
    } else {
      return new InnerWebViewClientAPI1();
    }
  }

  public void setPageListener(PageListener listener) {
    pageListener = listener;
  }

  /**
   * Hook for subclasses; the listener is optional.
   */
  protected void onPageFinished(WebView view, String url) {
    if (pageListener != null) {
      pageListener.onPageFinishedLoading(view, url);
    }
  }
  
  /**
   * The inner clients always return true, so returning false here drops the navigation entirely
   * instead of handing it back to the WebView.
   */
  protected boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Return true to load the url in this web view.
    return true;
  }

  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    if (pageListener != null) {
      pageListener.onReceivedError(view, errorCode, description, failingUrl);
    }
  }
  
  /**
   * Shared page-finished handling. Exceptions are logged so they never propagate into the WebView
   * callback.
   */
  private abstract class InnerWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
      try {
        ZuWebView.this.onPageFinished(view, url);
      } catch (HandledException e) {
        // do nothing
      } catch (Throwable e) {
        ErrorHelper.log(e);
      }
    }
  }
  
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private class InnerWebViewClientAPI1 extends InnerWebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      try {
        if (ZuWebView.this.shouldOverrideUrlLoading(view, url)) {
          // Loading explicitly and returning true keeps every navigation inside this view.
          view.loadUrl(url);
        }
      } catch (HandledException e) {
        // do nothing
      } catch (Throwable e) {
        ErrorHelper.log(e);
      }

      // Return true if the host application wants to leave the current WebView and handle it itself,
      // otherwise return false.
      return true;
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      try {
        // Every error is reported to ErrorHelper before the listener runs.
        ErrorHelper.log(ErrorHelper.makeReport(description + ". Error Code: " + errorCode + ". Fail URL: " + failingUrl).fillInStackTrace());
        ZuWebView.this.onReceivedError(view, errorCode, description, failingUrl);
      } catch (HandledException e) {
        // do nothing
      } catch (Throwable e) {
        ErrorHelper.log(e);
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  private class InnerWebViewClientAPI23 extends InnerWebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      try {
        if (ZuWebView.this.shouldOverrideUrlLoading(view, url)) {
          view.loadUrl(url);
        }
      } catch (HandledException e) {
        // do nothing
      } catch (Throwable e) {
        ErrorHelper.log(e);
      }
      // Return true if the host application wants to leave the current WebView and handle it itself,
      // otherwise return false.
      return true;
    }
    
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      // From API 23 this callback also fires for subresource failures, not only the main page, so
      // the listener can receive several errors per load.
      try {
        ErrorHelper.log(ErrorHelper.makeReport(error.getDescription() + ". Error Code: " + error.getErrorCode() + ". Fail URL: " + request.getUrl()).fillInStackTrace());
        // The description is a CharSequence, converted to fit the listener's String signature.
        ZuWebView.this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
      } catch (HandledException e) {
        // do nothing
      } catch (Throwable e) {
        ErrorHelper.log(e);
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.N)
  private class InnerWebViewClientAPI24 extends InnerWebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      try {
        String url = request.getUrl().toString();
        if (ZuWebView.this.shouldOverrideUrlLoading(view, url)) {
          view.loadUrl(url);
        }
      } catch (HandledException e) {
        // do nothing
      } catch (Throwable e) {
        ErrorHelper.log(e);
      }

      // Return true if the host application wants to leave the current WebView and handle it itself,
      // otherwise return false.
      return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      try {
        ErrorHelper.log(ErrorHelper.makeReport(error.getDescription() + ". Error Code: " + error.getErrorCode() + ". Fail URL: " + request.getUrl()).fillInStackTrace());
        ZuWebView.this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
      } catch (HandledException e) {
        // do nothing
      } catch (Throwable e){
        ErrorHelper.log(e);
      }
    }
  }
}
