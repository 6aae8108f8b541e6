/*
 * Displays the privacy policy as styled text. The activity builds one HTML string, converts it
 * with Html.fromHtml into a Spanned and puts it in a single TextView bound from the layout. The
 * toolbar gets a title from resources and a back icon, and tapping the toolbar image closes the
 * screen the same way the back button does. All of the policy content sits in the source, so
 * nothing is fetched and the body text is the same on every device.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;

public class AccountDpaActivity extends BaseActivity {

    /**
     * AccountDpaActivity_ViewBinding fills this field from the layout, and it stays null until
     * that binding has run. onCreate writes to it, so the binding must come before the setText
     * call.
     */
    @BindView(R.id.tvDataPolicyContent)
    TextView tvDataPolicyContent;

    /**
     * The layout used for this screen must contain tvDataPolicyContent and ivToolbarImage, because
     * the binding class requires both and throws when either is missing.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_dpa;
    }

    /**
     * The binding class attaches this to the toolbar image. Delegating to onBackPressed keeps a
     * single exit path, so any override of onBackPressed also applies to this tap.
     */
    @OnClick(R.id.ivToolbarImage)
    public void onCloseIconClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires this call. It runs before the toolbar and text are set so that anything
        // the base class prepares already exists when they are applied.
        super.onCreate(savedInstanceState);

        // The title comes from a string resource, so it follows the device locale, while the
        // policy body below is one fixed English literal.
        setToolbarTitle(getString(R.string.title_dpa));
        // The back icon matches onCloseIconClick, which makes the toolbar image act as back on
        // this screen.
        setToolbarIcon(ToolbarIcon.BACK_ICON);

        // The line breaks written as \n only keep this source readable. Html.fromHtml treats them
        // as whitespace, so visible breaks come from the <br /> and <p> tags. Each item inside
        // <ul> is a <p> that starts with a literal asterisk, and that asterisk is the visible
        // bullet. Headings are <b> runs followed by <br />. Entities such as &apos; are decoded
        // during rendering. When editing, keep tags paired and keep the Java escaping of quotes,
        // because the whole text is one concatenated string literal.
        String privacyPolicy = "We took the liberty of making it easier for you to understand our Privacy Policy by simplifying it to highlight matters most relevant to your use of Parking Buddy (the \"App\"). By using Parking Buddy app (the \"App\"), future products, services or features we develop and introduce, you consent to the collection, processing and disclosure of data concerning you in accordance with this privacy policy and the Sample Properties Corp. (\"SPC\") Data Privacy accessible at <a href=\"https://www.sample-properties.example/privacy-policy/\">https://www.sample-properties.example/privacy-policy/</a>.\n" +
                "\n" +
                "<br /><br /><b>Data collection and processing</b><br />Parking Buddy collects data from your phone to provide you with an easy way to navigate your way through the Makati CBD. When you install, run or use our services we collect:\n" +
                "<ul>\n" +
                "<p>*<b>Location</b>. Our system starts to collect location data from sources such as GPS, Wi-Fi and cell towers once you install the App and consent to the App&apos;s tracking your location for it to be able to give you the most optimal way to get to your destination. Should you opt to assign your favourite Parking Facility, this will be stored in your profile and will be accessible whenever you log-in to any device. You may choose to stop our collection of location data through the Settings that we provide in the App, or by removing the App from your phone.</p>\n" +
                "<p>*<b>Information you provide</b>. Should you decide to sign in the App, information you provide including your name (required), email address (required) and mobile number (optional) shall be used to store information on your favorite locations and other purposes indicated herein and in the SPC Data Privacy Policy. </p>\n" +
                "<p>*<b>Facebook and Google Data</b>. Should you choose these methods as a way of signing into the App, your username, mobile number and email address shall be loaded onto the App and stored in the database server for roaming purposes. You may choose to stop our collection of location data through the Settings that we provide in the App, or by removing the App from your phone. Information you provide to Facebook and Google Data shall be subject to Facebook and Google Data privacy policy and practices. The App shall only use the information identified above for purposes stated herein and the SPC Data Privacy Policy. </p>\n" +
                "<p>*<b>Communications with us</b> .If you communicate with us, we collect the information and content you provide to us, including personally identifying information such as your name, email or other contact information. You can provide anonymous feedback by using an email account that does not reveal your identity.</p>\n" +
                "</ul>\n" +
                "<b>How we use information</b><br />We process and use the information we collect from you to be able give you the most optimal direction and way to your chosen MAKATI CENTRAL BUSINESS DISTRICT and SAMPLE PLAZA destination.\n" +
                "Other ways we use your data include to develop aggregated analyses and reports that help us improve our algorithms, measure and understand how our Services are used, and to develop new products, services and features such as by recognizing popular activities, routes, areas and places. We also use your information to communicate with you, such as by sending you notifications and service-related messages, or by responding to your requests and questions.\n" +
                "<br /><br /><b>Cookies and Similar Technologies</b><br />We may collect information about your use of our Services through the use of cookies, pixels or similar technologies. For example, we may use this information to provide or improve our Services, for measurement and analytics to better understand how our services function and are used, or for internal operations. Cookies are small pieces of data that are stored on your mobile phone, computer, or other device.\n" +
                "Your browser or device may offer you control over the use cookies or other technologies when you use the Services. For example, you may be able to set your browser or device to disable, clear, reset or block the use of cookies or similar technologies.\n" +
                "<br /><br /><b>Sharing data with third parties</b><br />To provide and support the services we provide to you, information we collect and receive may be disclosed to third parties in and out of the Philippines as (i) described in this policy, (ii) if you otherwise give your consent, or (iii) if the disclosure is legally required.\n" +
                "<ul>\n" +
                "<p>*We may disclose information about you or your use of our Services to service providers or other partners that work on our behalf to support our business (e.g. information processing and storage, provide place recommendations, map thumbnails, and measuring the performance of our App).</p>\n" +
                "<p>*We may access, use, preserve, and share your information, including your personally identifying information, with third parties when we have a good faith belief that it is necessary to: detect, prevent and address fraud and other illegal activity; protect ourselves, you and others, including as part of investigations; or prevent death or imminent bodily harm. We may also share such information if we believe that you have abused your rights to use the Services or violated an applicable law, or in connection with any dispute between you and us with respect to the Services.</p>\n" +
                "<p>*If we sell all or part of our business, make a sale or transfer of assets, are otherwise involved in a merger or business transfer, or in the event of bankruptcy, we may disclose and transfer your personally identifying information to one or more third parties as part of that transaction.</p>\n" +
                "<p>*We may also generally disclose aggregate or anonymous information where reasonable steps have been taken to ensure the data does not contain your personally identifying information.</p>\n" +
                "</ul>\n" +
                "<b>The security of our systems</b><br />We use third party vendors and hosting partners to provide the necessary hardware, software, networking, storage, and related technology required to provide the service. These may be located at destinations outside the Philippines. By submitting your personally identifying information, you agree to this. We use commercially reasonable physical and technical safeguards to secure your data. We encrypt the communication channels using SSL. However, we cannot guarantee the security of your data, which may be compromised by unauthorized entry or use, hardware or software failure, and other factors.\n" +
                "<br /><br /><b>Children</b><br />Our Services are not directed towards and may not be used by persons under 10.\n" +
                "<br /><br /><b>Changes to our privacy policy</b><br />We reserve the right to alter our privacy policy at any time. We will notify you of any alterations with reasonable notice through the service, such as by posting it on our website, by email, or otherwise. If you do not agree to the altered privacy policy, you may stop using our Services.";

        // The one-argument fromHtml works in legacy mode. Block elements such as <p> are separated
        // by blank lines, <b> becomes a bold span, <a href> becomes a URL span, and unknown tags
        // are dropped while their text is kept. Parsing runs on the main thread each time the
        // activity is created, including re-creation after a configuration change.
        Spanned spanned = Html.fromHtml(privacyPolicy);
        // A Spanned keeps the bold and link spans that a plain String would lose. Changing the
        // policy only needs an edit to the literal above, not to this call.
        tvDataPolicyContent.setText(spanned);
    }
}
