/*
 * Hosts the ticket fragment in the window's content area and acts on its callbacks by setting the
 * title, finishing on cancel and toasting the barcode.
 */
package com.dortavik.zoomqc.createqc

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.widget.Toast

/**
 * The launcher activity: hosts [CreateQcTicketFragment] and answers its callbacks.
 */
class CreateQcTicketActivity : FragmentActivity(), CreateQcTicketFragment.OnFragmentInteractionListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding again would stack a second.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, CreateQcTicketFragment()).commit()
        }
    }

    override fun setActivityTitle(activityTitle: String?) {
        title = activityTitle
    }

    override fun onCancelPressed() {
        finish()
    }

    override fun createQcTicket(barcode: String?) {
        Toast.makeText(this, barcode, Toast.LENGTH_SHORT).show()
    }
}
