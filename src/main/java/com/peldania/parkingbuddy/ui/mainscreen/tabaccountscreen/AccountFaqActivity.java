/*
 * Shows the FAQ as a web page fetched from RestClient's base URL in a transparent WebView, sending
 * the token from the launching intent as an Authorization header. The client is installed before
 * loading. That way, a failure of the page itself hides the WebView and opens an error dialog
 * whose button closes the screen.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class AccountFaqActivity extends BaseActivity {


    @BindView(R.id.wvFaq)
    WebView wvFaq;

    /**
     * Assigned when the main page fails, and the dialog's click listener reads it. This works
     * because the assignment finishes before any click on that dialog can happen.
     */
    private AlertDialog errorDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_faq;
    }

    @OnClick(R.id.ivToolbarImage)
    public void onCloseIconClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.title_faq));
        setToolbarIcon(ToolbarIcon.BACK_ICON);

        final WebSettings webSettings = wvFaq.getSettings();
        // Turns on script, DOM storage and web database support for the loaded page. LOAD_DEFAULT
        // serves valid cache entries and otherwise goes to the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Zero alpha makes the WebView transparent, so the activity background shows through
        // behind the page content.
        wvFaq.setBackgroundColor(0x00000000);

        wvFaq.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only the page itself failing hides it; a failed image or script leaves it shown.
                if (!request.isForMainFrame()) {
                    return;
                }

                wvFaq.setVisibility(View.GONE);

                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        errorDialog.dismiss();
                    }
                };

                errorDialog = getDialogBuilder().showMain(getString(R.string.dialog_error_title_no_internet),
                        getString(R.string.dialog_error_message_no_internet),
                        clickListener);
            }
        });

        Bundle bundle = this.getIntent().getExtras();

        // With no extras nothing is loaded and the WebView stays blank. With extras but no token
        // entry, the Authorization header is sent as an empty string. The path is appended
        // directly to baseUrl(), so the two must join into a valid URL.
        if (bundle != null) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Authorization", bundle.getString("token",""));
            wvFaq.loadUrl(RestClient.baseUrl() + "faqs_page",
                    extraHeaders);
        }
    }
}
