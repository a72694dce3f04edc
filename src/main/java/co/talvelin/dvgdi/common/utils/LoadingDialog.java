/*
 * A progress dialog that cannot be cancelled. Its layout binding is inflated in the constructor,
 * so it already exists when onCreate sets it as the content view.
 */
package co.talvelin.dvgdi.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.talvelin.dvgdi.databinding.DialogProgressBinding;

public final class LoadingDialog extends androidx.appcompat.app.AppCompatDialog {
  public DialogProgressBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(this.binding.getRoot());
    // Back presses and touches outside the dialog do not dismiss it, so only an explicit dismiss
    // closes it.
    this.setCancelable(false);
  }

  public LoadingDialog(Context context) {
    super(context);
    this.binding = DialogProgressBinding.inflate(LayoutInflater.from(context));
  }

}
