/*
 * Connects DpaActivity's annotated fields and click handlers to the views under the given root.
 * Each required view is looked up by ID and cast to the field's type. Clicks on the two buttons
 * and the toolbar image are routed to the matching activity methods. The description strings end
 * up in the error raised when a required view is missing.
 */
package com.peldania.parkingbuddy.ui.showdpa;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;
import com.peldania.parkingbuddy.widgets.DetectScrollScrollView;

public class DpaActivity_ViewBinding extends BaseActivity_ViewBinding {

  public DpaActivity_ViewBinding(final DpaActivity target, View source) {
    super(target, source);

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.detectScrollView, "field 'scrollView'", DetectScrollScrollView.class);
    target.tvDataPolicyContent = Utils.findRequiredViewAsType(source, R.id.tvDataPolicyContent, "field 'tvDataPolicyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bAgree, "field 'bAgree' and method 'onAgreeButtonClick'");
    target.bAgree = Utils.castView(view, R.id.bAgree, "field 'bAgree'", Button.class);
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bDontAgree, "field 'bDontAgree' and method 'onDontAgreeButtonClick'");
    target.bDontAgree = Utils.castView(view, R.id.bDontAgree, "field 'bDontAgree'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDontAgreeButtonClick();
      }
    });
    // The toolbar image has no field; it is looked up only to attach the close handler.
    view = Utils.findRequiredView(source, R.id.ivToolbarImage, "method 'onCloseIconClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseIconClick();
      }
    });
  }
}
