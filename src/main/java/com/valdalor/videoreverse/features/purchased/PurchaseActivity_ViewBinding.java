/*
 * Fills PurchaseActivity's view fields by id and routes clicks on btnBuy and imgClose to
 * onViewClicked; unbind undoes all of it. The layout must be set before construction, and unbind
 * may run only once.
 */
package com.valdalor.videoreverse.features.purchased;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  private View btnBuyView;

  private View imgCloseView;

  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    // findRequiredView throws if the id is absent, and the error names the field and method from
    // this text. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToomuch = Utils.findRequiredViewAsType(source, R.id.tv_toomuch, "field 'tvToomuch'", TextView.class);
    target.tvGoodbye = Utils.findRequiredViewAsType(source, R.id.tv_goodbye, "field 'tvGoodbye'", TextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.bgBuyButton = Utils.findRequiredViewAsType(source, R.id.bg_buy_button, "field 'bgBuyButton'", ImageView.class);
    // imgClose has no field in the activity, so only this reference is kept, to detach its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrice = null;
    target.btnBuy = null;
    target.tvToomuch = null;
    target.tvGoodbye = null;
    target.imgBackground = null;
    target.bgBuyButton = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
