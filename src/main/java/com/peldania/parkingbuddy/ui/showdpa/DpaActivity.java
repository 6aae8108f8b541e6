/*
 * Shows the data privacy text as HTML and enables the Agree and Don't Agree buttons only once the
 * scroll view reports that the bottom edge of its last child is in view. The mode and guest-header
 * flag read from the launching intent decide what happens next. Agree routes to the guest, social
 * or sign-up screen according to the mode. Don't Agree, the toolbar close icon and the back key
 * all go through onBackPressed, which either just finishes or returns to the login options screen.
 * In the for-result sign-up mode, the sign-up result is passed back to this screen's caller.
 */
package com.peldania.parkingbuddy.ui.showdpa;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.loginoptionsscreen.LoginOptionsScreenActivity;
import com.peldania.parkingbuddy.ui.loginoptionsscreen.guestloginselectnavapp.GuestLoginSelectNavAppActivity;
import com.peldania.parkingbuddy.ui.loginoptionsscreen.loginsocial.LoginSocialActivity;
import com.peldania.parkingbuddy.ui.registration.signupscreen.SignUpScreenActivity;
import com.peldania.parkingbuddy.widgets.DetectScrollScrollView;
import com.peldania.parkingbuddy.widgets.ScrollViewListener;

public class DpaActivity extends BaseActivity {

    /**
     * These four views are assigned by DpaActivity_ViewBinding, which raises an error if any of
     * the IDs is missing from the bound layout.
     */
    @BindView(R.id.detectScrollView)
    DetectScrollScrollView scrollView;
    @BindView(R.id.tvDataPolicyContent)
    TextView tvDataPolicyContent;
    @BindView(R.id.bAgree)
    Button bAgree;
    @BindView(R.id.bDontAgree)
    Button bDontAgree;

