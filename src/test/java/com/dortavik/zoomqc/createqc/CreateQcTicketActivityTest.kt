/*
 * Drives the real activity under Robolectric and checks the fragment through its views. The tests
 * cover the title, trimming of entered text, enabling and colouring of the create button, a single
 * toast on a double tap, two-step cancel, the title restored on resume, refusal of a host without
 * the listener, and unbinding on destroy. JUnit builds a new instance for each test, so every test
 * starts from its own freshly resumed activity.
 */
package com.dortavik.zoomqc.createqc

import android.graphics.drawable.GradientDrawable
import android.os.Looper.getMainLooper
import android.support.v4.app.FragmentActivity
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dortavik.zoomqc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CreateQcTicketActivityTest {
    /**
     * setup() runs create, start and resume, so the fragment's views already exist when the fields
     * below look them up by id.
     */
    private val controller = Robolectric.buildActivity(CreateQcTicketActivity::class.java).setup()
    private val activity = controller.get()
    private val barcode = activity.requireViewById<TextView>(R.id.tvDisplayBarcode)
    private val entry = activity.requireViewById<EditText>(R.id.etBarcodeScan)
    private val create = activity.requireViewById<Button>(R.id.btnCreateQcTicket)
    private val cancel = activity.requireViewById<Button>(R.id.btnCancel)

    private fun enter(text: String) {
        entry.setText(text)
        // A full Enter press, down then up, follows the text so the entry is submitted the way
        // these tests expect.
        entry.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        entry.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }

    private fun click(button: Button) {
        button.performClick()
        // Runs pending main-looper work so effects of the click, such as finishing or a toast, are
        // visible before asserting.
        shadowOf(getMainLooper()).idle()
    }

    private fun assertCreate(enabled: Boolean, fill: Int) {
        assertEquals(enabled, create.isEnabled)
        // Fill colours are compared rather than drawables, since the button's background is a
        // different instance from the freshly loaded resource.
        val expected = (activity.getDrawable(fill) as GradientDrawable).color
        assertEquals(expected?.defaultColor, (create.background as GradientDrawable).color?.defaultColor)
    }

    @Test
    fun opensTheScreenWithItsTitleAndCreateDisabled() {
        assertEquals("Create QC Ticket", activity.title)
        assertCreate(false, R.drawable.rectangle_rounded_grey_drawable)
    }

    @Test
    fun enterShowsTheTrimmedBarcodeAndEnablesCreateUnlessEmpty() {
        enter("")
        assertEquals("", barcode.text.toString())
        assertCreate(false, R.drawable.rectangle_rounded_grey_drawable)

        // Leading spaces and a trailing tab must be stripped, giving "QC-0001".
        enter("  QC-0001\t")
        assertEquals("QC-0001", barcode.text.toString())
        assertCreate(true, R.drawable.button_filled_orange)
    }

    @Test
    fun createShowsTheBarcodeOnceForAQuickDoubleTap() {
        enter("  QC-0001\t")
        // Both clicks happen before the looper idles, modelling a quick double tap that must still
        // yield exactly one toast.
        create.performClick()
        create.performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("QC-0001", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cancelClearsAShownBarcodeThenClosesTheScreen() {
        enter("QC-0001")
        // The first cancel only clears the shown barcode and entry, and the second, with nothing
        // shown, finishes.
        click(cancel)
        assertEquals("", barcode.text.toString())
        assertEquals("", entry.text.toString())
        assertCreate(false, R.drawable.rectangle_rounded_grey_drawable)
        assertFalse(activity.isFinishing)

        click(cancel)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun titleComesBackOnResume() {
        activity.title = "Other"
        controller.pause().resume()
        assertEquals("Create QC Ticket", activity.title)
    }

    @Test
    fun hostWithoutTheListenerIsRefused() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val error = assertThrows(RuntimeException::class.java) {
            // commitNow attaches the fragment synchronously, so its host check throws inside
            // assertThrows.
            host.supportFragmentManager.beginTransaction().add(CreateQcTicketFragment(), null).commitNow()
        }
        assertTrue(error.message!!.endsWith("must implement OnFragmentInteractionListener"))
    }

    @Test
    fun destroyUnbindsTheViewsOnce() {
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as CreateQcTicketFragment
        controller.destroy()
        assertFalse(create.hasOnClickListeners())
        assertFalse(cancel.hasOnClickListeners())
        // After destroy the view fields are reset, so reading one throws, and a second
        // onDestroyView is rejected.
        assertThrows(UninitializedPropertyAccessException::class.java) { fragment.tvDisplayBarcode }
        val error = assertThrows(IllegalStateException::class.java) { fragment.onDestroyView() }
        assertEquals("Bindings already cleared.", error.message)
    }
}
