/*
 * Connects a CreateQcTicketFragment's views to its fields and sends two button clicks to its
 * handler methods, then undoes this on unbind. The constructor looks up each required view in
 * source, assigns it to the fragment and attaches debounced click listeners. Unbind clears those
 * fields and listeners and may run only once.
 */
package com.dortavik.zoomqc.createqc;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortavik.zoomqc.R;

public final class CreateQcTicketFragment_ViewBinding implements Unbinder {
  private CreateQcTicketFragment target;

  /**
   * Kept so unbind can detach this button's click listener.
   */
  private View createQcTicketView;

  private View cancelView;

  @UiThread
  public CreateQcTicketFragment_ViewBinding(final CreateQcTicketFragment target, View source) {
    this.target = target;

    View view;
    target.tvDisplayBarcode = Utils.findRequiredViewAsType(source, R.id.tvDisplayBarcode, "field 'tvDisplayBarcode'", TextView.class);
    // Throws if source lacks this id, naming both the field and the handler method in the message.
    view = Utils.findRequiredView(source, R.id.btnCreateQcTicket, "field 'btnCreateQcTicket' and method 'onCreateTicketButtonClick'");
    target.btnCreateQcTicket = Utils.castView(view, R.id.btnCreateQcTicket, "field 'btnCreateQcTicket'", Button.class);
    createQcTicketView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateTicketButtonClick();
      }
    });
    target.etBarcodeScan = Utils.findRequiredViewAsType(source, R.id.etBarcodeScan, "field 'etBarcodeScan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancelButtonClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateQcTicketFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDisplayBarcode = null;
    target.btnCreateQcTicket = null;
    target.etBarcodeScan = null;
    target.btnCancel = null;

    // Removing the listeners drops their references to the fragment, so the views no longer hold
    // it.
    createQcTicketView.setOnClickListener(null);
    createQcTicketView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
