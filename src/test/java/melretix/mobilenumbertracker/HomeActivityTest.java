/*
 * Robolectric tests that drive HomeActivity through its own views. They cover the banner's
 * visibility with and without a network, the spinner's contents and default selection, the
 * empty-number check, the intent sent for a number, and the back arrow. Each test builds a fresh
 * activity through open(), which drains the main looper first. That way, queued callbacks have
 * already run when the assertions look at fields such as selectedCountry.
 */
package melretix.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import melretix.mobilenumbertracker.model.SpinnerModel;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Runs the tasks queued on the main looper so that callbacks posted during setup, such as a
     * spinner selection, are delivered before a test checks state.
     */
    private HomeActivity open() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensWithTheBannerShown() {
        assertEquals(View.VISIBLE, open().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void spinnerListsTheCountriesAndSelectsIndia() {
        HomeActivity activity = open();
        Spinner spinner = activity.findViewById(R.id.simple_spinner);
        assertEquals(activity.spinnerList.size(), spinner.getAdapter().getCount());
        // Checks the last entry to confirm that the adapter holds the whole list and not just a
        // prefix.
        assertEquals("Zimbabwe", ((SpinnerModel) spinner.getAdapter().getItem(spinner.getCount() - 1)).getName());
        assertEquals("India", activity.selectedCountry);

        // Linear search for Italy's index; if Italy were absent, get would throw and fail the
        // test.
        int italy = 0;
        while (!"Italy".equals(activity.spinnerList.get(italy).getName())) italy++;
        spinner.setSelection(italy);
        // The selection listener is delivered through the looper, so it is drained again before
        // selectedCountry is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Italy", activity.selectedCountry);
        // Reads the code from the closed spinner's own row, which shows that the adapter binds
        // "+39" there and not only in the drop-down.
        assertEquals("+39", ((TextView) spinner.getSelectedView().findViewById(R.id.txt_code)).getText().toString());
    }

    @Test
    public void emptyNumberShowsAnErrorAndOpensNothing() {
        HomeActivity activity = open();
        activity.findViewById(R.id.search_btn).performClick();
        assertEquals("Enter a number", ((EditText) activity.findViewById(R.id.edt_enter_number)).getError().toString());
        // Null means that no activity was started after the error was set.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void numberOpensTheLookupWithBothExtras() {
        HomeActivity activity = open();
        ((EditText) activity.findViewById(R.id.edt_enter_number)).setText("9876543210");
        activity.findViewById(R.id.search_btn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JasonApiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9876543210", intent.getStringExtra("number_passed"));
        // The spinner is left untouched, so the default country India travels as the extra.
        assertEquals("India", intent.getStringExtra("selected-country"));
    }

    @Test
    public void backArrowFinishesTheScreen() {
        HomeActivity activity = open();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerIsGoneWithoutANetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before open() so that HomeActivity already sees no active network while it is being
        // created.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, open().findViewById(R.id.adView).getVisibility());
    }
}
