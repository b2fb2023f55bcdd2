/*
 * Home screen where the user picks a country from a spinner and types a number; the search button
 * hands both to JasonApiActivity as intent extras. It also runs three kinds of ads: a banner
 * loaded only when a network is present, an ad-client interstitial shown right after the search
 * starts the next screen, and an AdMob interstitial shown on back press and reloaded each time it
 * closes. onCreate must build each interstitial before loading it, because the load calls go
 * through the fields the builders fill. The spinner's list, adapter and selection callback all
 * share spinnerList, so its order decides what each spinner position means.
 */
package melretix.mobilenumbertracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import melretix.mobilenumbertracker.adapter.SpinnerAdapter;
import melretix.mobilenumbertracker.model.SpinnerModel;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Spinner simple_spinner;
    /**
     * Filled by spinnerData and given to the adapter, so onItemSelected can turn a spinner
     * position straight into an entry of this same list.
     */
    ArrayList<SpinnerModel> spinnerList;
    Button search_btn;
    EditText edt_enter_number;
    ImageView back;
    String mNumber;
    /**
     * Holds the country name, not the dialing code, from the last selection callback; it stays
     * null until the spinner first reports a selection.
     */
    String selectedCountry;
    private AdView mAdView;
    private AdClientInterstitial interstitial;  //Our object variable
    /**
     * Built in onCreate and never replaced; onAdClosed reloads this same object, so one instance
     * serves every back press.
     */
    private InterstitialAd mInterstitialAdMob;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind runs, since bind looks up every view with
        // findViewById.
        setContentView(R.layout.activity_home);

        // setUpAdClientInterstitial creates the object that the next line loads; reversing these
        // two calls would dereference a null field.
        setUpAdClientInterstitial();
        interstitial.load();

        // The field is assigned before loadAdmobAd because that method reads mInterstitialAdMob
        // rather than taking the ad as a parameter.
        mInterstitialAdMob = buildAdmobInterstitial();
        loadAdmobAd();

        bind();
    }

    @SuppressLint("WrongConstant")
    private void bind() {
        mAdView = findViewById(R.id.adView);

        // Connectivity is checked only once, here; if the network appears later the banner stays
        // hidden until the activity is recreated.
        if (isOnline()) {
            mAdView.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        search_btn = findViewById(R.id.search_btn);
        edt_enter_number = findViewById(R.id.edt_enter_number);
        back = findViewById(R.id.back);
        // The back icon reuses onBackPressed, so it also triggers the AdMob interstitial shown
        // there.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The list must be filled before the adapter is built on it, otherwise the adapter would
        // receive a null list.
        spinnerData();
        Spinner spin = findViewById(R.id.simple_spinner);
        spin.setOnItemSelectedListener(this);
        spin.setAdapter(new SpinnerAdapter(this, R.layout.customspiner, spinnerList, getResources()));


        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an exactly empty field is rejected; a value of spaces, such as "  ", passes
                // and is sent on unchanged.
                if (edt_enter_number.getText().toString().equals("")) {
                    edt_enter_number.setError("Enter a number");
                } else {
                    mNumber = edt_enter_number.getText().toString();
                    // String.valueOf turns a null selectedCountry into the text "null", so if no
                    // selection was reported yet the next screen receives "null" rather than a
                    // name.
                    String country = String.valueOf(selectedCountry);

                    Intent i = new Intent(HomeActivity.this, JasonApiActivity.class);

                    // These extra keys, "number_passed" and "selected-country", are the contract
                    // with JasonApiActivity; renaming either here breaks the lookup screen.
                    i.putExtra("number_passed", mNumber);
                    i.putExtra("selected-country", country);
                    Log.e("selected country", country);


                    startActivity(i);

                    // The ad is shown after startActivity, so it appears over the lookup screen;
                    // it is skipped when not yet loaded, and it is not reloaded here, so later
                    // searches show it only if the SDK reloads it itself.
                    if (interstitial != null && interstitial.isAdLoaded()) {

                        interstitial.show();
                    }

                }


            }
        });


        // Hides the keyboard only if some view already has focus when bind runs during onCreate;
        // it does not run on each search.
        View view = HomeActivity.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds the country list from scratch on every call. Entries keep their order as spinner
     * positions, so India at index 0 is the first row. Names are stored exactly as written,
     * including stray spaces such as "Aruba " or " Nepal", and those strings reach the next screen
     * unchanged. Several codes repeat across countries, for example +1 for both Canada and USA,
     * and Uganda appears twice; each still forms its own row.
     */
    public void spinnerData() {

        //set country code

        spinnerList = new ArrayList<>();

        spinnerList.add(new SpinnerModel("+91", "India"));
        spinnerList.add(new SpinnerModel("+93", "Afghanistan"));
        spinnerList.add(new SpinnerModel("+355", "Albania"));
        spinnerList.add(new SpinnerModel("+213", "Algeria"));
        spinnerList.add(new SpinnerModel("+684", "American Samoa"));
        spinnerList.add(new SpinnerModel("+376", "Andorra"));
        spinnerList.add(new SpinnerModel("+244", "Angola"));
        spinnerList.add(new SpinnerModel("+268", "Anguilla"));
        spinnerList.add(new SpinnerModel("+54", "Argentina"));
        spinnerList.add(new SpinnerModel("+374 ", "Armenia"));
        spinnerList.add(new SpinnerModel("+297", "Aruba "));
        spinnerList.add(new SpinnerModel("+247 ", "Ascension Island "));
        spinnerList.add(new SpinnerModel("+61", "Australia"));
        spinnerList.add(new SpinnerModel("+672 ", "Australian External Territories"));
        spinnerList.add(new SpinnerModel("+43 ", "Austria "));
        spinnerList.add(new SpinnerModel("+994 ", "Azerbaijan "));
        spinnerList.add(new SpinnerModel("+242 ", "Bahamas"));
        spinnerList.add(new SpinnerModel("+246 ", "Barbados"));
        spinnerList.add(new SpinnerModel("+973 ", "Bahrain"));
        spinnerList.add(new SpinnerModel("+880", "Bangladesh"));
        spinnerList.add(new SpinnerModel("+375", "Belarus"));
        spinnerList.add(new SpinnerModel("+32", "Belgium"));
        spinnerList.add(new SpinnerModel("+591", "Bolivia"));
        spinnerList.add(new SpinnerModel("+387", "Bosnia"));
        spinnerList.add(new SpinnerModel("+55", "Brazil"));
        spinnerList.add(new SpinnerModel("+359", "Bulgaria"));
        spinnerList.add(new SpinnerModel("+237", "Cameroon"));
        spinnerList.add(new SpinnerModel("+1", "Canada"));
        spinnerList.add(new SpinnerModel("+235", "Chad"));
        spinnerList.add(new SpinnerModel("+56", "Chile"));
        spinnerList.add(new SpinnerModel("+86", "China"));
        spinnerList.add(new SpinnerModel("+57", "Colombia"));
        spinnerList.add(new SpinnerModel("+242", "Congo "));
        spinnerList.add(new SpinnerModel("+506", "Costa Rica"));
        spinnerList.add(new SpinnerModel("+385", "Croatia"));
        spinnerList.add(new SpinnerModel("+53", "Cuba"));
        spinnerList.add(new SpinnerModel("+357", "Cyprus"));
        spinnerList.add(new SpinnerModel("+420", "Czech Republic"));
        spinnerList.add(new SpinnerModel("+45", "Denmark"));
        spinnerList.add(new SpinnerModel("+593", "Ecuador"));
        spinnerList.add(new SpinnerModel("+20", "Egypt"));
        spinnerList.add(new SpinnerModel("+503", "El Salvador"));
        spinnerList.add(new SpinnerModel("+251", "Ethiopia"));
        spinnerList.add(new SpinnerModel("+679", "Fiji"));
        spinnerList.add(new SpinnerModel("+358", "Finland"));
        spinnerList.add(new SpinnerModel("+33", "France"));
        spinnerList.add(new SpinnerModel("+241", "Gabon"));
        spinnerList.add(new SpinnerModel("+995", "Georgia"));
        spinnerList.add(new SpinnerModel("+49", "Germany"));
        spinnerList.add(new SpinnerModel("+233", "Ghana"));
        spinnerList.add(new SpinnerModel("+350", "Gibraltar"));
        spinnerList.add(new SpinnerModel("+30", "Greece "));
        spinnerList.add(new SpinnerModel("+299", "Greenland "));
        spinnerList.add(new SpinnerModel("+387", "Herzegovina"));
        spinnerList.add(new SpinnerModel("+852", "Hong Kong"));
        spinnerList.add(new SpinnerModel("+36", "Hungary"));
        spinnerList.add(new SpinnerModel("+354", "Iceland "));
        spinnerList.add(new SpinnerModel("+62", "Indonesia"));
        spinnerList.add(new SpinnerModel("+98", "Iran"));
        spinnerList.add(new SpinnerModel("+964", "Iraq"));
        spinnerList.add(new SpinnerModel("+353", "Ireland"));
        spinnerList.add(new SpinnerModel("+39", "Italy"));
        spinnerList.add(new SpinnerModel("+225", "Ivory Coast"));
        spinnerList.add(new SpinnerModel("+81", "Japan"));
        spinnerList.add(new SpinnerModel("+962", "Jordan"));
        spinnerList.add(new SpinnerModel("+7", "Kazakhstan"));
        spinnerList.add(new SpinnerModel("+254", "Kenya"));
        spinnerList.add(new SpinnerModel("+85", "Korea"));
        spinnerList.add(new SpinnerModel("+965", "Kuwait"));
        spinnerList.add(new SpinnerModel("+856", "Laos "));
        spinnerList.add(new SpinnerModel("+371", "Latvia"));
        spinnerList.add(new SpinnerModel("+961", "Lebanon"));
        spinnerList.add(new SpinnerModel("+231", "Liberia"));
        spinnerList.add(new SpinnerModel("+218", "Libya"));
        spinnerList.add(new SpinnerModel("+41", "Liechtenstein"));
        spinnerList.add(new SpinnerModel("+370", "Lithuania"));
        spinnerList.add(new SpinnerModel("+352", "Luxembourg"));
        spinnerList.add(new SpinnerModel("+60", "Malaysia "));
        spinnerList.add(new SpinnerModel("+960", "Maldives "));
        spinnerList.add(new SpinnerModel("+223", "Mali "));
        spinnerList.add(new SpinnerModel("+230", "Mauritius "));
        spinnerList.add(new SpinnerModel("+356", "Malta "));
        spinnerList.add(new SpinnerModel("+52", "Mexico "));
        spinnerList.add(new SpinnerModel("+373", "Moldova "));
        spinnerList.add(new SpinnerModel("+377", "Monaco "));
        spinnerList.add(new SpinnerModel("+976", "Mongolia "));
        spinnerList.add(new SpinnerModel("+212", "Morocco "));
        spinnerList.add(new SpinnerModel("+258", "Mozambique "));
        spinnerList.add(new SpinnerModel("+95", "Myanmar "));
        spinnerList.add(new SpinnerModel("+264", "Namibia "));
        spinnerList.add(new SpinnerModel("+31", "Netherlands "));
        spinnerList.add(new SpinnerModel("+687", "New Caledonia"));
        spinnerList.add(new SpinnerModel("+977", " Nepal"));
        spinnerList.add(new SpinnerModel("+64", "New Zealand"));
        spinnerList.add(new SpinnerModel("+234", "Nigeria"));
        spinnerList.add(new SpinnerModel("+850", "North Korea"));
        spinnerList.add(new SpinnerModel("+47", "Norway"));
        spinnerList.add(new SpinnerModel("+968", "Oman"));
        spinnerList.add(new SpinnerModel("+92", "Pakistan"));
        spinnerList.add(new SpinnerModel("+507", "Panama"));
        spinnerList.add(new SpinnerModel("+595", "Paraguay"));
        spinnerList.add(new SpinnerModel("+51", "Peru "));
        spinnerList.add(new SpinnerModel("+63", "Philippines"));
        spinnerList.add(new SpinnerModel("+48", "Poland "));
        spinnerList.add(new SpinnerModel("+351", "Portugal "));
        spinnerList.add(new SpinnerModel("+974", "Qatar"));
        spinnerList.add(new SpinnerModel("+40", "Romania"));
        spinnerList.add(new SpinnerModel("+70", "Russia"));
        spinnerList.add(new SpinnerModel("+250", "Rwanda "));
        spinnerList.add(new SpinnerModel("+966", "Saudi Arabia"));
        spinnerList.add(new SpinnerModel("+221", "Senegal "));
        spinnerList.add(new SpinnerModel("+381", "Serbia"));
        spinnerList.add(new SpinnerModel("+248", "Seychelles"));
        spinnerList.add(new SpinnerModel("+232", "Sierra Leone "));
        spinnerList.add(new SpinnerModel("+65", "Singapore"));
        spinnerList.add(new SpinnerModel("+421", "Slovakia"));
        spinnerList.add(new SpinnerModel("+252", "Somalia"));
        spinnerList.add(new SpinnerModel("+27", "South Africa"));
        spinnerList.add(new SpinnerModel("+34", "Spain"));
        spinnerList.add(new SpinnerModel("+94", "Sri Lanka"));
        spinnerList.add(new SpinnerModel("+249", "Sudan"));
        spinnerList.add(new SpinnerModel("+46", "Sweden "));
        spinnerList.add(new SpinnerModel("+41", "Switzerland "));
        spinnerList.add(new SpinnerModel("+963", "Syria"));
        spinnerList.add(new SpinnerModel("+886", "Taiwan"));
        spinnerList.add(new SpinnerModel("+255", "Tanzania"));
        spinnerList.add(new SpinnerModel("+66", "Thailand "));
        spinnerList.add(new SpinnerModel("+216", "Tunisia "));
        spinnerList.add(new SpinnerModel("+90", "Turkey "));
        spinnerList.add(new SpinnerModel("+256", "Uganda"));
        // This second Uganda row yields the same name as the one above, so choosing either one
        // sends identical data.
        spinnerList.add(new SpinnerModel("+256", "Uganda"));
        spinnerList.add(new SpinnerModel("+7", "Ukraine"));
        spinnerList.add(new SpinnerModel("+971", "United Arab Emirates"));
        spinnerList.add(new SpinnerModel("+44", "United Kingdom"));
        spinnerList.add(new SpinnerModel("+598", "Uruguay "));
        spinnerList.add(new SpinnerModel("+1", "USA"));
        spinnerList.add(new SpinnerModel("+7", "Uzbekistan "));
        spinnerList.add(new SpinnerModel("+39", "Vatican City"));
        spinnerList.add(new SpinnerModel("+58", "Venezuela "));
        spinnerList.add(new SpinnerModel("+84", "Vietnam "));
        spinnerList.add(new SpinnerModel("+967", "Yemen "));
        spinnerList.add(new SpinnerModel("+38", "Yugoslavia"));
        spinnerList.add(new SpinnerModel("+243", "Zaire"));
        spinnerList.add(new SpinnerModel("+260", "Zambia "));
        spinnerList.add(new SpinnerModel("+263", "Zimbabwe"));

    }

    //spinner
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes spinnerList directly, which holds only while the adapter was built
        // on this same list; for example, position 1 gives "Afghanistan".
        selectedCountry = spinnerList.get(position).getName();

    }

    /**
     * Leaving this empty keeps the last selectedCountry, so a cleared selection still sends the
     * previous name.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

//end spinner

    @Override
    public void onBackPressed() {
        // The default back handling runs first and then the ad is shown if loaded, so the
        // interstitial appears as this screen closes.
        super.onBackPressed();
        showAdmobInterstitial();
    }

    /**
     * Returns true for a network that is connected or still connecting, and false when no active
     * network exists.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Builds the ad without loading it; the listener's onAdClosed starts a new load, so each close
     * prepares the ad for the next back press.
     */
    private InterstitialAd buildAdmobInterstitial() {

        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(HomeActivity.this.getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // An interstitial is shown once per load, so a fresh request here is what lets
                // showAdmobInterstitial succeed again later.
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {
            }

        });
        return interstitialAd;
    }


    /**
     * Sends a new default request each call through the field, so mInterstitialAdMob must already
     * be assigned.
     */
    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }

    private void showAdmobInterstitial() {
        // If the ad is still loading or failed to load, nothing is shown and the back press
        // proceeds without an ad.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    /**
     * Creates a new ad-client interstitial, configures it and attaches logging callbacks, but does
     * not load it; the caller must call load afterward. Calling it again replaces the field with a
     * new, unloaded instance.
     */
    public void setUpAdClientInterstitial() {

        interstitial = new AdClientInterstitial(this); //we instantiate our ad

        //We will create a HashMap, containing the desired configuration parameters
        HashMap<ParamsType, Object> configuration = new HashMap<ParamsType, Object>();

        //placement key
        configuration.put(ParamsType.AD_PLACEMENT_KEY, this.getResources().getString(R.string.adclint_interstitial));

        //type of ad
        configuration.put(ParamsType.ADTYPE, AdType.INTERSTITIAL.toString());
        //ad server url
        configuration.put(ParamsType.AD_SERVER_URL, "http://appservestar.com/");
        // Color.parseColor accepts this named colour and returns its packed ARGB int, which is
        // what goes into the configuration.
        configuration.put(ParamsType.VIEW_BACKGROUND, Color.parseColor("blue")); //colour blue
        configuration.put(ParamsType.TEXT_ALIGN, "center"); //text aligned to the center
        configuration.put(ParamsType.REFRESH_INTERVAL, 30); //refresh interval
        //we populate an example custom parameter
        Map<String, Object> customParams = new HashMap<String, Object>();
        customParams.put("param", "1234");
        configuration.put(ParamsType.CUSTOM, customParams);

        //we update the configuration parameters
        interstitial.setConfiguration(configuration);
        // Every callback below only logs; showing the ad is left to the search click, which checks
        // isAdLoaded first.
        interstitial.addClientAdListener(new ClientAdListener() {
            public void onReceivedAd(AbstractAdClientView adClientView) {
                //This is the point at which the ad has been received
                Log.d("TestApp",
                        "--> Ad received callback (interstitial).");
            }

            public void onFailedToReceiveAd(AbstractAdClientView adClientView) {
                //this callback is called when an ad fails to be received
                Log.d("TestApp",
                        "--> Ad failed to be received callback (interstitial).");
            }

            public void onClickedAd(AbstractAdClientView adClientView) {
                //This callback is called when the ad has been clicked by the user
                Log.d("TestApp",
                        "--> Ad show ad screen callback (interstitial).");
            }

            // Reports through the log whether the ad is ready at this loading step, using the same
            // isAdLoaded check the search click relies on.
            public void onLoadingAd(AbstractAdClientView adClientView,
                                    String message) {
                //we check the current status of the ad
                if (interstitial.isAdLoaded()) {
                    //if the ad is currently loaded
                    Log.d("TestApp", "--> Ad loaded (interstitial).");
                } else {
                    //if it is not
                    Log.d("TestApp", "--> Ad not loaded (interstitial).");
                }
            }

            public void onClosedAd(AbstractAdClientView adClientView) {
                //this callback is called when the interstitial ad is closed
                Log.d("TestApp", "--> Ad closed callback (interstitial).");
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // interstitial is null only if onCreate failed before setUpAdClientInterstitial ran.
        if (interstitial != null) {
            // Resumes the ad after the activity's own resume, mirroring onPause, which pauses it
            // before the activity pauses.
            interstitial.resume();
        }
    }

    @Override
    protected void onPause() {
        if (interstitial != null) {
            // The ad is paused before super.onPause so it stops its work while the activity is
            // still fully active.
            interstitial.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (interstitial != null) {
            // The ad is destroyed before the activity is torn down, releasing it while its context
            // is still valid.
            interstitial.destroy();
        }
        super.onDestroy();
    }

}
