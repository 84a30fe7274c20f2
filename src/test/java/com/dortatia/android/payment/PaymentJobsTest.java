package com.dortatia.android.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.braintreepayments.api.BraintreeBrowserSwitchActivity;
import com.braintreepayments.api.BraintreeFragment;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.design.components.TextEntryFieldView;
import com.dortatia.android.design.components.actioncell.ActionCellsPanelView;
import com.dortatia.android.design.components.radiooptions.RadioGroupView;
import com.dortatia.android.design.components.radiooptions.RadioOptionCellView;
import com.dortatia.android.sections.view.ButtonV1View;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Payment: addresses, cards, the store card, wallets and gift cards through checkout and the account pages. */
public class PaymentJobsTest extends AppTest {
    /** A new address entered in checkout's address form is checked, saved and becomes the order's shipping address. */
    @Test
    public void newAddressIsVerifiedSavedAndChosenForTheOrder() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/checkout/addresses/create");
        type(activity, R.id.street_address_text_entry_field, "42 Elm St");
        type(activity, R.id.city_text_entry_field, "Springfield");
        type(activity, R.id.zip_code_text_entry_field, "90211");
        AppHost.view(activity, R.id.save_button).performClick();
        AppHost.settle();
        List<String> requests = AppHost.server().requests();
        assertTrue(requests.toString(), requests.contains("POST /v5.0/checkout/addresses/verify"));
        assertTrue(requests.toString(), requests.contains("POST /v3.2/address/add"));
        AppHost.open(activity, "view/checkout/addresses");
        assertTrue(chosenOption(activity), chosenOption(activity).contains("42 Elm St, Springfield, CA 90211"));
        // Edit on the other row opens that address, not the chosen one
        RadioGroupView group = AppHost.find(activity.getWindow().getDecorView(), RadioGroupView.class);
        View other = ((RadioOptionCellView) group.getChildAt(0)).isChecked() ? group.getChildAt(1) : group.getChildAt(0);
        other.findViewById(R.id.radio_option_view_action_txt).performClick();
        AppHost.settle();
        assertEquals("100 Main St", ((TextEntryFieldView) AppHost.view(activity, R.id.street_address_text_entry_field)).editText().getText().toString());
    }

    /** An address in a building of several units without a unit number is questioned before it is saved as entered. */
    @Test
    public void addressWithoutAUnitInABuildingOfUnitsIsQuestioned() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/checkout/addresses/create");
        type(activity, R.id.street_address_text_entry_field, "500 Market St");
        type(activity, R.id.city_text_entry_field, "Springfield");
        type(activity, R.id.zip_code_text_entry_field, "90213");
        AppHost.view(activity, R.id.save_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Is an apartment or suite missing?"));
        assertFalse(AppHost.server().requests().contains("POST /v3.2/address/add"));
        AppHost.view(activity, R.id.save_or_edit_button).performClick();
        AppHost.settle();
        AppHost.open(activity, "view/checkout/addresses");
        assertTrue(chosenOption(activity), chosenOption(activity).contains("500 Market St, Springfield, CA 90213"));
    }

    /** The older address form: an address that the check confirms is saved in the check's spelling and shown in the list. */
    @Test
    public void olderAddressFormSavesAConfirmedAddress() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        enterOlderAddressForm(activity, "7 oak lane");
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/address/add"));
        AppHost.open(activity, "cart/address");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.visibleTexts(activity).contains("7 Oak Lane"));
        // choosing one ships the cart there and goes back to the screen the list was opened from (home)
        AppHost.tap(activity, "100 Main St");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "New Today"));
    }

    /** The older address form: the check's answer for an address it cannot verify is shown again after a rotation, without checking or adding again. */
    @Test
    public void olderAddressFormShowsTheCheckAnswerAgainAfterARotation() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        enterOlderAddressForm(activity, "oak lane");
        String message = activity.getString(R.string.suggest_address_title_text_review_and_save);
        assertEquals(message, ((TextView) AppHost.view(activity, R.id.validate_address_header_user_msg2)).getText().toString());
        activity.recreate();
        AppHost.settle();
        activity = com.dortatia.android.util.ActivityHelper.I.getMainActivity();
        assertEquals(message, ((TextView) AppHost.view(activity, R.id.validate_address_header_user_msg2)).getText().toString());
        List<String> requests = AppHost.server().requests();
        assertTrue(requests.toString(), requests.indexOf("POST /v3.2/address/verify") == requests.lastIndexOf("POST /v3.2/address/verify")
                && !requests.contains("POST /v3.2/address/add"));
    }

    /** Fills the older address form (cart/address/add) with the street given and sends it. */
    private static void enterOlderAddressForm(MainActivity activity, String street) throws Exception {
        AppHost.open(activity, "cart/address/add");
        ((EditText) AppHost.view(activity, R.id.edit_address_fname)).setText("Dana");
        ((EditText) AppHost.view(activity, R.id.edit_address_lname)).setText("Demo");
        ((EditText) AppHost.view(activity, R.id.edit_address_street1)).setText(street);
        ((EditText) AppHost.view(activity, R.id.edit_address_city)).setText("springfield");
        ((EditText) AppHost.view(activity, R.id.edit_address_postalcode)).setText("90212");
        AppHost.view(activity, R.id.edit_address_done_btn).performClick();
        AppHost.settle();
    }

    /** A card entered in checkout's card form goes through the card-tokenising server, is saved and pays for the order; removing it drops it. */
    @Test
    public void newCardIsAddedChosenAndRemoved() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/checkout/payment-profiles/create");
        type(activity, R.id.payment_entry_card_number, "5555555555554444");
        type(activity, R.id.payment_entry_card_expiration, "1230");
        type(activity, R.id.payment_entry_card_cvv, "123");
        AppHost.view(activity, R.id.payment_entry_save_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /creditCard/newProfile"));
        AppHost.open(activity, "view/checkout/payment-profiles");
        assertTrue(chosenOption(activity), chosenOption(activity).contains("MC ending in 4444"));
        // the chosen card's Remove, then the confirming dialog's Remove
        RadioGroupView group = AppHost.find(activity.getWindow().getDecorView(), RadioGroupView.class);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioOptionCellView) group.getChildAt(i)).isChecked()) {
                group.getChildAt(i).findViewById(R.id.radio_option_view_action_txt).performClick();
            }
        }
        AppHost.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("VI ending in 1111") && !texts.contains("MC ending in 4444"));
    }

    /** The older payment list marks the chosen card with a check beside its name, and its add-card row has its label. */
    @Test
    public void olderPaymentListChecksTheChosenCardAndLabelsTheAddRow() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "cart/payment");
        TextView name = (TextView) AppHost.view(activity, R.id.payment_profile_nickname);
        View check = AppHost.view(activity, R.id.payment_profile_selected_icon);
        assertEquals("Visa", name.getText().toString());
        assertTrue(check.isShown() && check.getTop() == name.getTop() && check.getLeft() >= name.getRight());
        View row = AppHost.view(activity, R.id.select_payment_footer_add_bml);
        assertTrue(row.getHeight() > 0);
        assertNotNull(AppHost.laidOut(row, "Add a credit card"));
    }

    /** The older card form takes a card that expires this month: it stays valid through the month's end. */
    @Test
    public void olderCardFormTakesACardExpiringThisMonth() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "cart/payment/add");
        ((EditText) AppHost.view(activity, R.id.add_payment_card_number)).setText("5555555555554444");
        // after each list's prompt: this month, this year
        ((Spinner) AppHost.view(activity, R.id.add_payment_card_month)).setSelection(java.time.LocalDate.now().getMonthValue());
        ((Spinner) AppHost.view(activity, R.id.add_payment_credit_card_year)).setSelection(1);
        ((EditText) AppHost.view(activity, R.id.add_payment_card_cvv)).setText("123");
        AppHost.settle();
        AppHost.view(activity, R.id.add_payment_card_finished).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/payment/motu"));
    }

    /** A store-card application is decided from its fields; an approved card becomes a payment method. */
    @Test
    public void zucardApplicationIsApprovedAndTheCardPays() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        applyForZucard(activity, " 45,000");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "You're approved!"));
        AppHost.open(activity, "view/checkout/payment-profiles");
        assertTrue(chosenOption(activity), chosenOption(activity).contains("ZU ending in"));
        // the cardholder's Zucard page: its header's button is bound (no endless layout retry)
        AppHost.open(activity, "view/account/zucard");
        String button = ((TextView) AppHost.view(activity, R.id.zu_card_v2_landing_page_button)).getText().toString();
        assertTrue(button, button.startsWith("Pay with Zucard ending in"));
    }

    /** A partly typed phone number is no phone number: with the deaf switch on, the application stays on its form. */
    @Test
    public void zucardApplicationRefusesAPartPhoneWithTheDeafSwitch() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        fillZucardApplication(activity, "(555)55", " 45,000");
        ((CompoundButton) AppHost.view(activity, R.id.zu_card_quick_app__app_deaf)).setChecked(true);
        AppHost.view(activity, R.id.zu_card_quick_app__app_next).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Tell us about yourself"));
        assertFalse(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Checking the box is your electronic signature."));
    }

    /** The gift card shop buys a card now, and that buy-now checkout takes a physical gift card through the card server. */
    @Test
    public void giftCardShopBuysNowAndCheckoutRedeemsAPhysicalCard() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/jump/giftcardshop");
        ((EditText) AppHost.view(activity, R.id.gift_card_v2_recipient_name)).setText("Sam");
        ((EditText) AppHost.view(activity, R.id.gift_card_v2_recipient_email)).setText("sam@example.com");
        ((EditText) AppHost.view(activity, R.id.gift_card_v2_message_body)).setText("Happy birthday");
        AppHost.view(activity, R.id.gift_card_v2_buy_now_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/cart/add?is_buy_now=1"));
        type(activity, R.id.gift_card_code, "6035710000012345");
        type(activity, R.id.gift_card_expiration, "1230");
        // a wrong PIN is refused on the form, with the card server's reason
        type(activity, R.id.gift_card_cvv, "999");
        AppHost.view(activity, R.id.apply_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Please check the gift card number and PIN."));
        type(activity, R.id.gift_card_cvv, "321");
        AppHost.view(activity, R.id.apply_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /giftCard/newProfile"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Gift card: -$25.00") && AppHost.shows(activity, "Total $29.00"));
    }

    /** The gift card shop's note title counts the characters left, down to an emptied note. */
    @Test
    public void giftCardNoteCountFollowsTheText() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/jump/giftcardshop");
        EditText note = (EditText) AppHost.view(activity, R.id.gift_card_v2_message_body);
        note.setText("Happy birthday");
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Note (186 characters left)"));
        note.setText("");
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Note (200 characters left)"));
    }

    /** Signing in from the store-card entry leads back to the store-card page. */
    @Test
    public void zucardSignInLeadsBackToTheCard() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/account/zucard");
        ((EditText) AppHost.view(activity, R.id.login_email)).setText("demo@example.com");
        ((EditText) AppHost.view(activity, R.id.login_password)).setText("password");
        int before = AppHost.server().requests().size();
        AppHost.view(activity, R.id.login_submit).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().subList(before, AppHost.server().requests().size()).contains("GET /v5.0/view/account/zucard"));
    }

    /**
     * PayPal from checkout's payment page: the Braintree library is set up from the stand-in gateway, and the PayPal
     * account that the wallet approves becomes the order's payment method.
     */
    @Test
    public void payPalWalletSetsThePayment() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/checkout/payment-profiles");
        // the device has a browser (the host's part), where PayPal's approval page opens
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        actionCell(activity, "PayPal").performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET /braintree/merchants/stub/client_api/v1/configuration")));
        // the library set up a billing agreement at the stand-in gateway and opened its approval page in the browser;
        // that page is PayPal's (the host's part): the person approves, and the browser comes back on the return Uri
        Uri approval = shadowOf(activity).getNextStartedActivity().getData();
        Uri back = Uri.parse(approval.getQueryParameter("return_url")).buildUpon()
                .appendQueryParameter("ba_token", approval.getQueryParameter("ba_token")).build();
        Robolectric.buildActivity(BraintreeBrowserSwitchActivity.class, new Intent(Intent.ACTION_VIEW, back)).create();
        BraintreeFragment braintree = (BraintreeFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BraintreeFragment).findFirst().get();
        braintree.onResume();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/payment/add"));
        AppHost.open(activity, "view/checkout/payment-profiles");
        assertTrue(chosenOption(activity), chosenOption(activity).contains("PayPal (demo@example.com)"));
    }

    /** The give tab adds a gift card of the chosen amount to the cart, and the balance tab shows a card's balance. */
    @Test
    public void giftCardPageAddsACardAndChecksABalance() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/account/giftCard");
        // the give tab shows its amounts with its button
        assertNotNull(AppHost.laidOut(AppHost.view(activity, R.id.select_amount_container), "$25"));
        assertNotNull(AppHost.laidOut(AppHost.view(activity, R.id.action_button), "Add to Basket"));
        ((EditText) AppHost.view(activity, R.id.recipient_name)).setText("Sam");
        ((EditText) AppHost.view(activity, R.id.recipient_email)).setText("sam@example.com");
        ((EditText) AppHost.view(activity, R.id.sender_name)).setText("Dana");
        ((EditText) AppHost.view(activity, R.id.note_text)).setText("Happy birthday");
        AppHost.view(activity, R.id.action_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/cart/add"));
        ((TabLayout) AppHost.view(activity, R.id.tab_layout)).getTabAt(1).select();
        ((EditText) AppHost.view(activity, R.id.code)).setText("GIFT50");
        AppHost.view(activity, R.id.redeem_button).performClick();
        AppHost.settle();
        assertEquals("Balance on GIFT50: $50.00", ((TextView) AppHost.view(activity, R.id.text_span)).getText().toString());
        AppHost.openCart(activity);
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "eGift Card") && AppHost.shows(activity, "$50.00"));
    }

    /** A balance code of only spaces is refused on the form as an empty code; no balance is asked for. */
    @Test
    public void giftCardBalanceRefusesACodeOfSpaces() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/account/giftCard");
        ((TabLayout) AppHost.view(activity, R.id.tab_layout)).getTabAt(1).select();
        ((EditText) AppHost.view(activity, R.id.code)).setText("   ");
        AppHost.view(activity, R.id.redeem_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Please enter a code."));
        assertFalse(AppHost.server().requests().toString(), AppHost.server().requests().stream().anyMatch(r -> r.contains("/giftcard/balance")));
    }

    /** Opens the Zucard page, applies and submits the quick application with the given annual income. */
    private static void applyForZucard(MainActivity activity, String income) throws Exception {
        fillZucardApplication(activity, "(555)555-0100", income);
        AppHost.view(activity, R.id.zu_card_quick_app__app_next).performClick();
        AppHost.settle();
        ((CheckBox) AppHost.view(activity, R.id.zu_card_quick_app__terms_i_agree)).setChecked(true);
        AppHost.view(activity, R.id.zu_card_quick_app__terms_next).performClick();
        AppHost.settle();
    }

    /** Opens the Zucard page, accepts the offer and types the quick application's fields. */
    private static void fillZucardApplication(MainActivity activity, String phone, String income) throws Exception {
        AppHost.open(activity, "view/account/zucard");
        AppHost.find(activity.getWindow().getDecorView(), ButtonV1View.class).findViewById(R.id.button).performClick();
        AppHost.settle();
        AppHost.view(activity, R.id.zucard_accept_offer_button).performClick();
        AppHost.settle();
        enter(activity, R.id.zu_card_quick_app__app_social_layout, "123-45-6789");
        enter(activity, R.id.zu_card_quick_app__app_dob_layout, "03/15/1990");
        enter(activity, R.id.zu_card_quick_app__app_phone_layout, phone);
        enter(activity, R.id.zu_card_quick_app__app_income_layout, income);
    }

    private static View actionCell(MainActivity activity, String text) {
        ActionCellsPanelView panel = AppHost.find(activity.getWindow().getDecorView(), ActionCellsPanelView.class);
        for (int i = 0; i < panel.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(panel.getChildAt(i), texts);
            if (texts.contains(text)) {
                return panel.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of the checked option of the screen's radio group. */
    private static String chosenOption(MainActivity activity) {
        RadioGroupView group = AppHost.find(activity.getWindow().getDecorView(), RadioGroupView.class);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioOptionCellView && ((RadioOptionCellView) child).isChecked()) {
                List<String> texts = new ArrayList<>();
                collect(child, texts);
                return String.join(" | ", texts);
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void enter(MainActivity activity, int layoutId, String text) throws Exception {
        EditText edit = ((com.google.android.material.textfield.TextInputLayout) AppHost.view(activity, layoutId)).getEditText();
        // focusing lays the field's mask over it; the typed digits then take the mask's places
        edit.getOnFocusChangeListener().onFocusChange(edit, true);
        edit.setText(text);
        AppHost.settle();
    }

    private static void type(MainActivity activity, int id, String text) throws Exception {
        ((TextEntryFieldView) AppHost.view(activity, id)).editText().setText(text);
        AppHost.settle();
    }
}
