/*
 * Abstract binding for the SMS verification layout. It exposes the phone and code inputs, the
 * title bar, the send-code label and the login button. It declares a SmsProxyClick handler and an
 * SMSVerificationViewModel, which a subclass sets through the abstract setters.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.video.ui.fragment.SMSVerificationFragment;
import com.garrilix.show.video.viewmodel.SMSVerificationViewModel;

public abstract class FragmentSmsVerificationBinding extends ViewDataBinding {
  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView sendCodeTv;

  @NonNull
  public final ShapeTextView loginTv;

  /**
   * The click handler is the only bindable variable stored in this class. No field for the view
   * model is declared here.
   */
  @Bindable
  protected SMSVerificationFragment.SmsProxyClick mClick;

  /**
   * tvPhoneTitle, tvCodeTitle, codeTv, line1 and line2 are not kept.
   */
  protected FragmentSmsVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText phoneEt, EditText codeEt, TextView tvPhoneTitle, TextView tvCodeTitle,
      TextView codeTv, TitleBar titleBar, TextView sendCodeTv, ShapeTextView loginTv, View line1,
      View line2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneEt = phoneEt;
    this.codeEt = codeEt;
    this.titleBar = titleBar;
    this.sendCodeTv = sendCodeTv;
    this.loginTv = loginTv;
  }

  public abstract void setClick(@Nullable SMSVerificationFragment.SmsProxyClick click);

  /**
   * Declared without a matching field in this class, so any storage of the view model is up to the
   * subclass.
   */
  public abstract void setViewModel(@Nullable SMSVerificationViewModel viewModel);
}
