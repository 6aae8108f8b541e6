/*
 * Builds and shows non-cancelable AlertDialogs from inflated custom layouts, filling in header,
 * message and button views and attaching click listeners. Each show method creates a new dialog
 * and stores it in the shared dialog field, replacing the previous reference. Every show method
 * except showMessage returns that dialog. Back presses cannot dismiss these dialogs, so callers
 * close them through their listeners or the returned dialog.
 */
package d.f.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.peldania.parkingbuddy.R;

public class DialogHelper {

	private Context context;

	private AlertDialog dialog;

	public DialogHelper(Context context) {
		this.context = context;
	}

	/**
	 * Neither listener dismisses the dialog on its own, so the caller's listeners must close it
	 * themselves, for example through the returned dialog.
	 */
	public AlertDialog showDecision(String header, String message, OnClickListener onConfirm,
			OnClickListener onDecline) {
		var v = LayoutInflater.from(context).inflate(R.layout.dialog_decision, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(v);
		builder.setCancelable(false);
		dialog = builder.create();
		var tvDialogHeader = (TextView) v.findViewById(R.id.tvDialogHeader);
		var tvDialogMessage = (TextView) v.findViewById(R.id.tvDialogMessage);
		var bConfirm = (Button) v.findViewById(R.id.bConfirm);
		var bDecline = (Button) v.findViewById(R.id.bDecline);

		tvDialogHeader.setText(header);
		tvDialogMessage.setText(message);
		bConfirm.setOnClickListener(onConfirm);
		bDecline.setOnClickListener(onDecline);

		dialog.show();

		return dialog;
	}

	/**
	 * Shows the loading layout with no text or buttons. Because it cannot be cancelled, only a
	 * dismiss call on the returned dialog closes it.
	 */
	public AlertDialog showTimeoutError() {
		var v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(v);
		builder.setCancelable(false);
		dialog = builder.create();
		dialog.show();
		return dialog;
	}

	/**
	 * Labels the button with the platform OK string. Any exception thrown by show is caught and
	 * ignored, so the dialog is returned even when it was not displayed.
	 */
	public AlertDialog showMain(String header, String message, OnClickListener onConfirm) {

		var v = LayoutInflater.from(context).inflate(R.layout.dialog_main, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(v);
		builder.setCancelable(false);
		dialog = builder.create();
		var tvDialogHeader = (TextView) v.findViewById(R.id.tvDialogHeader);
		var tvDialogMessage = (TextView) v.findViewById(R.id.tvDialogMessage);
		var bConfirm = (Button) v.findViewById(R.id.bConfirm);

		tvDialogHeader.setText(header);
		tvDialogMessage.setText(message);
		bConfirm.setText(context.getString(android.R.string.ok));
		bConfirm.setOnClickListener(onConfirm);

		try {
			dialog.show();
		} catch (Exception e) {
		}

		return dialog;
	}

	/**
	 * Works like showMain but takes the button text from the caller. Exceptions from show reach
	 * the caller.
	 */
	public AlertDialog showWithButton(String header, String message, String button, OnClickListener onConfirm) {

		var v = LayoutInflater.from(context).inflate(R.layout.dialog_main, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(v);
		builder.setCancelable(false);
		dialog = builder.create();
		var tvDialogHeader = (TextView) v.findViewById(R.id.tvDialogHeader);
		var tvDialogMessage = (TextView) v.findViewById(R.id.tvDialogMessage);
		var bConfirm = (Button) v.findViewById(R.id.bConfirm);

		tvDialogHeader.setText(header);
		tvDialogMessage.setText(message);
		bConfirm.setText(button);
		bConfirm.setOnClickListener(onConfirm);
		dialog.show();

		return dialog;
	}

	/**
	 * Shows a one-button dialog whose OK button closes it; nothing is returned.
	 */
	public void showMessage(String header, String message) {

		var v = LayoutInflater.from(context).inflate(R.layout.dialog_main, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(v);
		builder.setCancelable(false);
		dialog = builder.create();
		// The local copy lets the click handler dismiss its own dialog even after a later call
		// replaces the dialog field.
		var messageDialog = dialog;
		var tvDialogHeader = (TextView) v.findViewById(R.id.tvDialogHeader);
		var tvDialogMessage = (TextView) v.findViewById(R.id.tvDialogMessage);
		var bConfirm = (Button) v.findViewById(R.id.bConfirm);

		tvDialogHeader.setText(header);
		tvDialogMessage.setText(message);
		bConfirm.setText(context.getString(android.R.string.ok));
		bConfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				messageDialog.dismiss();
			}
		});

		dialog.show();
	}

}