    /**
     * Chooses where Agree goes. The value 1 (guest login) stays in place when the intent has no
     * extras or no DpaMode entry.
     */
    private int dpaMode = 1;
    /**
     * When true, leaving without agreeing only finishes this activity; otherwise onBackPressed
     * sends the user to the login options screen.
     */
    private boolean fromGuestHeader = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dpa;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.title_dpa));

        // getExtras returns null when the intent carries no extras, so both defaults stay; each
        // default also applies on its own when just that key is absent.
        if (getIntent().getExtras() != null) {
            dpaMode = getIntent().getExtras()
                    .getInt("DpaMode", 1);
            fromGuestHeader = getIntent().getExtras()
                    .getBoolean("isFromGuestHeader", false);
        }

        // Html.fromHtml turns the markup into styled text, and the plain newlines in the string
        // are treated as whitespace, so visible line breaks come from the br, p and ul tags.
        Spanned html = Html.fromHtml(
                "We took the liberty of making it easier for you to understand our Privacy Policy by simplifying it to highlight matters most relevant to your use of Parking Buddy (the \"App\"). By using Parking Buddy app (the \"App\"), future products, services or features we develop and introduce, you consent to the collection, processing and disclosure of data concerning you in accordance with this privacy policy and the Northwind Estates Corp. (\"NEC\") Data Privacy accessible at <a href=\"https://www.northwind-estates.example/privacy-policy/\">https://www.northwind-estates.example/privacy-policy/</a>.\n"
                        + "\n"
                        + "<br /><br /><b>Data collection and processing</b><br />"
                        + "Parking Buddy collects data from your phone to provide you with an easy way to navigate your way through the Makati CBD. When you install, run or use our services we collect:\n"
                        + "<ul>\n"
                        + "<p>*<b>Location</b>. Our system starts to collect location data from sources such as GPS, Wi-Fi and cell towers once you install the App and consent to the App&apos;s tracking your location for it to be able to give you the most optimal way to get to your destination. Should you opt to assign your favourite Parking Facility, this will be stored in your profile and will be accessible whenever you log-in to any device. You may choose to stop our collection of location data through the Settings that we provide in the App, or by removing the App from your phone.</p>\n"
                        + "<p>*<b>Information you provide</b>. Should you decide to sign in the App, information you provide including your name (required), email address (required) and mobile number (optional) shall be used to store information on your favorite locations and other purposes indicated herein and in the NEC Data Privacy Policy. </p>\n"
                        + "<p>*<b>Facebook and Google Data</b>. Should you choose these methods as a way of signing into the App, your username, mobile number and email address shall be loaded onto the App and stored in the database server for roaming purposes. You may choose to stop our collection of location data through the Settings that we provide in the App, or by removing the App from your phone. Information you provide to Facebook and Google Data shall be subject to Facebook and Google Data privacy policy and practices. The App shall only use the information identified above for purposes stated herein and the NEC Data Privacy Policy. </p>\n"
                        + "<p>*<b>Communications with us</b> .If you communicate with us, we collect the information and content you provide to us, including personally identifying information such as your name, email or other contact information. You can provide anonymous feedback by using an email account that does not reveal your identity.</p>\n"
                        + "</ul>\n"
                        + "<b>How we use information</b><br />"
                        + "We process and use the information we collect from you to be able give you the most optimal direction and way to your chosen MAKATI CENTRAL BUSINESS DISTRICT and NORTHWIND PLAZA destination.\n"
                        + "Other ways we use your data include to develop aggregated analyses and reports that help us improve our algorithms, measure and understand how our Services are used, and to develop new products, services and features such as by recognizing popular activities, routes, areas and places. We also use your information to communicate with you, such as by sending you notifications and service-related messages, or by responding to your requests and questions.\n"
                        + "<br /><br /><b>Cookies and Similar Technologies</b><br />"
                        + "We may collect information about your use of our Services through the use of cookies, pixels or similar technologies. For example, we may use this information to provide or improve our Services, for measurement and analytics to better understand how our services function and are used, or for internal operations. Cookies are small pieces of data that are stored on your mobile phone, computer, or other device.\n"
                        + "Your browser or device may offer you control over the use cookies or other technologies when you use the Services. For example, you may be able to set your browser or device to disable, clear, reset or block the use of cookies or similar technologies.\n"
                        + "<br /><br /><b>Sharing data with third parties</b><br />"
                        + "To provide and support the services we provide to you, information we collect and receive may be disclosed to third parties in and out of the Philippines as (i) described in this policy, (ii) if you otherwise give your consent, or (iii) if the disclosure is legally required.\n"
                        + "<ul>\n"
                        + "<p>*We may disclose information about you or your use of our Services to service providers or other partners that work on our behalf to support our business (e.g. information processing and storage, provide place recommendations, map thumbnails, and measuring the performance of our App).</p>\n"
                        + "<p>*We may access, use, preserve, and share your information, including your personally identifying information, with third parties when we have a good faith belief that it is necessary to: detect, prevent and address fraud and other illegal activity; protect ourselves, you and others, including as part of investigations; or prevent death or imminent bodily harm. We may also share such information if we believe that you have abused your rights to use the Services or violated an applicable law, or in connection with any dispute between you and us with respect to the Services.</p>\n"
                        + "<p>*If we sell all or part of our business, make a sale or transfer of assets, are otherwise involved in a merger or business transfer, or in the event of bankruptcy, we may disclose and transfer your personally identifying information to one or more third parties as part of that transaction.</p>\n"
                        + "<p>*We may also generally disclose aggregate or anonymous information where reasonable steps have been taken to ensure the data does not contain your personally identifying information.</p>\n"
                        + "</ul>\n"
                        + "<b>The security of our systems</b><br />"
                        + "We use third party vendors and hosting partners to provide the necessary hardware, software, networking, storage, and related technology required to provide the service. These may be located at destinations outside the Philippines. By submitting your personally identifying information, you agree to this. We use commercially reasonable physical and technical safeguards to secure your data. We encrypt the communication channels using SSL. However, we cannot guarantee the security of your data, which may be compromised by unauthorized entry or use, hardware or software failure, and other factors.\n"
                        + "<br /><br /><b>Children</b><br />"
                        + "Our Services are not directed towards and may not be used by persons under 10.\n"
                        + "<br /><br /><b>Changes to our privacy policy</b><br />"
                        + "We reserve the right to alter our privacy policy at any time. We will notify you of any alterations with reasonable notice through the service, such as by posting it on our website, by email, or otherwise. If you do not agree to the altered privacy policy, you may stop using our Services."
        );

        tvDataPolicyContent.setText(html);
        // The listener runs on every scroll step and never disables the buttons again, so once the
        // end has been reached they stay enabled even if the user scrolls back up.
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrolled(DetectScrollScrollView detectScrollScrollview, int l, int t, int oldl, int oldt) {
                // The last child is taken as the content whose bottom marks the end of the text; a
                // scroll view normally holds a single child, so this is that child.
                View bottomView = detectScrollScrollview.getChildAt(detectScrollScrollview.getChildCount() - 1);

                // diff is how far the content's bottom still lies below the visible bottom edge.
                // Example: content bottom 2400, view height 900 and scrollY 1500 give 2400 - (900
                // + 1500) = 0, so the buttons are enabled; at scrollY 1400 the diff is 100 and
                // nothing happens.
                int diff = (bottomView.getBottom() - (detectScrollScrollview.getHeight() + detectScrollScrollview.getScrollY()));

                if (diff == 0) {
                    // we've reached the bottom
                    enableButtons();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The back key, Don't Agree and the toolbar close icon all come here. Without the guest-header
     * flag, the login options screen is handed to launchActivityClearTask instead of simply
     * closing this one.
     */
    @Override
    public void onBackPressed() {
        if(fromGuestHeader){
            finish();
        }else{
            launchActivityClearTask(LoginOptionsScreenActivity.class);
        }
    }

    /**
     * Agree is disabled first so that a repeated tap cannot start a second screen. Only
     * enableButtons turns it back on, and that is called solely from the scroll listener.
     */
    @OnClick(R.id.bAgree)
    public void onAgreeButtonClick() {
        bAgree.setEnabled(false);

        // 0: social login, 1: guest login, 2: sign-up for result, 3: sign-up with extras
        switch (dpaMode) {
            // Guest mode, which is also the default, finishes this screen after launching, so
            // going back from the next screen does not return here.
            case 1:
                launchActivity(GuestLoginSelectNavAppActivity.class);
                finish();
                break;
            // The whole incoming extras bundle, including DpaMode and isFromGuestHeader, is
            // forwarded, and this screen stays open underneath.
            case 0:
                launchActivityWithExtras(LoginSocialActivity.class, getIntent().getExtras());
                break;
            // Forwards the extras the same way as mode 0, but this screen finishes.
            case 3:
                launchActivityWithExtras(SignUpScreenActivity.class, getIntent().getExtras());
                finish();
                break;
            case 2:
                // Request code 777 must match the one checked in onActivityResult, which hands the
                // sign-up's result on to whoever opened this screen.
                launchActivityForResult(SignUpScreenActivity.class, null, 777);
                break;
            // Any other mode does nothing and leaves Agree disabled.
            default:
                break;
        }
    }

    /**
     * Declining is handled exactly like pressing back.
     */
    @OnClick(R.id.bDontAgree)
    public void onDontAgreeButtonClick() {
        onBackPressed();
    }

    @OnClick(R.id.ivToolbarImage)
    public void onCloseIconClick() {
        onBackPressed();
    }

    /**
     * Turns both buttons on and makes their text white; running it again on later scroll events
     * changes nothing.
     */
    private void enableButtons() {
        bAgree.setEnabled(true);
        bAgree.setTextColor(getResources().getColor(android.R.color.white));

        bDontAgree.setEnabled(true);
        bDontAgree.setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Only a successful return from the request-777 sign-up is handled: its data goes to this
     * screen's caller and the screen closes. A cancelled sign-up or any other request leaves this
     * screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 777 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
