/*
 * Turns a barcode typed or scanned into a text field into a QC ticket request that is passed up to
 * the host activity. Pressing Enter with text in the field copies the trimmed value into a display
 * label and enables the create button. Cancel either clears that confirmed barcode or, if none is
 * shown, tells the host to cancel. The host must implement OnFragmentInteractionListener before
 * the view is used, and view bindings live from onCreateView until onDestroyView.
 */
package com.dortavik.zoomqc.createqc

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.dortavik.zoomqc.R

class CreateQcTicketFragment : Fragment() {
    /**
     * Set in onAttach to the host activity, then used by cancel, create and onResume.
     */
    private lateinit var onFragmentInteractionListener: OnFragmentInteractionListener
    private lateinit var unbinder: Unbinder

    @BindView(R.id.btnCancel)
    lateinit var btnCancel: Button
    @BindView(R.id.btnCreateQcTicket)
    lateinit var btnCreateQcTicket: Button
    @BindView(R.id.etBarcodeScan)
    lateinit var etBarcodeScan: EditText
    @BindView(R.id.tvDisplayBarcode)
    lateinit var tvDisplayBarcode: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_create_qc_ticket, container, false)
        unbinder = ButterKnife.bind(this, view)
        // The button starts disabled and stays that way until a barcode is confirmed with Enter.
        enableCreateTicketButton(false)
        etBarcodeScan.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Only the ACTION_DOWN of Enter is consumed; the key-up and all other keys return
                // false. The trim drops leading and trailing characters up to space, so "  AB12\n"
                // displays as "AB12".
                if (keyCode == KeyEvent.KEYCODE_ENTER && etBarcodeScan.text.toString().length > 0) {
                    // Perform action on key press
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        tvDisplayBarcode.text = etBarcodeScan.text.toString().trim { it <= ' ' }
                        enableCreateTicketButton(true)
                        return true
                    }
                }
                return false
            }
        })

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener throws at once.
        if (context is OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    @OnClick(R.id.btnCancel)
    fun onCancelButtonClick() {
        // If no barcode has been entered, notify the listener of the cancel.
        // If a barcode has been entered then clear the entered value. Revert back to
        // initial state.
        if (TextUtils.isEmpty(tvDisplayBarcode.text)) {
            onFragmentInteractionListener.onCancelPressed()
        } else {
            tvDisplayBarcode.text = ""
            etBarcodeScan.setText("")
            enableCreateTicketButton(false)
        }

    }

    /**
     * The enabled flag and background drawable change together, so the button's look always
     * matches whether it can be pressed.
     */
    fun enableCreateTicketButton(isEnabled: Boolean) {
        if (isEnabled) {
            btnCreateQcTicket.isEnabled = true
            btnCreateQcTicket.background = resources.getDrawable(R.drawable.button_filled_orange)
        } else {
            btnCreateQcTicket.isEnabled = false
            btnCreateQcTicket.background = resources.getDrawable(R.drawable.rectangle_rounded_grey_drawable)
        }
    }

    @OnClick(R.id.btnCreateQcTicket)
    fun onCreateTicketButtonClick() {
        // This sends the label's text rather than the edit field's, so only a barcode confirmed
        // with Enter is used.
        onFragmentInteractionListener.createQcTicket(tvDisplayBarcode.text.toString().trim { it <= ' ' })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is restored after returning to this fragment.
        onFragmentInteractionListener.setActivityTitle(getString(R.string.create_qc_ticket))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After unbinding, the bound view fields must not be touched until the next onCreateView.
        unbinder.unbind()
    }

    interface OnFragmentInteractionListener {
        fun setActivityTitle(activityTitle: String?)
        fun onCancelPressed()
        fun createQcTicket(barcode: String?)
    }
}
