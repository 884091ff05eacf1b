/*
 * Shows the loading indicator for ScreenManagerAppInterface: either its custom popup or a new
 * ProgressDialog whose text is a service-specific message, then a generic one, then a fallback.
 * The first run and later runs differ only in the fallback text and the cancel listener, and later
 * runs drop the previous dialog reference first.
 */
package com.alnemex.ui;

import android.app.ProgressDialog;

class LoadingDialogTask implements Runnable {

	LoadingDialogTask(ScreenManagerAppInterface act) {
		this.act = act;
	}

	final ScreenManagerAppInterface act;

	public void run() {
		if (act.firsttime) {
			act.firsttime = false;
			if (ScreenManagerAppInterface.iscustomloading) {
				act.customLoadingPopup();
			} else {
				act.progressDialog = new ProgressDialog(act.ctContext);
				String message = null;

				// Service-specific message first, then the generic one
				if (ScreenManager.pserviceId != null) {
					message = act.getMessage("msg"
							+ ScreenManager.pserviceId);
					if (message.equals("msg"
							+ ScreenManager.pserviceId))
						message = null;
				}

				if (message == null) {
					message = act.getMessage("pyr");

					if (message.equals("pyr"))
						message = null;
				}

				if (message == null)
					act.progressDialog.setMessage(act.loadingMessage);
				else
					act.progressDialog.setMessage(message);

				act.progressDialog
						.setOnCancelListener(new FreeChannelCancelListenerAlt(
								this));

				// Blocks menu clicks in ImageButtonGroup while the dialog is shown.
				ScreenManagerAppInterface.isComClicked = true;
				act.progressDialog.show();
			}

		} else {
			if (ScreenManagerAppInterface.iscustomloading) {
				act.dialog = null;
				act.customLoadingPopup();
			} else {
				act.progressDialog = null;
				act.progressDialog = new ProgressDialog(act.ctContext);
				String message = null;

				if (ScreenManager.pserviceId != null) {
					message = act.getMessage("msg"
							+ ScreenManager.pserviceId);
					if (message.equals("msg"
							+ ScreenManager.pserviceId))
						message = null;
				}

				if (message == null) {
					message = act.getMessage("pyr");

					if (message.equals("pyr"))
						message = null;
				}

				if (message == null)
					act.progressDialog.setMessage("Loading....");
				else
					act.progressDialog.setMessage(message);

				act.progressDialog
						.setOnCancelListener(new FreeChannelCancelListener(
								this));
				ScreenManagerAppInterface.isComClicked = true;
				act.progressDialog.show();
			}

		}

	}
}
